/*
 * Tests the screens that lead to a doctor: the hospital list, the department list, and the doctor
 * list for a chosen city, hospital, department and date, and from there the booking and doctor
 * pages. The choices pass between screens through shared preferences. Each test seeds them with
 * choose() before starting a screen and then checks what the screen wrote back. Rows are read from
 * the list's laid-out children, so only rows the list has actually drawn are counted.
 */
package com.uh.rdsp.zf.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FliterDoctorAdapter;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.home.QuickBookingActivity;
import com.uh.rdsp.zf.hosdep.HosdepBean1_5;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.hospital.HosBean;
import com.uh.rdsp.zf.hospital.HospitalTypeActivity;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DoctorListTest extends AppTestBase {

    /**
     * Leaves hosname null for screens that don't show it.
     */
    private static void choose(String cityId, String hosId, String departid, int day) {
        choose(cityId, hosId, null, departid, day);
    }

    /**
     * All five keys are written in one commit before any screen starts, so the screen sees them
     * when it starts; workdate holds the date day days from today.
     */
    private static void choose(String cityId, String hosId, String hosname, String departid, int day) {
        SharedPrefUtil prefs = prefs();
        prefs.putString("hosname", hosname);
        prefs.putString("cityId", cityId);
        prefs.putString("hosId", hosId);
        prefs.putString("departid", departid);
        prefs.putString("workdate", TimeUtil.getPeriodDate('8', day).toString());
        prefs.commit();
    }

    /** The shown rows (the list's header left out) whose text view id is given. */
    private static List<View> rows(Activity activity, int listId, int rowViewId) {
        // Walks laid-out children, not adapter rows, so a row that has not been laid out is
        // missed. Children without rowViewId, such as the header, are skipped.
        ListView list = (ListView) activity.findViewById(listId);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(rowViewId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static void clickRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // position 0 is the pull-to-refresh header
        list.performItemClick(list.getChildAt(position + 1), position + 1, position + 1);
        // Lets work posted by the click, such as saving preferences or finishing, run before the
        // test reads it.
        idle();
    }

    @Test
    public void theHospitalListShowsTheCitysHospitalsAndStoresTheChosenOne() {
        // Seeds hospital 4 and department 7 so that the checks show them replaced: choosing a
        // hospital stores its id and name and clears departid.
        choose("2", "4", "7", 1);
        HospitalTypeActivity hospitals = start(HospitalTypeActivity.class);
        List<View> rows = rows(hospitals, R.id.hospital_listview, R.id.adapter_area_hospital_name);
        // City 2 has three hospitals; row 1 is the second, with id 2.
        assertEquals(3, rows.size());
        assertEquals("中山大学附属第一医院", text(rows.get(1), R.id.adapter_area_hospital_name));

        clickRow(hospitals, R.id.hospital_listview, 1);
        assertTrue(hospitals.isFinishing());
        assertEquals("2", prefs().getString("hosId", null));
        assertEquals("中山大学附属第一医院", prefs().getString("hosname", null));
        assertEquals(null, prefs().getString("departid", null));
        Intent result = shadowOf(hospitals).getResultIntent();
        // The chosen hospital is also returned as a HosBean under the Hos extra.
        assertEquals("2", ((HosBean) result.getSerializableExtra("Hos")).getId());
    }

    @Test
    public void theDepartmentListShowsTheHospitalsDepartmentsAndStoresTheChosenOne() {
        choose("2", "1", "广州市第一人民医院", null, 1);
        HospitalDepartMentActivity1_5 departments = start(HospitalDepartMentActivity1_5.class);
        // opened for a result, as quick booking opens it
        shadowOf(departments).setCallingActivity(new ComponentName(app(), QuickBookingActivity.class));
        assertEquals("广州市第一人民医院", ((TextView) departments.findViewById(R.id.tv_hosdep_hosname)).getText().toString());
        List<View> rows = rows(departments, R.id.hospitaldepartment_listview, R.id.tv_hosdep_dep);
        assertEquals(3, rows.size());
        assertEquals("外科", text(rows.get(1), R.id.tv_hosdep_dep));

        clickRow(departments, R.id.hospitaldepartment_listview, 1);
        assertTrue(departments.isFinishing());
        assertEquals("2", prefs().getString("departid", null));
        assertEquals("外科", prefs().getString("departname", null));
        // Picking a department returns result code 2, with the chosen department under
        // DEPARTMENTDETAIL.
        assertEquals(2, shadowOf(departments).getResultCode());
        assertEquals("外科", ((HosdepBean1_5) shadowOf(departments).getResultIntent()
                .getSerializableExtra("DEPARTMENTDETAIL")).getDeptname());
    }

    @Test
    public void anUnknownHospitalHasNoDepartments() {
        choose("2", "99", null, 1);
        HospitalDepartMentActivity1_5 departments = start(HospitalDepartMentActivity1_5.class);
        // Hospital 99 is unknown, so the department list stays empty and the server's message is
        // shown.
        assertEquals(0, departments.list.size());
        assertEquals("没有这家医院", toast());
    }

    @Test
    public void theDoctorListBooksTheDateOfTheRowItWasOpenedFrom() {
        choose("2", "1", "1", 2);
        DoctorActivity doctors = start(DoctorActivity.class);
        List<View> rows = rows(doctors, R.id.doctor_listview, R.id.adapter_doctor_item_name_doctorname);
        // On day 2 only two doctors are free in department 1, listed in the order the server
        // gives.
        assertEquals(2, rows.size());
        assertEquals("张伟", text(rows.get(0), R.id.adapter_doctor_item_name_doctorname));
        assertEquals("李娜", text(rows.get(1), R.id.adapter_doctor_item_name_doctorname));

        // expand the first row, then the second, then the first again
        rows.get(0).findViewById(R.id.LinearLayout_option).performClick();
        idle();
        // The rows are looked up again after each click instead of reusing the views found before,
        // so each click acts on the views the list shows at that moment.
        rows(doctors, R.id.doctor_listview, R.id.LinearLayout_option).get(1)
                .findViewById(R.id.LinearLayout_option).performClick();
        idle();
        rows(doctors, R.id.doctor_listview, R.id.LinearLayout_option).get(0)
                .findViewById(R.id.LinearLayout_option).performClick();
        idle();

        View first = rows(doctors, R.id.doctor_listview, R.id.LinearLayout_option).get(0);
        // After toggling the first, the second, then the first row again, the first row's date
        // area must end up expanded.
        assertEquals(View.VISIBLE, first.findViewById(R.id.lv_gv).getVisibility());
        GridView grid = (GridView) first.findViewById(R.id.adapterdoctor_gv);
        String tomorrow = TimeUtil.getPeriodDate('8', 1).toString();
        // The grid lists three dates, the first of them tomorrow, shown without the leading year
        // and separator that substring(5) drops.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(tomorrow.substring(5), ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.gvadapter_tv)).getText().toString());

        grid.performItemClick(null, 0, 0);
        Intent booking = started(doctors);
        assertEquals(BookingActivity1_5.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", ((DoctorPageListBean) booking.getSerializableExtra("QueryDoctorPageListBean")).getId());
        // The booking carries the tapped grid item's date, which is tomorrow, not the day 2 the
        // list was opened for.
        assertEquals(tomorrow, ((DateListBean) booking.getSerializableExtra("DateListBean")).getWorkdate());
    }

    @Test
    public void aDoctorRowOpensTheDoctorPage() {
        choose("2", "1", "1", 2);
        DoctorActivity doctors = start(DoctorActivity.class);
        // Position 1 is the second doctor; its id 2 is saved under doctorid, where the doctor page
        // reads it.
        clickRow(doctors, R.id.doctor_listview, 1);
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(doctors).getComponent().getClassName());
        assertEquals("2", prefs().getString("doctorid", null));
    }

    @Test
    public void theListsDoctorRowsCarryWhatTheFilteredRowsRead() {
        choose("2", "1", "1", 2);
        DoctorActivity doctors = start(DoctorActivity.class);
        // A new FliterDoctorAdapter built over the same list gives the same second doctor at
        // position 1, with the expiry text in the blue colour.
        View row = new FliterDoctorAdapter(doctors.list, doctors).getView(1, null, null);
        assertEquals("李娜", text(row, R.id.adapter_doctor_item_name_doctorname));
        assertEquals(doctors.getResources().getColor(R.color.blue),
                ((TextView) row.findViewById(R.id.expiry)).getCurrentTextColor());
    }

    @Test
    public void noDoctorFreeThatDaySaysSo() {
        // No doctor is free on day 3, so the list is empty and the shuiyin view is shown instead.
        choose("2", "1", "1", 3);
        DoctorActivity doctors = start(DoctorActivity.class);
        assertEquals(0, doctors.list.size());
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.shuiyin).getVisibility());
    }
}
