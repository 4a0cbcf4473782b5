/*
 * Drives the login screen and the forgotten-password path against the server's seeded user. A
 * right password stores the user's fields in the shared preferences and closes the screen. A wrong
 * one leaves the screen open with the server's message. Empty or malformed fields are refused on
 * the screen itself. A reset needs an SMS code held only by the server: the forgot screen requests
 * it, and the next screen sends the code with the new password. The tests check the server's
 * verdict by logging in afterwards.
 */
package com.uh.rdsp.zf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.mycenter.ForgotPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void aRightPasswordStoresTheUserAndCloses() {
        LoginActivity login = login("123456");
        assertTrue(login.isFinishing());
        // The stored fields are what other screens read as the logged-in user; the password itself
        // is stored under "pasword".
        assertEquals("1", prefs().getString("userid", null));
        assertEquals("张三", prefs().getString("username", null));
        assertEquals("11010519491231002X", prefs().getString("idcard", null));
        assertEquals("西安市", prefs().getString("addrcity", null));
        assertEquals("123456", prefs().getString("pasword", null));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login("654321");
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", toast());
        // A refused login stores no user id.
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.login_user);
        EditText pasw = (EditText) login.findViewById(R.id.login_pasw);
        // Each click fixes one field and moves to the next check: empty phone, a ten-digit phone,
        // then an empty password. No toast means no server reply was shown.
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.phoneisnull), phone.getError().toString());
        type(login, R.id.login_user, "1380013800");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.phoneiswrong), phone.getError().toString());
        type(login, R.id.login_user, "13800138000");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.paswisnull), pasw.getError().toString());
        assertNull(toast());
    }

    /** The forgot-password screen, opened from the login, once it has sent the seeded user a code. */
    private static ForgotPasswordActivity codeSent() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forgetpasw);
        // Starts the screen from the intent of the login's forgotten-password link.
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, started(login));
        type(forgot, R.id.regist_phone, "13800138000");
        click(forgot, R.id.regist_btn);
        return forgot;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        ForgotPasswordActivity forgot = codeSent();
        // The server keeps each sent code under "codes", keyed by phone, so the test reads the
        // code from there.
        String code = server.data.getAsJsonObject("codes").get("13800138000").getAsString();
        type(forgot, R.id.regist_pass, code);
        click(forgot, R.id.regist_next);
        SetPaswActivity set = start(SetPaswActivity.class, started(forgot));
        type(set, R.id.regist_pass, "abcdef");
        type(set, R.id.regist_confirm, "abcdeg");
        click(set, R.id.set_pasw_btn);
        // The mismatched confirmation is refused on the screen, and nothing is sent.
        assertEquals(set.getString(R.string.paswnotsame), ((EditText) set.findViewById(R.id.regist_confirm)).getError().toString());
        type(set, R.id.regist_confirm, "abcdef");
        click(set, R.id.set_pasw_btn);
        assertTrue(set.isFinishing());

        // The new password now logs in.
        assertTrue(login("abcdef").isFinishing());
    }

    @Test
    public void theServerChecksTheSmsCodeWhichTheAppNeverHolds() {
        ForgotPasswordActivity forgot = codeSent();
        String code = server.data.getAsJsonObject("codes").get("13800138000").getAsString();
        // The code must appear in no log line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(code));
        }
        // Picks a code that surely differs from the real one: "000000", unless that is the real
        // code.
        type(forgot, R.id.regist_pass, code.equals("000000") ? "111111" : "000000");
        click(forgot, R.id.regist_next);
        SetPaswActivity set = start(SetPaswActivity.class, started(forgot));
        type(set, R.id.regist_pass, "abcdef");
        type(set, R.id.regist_confirm, "abcdef");
        click(set, R.id.set_pasw_btn);
        // The wrong code is refused only at the final step, by the server; the old password still
        // logs in.
        assertEquals("验证码错误", toast());
        assertTrue(login("123456").isFinishing());
    }
}
