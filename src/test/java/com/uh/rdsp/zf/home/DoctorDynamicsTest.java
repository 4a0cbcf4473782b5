/*
 * Checks the doctor-dynamics screen, a ViewPager of four type tabs, each backed by a
 * DoctorDynamicFragment whose list is filled from the test server. The page helper selects a tab
 * and fetches that tab's fragment, so the tests can drive paging, refresh and row clicks directly
 * on it. The second test follows a row to its detail screen and then through the detail's booking
 * button to the doctor page.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;

public class DoctorDynamicsTest extends AppTestBase {

    /**
     * Idling after setCurrentItem lets pending main-thread work run, such as the adapter adding
     * the fragment, before the lookup. The tag has the form "android:switcher:<pager
     * id>:<position>", which is how FragmentPagerAdapter names the fragments it adds.
     */
    private static DoctorDynamicFragment page(DoctorsDynamicActivity dynamics, int position) {
        ((ViewPager) dynamics.findViewById(R.id.pager)).setCurrentItem(position);
        idle();
        return (DoctorDynamicFragment) dynamics.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    @Test
    public void eachTypeIsATabWhoseDynamicsLoadPageByPage() {
        DoctorsDynamicActivity dynamics = start(DoctorsDynamicActivity.class);
        ViewPager pager = (ViewPager) dynamics.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("停诊通知", pager.getAdapter().getPageTitle(1));

        DoctorDynamicFragment first = page(dynamics, 0);
        // The first tab opens with one page of ten rows. onLoadMore appends the next page, which
        // here holds two rows (10 + 2 = 12), and onRefresh reloads from the first page, so the
        // count falls back to 10.
        assertEquals(10, first.mFragmentRecommendAdapter.getCount());
        first.onLoadMore();
        idle();
        assertEquals(12, first.mFragmentRecommendAdapter.getCount());
        first.onRefresh();
        idle();
        assertEquals(10, first.mFragmentRecommendAdapter.getCount());

        // Tab 1 shows a single row, so each tab loads only the dynamics of its own type.
        assertEquals(1, page(dynamics, 1).mFragmentRecommendAdapter.getCount());
    }

    @Test
    public void aDynamicOpensItsDetailWhoseBookButtonOpensTheDoctor() {
        DoctorsDynamicActivity dynamics = start(DoctorsDynamicActivity.class);
        KJListView list = (KJListView) page(dynamics, 0).getView().findViewById(R.id.fragment_listview);
        // A click at position 0 starts no activity, while a click at position 1 opens the first
        // dynamic, so data rows begin at list position 1.
        list.performItemClick(null, 0, 0);
        assertNull(started(dynamics));

        list.performItemClick(null, 1, 1);
        Intent intent = started(dynamics);
        assertEquals(DoctorDynamicDetailActivity.class.getName(), intent.getComponent().getClassName());
        DoctorDynamicDetailActivity detail = start(DoctorDynamicDetailActivity.class, intent);
        assertEquals("李娜医生出诊安排 1", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("李娜\t2026-12-01", ((TextView) detail.findViewById(R.id.doctor_date)).getText().toString());

        // The booking button opens DoctorDetaileActivity1_5 and leaves this dynamic's doctor id,
        // "2", in shared preferences under "doctorid".
        detail.bookingClick(null);
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(detail).getComponent().getClassName());
        assertEquals("2", prefs().getString("doctorid", null));
    }
}
