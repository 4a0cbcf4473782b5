/*
 * Checks the after-advisory screen and the my-doctor screen. On the advisory screen, the "my
 * doctors" list is loaded whole, while the "all doctors" list pages. From either list, the chosen
 * doctor's id is stored under "doctorid" as DoctorDetaileActivity1_5 is opened. MyDoctorActivity
 * pages the doctors seen, ten at a time.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.mydoctor.MyDoctorActivity;

import org.junit.Test;

public class AfterAdvisoryTest extends AppTestBase {

    @Test
    public void aDoctorOpensTheDoctorPageForThatDoctor() {
        login();
        AfterAdvisoryActivity advisory = start(AfterAdvisoryActivity.class);
        // The eleven "my doctors" rows all arrive at once, but the other list starts at ten and
        // grows by a page of two.
        assertEquals(11, advisory.mydoctor.size());
        assertEquals(10, advisory.alldoctor.size());
        advisory.pager.onLoadMore();
        idle();
        assertEquals(12, advisory.alldoctor.size());

        ListView all = (ListView) advisory.findViewById(R.id.listview);
        // Row 3's booking button in the full list stores doctor id "3", and the item click at
        // position 1 of the other list stores "2".
        all.getAdapter().getView(3, null, all).findViewById(R.id.tv_booking).performClick();
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(advisory).getComponent().getClassName());
        assertEquals("3", prefs().getString("doctorid", null));

        ListView mine = (ListView) advisory.findViewById(R.id.list);
        mine.performItemClick(null, 1, 1);
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(advisory).getComponent().getClassName());
        assertEquals("2", prefs().getString("doctorid", null));
    }

    @Test
    public void myDoctorsAreTheDoctorsSeenPageByPage() {
        login();
        MyDoctorActivity doctors = start(MyDoctorActivity.class);
        // The first page holds ten doctors, and onLoadMore adds the eleventh.
        assertEquals(10, doctors.list.size());
        assertEquals("张伟", doctors.list.get(0).getDoctorname());
        doctors.pager.onLoadMore();
        idle();
        assertEquals(11, doctors.list.size());
    }
}
