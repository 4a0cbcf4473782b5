package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.util.TimeUtil;

import org.junit.Test;

public class SameDepDocAdapterTest extends AdapterTestBase {

    private static void clickOption(ListView list, int position) {
        list.getChildAt(position).findViewById(R.id.LinearLayout_option).performClick();
        idle();
    }

    @Test
    public void aRowBooksTheDateOfTheDoctorItWasOpenedFrom() {
        Activity host = host();
        ListView list = new ListView(host);
        host.setContentView(list);
        SameDepDocAdapter adapter = new SameDepDocAdapter(beans("[" + server.list("doctors").get(0) + ","
                + server.list("doctors").get(1) + "]", DoctorPageListBean[].class), host);
        list.setAdapter(adapter);
        idle();
        assertEquals("张伟", ((TextView) list.getChildAt(0).findViewById(R.id.adapter_doctor_item_name_doctorname))
                .getText().toString());
        assertEquals("呼吸道感染、哮喘", ((TextView) list.getChildAt(1)
                .findViewById(R.id.adapter_booking_department_goodat)).getText().toString());

        // expand the first row, then the second, then the first again
        clickOption(list, 0);
        clickOption(list, 1);
        clickOption(list, 0);

        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.lv_gv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lv_gv).getVisibility());
        GridView grid = (GridView) first.findViewById(R.id.adapterdoctor_gv);
        String tomorrow = TimeUtil.getPeriodDate('8', 1).toString();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(tomorrow.substring(5), ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.gvadapter_tv)).getText().toString());

        grid.performItemClick(null, 0, 0);
        Intent booking = started(host);
        assertEquals(BookingActivity1_5.class.getName(), booking.getComponent().getClassName());
        assertEquals("1", ((DoctorPageListBean) booking.getSerializableExtra("QueryDoctorPageListBean")).getId());
        assertEquals(tomorrow, ((DateListBean) booking.getSerializableExtra("DateListBean")).getWorkdate());
    }
}
