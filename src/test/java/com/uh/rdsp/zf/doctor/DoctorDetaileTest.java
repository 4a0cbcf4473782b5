/*
 * Tests the doctor page. It covers the date-by-date scheduling tab with its half-day slots, a
 * failing schedule query, booking a slot through to my orders, the work-date picker, the login
 * redirect, and the introduction tab with its hospital and department links. Dates are always
 * compared through day(n), because the server fills its seeded schedules relative to today and a
 * fixed date would break on another day.
 */
package com.uh.rdsp.zf.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DepartMentDetailActivity;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.booking.BookOrderDetailActivity1_5;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.hospital.HospitalDetailActivity;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;

import org.junit.Test;

import replacement.Server;

public class DoctorDetaileTest extends AppTestBase {

    /** Opens the doctor page as DoctorDynamicDetailActivity does: pref "doctorid", no extras. */
    static DoctorDetaileActivity1_5 doctorPage(String id) {
        // The id is committed before the activity starts, because the page reads it while
        // starting; a later commit would open whichever doctor was stored before.
        SharedPrefUtil pref = prefs();
        pref.putString("doctorid", id);
        pref.commit();
        return start(DoctorDetaileActivity1_5.class);
    }

    /** The date days from today, as the server fills the seeded half-days. */
    static String day(int days) {
        // The tests compare the page's date text with this value, so they pass whatever day they
        // run; day(1) is the next day.
        return TimeUtil.getPeriodDate('8', days).toString();
    }

    static int shown(Activity activity, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE, which the tests compare against those
        // constants.
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theSchedulingTabShowsHalfDaysAndStoppedOrFullDates() {
        // Doctor 5 has three work dates: the first with a bookable half-day, the next two showing
        // the full or stopped marker.
        DoctorDetaileActivity1_5 page = doctorPage("5");
        assertEquals("刘洋", text(page, R.id.doctor_detaile_name));
        assertEquals(day(1), text(page, R.id.tv_workdate));
        // with the damaged half-day names both tabs show the afternoon, booked as a half-day
        assertEquals(View.GONE, shown(page, R.id.morning_gv));
        assertEquals(View.VISIBLE, shown(page, R.id.btn_morning));
        // R.id.right switches to the afternoon tab, and btn_morning stays visible there too.
        click(page, R.id.right);
        assertEquals(View.VISIBLE, shown(page, R.id.btn_morning));

        // next and last move through the work dates one at a time. Day 2 and day 3 show
        // schedu_full, day 3 has no half-day button, and last steps back to day 2.
        click(page, R.id.next);
        assertEquals(day(2), text(page, R.id.tv_workdate));
        assertEquals(View.VISIBLE, shown(page, R.id.schedu_full));
        click(page, R.id.next);
        assertEquals(day(3), text(page, R.id.tv_workdate));
        assertEquals(View.VISIBLE, shown(page, R.id.schedu_full));
        assertEquals(View.GONE, shown(page, R.id.btn_morning));
        click(page, R.id.last);
        assertEquals(day(2), text(page, R.id.tv_workdate));
    }

    @Test
    public void aDateWhoseBookingQueryFailsShowsNoSlotsOfThePreviousDate() {
        DoctorDetaileActivity1_5 page = doctorPage("1");
        // Doctor 1 opens on a date with slots in the morning grid; that query ran before the
        // handler below is installed.
        assertEquals(View.VISIBLE, shown(page, R.id.morning_gv));
        // the next date's query fails: the failure code and a message, with no result
        server.on(MyUrl.BOOKINGINFO, request -> {
            JsonObject body = Server.fail("no schedule");
            body.remove("result");
            return body;
        });
        click(page, R.id.next);
        assertEquals("no schedule", toast());
        click(page, R.id.right);
        // On the failed date the afternoon tab shows no grid and the full marker, so slots from
        // the first date are not carried over.
        assertEquals(View.GONE, shown(page, R.id.morning_gv));
        assertEquals(View.VISIBLE, shown(page, R.id.schedu_full));
    }

    @Test
    public void aSlotTappedOnTheDefaultViewIsBookedAndShowsInMyOrders() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage("1");
        // The first slot's label is read from the adapter, so the checks below compare against
        // whatever text the server gave instead of a fixed time.
        GridView slots = (GridView) page.findViewById(R.id.morning_gv);
        String slot = ((TextView) slots.getAdapter().getView(0, null, slots)).getText().toString();
        slots.performItemClick(null, 0, 0);
        // The grid tap launched the booking screen; starting it from that intent passes the chosen
        // slot through.
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        assertEquals(slot, text(booking, R.id.bookinfo_time));
        ((ListView) booking.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // Confirming stores a new order at the end of the server's orders list, which is read back
        // from there below.
        click(booking, R.id.bookinginfo_btn);
        JsonArray orders = server.list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The stored visit date is the booked day, a space, and the first five characters of the
        // slot label; for a label starting 08:00 that is day(1) + " 08:00".
        assertEquals(day(1) + " " + slot.substring(0, 5), order.get("visitdate").getAsString());
        assertEquals(true, text(booking, R.id.book_date).endsWith(" " + order.get("periodname").getAsString()));

        BookOrderDetailActivity1_5 detail = start(BookOrderDetailActivity1_5.class, started(booking));
        // booking_order on the detail screen opens my orders. The new order must be the first
        // current row, at adapter position 1 after the header.
        click(detail, R.id.booking_order);
        MyBookingOrderActivity mine = start(MyBookingOrderActivity.class, started(detail));
        ListView current = (ListView) mine.findViewById(R.id.bookorder_lv);
        View row = current.getAdapter().getView(1, null, current);
        assertEquals(order.get("orderid").getAsString(), ((TextView) row.findViewById(R.id.adapter_bookorder_no)).getText());
        // The time field on the row holds the same five characters with a leading space.
        assertEquals(" " + slot.substring(0, 5), ((TextView) row.findViewById(R.id.adapter_bookoreder_day1)).getText());
    }

    @Test
    public void anUnknownDoctorIsToldByTheServer() {
        // No doctor 99 is seeded, so the page shows the server's failure message as a toast.
        doctorPage("99");
        assertEquals("no such doctor", toast());
    }

    @Test
    public void theDateRowPicksADateFromTheWorkDateList() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        // Tapping the date row launches the work-date picker for a result.
        click(page, R.id.workdateView);
        Intent pick = started(page);
        assertEquals(WorkDateActivity.class.getName(), pick.getComponent().getClassName());

        WorkDateActivity dates = start(WorkDateActivity.class, pick);
        ListView lv = (ListView) dates.findViewById(R.id.lv);
        // The picker lists doctor 5's three work dates; item 1 is the second, day(2).
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent chosen = shadowOf(dates).getResultIntent();
        assertEquals(day(2), chosen.getStringExtra("workdate"));

        // receiveResult passes the picker's result back to the page, and idle() lets the schedule
        // query that follows complete before checking.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, chosen);
        idle();
        assertEquals(day(2), text(page, R.id.tv_workdate));
        // The week text must match the weekinfo of seeded schedule 117.
        assertEquals(Server.find(server.list("schedules"), "id", "117").get("weekinfo").getAsString(),
                text(page, R.id.tv_week));
        assertEquals(View.VISIBLE, shown(page, R.id.schedu_full));
    }

    @Test
    public void bookingLoggedOutOpensTheLogin() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        // Without login(), tapping the half-day button launches LoginActivity with the extra login
        // set to "1" instead of booking.
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        Intent login = started(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("login"));
    }

    @Test
    public void theIntroductionOpensTheHospitalAndDepartment() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        // introducetv switches to the introduction tab; goodat and tv_introduce are checked only
        // by their endings, so any label before the text can change.
        click(page, R.id.introducetv);
        assertEquals("中山大学附属第一医院", text(page, R.id.hospital));
        assertEquals("心血管内科", text(page, R.id.department));
        assertEquals(true, text(page, R.id.goodat).endsWith("高血压、冠心病"));
        assertEquals(true, text(page, R.id.tv_introduce).endsWith("从医二十年，擅长心血管疾病的诊治。"));

        // linear_hosname and learndeparname each launch a detail screen, which is started from the
        // launched intent to check that it carries this page's hospital or department.
        click(page, R.id.linear_hosname);
        HospitalDetailActivity hospital = start(HospitalDetailActivity.class, started(page));
        assertEquals("中山大学附属第一医院", text(hospital, R.id.hospital_detail_hospitalname));
        assertEquals("020-87755766", text(hospital, R.id.hospital_detail_phone));

        click(page, R.id.learndeparname);
        DepartMentDetailActivity dept = start(DepartMentDetailActivity.class, started(page));
        assertEquals("心血管内科", text(dept, R.id.depart_detail_departlname));
        assertEquals("中山大学附属第一医院", text(dept, R.id.depart_detail_hosname));
    }

    @Test
    public void theDepartmentDetailTakesTheListsDepartmentId() {
        // The department detail takes its id as a string in the DEPARTMENTDETAIL extra; id 4 is
        // seeded.
        Intent intent = new Intent(app(), DepartMentDetailActivity.class);
        intent.putExtra("DEPARTMENTDETAIL", "4");
        DepartMentDetailActivity dept = start(DepartMentDetailActivity.class, intent);
        assertEquals("高血压、冠心病。", text(dept, R.id.depart_detail_content));

        // The same intent is reused with an unknown id, and a new activity is started, so the
        // failure toast comes from this second load.
        intent.putExtra("DEPARTMENTDETAIL", "99");
        start(DepartMentDetailActivity.class, intent);
        assertEquals("no such department", toast());
    }
}
