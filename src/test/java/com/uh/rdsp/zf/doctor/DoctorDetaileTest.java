package com.uh.rdsp.zf.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DepartMentDetailActivity;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.hospital.HospitalDetailActivity;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.TimeUtil;

import org.junit.Test;

public class DoctorDetaileTest extends AppTestBase {

    /** Opens the doctor page as DoctorDynamicDetailActivity does: pref "doctorid", no extras. */
    static DoctorDetaileActivity1_5 doctorPage(String id) {
        SharedPrefUtil pref = prefs();
        pref.putString("doctorid", id);
        pref.commit();
        return start(DoctorDetaileActivity1_5.class);
    }

    /** The date days from today, as the server fills the seeded half-days. */
    static String day(int days) {
        return TimeUtil.getPeriodDate('8', days).toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void theSchedulingTabShowsHalfDaysSlotsAndStoppedOrFullDates() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        assertEquals("刘洋", text(page, R.id.doctor_detaile_name));
        assertEquals(day(1), text(page, R.id.tv_workdate));
        // the morning books by time slot; which half's slots its grid lists hangs on the damaged
        // half-day names, so it isn't asserted (BookingTest books from the afternoon tab's slots)
        assertEquals(View.VISIBLE, shown(page, R.id.morning_gv));
        assertEquals(View.GONE, shown(page, R.id.btn_morning));

        click(page, R.id.right);
        assertEquals(View.GONE, shown(page, R.id.morning_gv));
        assertEquals(View.VISIBLE, shown(page, R.id.btn_morning));
        click(page, R.id.left);
        assertEquals(View.VISIBLE, shown(page, R.id.morning_gv));
        assertEquals(View.GONE, shown(page, R.id.btn_morning));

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
    public void anUnknownDoctorIsToldByTheServer() {
        doctorPage("99");
        assertEquals("no such doctor", toast());
    }

    @Test
    public void theDateRowPicksADateFromTheWorkDateList() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        click(page, R.id.workdateView);
        Intent pick = started(page);
        assertEquals(WorkDateActivity.class.getName(), pick.getComponent().getClassName());

        WorkDateActivity dates = start(WorkDateActivity.class, pick);
        android.widget.ListView lv = (android.widget.ListView) dates.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent chosen = shadowOf(dates).getResultIntent();
        assertEquals(day(2), chosen.getStringExtra("workdate"));

        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, chosen);
        idle();
        assertEquals(day(2), text(page, R.id.tv_workdate));
        assertEquals(replacement.Server.find(server.list("schedules"), "id", "117").get("weekinfo").getAsString(),
                text(page, R.id.tv_week));
        assertEquals(View.VISIBLE, shown(page, R.id.schedu_full));
    }

    @Test
    public void bookingLoggedOutOpensTheLogin() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        click(page, R.id.right);
        click(page, R.id.btn_morning);
        Intent login = started(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("login"));
    }

    @Test
    public void theIntroductionOpensTheHospitalAndDepartment() {
        DoctorDetaileActivity1_5 page = doctorPage("5");
        click(page, R.id.introducetv);
        assertEquals("中山大学附属第一医院", text(page, R.id.hospital));
        assertEquals("心血管内科", text(page, R.id.department));
        assertEquals(true, text(page, R.id.goodat).endsWith("高血压、冠心病"));
        assertEquals(true, text(page, R.id.tv_introduce).endsWith("从医二十年，擅长心血管疾病的诊治。"));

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
        Intent intent = new Intent(app(), DepartMentDetailActivity.class);
        intent.putExtra("DEPARTMENTDETAIL", "4");
        DepartMentDetailActivity dept = start(DepartMentDetailActivity.class, intent);
        assertEquals("高血压、冠心病。", text(dept, R.id.depart_detail_content));

        intent.putExtra("DEPARTMENTDETAIL", "99");
        start(DepartMentDetailActivity.class, intent);
        assertEquals("no such department", toast());
    }
}
