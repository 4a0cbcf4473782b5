/*
 * Checks the two order-row adapters against the fake server. Their beans are built from the
 * server's own order records, so a cancel tapped in a row shows up as a changed state in that same
 * record. The first adapter asks for confirmation in a dialog and reports the cancelled position
 * through its callback. The other adapter cancels on a single tap and, for an order the server
 * already holds as cancelled, shows a refusal toast instead.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingorder.BookOrderListBean;
import com.uh.rdsp.zf.url.MyConst;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BookingOrderAdapterTest extends AdapterTestBase {

    /**
     * Scans the server's orders array afresh on each call, so it returns the live record that
     * later cancels change; null when no order has that id.
     */
    private JsonObject order(String orderid) {
        for (int i = 0; i < server.list("orders").size(); i++) {
            JsonObject row = server.list("orders").get(i).getAsJsonObject();
            if (row.get("orderid").getAsString().equals(orderid)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anOrderShowsAndItsButtonCancelsItOnTheServer() {
        login();
        Activity host = host();
        // The two server records are stringified straight into a JSON array, so the beans carry
        // exactly the fields the server holds.
        List<BookOrderListBean> orders = beans("[" + order("Y0001") + "," + order("Y0002") + "]",
                BookOrderListBean[].class);
        List<Integer> removed = new ArrayList<>();
        BookingOrderAdapter adapter = new BookingOrderAdapter(orders, host, MyConst.BOOKORDER_TYPE_DJZ);
        // Collects every position the adapter reports, so the test can check that only row 0 was
        // reported after its cancel.
        adapter.setCallBack(removed::add);

        View row = adapter.getView(0, null, null);
        assertEquals("Y0001", ((TextView) row.findViewById(R.id.adapter_bookorder_no)).getText().toString());
        assertEquals("2030-03", ((TextView) row.findViewById(R.id.adapter_bookorder_item_year)).getText().toString());
        assertEquals("01", ((TextView) row.findViewById(R.id.adapter_bookoreder_day1)).getText().toString());
        // The row button only opens a confirmation dialog; the cancel is sent from the dialog's
        // positive button, and idle() gives the request and its reply time to finish before the
        // asserts.
        row.findViewById(R.id.adapter_bookorder_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("取消预约成功", toast());
        // State 3 is what the server record holds after a cancel, here and for the second order
        // below.
        assertEquals(3, order("Y0001").get("state").getAsInt());
        assertEquals(List.of(0), removed);

        // the other kind of row cancels at once; an order already cancelled is refused
        BookingOrderOtherAdapter other = new BookingOrderOtherAdapter(orders, host, MyConst.BOOKORDER_TYPE_DJZ);
        // This adapter has no confirmation step, so one tap on row 1 is enough to cancel the
        // second order.
        other.getView(1, null, null).findViewById(R.id.adapter_bookorder_btn).performClick();
        idle();
        assertEquals(3, order("Y0002").get("state").getAsInt());
        // Row 0 is the order cancelled through the first adapter, so this tap must end in the
        // refusal toast.
        other.getView(0, null, null).findViewById(R.id.adapter_bookorder_btn).performClick();
        idle();
        assertEquals("该预约不能取消", toast());
    }
}
