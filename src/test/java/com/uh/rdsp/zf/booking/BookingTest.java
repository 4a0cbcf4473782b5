/*
 * Runs end-to-end booking flows through the doctor page, the doctor list, the booking form, the
 * order detail and My orders. Each screen is started from the intent the previous one sent, and
 * the fake server's schedule and order records are checked after each step. The helpers open a
 * doctor page by committing the doctor id to preferences first, switch to the afternoon tab, and
 * choose a patient row before submitting. The tests cover booking a slot, refusing a taken slot
 * and a full half-day, cancelling, a missing patient, and the doctor list taking its first free
 * slot.
 */
package com.uh.rdsp.zf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.doctor.DoctorActivity;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.hospital.BookingNotes;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import replacement.Server;

public class BookingTest extends AppTestBase {

    /**
     * Doctor 5 is the doctor whose afternoon half-day, 116, has no time slots.
     */
    private static DoctorDetaileActivity1_5 doctorPage() {
        return doctorPage("5");
    }

    /**
     * The doctor page reads doctorid from preferences when it starts, so the id is committed
     * before start().
     */
    private static DoctorDetaileActivity1_5 doctorPage(String id) {
        SharedPrefUtil pref = prefs();
        pref.putString("doctorid", id);
        pref.commit();
        return start(DoctorDetaileActivity1_5.class);
    }

    /** The doctor page's afternoon tab: its time slots (the morning tab can't tell its half by the damaged names). */
    private static GridView afternoonSlots(DoctorDetaileActivity1_5 page) {
        // R.id.right switches to the afternoon tab, whose slots are shown in the morning_gv grid.
        click(page, R.id.right);
        return (GridView) page.findViewById(R.id.morning_gv);
    }

    /** The booking of 刘洋's afternoon half-day without time slots ("116"), chosen on his page. */
    private static Intent halfDayWithoutSlots() {
        DoctorDetaileActivity1_5 page = doctorPage();
        // With no slots the half-day offers a single booking button, btn_morning, whose tap starts
        // the booking screen.
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        return started(page);
    }

    /** The doctor list of 刘洋's department for tomorrow: his row opened, its first date tapped. */
    private static BookingActivity1_5 fromTheDoctorList() {
        SharedPrefUtil pref = prefs();
        // The doctor list reads city, hospital, department and date from preferences, so all four
        // are committed before it starts.
        pref.putString("cityId", "2");
        pref.putString("hosId", "2");
        pref.putString("departid", "4");
        pref.putString("workdate", tomorrow());
        pref.commit();
        DoctorActivity doctors = start(DoctorActivity.class);
        ListView list = (ListView) doctors.findViewById(R.id.doctor_listview);
        // child 0 is the pull-to-refresh header
        list.getChildAt(1).findViewById(R.id.LinearLayout_option).performClick();
        idle();
        ((GridView) list.getChildAt(1).findViewById(R.id.adapterdoctor_gv)).performItemClick(null, 0, 0);
        // The booking screen is started from the intent that the grid tap sent.
        return start(BookingActivity1_5.class, started(doctors));
    }

    /** Chooses the patient in the given row and submits. */
    private static void book(BookingActivity1_5 booking, int patient) {
        ((ListView) booking.findViewById(R.id.lv)).performItemClick(null, patient, patient);
        // The patient is chosen by its row in the list as the server returns it; row 1 is the
        // patient whose name the first test expects on the order.
        click(booking, R.id.bookinginfo_btn);
    }

    /**
     * Returns the live schedule record with that id, so the asserts see what the booking and
     * cancel requests changed.
     */
    private JsonObject half(String id) {
        return Server.find(server.list("schedules"), "id", id);
    }

    /**
     * New orders are appended to the end, so the last entry is the one just booked, or just
     * cancelled.
     */
    private JsonObject lastOrder() {
        JsonArray orders = server.list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * The same TimeUtil call the app uses to build dates, so the expected strings match what it
     * shows and sends.
     */
    private static String tomorrow() {
        return TimeUtil.getPeriodDate('8', 1).toString();
    }

    @Test
    public void aTimeSlotIsBookedAndTheConfirmationLeadsOn() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage("1");
        GridView slots = afternoonSlots(page);
        // The afternoon of doctor 1 has three slots; slot 1 is free and is the one booked.
        assertEquals(3, slots.getAdapter().getCount());
        slots.performItemClick(null, 1, 1);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        assertEquals("张伟", text(booking, R.id.book_doctor));
        assertEquals("15:00-16:00", text(booking, R.id.bookinfo_time));
        // The date line joins the date, the schedule's own weekinfo and the half-day name, each
        // taken from live data so the test holds on any day.
        assertEquals(tomorrow() + " " + half("102").get("weekinfo").getAsString() + " 下午",
                text(booking, R.id.book_date));

        book(booking, 1);
        Intent done = started(booking);
        // Booking one slot lowers half-day 102's availablecount to 2 and sets that slot's state to
        // 1, the value that marks a slot as taken.
        assertEquals(2, half("102").get("availablecount").getAsInt());
        assertEquals(1, half("102").getAsJsonArray("reslist").get(1).getAsJsonObject().get("state").getAsInt());
        JsonObject order = lastOrder();
        assertEquals("1", order.get("userid").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        assertEquals("李梅", order.get("username").getAsString());
        // visitdate is the date plus the slot's start time, and orderprice is the price with two
        // decimals.
        assertEquals(tomorrow() + " 15:00", order.get("visitdate").getAsString());
        assertEquals("15.00", order.get("orderprice").getAsString());

        BookOrderDetailActivity1_5 detail = start(BookOrderDetailActivity1_5.class, done);
        assertEquals("李梅", text(detail, R.id.username));
        assertEquals("广州市第一人民医院", text(detail, R.id.hosname));
        assertEquals(true, text(detail, R.id.price).startsWith("15"));

        // The notes screen is started from the intent that the detail screen's notes link sent.
        click(detail, R.id.bookingNotes);
        BookingNotes notes = start(BookingNotes.class, started(detail));
        assertEquals(true, text(notes, R.id.bookingnote).startsWith("请于就诊当日"));
        click(detail, R.id.booking_order);
        assertEquals(MyBookingOrderActivity.class.getName(), started(detail).getComponent().getClassName());
        click(detail, R.id.booking_home);
        assertEquals(MainActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void aTakenSlotCannotBeChosen() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage("1");
        // Slot 0 is booked first, so the second visit to the page finds it taken.
        afternoonSlots(page).performItemClick(null, 0, 0);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        book(booking, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(booking).getComponent().getClassName());

        DoctorDetaileActivity1_5 again = doctorPage("1");
        GridView slots = afternoonSlots(again);
        // The taken slot starts nothing, while the next slot still opens the booking screen.
        slots.performItemClick(null, 0, 0);
        assertNull(started(again));
        slots.performItemClick(null, 1, 1);
        assertEquals(BookingActivity1_5.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void aFullHalfDayRefusesTheNextBooking() {
        login();
        Intent intent = halfDayWithoutSlots();
        assertEquals(2, intent.getIntExtra("Viewmortype", 0));

        // The order count taken here lets the last assert prove that the refused second submit
        // added no order.
        int orders = server.list("orders").size();
        BookingActivity1_5 first = start(BookingActivity1_5.class, intent);
        book(first, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(first).getComponent().getClassName());
        // That booking used the half-day's last place, leaving availablecount at 0, so a second
        // submit from the same intent is refused.
        assertEquals(0, half("116").get("availablecount").getAsInt());
        // For this slotless half-day the order's visit time is the date plus 14:00.
        assertEquals(tomorrow() + " 14:00", lastOrder().get("visitdate").getAsString());
        BookingActivity1_5 again = start(BookingActivity1_5.class, intent);
        book(again, 0);
        assertEquals("已约满", toast());
        assertNull(started(again));
        assertEquals(orders + 1, server.list("orders").size());
    }

    @Test
    public void aBookedHalfDayShowsWhereToTakeTheNumberAndCancelsInMyOrders() {
        login();
        BookingActivity1_5 booking = start(BookingActivity1_5.class, halfDayWithoutSlots());
        book(booking, 0);
        BookOrderDetailActivity1_5 done = start(BookOrderDetailActivity1_5.class, started(booking));
        click(done, R.id.booking_order);
        MyBookingOrderActivity orders = start(MyBookingOrderActivity.class, started(done));
        KJListView current = (KJListView) orders.findViewById(R.id.bookorder_lv);
        // Opening the order just booked shows where and how its number is taken on site.
        current.performItemClick(null, 1, 1);
        BookOrderDetailActivity detail = start(BookOrderDetailActivity.class, started(orders));
        assertEquals("门诊楼一楼挂号处", text(detail, R.id.bookingdetaile_takeno_add));
        assertEquals("现场取号", text(detail, R.id.bookingdetaile_doctor_type));

        // The row is built straight from the list's adapter, so its cancel button can be tapped
        // without a layout pass; the dialog's positive button then sends the cancel.
        current.getAdapter().getView(1, null, current).findViewById(R.id.adapter_bookorder_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("取消预约成功", toast());
        assertEquals("Y0001", orders.list.get(0).getOrderid());
        assertEquals(3, lastOrder().get("state").getAsInt());
        // Cancelling gives the place back and raises the half-day's availablecount from 0 to 1.
        assertEquals(1, half("116").get("availablecount").getAsInt());
    }

    @Test
    public void noPatientChosenIsToldAndNotSent() {
        login();
        int orders = server.list("orders").size();
        BookingActivity1_5 booking = start(BookingActivity1_5.class, halfDayWithoutSlots());
        // Submitting without tapping a patient row must only show the toast.
        click(booking, R.id.bookinginfo_btn);
        assertEquals("请选择就诊人", toast());
        assertEquals(orders, server.list("orders").size());
    }

    @Test
    public void theDoctorListBooksTheFirstFreeSlotAndTakesIt() {
        login();
        // Logging in first matters, because the doctor list's booking leads straight to the form.
        BookingActivity1_5 booking = fromTheDoctorList();
        assertEquals("刘洋", text(booking, R.id.book_doctor));
        assertEquals("08:00-08:30", text(booking, R.id.bookinfo_time));
        book(booking, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(booking).getComponent().getClassName());
        // The first slot of half-day 115 is now taken, so a second trip through the doctor list is
        // offered the next free one.
        assertEquals(1, half("115").getAsJsonArray("reslist").get(0).getAsJsonObject().get("state").getAsInt());
        // the seeded 08:30 slot is taken too
        assertEquals("09:00-09:30", text(fromTheDoctorList(), R.id.bookinfo_time));
    }
}
