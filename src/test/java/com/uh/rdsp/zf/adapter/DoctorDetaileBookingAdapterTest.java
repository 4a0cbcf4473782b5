/*
 * Tests the adapter that lists a doctor's bookable periods on the doctor page. The period beans
 * are written inline, while their time slots live in a schedule record added to the fake server,
 * so tapping an open period fetches the slots into a popup grid. Before login that tap leads to
 * the login screen instead. After login a taken slot starts nothing, and a free one starts the
 * booking screen with the period and the slot and closes the popup.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

import org.junit.Test;


public class DoctorDetaileBookingAdapterTest extends AdapterTestBase {

    @Test
    public void aPeriodWithSlotsOpensTheSlotsAndAFreeSlotGoesToBooking() {
        // The doctor page reads the doctor id from preferences, so it is committed before the
        // activity starts.
        SharedPrefUtil pref = prefs();
        pref.putString("doctorid", "1");
        pref.commit();
        Activity host = start(DoctorDetaileActivity1_5.class);
        // Schedule 100 matches the first period's id; its first slot has state 1 and its second
        // state 0, which the grid clicks below treat as taken and free.
        server.list("schedules").add(JsonParser.parseString("{'id':'100','doctorid':'1','reslist':[{'id':'1','state':1,'isenable':0},"
                + "{'id':'2','state':0,'isenable':0}]}".replace('\'', '"')));
        // The second period has an availablecount of 0, which the adapter must show as a disabled
        // button.
        List<DoctorWorkQueryListBean> periods = beans("[{'id':100,'workdate':'2030-03-01','weekinfo':'星期五',"
                + "'periodname':'上午','price':'1500','availablecount':2,'ordercount':1,'endtreat':0,'accesstype':1},"
                + "{'id':101,'workdate':'2030-03-01','periodname':'下午','price':'1500','availablecount':0,"
                + "'ordercount':3,'endtreat':0,'accesstype':0}]", DoctorWorkQueryListBean[].class);
        Fragment_Doctor_Detaile_BookingAdapter adapter = new Fragment_Doctor_Detaile_BookingAdapter(host, periods);

        View row = adapter.getView(0, null, null);
        // Only the first two characters are compared, so whatever decimals or unit follow the
        // price don't matter: a stored 1500 must show starting with 15.
        assertEquals("15", ((TextView) row.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingdoctorprice))
                .getText().toString().substring(0, 2));
        assertFalse(adapter.getView(1, null, null).findViewById(R.id.adapter_fragment_doctor_detaile_Bookingbtn).isEnabled());

        // Nobody is logged in yet, so this tap opens the login screen instead of fetching slots.
        row.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingbtn).performClick();
        assertEquals(LoginActivity.class.getName(), started(host).getComponent().getClassName());

        login();
        row.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingbtn).performClick();
        idle();
        // The popup is reached through the application shadow, because the adapter does not hand
        // it back.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        GridView slots = (GridView) popup.getContentView().findViewById(R.id.dialog_time_thread);
        assertEquals(2, slots.getAdapter().getCount());
        // Slot 0 has state 1, so clicking it starts nothing and started(host) returns null.
        slots.performItemClick(null, 0, 0);
        assertNull(started(host));
        slots.performItemClick(null, 1, 1);
        Intent booking = started(host);
        assertEquals(BookingActivity1_5.class.getName(), booking.getComponent().getClassName());
        // The extras carry period 100 and the free slot with state 0, the two beans the booking
        // screen needs.
        assertEquals(100, ((DoctorWorkQueryListBean) booking.getSerializableExtra("DoctorWorkQueryListBean")).getId());
        assertEquals(0, ((TimeResultBean) booking.getSerializableExtra("TimeResultBean")).getState());
        // Choosing a free slot also dismisses the popup.
        assertFalse(popup.isShowing());
        // The intent the adapter built is fed to the booking screen, which must then show the
        // doctor, hospital and department of that period.
        BookingActivity1_5 confirm = start(BookingActivity1_5.class, booking);
        assertEquals("张伟", ((TextView) confirm.findViewById(R.id.book_doctor)).getText().toString());
        assertEquals("广州市第一人民医院", ((TextView) confirm.findViewById(R.id.book_hospital)).getText().toString());
        assertEquals("内科", ((TextView) confirm.findViewById(R.id.book_dep)).getText().toString());
    }
}
