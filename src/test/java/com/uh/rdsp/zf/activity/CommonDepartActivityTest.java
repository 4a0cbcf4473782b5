/*
 * Drives the booking screens from home through quick booking to the two-list department picker,
 * and on to the hospitals for a department. The left list holds department groups and the right
 * list holds the chosen group's departments. Clicking a group reloads the right list and marks
 * that row. Clicking a department, or a hospital's detail button, starts the next screen, and the
 * tests check that screen's class and extra rather than running it.
 */
package com.uh.rdsp.zf.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultBean;
import com.uh.rdsp.zf.home.HomeActivity;
import com.uh.rdsp.zf.home.QuickBookingActivity;

import org.junit.Test;

public class CommonDepartActivityTest extends AppTestBase {

    /**
     * Reads the colour of a freshly built row's background. The cast fails if that background is
     * not a plain colour.
     */
    private static int background(ListView list, int position) {
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    @Test
    public void quickBookingOpensTheGroupsAndAGroupShowsItsDepartments() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.linearLayout1);
        QuickBookingActivity quick = next(home, QuickBookingActivity.class);
        click(quick, "常见科室");
        CommonDepartActivity activity = next(quick, CommonDepartActivity.class);
        ListView groups = (ListView) activity.findViewById(R.id.listView);
        ListView departs = (ListView) activity.findViewById(R.id.subListView);
        // When the screen opens, the seed gives two groups and fills the right list with the first
        // group's two departments, before any click.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("内科", text(groups, 0, R.id.adapter_text));
        assertEquals(2, departs.getAdapter().getCount());
        assertEquals("消化内科", text(departs, 1, R.id.adapter_text));

        // Selects the second group (position 1, id 1); idle() delivers the reply for its
        // departments.
        groups.performItemClick(null, 1, 1);
        idle();
        departs = (ListView) activity.findViewById(R.id.subListView);
        assertEquals(1, departs.getAdapter().getCount());
        assertEquals("骨科", text(departs, 0, R.id.adapter_text));
        // The chosen group's row turns white and the others keep main_bg, so position 1 is white
        // and position 0 is main_bg.
        int marked = activity.getResources().getColor(R.color.white);
        assertEquals(marked, background(groups, 1));
        assertEquals(activity.getResources().getColor(R.color.main_bg), background(groups, 0));

        departs.performItemClick(null, 0, 0);
        Intent intent = started(activity);
        assertEquals(DepartMentActivity.class.getName(), intent.getComponent().getClassName());
        // The department passes as a whole bean in the extra "FIRSI_DEPART"; the seeded department
        // here has id "5".
        assertEquals("5", ((BookingDepartmentQueryResultBean) intent.getSerializableExtra("FIRSI_DEPART")).getId());
    }

    @Test
    public void aDepartmentListsEachHospitalHavingItAndOpensItsDetail() {
        // Started directly, so the right list shows the first group's departments and position 0
        // is the first of them.
        CommonDepartActivity common = start(CommonDepartActivity.class);
        ((ListView) common.findViewById(R.id.subListView)).performItemClick(null, 0, 0);
        DepartMentActivity activity = start(DepartMentActivity.class, started(common));
        ListView list = (ListView) activity.findViewById(R.id.department_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("深圳市人民医院", text(list, 1, R.id.adapter_booking_department_hospitalname));
        assertEquals("深圳市罗湖区东门北路1017号", text(list, 1, R.id.adapter_booking_department_add));

        // Clicks the detail button inside a freshly built second row, so the click goes through
        // the adapter's own listener.
        list.getAdapter().getView(1, null, list).findViewById(R.id.adapter_favorites_doctor_item_detail).performClick();
        Intent intent = started(activity);
        assertEquals(DepartMentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets the hospital department's id as a string, "9" for this row.
        assertEquals("9", intent.getStringExtra("DEPARTMENTDETAIL"));
    }
}
