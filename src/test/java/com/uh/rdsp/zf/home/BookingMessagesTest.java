/*
 * Tests the booking messages screen: opening it from the user's own page, paging with the more
 * button, refusing when no phone is stored, and opening each of the five message types into its
 * order detail.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.mycenter.MySelfActivity;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;

public class BookingMessagesTest extends AppTestBase {

    @Test
    public void meOpensTheUsersMessagesPagedAndMoreLoadsTheNextPage() {
        login();
        MySelfActivity me = me();
        click(me, "预约消息");
        BookingMessageActivity messages = next(me, BookingMessageActivity.class);
        assertEquals(10, messages.mFragmentMessageAdapter.getCount());
        // Each more click asks for the next page: ten rows become twelve, and a third request adds
        // nothing because all twelve are already shown.
        click(messages, R.id.more);
        assertEquals(12, messages.mFragmentMessageAdapter.getCount());
        click(messages, R.id.more);
        assertEquals(12, messages.mFragmentMessageAdapter.getCount());
    }

    @Test
    public void withNoStoredPhoneTheServerRefuses() {
        // No login here, so no phone is stored; the server answers with an error and the list
        // stays empty.
        BookingMessageActivity messages = start(BookingMessageActivity.class);
        assertEquals(0, messages.mFragmentMessageAdapter.getCount());
        assertEquals("phone is required", toast());
    }

    @Test
    public void aMessageOpensItsOrderForEachType() {
        login();
        BookingMessageActivity messages = start(BookingMessageActivity.class);
        KJListView list = (KJListView) messages.findViewById(R.id.fragment_listview);
        for (int type = 1; type <= 5; type++) {
            // Positions 1 to 5 skip the header at 0, so position type opens the message at list
            // index type - 1, the one whose type is type.
            list.performItemClick(null, type, type);
            idle();
            Intent intent = started(messages);
            assertEquals(MessageOfOrderdetailActivity.class.getName(), intent.getComponent().getClassName());
            MessageOfOrderdetailActivity order = start(MessageOfOrderdetailActivity.class, intent);
            assertEquals(type, order.orderInfoBean.getType());
            assertEquals("广州市第一人民医院", text(order, R.id.hos_name));
            // The seeded time and order id both contain the type number, so each detail is checked
            // against its own message.
            assertEquals("2026-12-0" + (type + 3) + " 上午", text(order, R.id.time));
            assertTrue(text(order, R.id.orderid).startsWith("202612010000" + type));
            // Types 2, 3 and 5 put the message content in time2, and type 3 is the only one that
            // hides the patient block.
            if (type == 2 || type == 3 || type == 5) {
                assertEquals(messages.list.get(type - 1).getContent(), text(order, R.id.time2));
            }
            assertEquals(type == 3 ? View.GONE : View.VISIBLE, order.findViewById(R.id.jiuzhenrenlinear).getVisibility());
        }
    }
}
