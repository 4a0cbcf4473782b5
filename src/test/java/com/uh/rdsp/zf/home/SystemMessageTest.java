package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;

import org.junit.Test;

public class SystemMessageTest extends AppTestBase {

    private static MessageOfSystemdetailActivity open() {
        Intent intent = new Intent(app(), MessageOfSystemdetailActivity.class);
        intent.putExtra("message", new Gson().fromJson(
                "{\"type\":6,\"title\":\"系统维护\",\"message\":\"今晚22点系统维护。\",\"createdate\":\"2026-12-15 08:00:00\"}",
                FragmentMessageListBean.class));
        return start(MessageOfSystemdetailActivity.class, intent);
    }

    @Test
    public void theMessageShowsItsTitleAndTextAndHomeClosesTheListedScreens() {
        BookingMessageActivity messages = start(BookingMessageActivity.class);
        MessageOfSystemdetailActivity system = open();
        assertEquals("系统维护", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("\t\t今晚22点系统维护。", ((TextView) system.findViewById(R.id.remind)).getText().toString());

        system.homeClick(null);
        assertTrue(system.isFinishing());
        assertTrue(messages.isFinishing());
    }

    @Test
    public void backClosesTheMessage() {
        MessageOfSystemdetailActivity system = open();
        system.backup(null);
        assertTrue(system.isFinishing());
    }
}
