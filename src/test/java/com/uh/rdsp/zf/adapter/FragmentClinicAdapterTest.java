/*
 * Runs the clinic, dynamic and other-notice adapters over the same beans and expects the same
 * bindings from each. It then checks doctor pictures: a picture loaded from the fake server must
 * appear, and a recycled row for a doctor without a picture url must be left with no drawable. The
 * last test goes through the dynamics screen and a pull-to-refresh gesture, so that a doctor whose
 * picture was dropped on the server loses it on the refreshed row.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FragmentClinicListBean;
import com.uh.rdsp.zf.home.DoctorDynamicFragment;
import com.uh.rdsp.zf.home.DoctorsDynamicActivity;

import java.util.List;

import org.junit.Test;

public class FragmentClinicAdapterTest extends AdapterTestBase {

    @Test
    public void clinicDynamicAndOtherNoticesShowTheDoctorTheTextAndTheTime() {
        Activity host = host();
        List<FragmentClinicListBean> notices = beans("[{'id':1,'doctorname':'张伟','content':'周五上午停诊',"
                + "'createdate':'2030-03-01 08:30:00','docpictureurl':''},{'id':2,'doctorname':'李娜',"
                + "'content':'新增周六门诊','createdate':'2030-03-02 14:05:00','docpictureurl':''}]",
                FragmentClinicListBean[].class);
        // The three adapters get the same list, so any difference in how they bind a row fails
        // inside the loop.
        BaseAdapter[] adapters = {new FragmentClinicAdapter(notices, host), new FragmentDynamicAdapter(notices, host),
                new FragmentOtherAdapter(notices, host)};
        for (BaseAdapter adapter : adapters) {
            View row = adapter.getView(1, null, null);
            assertEquals("新增周六门诊", ((TextView) row.findViewById(R.id.remind)).getText().toString());
            assertEquals("李娜", ((TextView) row.findViewById(R.id.doctorname)).getText().toString());
            // The date view keeps only the time of createdate with a leading space, so the second
            // notice's createdate shows as " 14:05".
            assertEquals(" 14:05", ((TextView) row.findViewById(R.id.date)).getText().toString());
        }
    }

    /** The doctor's head in a row, once the picture loader has had its time. */
    private static ImageView head(View row) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, running idle() after each sleep so
        // the loader's result is delivered. It returns the view either way, and the caller's
        // assertion decides the outcome.
        ImageView head = (ImageView) row.findViewById(R.id.doctorheead);
        for (int i = 0; i < 50 && head.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        return head;
    }

    @Test
    public void aRowThatShowedAPictureShowsTheLogoForADoctorWithout() throws Exception {
        Activity host = host();
        // The first notice points at a picture served by the fake server; the second has an empty
        // url.
        List<FragmentClinicListBean> notices = beans("[{'doctorname':'张伟','content':'周五上午停诊',"
                + "'createdate':'2030-03-01 08:30:00','docpictureurl':'" + server.url() + "files/advert/1_190x640.png'},"
                + "{'doctorname':'李娜','content':'新增周六门诊','createdate':'2030-03-02 14:05:00','docpictureurl':''}]",
                FragmentClinicListBean[].class);
        for (BaseAdapter adapter : new BaseAdapter[] {new FragmentClinicAdapter(notices, host),
                new FragmentDynamicAdapter(notices, host), new FragmentOtherAdapter(notices, host)}) {
            View row = adapter.getView(0, null, null);
            assertNotNull(head(row).getDrawable());
            // Reusing the row that shows a picture for the notice with an empty url must clear the
            // image rather than keep the previous doctor's head.
            assertNull(((ImageView) adapter.getView(1, row, null).findViewById(R.id.doctorheead)).getDrawable());
        }
    }

    @Test
    public void aDynamicWhoseDoctorDroppedThePictureShowsTheLogoAfterAPull() throws Exception {
        // The first dynamic record on the server is edited in place, so the screen's first load
        // shows it with a picture.
        JsonObject first = server.list("dynamics").get(0).getAsJsonObject();
        first.addProperty("docpictureurl", server.url() + "files/advert/1_190x640.png");
        DoctorsDynamicActivity dynamics = start(DoctorsDynamicActivity.class);
        ((ViewPager) dynamics.findViewById(R.id.pager)).setCurrentItem(0);
        idle();
        // The fragment is looked up by the tag a FragmentPagerAdapter gives page 0 of the pager.
        DoctorDynamicFragment page = (DoctorDynamicFragment) dynamics.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        ListView list = (ListView) page.getView().findViewById(R.id.fragment_listview);
        // head() waits for the loader before the drawable is checked.
        assertNotNull(head(list.getChildAt(1)).getDrawable());

        // The url is cleared on the server record before the pull, so only the reloaded data can
        // remove the picture.
        first.addProperty("docpictureurl", "");
        long now = SystemClock.uptimeMillis();
        // A down, a long move downward and an up, all stamped with the same time, form one drag
        // from the top of the list that triggers the pull-to-refresh reload.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        idle();
        // The text check confirms that child 1 now holds the reloaded record before its picture is
        // checked.
        assertEquals("李娜医生出诊安排 1", ((TextView) list.getChildAt(1).findViewById(R.id.remind)).getText().toString());
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.doctorheead)).getDrawable());
    }
}
