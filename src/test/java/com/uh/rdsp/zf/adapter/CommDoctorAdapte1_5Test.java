/*
 * Drives the patient-row adapter against the fake server's patient records. A tap on a row's add
 * area makes that patient the default, and the row button deletes the patient after confirmation.
 * Both actions are checked on the server records, on the adapter's own item list and through the
 * two-method callback, whose calls are logged in order.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.mycenter.adapter.CommDoctorAdapte1_5;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommDoctorAdapte1_5Test extends AdapterTestBase {

    /**
     * Scans the live patients array on each call so later asserts see what the requests changed;
     * null when no patient has that id.
     */
    private JsonObject patient(String userid) {
        for (int i = 0; i < server.list("patients").size(); i++) {
            JsonObject row = server.list("patients").get(i).getAsJsonObject();
            if (row.get("userid").getAsString().equals(userid)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aPatientShowsAndItsRowSetsItDefaultAndDeletesItOnTheServer() {
        login();
        Activity host = host();
        List<CommDoctorBodyBean> patients = beans("[" + patient("101") + "," + patient("102") + "]",
                CommDoctorBodyBean[].class);
        // Final because the anonymous callback adds to it; the expected log is update, then
        // delete.
        final List<String> calls = new ArrayList<>();
        CommDoctorAdapte1_5 adapter = new CommDoctorAdapte1_5(patients, host);
        adapter.setCallBack(new CommDoctorAdapte1_5.ICallBack() {
            @Override
            public void update(boolean flag) {
                calls.add("update");
            }

            @Override
            public void delete(boolean flag) {
                calls.add("delete");
            }
        });

        // Row 1 is patient 102, the second record passed to beans.
        View row = adapter.getView(1, null, null);
        assertEquals("李梅", ((TextView) row.findViewById(R.id.adapter_commdoctor_name)).getText().toString());
        assertEquals("13900139000", ((TextView) row.findViewById(R.id.adapter_commdoctor_phone)).getText().toString());
        assertEquals("陕西省西安市碑林区", ((TextView) row.findViewById(R.id.adapter_commdoctor_area)).getText().toString());
        // After this tap the server must show 102 as default and 101 as not, so making one patient
        // default clears the flag on the other.
        row.findViewById(R.id.linear_add).performClick();
        idle();
        assertEquals("修改成功", toast());
        assertEquals(1, patient("102").get("isdefault").getAsInt());
        assertEquals(0, patient("101").get("isdefault").getAsInt());

        // Handing the old row back as convertView checks that a recycled view is rebound to row
        // 0's patient, 101, before its delete button is tapped.
        adapter.getView(0, row, null).findViewById(R.id.adapter_commdoctor_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(1, patient("101").get("isdelete").getAsInt());
        // The deleted patient also leaves the adapter's list, so patient 102 moves to position 0
        // and the count drops from 2 to 1.
        assertEquals(1, adapter.getCount());
        assertEquals("李梅", ((CommDoctorBodyBean) adapter.getItem(0)).getUsername());
        assertEquals(List.of("update", "delete"), calls);
    }
}
