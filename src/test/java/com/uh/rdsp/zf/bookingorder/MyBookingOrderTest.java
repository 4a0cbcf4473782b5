/*
 * Tests the booking-order screens against the server's stored lists. It covers paging through
 * current orders, cancelling one, opening its detail, rating an order so it moves into the shares
 * list, and paging the shares list and handling its failure. Each test logs in where the screen
 * needs a user, starts an activity, runs queued work with idle(), then reads adapter counts or
 * views built by the adapters. Some tests edit server.list(...) before starting a screen, so any
 * change to seeded data stays inside that test.
 */
package com.uh.rdsp.zf.bookingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DiscussDoctorActivity;
import com.uh.rdsp.zf.booking.BookOrderDetailActivity;
import com.uh.rdsp.zf.mycenter.MyShareActivity;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.Server;

public class MyBookingOrderTest extends AppTestBase {

    /**
     * Each call starts a new activity that loads the order list when it starts, so two calls give
     * two screens that do not share state; the cancel test uses this to hold one screen that is
     * out of date.
     */
    private static MyBookingOrderActivity orders() {
        return start(MyBookingOrderActivity.class);
    }

    /**
     * Builds the row straight from the adapter instead of reading laid-out children. The position
     * is shifted by one because adapter position 0 on these lists is a header, so position 0 here
     * means the first order.
     */
    private static View row(MyBookingOrderActivity orders, int listId, int position) {
        ListView list = (ListView) orders.findViewById(listId);
        return list.getAdapter().getView(position + 1, null, list);
    }

    @Test
    public void currentOrdersComePageByPageAndAJustBookedOneShows() {
        login();
        MyBookingOrderActivity orders = orders();
        // The first page holds ten orders even though the server has more; the footer click below
        // loads the rest.
        assertEquals(10, orders.adapter.getCount());
        View first = row(orders, R.id.bookorder_lv, 0);
        assertEquals("Y0001", text(first, R.id.adapter_bookorder_no));
        assertEquals("2030-03-01", text(first, R.id.adapter_bookorder_item_year));
        assertEquals(View.VISIBLE, first.findViewById(R.id.adapter_bookorder_btn).getVisibility());

        // Clicking the footer content inside the list and then running idle() fetches the next
        // page, taking the count from 10 to 11, so eleven current orders are seeded in all.
        orders.findViewById(R.id.bookorder_lv).findViewById(R.id.xlistview_footer_content).performClick();
        idle();
        assertEquals(11, orders.adapter.getCount());

        // an order as booking stores it
        JsonObject booked = server.list("orders").get(0).getAsJsonObject().deepCopy();
        // Copying an existing order keeps every field the row reads, and only the id and visit
        // date change. The copy is appended last yet shows first on a newly started screen, so
        // rows are not in stored order; its visit date is earlier than the first row's.
        booked.addProperty("orderid", "Y9001");
        booked.addProperty("visitdate", "2029-12-31 09:00");
        server.list("orders").add(booked);
        MyBookingOrderActivity again = orders();
        assertEquals("Y9001", text(row(again, R.id.bookorder_lv, 0), R.id.adapter_bookorder_no));

        // radio_two switches to the history tab, which is a second list (R.id.listview) holding
        // six past orders.
        click(again, R.id.radio_two);
        assertEquals(6, again.historyAdapter.getCount());
        assertEquals("Y0101", text(row(again, R.id.listview, 0), R.id.adapter_bookorder_no));
    }

    @Test
    public void aCancelledOrderLeavesTheListAndFreesItsSlot() {
        // Seeds schedule 200 as fully booked: availablecount 0, ordercount 1, and one resource in
        // state 1. Cancelling must change these to 1 available and state 0.
        server.list("schedules").add(JsonParser.parseString(
                "{\"id\":\"200\",\"doctorid\":\"1\",\"availablecount\":0,\"ordercount\":1,\"reslist\":[{\"id\":\"1\",\"state\":1}]}"));
        login();
        // stale is opened before the cancel, so it still lists the order after the other screen
        // cancels it.
        MyBookingOrderActivity stale = orders();
        MyBookingOrderActivity orders = orders();

        row(orders, R.id.bookorder_lv, 0).findViewById(R.id.adapter_bookorder_btn).performClick();
        // Cancelling first asks for confirmation in a dialog, and btn_pos confirms it. idle() lets
        // the cancel request finish before the toast is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("取消预约成功", toast());
        // The cancelled order is dropped from the screen's own list, taking it from 10 to 9, and
        // the next order moves up to first.
        assertEquals(9, orders.adapter.getCount());
        assertEquals("Y0002", orders.list.get(0).getOrderid());
        // Looks up the seeded schedule by id to check that cancelling gave back exactly one slot.
        JsonObject schedule = Server.find(server.list("schedules"), "id", "200");
        assertEquals(1, schedule.get("availablecount").getAsInt());
        assertEquals(0, schedule.getAsJsonArray("reslist").get(0).getAsJsonObject().get("state").getAsInt());

        // the same order cancelled again from a screen opened before
        row(stale, R.id.bookorder_lv, 0).findViewById(R.id.adapter_bookorder_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        // The server refuses the second cancel of the same order. The stale screen keeps all ten
        // rows, and availablecount stays at 1, so a repeated cancel never frees the slot twice.
        assertEquals("该预约不能取消", toast());
        assertEquals(10, stale.adapter.getCount());
        assertEquals(1, schedule.get("availablecount").getAsInt());
    }

    @Test
    public void aTappedOrderOpensItsDetail() {
        login();
        MyBookingOrderActivity orders = orders();
        ((KJListView) orders.findViewById(R.id.bookorder_lv)).performItemClick(null, 2, 2);
        // started() returns the intent the list launched; the detail screen is started with that
        // same intent so it reads the extras the list passed.
        Intent intent = started(orders);
        assertEquals(BookOrderDetailActivity.class.getName(), intent.getComponent().getClassName());

        BookOrderDetailActivity detail = start(BookOrderDetailActivity.class, intent);
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.bookingdetaile_doctor)).getText().toString());
        assertEquals("2030-03-02", ((TextView) detail.findViewById(R.id.bookingdetaile_doctor_time)).getText().toString());
        assertEquals("广州市第一人民医院", ((TextView) detail.findViewById(R.id.bookingdetaile_doctor_hopital)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.bookingdetaile_patient)).getText().toString());
        // Only the leading digits of the fee are checked, so formatting after the amount can
        // change without failing the test.
        assertTrue(((TextView) detail.findViewById(R.id.bookingdetaile_doller)).getText().toString().startsWith("15"));
    }

    @Test
    public void anEvaluatedOrderLeavesTheListAndShowsInMyShares() {
        login();
        // A controller is kept instead of using start(), so the same screen can later be taken
        // through pause, stop, restart and resume and its reload observed.
        ActivityController<MyBookingOrderActivity> controller =
                Robolectric.buildActivity(MyBookingOrderActivity.class).setup();
        idle();
        MyBookingOrderActivity orders = controller.get();
        // radio_three shows orders that have not been rated yet; two are seeded.
        click(orders, R.id.radio_three);
        assertEquals(2, orders.shareAdapter.getCount());

        row(orders, R.id.lv, 0).findViewById(R.id.share).performClick();
        Intent intent = started(orders);
        assertEquals(DiscussDoctorActivity.class.getName(), intent.getComponent().getClassName());
        DiscussDoctorActivity discuss = start(DiscussDoctorActivity.class, intent);
        assertEquals("张伟", ((TextView) discuss.findViewById(R.id.doctorname)).getText().toString());

        // submit is called with a null view, as an onClick handler would be. With the fields
        // empty, ed_noshare gets an error and nothing is sent, so shares keeps its one seeded
        // entry.
        discuss.submit(null);
        idle();
        assertNotNull(((TextView) discuss.findViewById(R.id.ed_noshare)).getError());
        assertEquals(1, server.list("shares").size());

        type(discuss, R.id.ed_reason, "态度好");
        type(discuss, R.id.ed_noshare, "看得很仔细");
        discuss.submit(null);
        idle();
        assertEquals("评价成功", toast());
        assertTrue(discuss.isFinishing());

        // Taking the screen back to resumed makes it reload the unrated list, which no longer has
        // the order just rated, leaving only Y0102.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, orders.shareAdapter.getCount());
        assertEquals("Y0102", orders.noSharedList.get(0).getOrderid());

        MyShareActivity shares = start(MyShareActivity.class);
        ListView list = (ListView) shares.findViewById(R.id.lv);
        // The adapter counts two rows that are not shares, one of them at position 0, hence the
        // minus two. The seeded share plus the new one make two.
        assertEquals(2, list.getAdapter().getCount() - 2);
        // Position 1 is the first share and holds the one just submitted, so new shares come
        // first.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("看得很仔细", text(first, R.id.tv_disscontent));
        assertEquals("态度好", text(first, R.id.tv_case));
        assertEquals("张伟", text(first, R.id.tv_doc));
    }

    @Test
    public void mySharesStopLoadingWhenTheServerCannotBeReached() {
        login();
        // With the server stopped the request fails, and the refresh header must still end up
        // hidden rather than left showing.
        server.stop();
        MyShareActivity shares = start(MyShareActivity.class);
        assertEquals(View.GONE, shares.findViewById(R.id.xlistview_header_content).getVisibility());
    }

    @Test
    public void mySharesComePageByPageAndRefreshFromTheFirst() {
        // Eleven copies with ids 10 to 20, added to the one seeded share, make twelve: a full page
        // of ten and a second page of two.
        for (int i = 0; i < 11; i++) {
            JsonObject share = server.list("shares").get(0).getAsJsonObject().deepCopy();
            share.addProperty("id", 10 + i);
            server.list("shares").add(share);
        }
        login();
        MyShareActivity shares = start(MyShareActivity.class);
        ListView list = (ListView) shares.findViewById(R.id.lv);
        assertEquals(10, list.getAdapter().getCount() - 2);
        shares.onLoadMore();
        idle();
        assertEquals(12, list.getAdapter().getCount() - 2);
        // Refresh starts again from the first page and replaces the rows, so the count falls back
        // to ten instead of growing.
        shares.onRefresh();
        idle();
        assertEquals(10, list.getAdapter().getCount() - 2);
    }
}
