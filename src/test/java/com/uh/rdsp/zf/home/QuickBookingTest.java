/*
 * Checks the quick-booking screen. Its date picker keeps the chosen day in preferences ("workdate"
 * and "week") only on confirm and puts the label back on cancel. Choosing a city resets the
 * hospital choice. The hospital and department come back from child screens as activity results.
 * The patient and history buttons are behind a login. The label and className helpers only shorten
 * the assertions.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.CommonPatientActivity;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.doctor.DoctorActivity;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.hospital.HospitalTypeActivity;
import com.uh.rdsp.zf.search.SearchActivity;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;
import com.uh.rdsp.zf.wheel.widget.WheelView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuickBookingTest extends AppTestBase {

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Turns the picker's wheels to the date days from today. */
    private static void turnTo(QuickBookingActivity quick, int days) {
        // Wheel indexes: the year wheel starts at 1950, so its index is year − 1950. The month
        // wheel is zero-based like Calendar.MONTH, and the day wheel takes day − 1. For example,
        // three days after 30 January gives month index 1 and day index 1.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        ((WheelView) quick.findViewById(R.id.year)).setCurrentItem(c.get(Calendar.YEAR) - 1950);
        ((WheelView) quick.findViewById(R.id.month)).setCurrentItem(c.get(Calendar.MONTH));
        WheelView day = (WheelView) quick.findViewById(R.id.day);
        day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        // After setting the wheels, the test calls the scroll listener's finish callback directly,
        // since that callback is where the activity rebuilds tv_time from the wheels.
        quick.scrollListener.onScrollingFinished(day);
    }

    @Test
    public void theDatePickerStoresTheConfirmedDateAndCancelPutsTheLabelBack() {
        QuickBookingActivity quick = start(QuickBookingActivity.class);
        // The dates one and three days ahead are taken as strings. By default the screen stores
        // the first of them, tomorrow, under "workdate".
        String tomorrow = TimeUtil.getPeriodDate('8', 1).toString();
        String later = TimeUtil.getPeriodDate('8', 3).toString();
        assertEquals(tomorrow, prefs().getString("workdate", null));
        assertTrue(label(quick, R.id.tv_time).startsWith(tomorrow.substring(0, 4)));

        click(quick, R.id.date);
        assertEquals(View.VISIBLE, quick.findViewById(R.id.ll).getVisibility());
        // While the picker is open, the booking button is disabled.
        assertFalse(quick.findViewById(R.id.booking).isEnabled());
        // The first 12 characters of the label are saved here. After cancel, the label shows them
        // again and "workdate" still holds tomorrow, even though the wheels had already changed
        // the label.
        String before = label(quick, R.id.tv_time).substring(0, 12);
        turnTo(quick, 3);
        assertEquals(later, label(quick, R.id.tv_time));
        click(quick, R.id.activity_cancle);
        assertEquals(before, label(quick, R.id.tv_time).substring(0, 12));
        assertEquals(tomorrow, prefs().getString("workdate", null));

        click(quick, R.id.date);
        turnTo(quick, 3);
        click(quick, R.id.activity_confirm);
        assertEquals(View.GONE, quick.findViewById(R.id.ll).getVisibility());
        assertTrue(quick.findViewById(R.id.booking).isEnabled());
        assertEquals(later, prefs().getString("workdate", null));
        assertEquals(TimeUtil.getWeek(later), prefs().getString("week", null));
        // Characters 8–10 of the stored date match characters 10–12 of the label, so the day shown
        // follows the confirmed date.
        assertEquals(later.substring(8, 10), label(quick, R.id.tv_time).substring(10, 12));

        click(quick, R.id.booking);
        assertEquals(DoctorActivity.class.getName(), className(started(quick)));
    }

    @Test
    public void choosingACityStoresItAndClearsHospitalAndDepartment() {
        SharedPrefUtil prefs = prefs();
        // A hospital is preset so the test can show that choosing a city clears it.
        prefs.putString("hosId", "5");
        prefs.putString("hosname", "湖南省人民医院");
        prefs.commit();
        QuickBookingActivity quick = start(QuickBookingActivity.class);
        assertEquals("湖南省人民医院", label(quick, R.id.tv_hospital));

        click(quick, R.id.city);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView cities = (GridView) dialog.findViewById(R.id.gvcity);
        assertEquals(4, cities.getAdapter().getCount());
        // The grid holds four cities. Position 1 is 广州市, with id "2". Choosing it closes the
        // dialog, stores cityId, removes hosId and replaces the hospital label.
        cities.performItemClick(null, 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("广州市", label(quick, R.id.tv_provinces));
        assertEquals("2", prefs().getString("cityId", null));
        assertEquals(null, prefs().getString("hosId", null));
        assertFalse("湖南省人民医院".equals(label(quick, R.id.tv_hospital)));

        // the cities are kept: a second look needs no server
        server.stop();
        click(quick, R.id.city);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theChosenHospitalAndDepartmentShowOnReturn() {
        QuickBookingActivity quick = start(QuickBookingActivity.class);
        // The same control opens HospitalTypeActivity while no hospital is chosen, and the
        // department list once one has been returned.
        click(quick, R.id.RelativeLayout_department);
        Intent toHospitals = started(quick);
        assertEquals(HospitalTypeActivity.class.getName(), className(toHospitals));

        HospitalTypeActivity hospitals = start(HospitalTypeActivity.class, toHospitals);
        ((ListView) hospitals.findViewById(R.id.hospital_listview)).performItemClick(null, 1, 1);
        // Both screens were started separately, so the child's result code and intent are
        // delivered by hand through receiveResult, which reaches the caller's onActivityResult.
        shadowOf(quick).receiveResult(toHospitals, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        assertEquals("广州市第一人民医院", label(quick, R.id.tv_hospital));

        click(quick, R.id.RelativeLayout_department);
        Intent toDepartments = started(quick);
        assertEquals(HospitalDepartMentActivity1_5.class.getName(), className(toDepartments));
        HospitalDepartMentActivity1_5 departments = start(HospitalDepartMentActivity1_5.class, toDepartments);
        // The department screen is given quick as its calling activity, as if it had been started
        // for a result, before its row is clicked.
        shadowOf(departments).setCallingActivity(quick.getComponentName());
        ((ListView) departments.findViewById(R.id.hospitaldepartment_listview)).performItemClick(null, 1, 1);
        shadowOf(quick).receiveResult(toDepartments, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        assertEquals("内科", label(quick, R.id.tv_depart));
    }

    @Test
    public void patientsAndHistoryAskForLoginFirstAndSearchAndBackWork() {
        QuickBookingActivity quick = start(QuickBookingActivity.class);
        // While logged out, both buttons open LoginActivity. After login() they open
        // CommonPatientActivity and MyBookingOrderActivity.
        quick.CommPersonClick(null);
        assertEquals(LoginActivity.class.getName(), className(started(quick)));
        quick.bookHistoryClick(null);
        assertEquals(LoginActivity.class.getName(), className(started(quick)));

        login();
        quick.CommPersonClick(null);
        assertEquals(CommonPatientActivity.class.getName(), className(started(quick)));
        quick.bookHistoryClick(null);
        assertEquals(MyBookingOrderActivity.class.getName(), className(started(quick)));

        click(quick, R.id.search);
        assertEquals(SearchActivity.class.getName(), className(started(quick)));
        click(quick, R.id.back);
        assertTrue(quick.isFinishing());
    }
}
