/*
 * Covers three row adapters for doctors and doctor reviews, binding beans written inline and
 * passing each first row back as convertView for the second. The reuse checks that nothing set for
 * the previous item stays on the recycled view, such as a background, a text colour or a reason
 * that the second item lacks.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDicssBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;

import java.util.List;

import org.junit.Test;

public class DoctorRowsAdapterTest extends AdapterTestBase {

    @Test
    public void doctorsAndTheirReviewsShowAndARecycledRowKeepsNothingOfTheLastOne() {
        login();
        Activity host = host();
        // The first doctor has an availablecount of 0 and the second 3, so the recycled row must
        // switch to the second doctor's styling.
        List<DoctorPageListBean> doctors = beans("[{'id':'1','doctorname':'张伟','doctorrank':'主任医师',"
                + "'hospitalname':'市第一人民医院','deptname':'内科','skill':'高血压','orderprice':'15','endtreat':0,"
                + "'availablecount':0},{'id':'2','doctorname':'李娜','doctorrank':'副主任医师','hospitalname':'市第一人民医院',"
                + "'deptname':'儿科','skill':'小儿肺炎','orderprice':'12','endtreat':0,'availablecount':3}]",
                DoctorPageListBean[].class);

        FliterDoctorAdapter filtered = new FliterDoctorAdapter(doctors, host);
        View row = filtered.getView(0, null, null);
        assertEquals("张伟", text(row, R.id.adapter_doctor_item_name_doctorname));
        assertEquals("高血压", text(row, R.id.goodat));
        // Passing the first row back as convertView exercises the adapter's view-reuse path.
        row = filtered.getView(1, row, null);
        assertEquals("李娜", text(row, R.id.adapter_doctor_item_name_doctorname));
        // For the second doctor, with three free places, the expiry label must have no background
        // and blue text, with nothing left over from the first doctor.
        assertNull(row.findViewById(R.id.expiry).getBackground());
        assertEquals(host.getResources().getColor(R.color.blue), ((TextView) row.findViewById(R.id.expiry)).getCurrentTextColor());

        // The quick adapter is checked on a fresh row for its department and rank fields only.
        View quick = new QuickDoctorAdapter(doctors, host).getView(1, null, null);
        assertEquals("儿科", text(quick, R.id.adapter_doctor_item_sections));
        assertEquals("副主任医师", text(quick, R.id.adapter_doctor_zhicheng));

        List<DoctorDicssBean> reviews = beans("[{'hospitalname':'市第一人民医院','deptname':'内科','visitdate':'2030-03-01',"
                + "'content':'很耐心','doctorreson':'态度好','createdate':'2030-03-02'},{'hospitalname':'市第一人民医院',"
                + "'deptname':'内科','visitdate':'2030-03-05','content':'不错','createdate':'2030-03-06'}]",
                DoctorDicssBean[].class);
        DoctorEvaluationAdapter evaluation = new DoctorEvaluationAdapter(host, reviews);
        View review = evaluation.getView(0, null, null);
        assertEquals("138****8000", text(review, R.id.username));
        assertEquals("态度好", text(review, R.id.cause));
        // The second review has no doctorreson, so the recycled row must clear the first review's
        // reason to an empty string.
        review = evaluation.getView(1, review, null);
        assertEquals("不错", text(review, R.id.dicusscontet));
        assertEquals("", text(review, R.id.cause));
    }
}
