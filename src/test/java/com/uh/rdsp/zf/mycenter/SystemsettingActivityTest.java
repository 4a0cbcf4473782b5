/*
 * Covers the system settings screen. The push toggle starts on; turning it off writes to two
 * preference stores and to the server's ifgetmsg field, then shows a toast. The clear-cache row
 * deletes cached files at once and shows a progress dialog that closes after a delay.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.chat.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;

public class SystemsettingActivityTest extends AppTestBase {

    @Test
    public void thePushSwitchIsStoredAndSentToTheServer() {
        login();
        SystemsettingActivity system = start(SystemsettingActivity.class);
        ToggleButton push = (ToggleButton) system.findViewById(R.id.switchButton);
        assertTrue(push.isChecked());
        click(system, R.id.switchButton);
        // This single toggle turns off both the ringtone flag read through PreferenceUtils and the
        // ispush key in the app preferences.
        assertFalse(PreferenceUtils.getPrefBoolean(app(), "ringtone", true));
        assertFalse(prefs().getBoolean("ispush", true));
        assertEquals("0", server.list("users").get(0).getAsJsonObject().get("ifgetmsg").getAsString());
        assertEquals("已关闭消息推送", toast());
        click(system, R.id.yuyuedan_back);
        assertTrue(system.isFinishing());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesBehindAProgressDialog() throws Exception {
        // The file sits in a subfolder of the cache dir, to show that clearing reaches into
        // folders and not only the top level.
        File cached = new File(app().getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        SystemsettingActivity system = start(SystemsettingActivity.class);
        click(system, R.id.cleanCushion);
        assertFalse(cached.exists());
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // The real sleep followed by idle() lets the delayed dismissal run. The wait has to
        // outlast the screen's delay, or the dialog is still showing.
        Thread.sleep(3300);
        idle();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
