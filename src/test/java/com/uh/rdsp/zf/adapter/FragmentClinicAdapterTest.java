package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FragmentClinicListBean;

import java.util.List;

import org.junit.Test;

public class FragmentClinicAdapterTest extends AdapterTestBase {

    @Test
    public void clinicDynamicAndOtherNoticesShowTheDoctorTheTextAndTheTime() {
        Activity host = host();
        List<FragmentClinicListBean> notices = beans("[{'id':1,'doctorname':'张伟','content':'周五上午停诊',"
                + "'createdate':'2030-03-01 08:30:00','docpictureurl':''},{'id':2,'doctorname':'李娜',"
                + "'content':'新增周六门诊','createdate':'2030-03-02 14:05:00','docpictureurl':''}]",
                FragmentClinicListBean[].class);
        BaseAdapter[] adapters = {new FragmentClinicAdapter(notices, host), new FragmentDynamicAdapter(notices, host),
                new FragmentOtherAdapter(notices, host)};
        for (BaseAdapter adapter : adapters) {
            View row = adapter.getView(1, null, null);
            assertEquals("新增周六门诊", ((TextView) row.findViewById(R.id.remind)).getText().toString());
            assertEquals("李娜", ((TextView) row.findViewById(R.id.doctorname)).getText().toString());
            assertEquals(" 14:05", ((TextView) row.findViewById(R.id.date)).getText().toString());
        }
    }
}
