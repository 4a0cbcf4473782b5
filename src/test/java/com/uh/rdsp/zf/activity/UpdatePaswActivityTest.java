/*
 * Tests the change-password screen for a logged-in user. Each attempt opens a new screen, fills
 * the old, new and confirm fields, and clicks save. Empty or differing fields are refused on the
 * screen, and a wrong old password is refused by the server. The tests then log in again with each
 * password, which shows which password the server now accepts.
 */
package com.uh.rdsp.zf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;

import org.junit.Test;

public class UpdatePaswActivityTest extends AppTestBase {

    private static UpdatePaswActivity change(String oldpwd, String newpwd, String confirm) {
        UpdatePaswActivity update = start(UpdatePaswActivity.class);
        type(update, R.id.updatepasw_oldpasw, oldpwd);
        type(update, R.id.updatepasw_newpasw, newpwd);
        type(update, R.id.updatepasw_newpasw_confirm, confirm);
        click(update, R.id.updatepasw_btn);
        return update;
    }

    private static String error(UpdatePaswActivity update, int id) {
        CharSequence error = ((EditText) update.findViewById(id)).getError();
        // Gives null when the field has no error, so the tests can compare without a null check.
        return error == null ? null : error.toString();
    }

    private static boolean logsIn(String pasw) {
        return login(pasw).isFinishing();
    }

    @Test
    public void onlyTheNewPasswordLogsInAfterAChange() {
        login();
        UpdatePaswActivity update = change("123456", "abcdef", "abcdef");
        assertTrue(update.isFinishing());
        assertEquals("密码修改成功", toast());
        // After the change, the old password fails and the new one logs in; each try opens a new
        // login screen.
        assertFalse(logsIn("123456"));
        assertTrue(logsIn("abcdef"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() {
        login();
        UpdatePaswActivity update = change("654321", "abcdef", "abcdef");
        assertFalse(update.isFinishing());
        assertEquals("原密码错误", toast());
        assertTrue(logsIn("123456"));
    }

    @Test
    public void emptyOrDifferingFieldsAreRefused() {
        login();
        // The checks run in order: old password, new password, then the confirmation match.
        UpdatePaswActivity update = change("", "abcdef", "abcdef");
        assertEquals(update.getString(R.string.paswisnull), error(update, R.id.updatepasw_oldpasw));
        update = change("123456", "", "");
        assertEquals(update.getString(R.string.paswisnull), error(update, R.id.updatepasw_newpasw));
        update = change("123456", "abcdef", "abcdeg");
        assertEquals(update.getString(R.string.paswnotsame), error(update, R.id.updatepasw_newpasw_confirm));
        assertFalse(update.isFinishing());
    }
}
