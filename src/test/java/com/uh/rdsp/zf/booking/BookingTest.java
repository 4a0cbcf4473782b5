package com.uh.rdsp.zf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.hospital.BookingNotes;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import replacement.Server;

public class BookingTest extends AppTestBase {

    private static DoctorDetaileActivity1_5 doctorPage() {
        SharedPrefUtil pref = prefs();
        pref.putString("doctorid", "5");
        pref.commit();
        return start(DoctorDetaileActivity1_5.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Chooses the patient in the given row and submits. */
    private static void book(BookingActivity1_5 booking, int patient) {
        ((ListView) booking.findViewById(R.id.lv)).performItemClick(null, patient, patient);
        click(booking, R.id.bookinginfo_btn);
    }

    private JsonObject half(String id) {
        return Server.find(server.list("schedules"), "id", id);
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String tomorrow() {
        return TimeUtil.getPeriodDate('8', 1).toString();
    }

    @Test
    public void aTimeSlotIsBookedAndTheConfirmationLeadsOn() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        ((GridView) page.findViewById(R.id.morning_gv)).performItemClick(null, 2, 2);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        assertEquals("刘洋", text(booking, R.id.book_doctor));
        assertEquals("09:00-09:30", text(booking, R.id.bookinfo_time));
        assertEquals(tomorrow() + " " + half("115").get("weekinfo").getAsString() + " 上午",
                text(booking, R.id.book_date));

        book(booking, 1);
        Intent done = started(booking);
        assertEquals(1, half("115").get("availablecount").getAsInt());
        assertEquals(1, half("115").getAsJsonArray("reslist").get(2).getAsJsonObject().get("state").getAsInt());
        JsonObject order = lastOrder();
        assertEquals("1", order.get("userid").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        assertEquals("李梅", order.get("username").getAsString());
        assertEquals(tomorrow() + " 09:00", order.get("visitdate").getAsString());
        assertEquals("15.00", order.get("orderprice").getAsString());

        BookOrderDetailActivity1_5 detail = start(BookOrderDetailActivity1_5.class, done);
        assertEquals("李梅", text(detail, R.id.username));
        assertEquals("中山大学附属第一医院", text(detail, R.id.hosname));
        assertEquals(true, text(detail, R.id.price).startsWith("15"));

        click(detail, R.id.bookingNotes);
        BookingNotes notes = start(BookingNotes.class, started(detail));
        assertEquals(true, text(notes, R.id.bookingnote).startsWith("预约成功后"));
        click(detail, R.id.booking_order);
        assertEquals(MyBookingOrderActivity.class.getName(), started(detail).getComponent().getClassName());
        click(detail, R.id.booking_home);
        assertEquals(MainActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void aTakenSlotCannotBeChosen() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        ((GridView) page.findViewById(R.id.morning_gv)).performItemClick(null, 1, 1);
        assertNull(started(page));
    }

    @Test
    public void aFullHalfDayRefusesTheNextBooking() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        Intent intent = started(page);
        assertEquals(2, intent.getIntExtra("Viewmortype", 0));

        int orders = server.list("orders").size();
        BookingActivity1_5 first = start(BookingActivity1_5.class, intent);
        book(first, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(first).getComponent().getClassName());
        assertEquals(0, half("116").get("availablecount").getAsInt());
        assertEquals(tomorrow() + " 14:00", lastOrder().get("visitdate").getAsString());
        BookingActivity1_5 again = start(BookingActivity1_5.class, intent);
        book(again, 0);
        assertEquals("已约满", toast());
        assertNull(started(again));
        assertEquals(orders + 1, server.list("orders").size());
    }

    @Test
    public void noPatientChosenIsToldAndNotSent() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        int orders = server.list("orders").size();
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        click(booking, R.id.bookinginfo_btn);
        assertEquals("请选择就诊人", toast());
        assertEquals(orders, server.list("orders").size());
    }

    @Test
    public void fromTheDoctorListTheFirstFreeSlotOfTheDateIsBooked() {
        login();
        Gson gson = new Gson();
        Intent intent = new Intent(app(), BookingActivity1_5.class);
        intent.putExtra("QueryDoctorPageListBean", gson.fromJson(
                "{\"id\":\"5\",\"doctorname\":\"刘洋\",\"hospitalname\":\"中山大学附属第一医院\",\"deptname\":\"心血管内科\"}",
                DoctorPageListBean.class));
        intent.putExtra("DateListBean", gson.fromJson("{\"workdate\":\"" + tomorrow() + "\"}", DateListBean.class));
        BookingActivity1_5 booking = start(BookingActivity1_5.class, intent);
        assertEquals("08:00-08:30", text(booking, R.id.bookinfo_time));
        book(booking, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(booking).getComponent().getClassName());
        assertEquals(1, half("115").getAsJsonArray("reslist").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void aBookedSlotShowsInMyOrdersAndCancellingItThereFreesTheSlot() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        ((GridView) page.findViewById(R.id.morning_gv)).performItemClick(null, 0, 0);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        book(booking, 0);
        BookOrderDetailActivity1_5 detail = start(BookOrderDetailActivity1_5.class, started(booking));
        DoctorDetaileActivity1_5 taken = doctorPage();
        ((GridView) taken.findViewById(R.id.morning_gv)).performItemClick(null, 0, 0);
        assertNull(started(taken));

        click(detail, R.id.booking_order);
        MyBookingOrderActivity orders = start(MyBookingOrderActivity.class, started(detail));
        ListView current = (ListView) orders.findViewById(R.id.bookorder_lv);
        View row = current.getAdapter().getView(1, null, current);
        assertEquals(lastOrder().get("orderid").getAsString(), text(row, R.id.adapter_bookorder_no));
        assertEquals("刘洋", orders.list.get(0).getDoctorname());
        assertEquals("张三", orders.list.get(0).getUsername());
        row.findViewById(R.id.adapter_bookorder_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("取消预约成功", toast());
        assertEquals(3, lastOrder().get("state").getAsInt());

        DoctorDetaileActivity1_5 again = doctorPage();
        ((GridView) again.findViewById(R.id.morning_gv)).performItemClick(null, 0, 0);
        assertEquals(BookingActivity1_5.class.getName(), started(again).getComponent().getClassName());
        assertEquals(2, half("115").get("availablecount").getAsInt());
    }
}
