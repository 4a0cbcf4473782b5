/*
 * Tests the settings screen. Its entries open their screens, and the two that need an account open
 * the login instead while logged out. Logout is confirmed in a dialog and clears both the login
 * and the chat account. The update check compares the app with the server's first version row. A
 * TestName rule lets beforeTheAppStarts change that row for one test, before the application's
 * start-up calls read it. The update download runs through UpdateService, started by hand from the
 * intent the screen produced.
 */
package com.uh.rdsp.zf.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.chat.PreferenceUtils;
import com.uh.rdsp.zf.chat.XXService;
import com.uh.rdsp.zf.mycenter.AboutUsActivity;
import com.uh.rdsp.zf.mycenter.FeedbackActiviy1_5;
import com.uh.rdsp.zf.mycenter.ForgotPasswordActivity;
import com.uh.rdsp.zf.mycenter.SystemsettingActivity;
import com.uh.rdsp.zf.update.UpdateService;
import com.uh.rdsp.zf.util.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends AppTestBase {

    /**
     * Gives the started class and its "login" extra, for example the LoginActivity class name
     * followed by " 1", or " null" when the extra is absent.
     */
    private static String next(SettingActivity setting, int id) {
        click(setting, id);
        Intent intent = started(setting);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("login");
    }

    /** Clicks a button of the dialog on top. */
    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void itemsOpenTheirScreensAndAskForLoginWhenLoggedOut() {
        SettingActivity setting = start(SettingActivity.class);
        // While logged out, my-info and feedback ask for a login with extra 1; the other two
        // entries open without it.
        assertEquals(LoginActivity.class.getName() + " 1", next(setting, R.id.setting_myinfo));
        assertEquals(LoginActivity.class.getName() + " 1", next(setting, R.id.set_feedback));
        assertEquals(SystemsettingActivity.class.getName() + " null", next(setting, R.id.booknotifion));
        assertEquals(AboutUsActivity.class.getName() + " null", next(setting, R.id.setfuction));
        login();
        assertEquals(UpdatePaswActivity.class.getName() + " null", next(setting, R.id.setting_myinfo));
        assertEquals(FeedbackActiviy1_5.class.getName() + " null", next(setting, R.id.set_feedback));
        click(setting, R.id.setting_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logoutClearsTheUserStopsTheChatAndReturnsToTheHub() {
        login();
        // Sets a chat account, so the test can see logout clear it.
        PreferenceUtils.setPrefString(app(), "account", "13800138000");
        // Another open screen, so the test can see logout finish it too.
        ForgotPasswordActivity listed = start(ForgotPasswordActivity.class);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.home_logout);
        // The negative button dismisses the dialog and keeps the user logged in.
        dialogButton(R.id.btn_neg);
        assertTrue(new LoginUtil(app()).isLogin());

        click(setting, R.id.home_logout);
        dialogButton(R.id.btn_pos);
        assertEquals("退出成功", toast());
        // Logout sends the user to the hub and finishes both screens.
        assertEquals(MainActivity.class.getName(), started(setting).getComponent().getClassName());
        assertTrue(listed.isFinishing());
        assertTrue(setting.isFinishing());
        assertFalse(new LoginUtil(app()).isLogin());
        assertNull(PreferenceUtils.getPrefString(app(), "account", null));
        // The chat service stopped itself rather than being stopped from outside.
        assertTrue(shadowOf(chat).isStoppedBySelf());
    }

    @Rule
    public TestName test = new TestName();

    @Override
    protected void beforeTheAppStarts() {
        if (test.getMethodName().equals("noNewerVersionSaysTheAppIsCurrent")) {
            // Only for this test, the seeded version row is set to "1.6.0", which the app treats
            // as no newer version.
            server.list("versions").get(0).getAsJsonObject().addProperty("verno", "1.6.0");
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.set_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update dialog shows the newer version's notes.
        assertTrue(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString().startsWith("1. 新增意见反馈"));
        dialogButton(R.id.btn_pos);

        // The screen bound the chat service when it opened; the update's service comes next.
        assertEquals(XXService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The second started service is the update download, named after the offered version.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals("jinyitong_1.7.0", intent.getStringExtra("app_name"));
        // Robolectric only records started services, so the test creates the service and sends it
        // the intent itself; idle() delivers the download.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        idle();
        File file = new File(Environment.getExternalStorageDirectory(), "jinyitong/jinyitong_1.7.0.apk");
        assertEquals(setting.getString(R.string.umeng_common_download_finish), toast());
        // The saved file must match the server's bytes exactly.
        assertArrayEquals(server.files.get("jinyitong_1.7.0.apk"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void noNewerVersionSaysTheAppIsCurrent() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.set_update);
        assertEquals(setting.getString(R.string.latest_edition), toast());
    }
}
