/*
 * Follows a system message from the booking-message list into its detail screen. It checks the
 * title and the text of the detail, then its two exits: backup closes only the detail, while
 * homeClick also closes the list under it.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.mycenter.MySelfActivity;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;

public class SystemMessageTest extends AppTestBase {

    @Test
    public void aSystemMessageInTheListOpensItselfAndBackAndHomeCloseIt() {
        login();
        MySelfActivity me = me();
        click(me, "预约消息");
        BookingMessageActivity messages = next(me, BookingMessageActivity.class);
        KJListView list = (KJListView) messages.findViewById(R.id.fragment_listview);
        // In the test data, position 6 of the list is the system message.
        list.performItemClick(null, 6, 6);
        MessageOfSystemdetailActivity system = next(messages, MessageOfSystemdetailActivity.class);
        assertEquals("系统维护", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        // The remind text arrives prefixed with two tabs.
        assertEquals("\t\t今晚22点系统维护。", ((TextView) system.findViewById(R.id.remind)).getText().toString());
        system.backup(null);
        assertTrue(system.isFinishing());
        assertFalse(messages.isFinishing());

        list.performItemClick(null, 6, 6);
        system = next(messages, MessageOfSystemdetailActivity.class);
        // homeClick finishes both the detail and the list it came from, unlike backup above.
        system.homeClick(null);
        assertTrue(system.isFinishing());
        assertTrue(messages.isFinishing());
    }
}
