package com.uh.rdsp.zf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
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

import org.junit.Test;

public class BookingTest extends AppTestBase {

    private static DoctorDetaileActivity1_5 doctorPage() {
        SharedPrefUtil pref = new SharedPrefUtil(app(), "loginUserSharedPref");
        pref.putString("doctorid", "1");
        pref.commit();
        return start(DoctorDetaileActivity1_5.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses the patient in the given row and submits. */
    private static void book(BookingActivity1_5 booking, int patient) {
        ((ListView) booking.findViewById(R.id.lv)).performItemClick(null, patient, patient);
        click(booking, R.id.bookinginfo_btn);
    }

    private JsonObject half(String id) {
        return server.data.getAsJsonArray("schedules").get(Integer.parseInt(id) - 1).getAsJsonObject();
    }

    @Test
    public void aTimeSlotIsBookedAndTheConfirmationLeadsOn() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        ((GridView) page.findViewById(R.id.morning_gv)).performItemClick(null, 2, 2);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        assertEquals("李明", text(booking, R.id.book_doctor));
        assertEquals("09:00-09:30", text(booking, R.id.bookinfo_time));
        assertEquals("2026-12-20 周日 上午", text(booking, R.id.book_date));

        book(booking, 1);
        Intent done = started(booking);
        assertEquals(1, half("1").get("availablecount").getAsInt());
        assertEquals(1, half("1").getAsJsonArray("reslist").get(2).getAsJsonObject().get("state").getAsInt());
        JsonObject order = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("1", order.get("userid").getAsString());
        assertEquals("张小明", order.get("username").getAsString());
        assertEquals("2026-12-20 09:00", order.get("visitdate").getAsString());

        BookOrderDetailActivity1_5 detail = start(BookOrderDetailActivity1_5.class, done);
        assertEquals("张小明", text(detail, R.id.username));
        assertEquals("西安市第一医院", text(detail, R.id.hosname));
        assertEquals(true, text(detail, R.id.price).startsWith("15"));

        click(detail, R.id.bookingNotes);
        BookingNotes notes = start(BookingNotes.class, started(detail));
        assertEquals(true, text(notes, R.id.bookingnote).startsWith("请携带身份证"));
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

        BookingActivity1_5 first = start(BookingActivity1_5.class, intent);
        book(first, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(first).getComponent().getClassName());
        assertEquals(0, half("2").get("availablecount").getAsInt());
        BookingActivity1_5 again = start(BookingActivity1_5.class, intent);
        book(again, 0);
        assertEquals("已约满", toast());
        assertNull(started(again));
        assertEquals(1, server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void noPatientChosenIsToldAndNotSent() {
        login();
        DoctorDetaileActivity1_5 page = doctorPage();
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        BookingActivity1_5 booking = start(BookingActivity1_5.class, started(page));
        click(booking, R.id.bookinginfo_btn);
        assertEquals("请选择就诊人", toast());
        assertEquals(false, server.data.has("orders"));
    }

    @Test
    public void fromTheDoctorListTheFirstFreeSlotOfTheDateIsBooked() {
        login();
        Gson gson = new Gson();
        Intent intent = new Intent(app(), BookingActivity1_5.class);
        intent.putExtra("QueryDoctorPageListBean", gson.fromJson(
                "{\"id\":\"1\",\"doctorname\":\"李明\",\"hospitalname\":\"西安市第一医院\",\"deptname\":\"心内科\"}",
                DoctorPageListBean.class));
        intent.putExtra("DateListBean", gson.fromJson("{\"workdate\":\"2026-12-20\"}", DateListBean.class));
        BookingActivity1_5 booking = start(BookingActivity1_5.class, intent);
        assertEquals("08:00-08:30", text(booking, R.id.bookinfo_time));
        book(booking, 0);
        assertEquals(BookOrderDetailActivity1_5.class.getName(), started(booking).getComponent().getClassName());
        assertEquals(1, half("1").getAsJsonArray("reslist").get(0).getAsJsonObject().get("state").getAsInt());
    }
}
