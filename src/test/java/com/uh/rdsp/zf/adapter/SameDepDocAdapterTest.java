/*
 * Tests the expandable doctor rows of SameDepDocAdapter and DoctorAdapter1_5, whose option area
 * fetches a doctor's free dates from the fake server into a grid that books the tapped date. Most
 * tests put the list in a short frame, so that scrolling recycles the first row's view for the
 * third doctor, who has no schedule. The recycled row must then show none of the first doctor's
 * dates. The last pair holds the date requests back and runs them after the scroll, so replies
 * that arrive late must still land on the row of the doctor that asked.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class SameDepDocAdapterTest extends AdapterTestBase {

    /**
     * idle() after the click lets the dates request and its reply complete before the caller
     * asserts.
     */
    private static void clickOption(ListView list, int position) {
        list.getChildAt(position).findViewById(R.id.LinearLayout_option).performClick();
        idle();
    }

    @Test
    public void aRowBooksTheDateOfTheDoctorItWasOpenedFrom() {
        Activity host = host();
        ListView list = new ListView(host);
        host.setContentView(list);
        // The first two server doctors are copied into beans, so the adapter's ids match the
        // schedules the server holds.
        SameDepDocAdapter adapter = new SameDepDocAdapter(beans("[" + server.list("doctors").get(0) + ","
                + server.list("doctors").get(1) + "]", DoctorPageListBean[].class), host);
        list.setAdapter(adapter);
        idle();
        assertEquals("张伟", ((TextView) list.getChildAt(0).findViewById(R.id.adapter_doctor_item_name_doctorname))
                .getText().toString());
        assertEquals("呼吸道感染、哮喘", ((TextView) list.getChildAt(1)
                .findViewById(R.id.adapter_booking_department_goodat)).getText().toString());

        // expand the first row, then the second, then the first again
        clickOption(list, 0);
        clickOption(list, 1);
        clickOption(list, 0);

        // Only the last-opened row stays expanded: opening the second row closed the first, and
        // opening the first again closed the second.
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.lv_gv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lv_gv).getVisibility());
        GridView grid = (GridView) first.findViewById(R.id.adapterdoctor_gv);
        // Built with the same TimeUtil call the app uses, so it matches the first date offered;
        // the grid shows it without its first five characters, the year and its dash.
        String tomorrow = TimeUtil.getPeriodDate('8', 1).toString();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(tomorrow.substring(5), ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.gvadapter_tv)).getText().toString());

        // Tapping the first date starts the booking screen with the doctor bean and the date bean
        // as extras.
        grid.performItemClick(null, 0, 0);
        Intent booking = started(host);
        assertEquals(BookingActivity1_5.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", ((DoctorPageListBean) booking.getSerializableExtra("QueryDoctorPageListBean")).getId());
        assertEquals(tomorrow, ((DateListBean) booking.getSerializableExtra("DateListBean")).getWorkdate());
    }

    /** A screen that a finger scrolls, so in touch mode. */
    private static Activity touchHost() {
        // Set before host() builds the activity, so its window starts in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        return host();
    }

    /** The first doctor has three free dates, the third none. */
    private List<DoctorPageListBean> doctors() {
        // Server doctors 0, 1, 9, 2 and 3, in that order, so server doctor 9 is the third row that
        // scrollOn expects to come in.
        return beans("[" + server.list("doctors").get(0) + "," + server.list("doctors").get(1) + ","
                + server.list("doctors").get(9) + "," + server.list("doctors").get(2) + ","
                + server.list("doctors").get(3) + "]", DoctorPageListBean[].class);
    }

    /** A list a row and a half high. */
    private static ListView shortList(Activity host, BaseAdapter adapter) {
        ListView list = new ListView(host);
        FrameLayout frame = new FrameLayout(host);
        // A fixed height of 200 pixels keeps the list shorter than its rows, so doctors further
        // down get recycled views as it scrolls.
        frame.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200));
        host.setContentView(frame);
        list.setAdapter(adapter);
        idle();
        return list;
    }

    /** Scrolls the first row out; the third doctor comes in on the view it leaves. */
    private static View scrollOn(ListView list) {
        View row = list.getChildAt(0);
        // Scrolling by the first row's height plus 5 pixels pushes it fully off the top, so the
        // list reuses that view for the next row at the bottom.
        list.scrollListBy(row.getHeight() + 5);
        idle();
        // The same View object now sits last in the list, which proves it was recycled rather than
        // inflated anew; its name shows it was rebound to the third doctor.
        assertSame(row, list.getChildAt(list.getChildCount() - 1));
        assertEquals("孙涛", ((TextView) row.findViewById(R.id.adapter_doctor_item_name_doctorname)).getText().toString());
        return row;
    }

    @Test
    public void aRowScrolledToAnotherDoctorShowsNoneOfTheFirstDoctorsDates() {
        Activity host = touchHost();
        ListView list = shortList(host, new SameDepDocAdapter(doctors(), host));
        clickOption(list, 0);
        // The first doctor's three dates fill the grid before its row view is recycled.
        assertEquals(3, ((GridView) list.getChildAt(0).findViewById(R.id.adapterdoctor_gv)).getAdapter().getCount());

        View row = scrollOn(list);
        row.findViewById(R.id.LinearLayout_option).performClick();
        idle();
        // The third doctor has no schedule, so the toast appears while the panel stays open with
        // an empty grid, not the first doctor's three dates.
        assertEquals("该医生暂无排班", toast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_gv).getVisibility());
        assertEquals(0, ((GridView) row.findViewById(R.id.adapterdoctor_gv)).getAdapter().getCount());
    }

    /** Expands the first doctor, scrolls and expands the third before any dates come back. */
    private static void expandTwoWhileTheDatesAreOnTheirWay(ListView list) {
        // Every AsyncTask is queued in pending instead of run, so both date requests are still
        // outstanding when the list scrolls.
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        clickOption(list, 0);
        View row = scrollOn(list);
        row.findViewById(R.id.LinearLayout_option).performClick();
        idle();

        // the first doctor's dates come back, then the third's
        pending.forEach(Runnable::run);
        idle();
        assertEquals("该医生暂无排班", toast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lv_gv).getVisibility());
        assertEquals(0, ((GridView) row.findViewById(R.id.adapterdoctor_gv)).getAdapter().getCount());
    }

    @Test
    public void datesThatComeBackAfterTheListScrolledStayWithTheirDoctor() {
        Activity host = touchHost();
        expandTwoWhileTheDatesAreOnTheirWay(shortList(host, new SameDepDocAdapter(doctors(), host)));
    }

    @Test
    public void theDoctorListsDatesThatComeBackAfterItScrolledStayWithTheirDoctor() {
        Activity host = touchHost();
        expandTwoWhileTheDatesAreOnTheirWay(shortList(host, new DoctorAdapter1_5(doctors(), host)));
    }
}
