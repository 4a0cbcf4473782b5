/*
 * Tests the logged-in user's list of regular patients against the server's patient rows. The list
 * is held by one controller, so the tests can leave and come back: on resume the list reloads from
 * the server and reflects changes made there or by other screens. The seed holds two active
 * patients and one deleted patient, with a limit of five. The tests add, check fields, edit,
 * delete and recover patients, and page through deleted patients. Some tests change the server's
 * JSON directly, and the next call sees that change.
 */
package com.uh.rdsp.zf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.mycenter.AddCommPatientActivity1_5;
import com.uh.rdsp.zf.mycenter.HistoryPatientActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.Server;

public class CommonPatientTest extends AppTestBase {
    /**
     * Kept so back() can pause and resume this same screen instead of opening a new one.
     */
    private ActivityController<CommonPatientActivity> controller;

    @Before
    public void openTheList() {
        // Logs in first, so the list loads this user's patients when it opens.
        login();
        controller = Robolectric.buildActivity(CommonPatientActivity.class).setup();
        idle();
    }

    private CommonPatientActivity list() {
        return controller.get();
    }

    /** Comes back to the list, which reloads on resume. */
    private void back() {
        // Pausing then resuming fires the list's reload; idle() delivers the reply.
        controller.pause().resume();
        idle();
    }

    private ListView rows() {
        return (ListView) list().findViewById(R.id.commdoctor_listview);
    }

    private String row(int position, int id) {
        return text(rows(), position, id);
    }

    /** The two numbers of the label: patients kept and places left. */
    private String counts() {
        // Turns every run of non-digits into a space and trims the result. A label reading, say,
        // "kept 2, 3 left" gives "2 3".
        return ((TextView) list().findViewById(R.id.commpatient_tv)).getText().toString().replaceAll("\\D+", " ").trim();
    }

    private JsonObject patient(String userid) {
        // Returns the live row object, so a test can mark it changed and the next call sees the
        // change.
        return Server.find(server.list("patients"), "userid", userid);
    }

    private AddCommPatientActivity1_5 fillAdd(String name, String id, String phone) {
        return fillAdd(R.id.commdoctor_add, name, id, phone);
    }

    /** Opens the add screen from the given entry of the list and fills it in. */
    private AddCommPatientActivity1_5 fillAdd(int entry, String name, String id, String phone) {
        // The entry is either the list's add button or the empty panel's add button; both start
        // the same add screen.
        click(list(), entry);
        AddCommPatientActivity1_5 add = start(AddCommPatientActivity1_5.class, started(list()));
        type(add, R.id.addcommdoctor_username, name);
        type(add, R.id.addcommdoctor_id, id);
        type(add, R.id.addcommdoctor_phone, phone);
        type(add, R.id.addcommpatient_address, "友谊路5号");
        return add;
    }

    @Test
    public void theListShowsTheUsersPatientsAndThePlacesLeft() {
        assertEquals(2, rows().getAdapter().getCount());
        assertEquals("李梅", row(1, R.id.adapter_commdoctor_name));
        assertEquals("陕西省西安市碑林区南大街2号", row(1, R.id.adapter_commdoctor_area));
        // Two patients are kept, so three of the five places are left.
        assertEquals("2 3", counts());
        // existpatient shows while any patient exists; addnewpatient shows only when none do.
        assertEquals(View.VISIBLE, list().findViewById(R.id.existpatient).getVisibility());
        assertEquals(View.GONE, list().findViewById(R.id.addnewpatient).getVisibility());
    }

    @Test
    public void anAddedPatientShowsInTheList() {
        AddCommPatientActivity1_5 add = fillAdd("赵六", "610103199008080033", "13600136000");
        // Chooses woman, which the server stores as usersex "0" (checked below for the new row,
        // userid 104).
        click(add, R.id.radioWoman);
        click(add, R.id.commdoctor_add);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        // The add screen has finished, so coming back reloads the list with the third row.
        back();
        assertEquals(3, rows().getAdapter().getCount());
        assertEquals("赵六", row(2, R.id.adapter_commdoctor_name));
        assertEquals("3 2", counts());
        assertEquals("0", patient("104").get("usersex").getAsString());
    }

    @Test
    public void aFirstPatientShowsTheListInPlaceOfTheAddPanel() {
        // Marks every patient deleted on the server itself, so the next reload returns none.
        for (JsonElement row : server.list("patients")) {
            row.getAsJsonObject().addProperty("isdelete", 1);
        }
        back();
        assertEquals(View.VISIBLE, list().findViewById(R.id.addnewpatient).getVisibility());
        assertEquals(View.GONE, list().findViewById(R.id.existpatient).getVisibility());
        // Adds through the empty panel's own entry, not the list's add button.
        click(fillAdd(R.id.addmy_patient, "赵六", "610103199008080033", "13600136000"), R.id.commdoctor_add);
        back();
        assertEquals(1, rows().getAdapter().getCount());
        assertEquals(View.VISIBLE, list().findViewById(R.id.existpatient).getVisibility());
        assertEquals(View.GONE, list().findViewById(R.id.addnewpatient).getVisibility());
    }

    @Test
    public void emptyOrInvalidFieldsAreRefusedBeforeAnyCall() {
        // The fields are checked in order: name, then id card, then phone. Each click stops at the
        // first bad field and sets its error.
        AddCommPatientActivity1_5 add = fillAdd("", "610103199008080033", "13600136000");
        click(add, R.id.commdoctor_add);
        assertEquals(add.getString(R.string.userisnull), error(add, R.id.addcommdoctor_username));
        type(add, R.id.addcommdoctor_username, "赵六");
        // Differs from the accepted number only in its last character, the check character, which
        // the check refuses.
        type(add, R.id.addcommdoctor_id, "610103199008080034");
        click(add, R.id.commdoctor_add);
        assertEquals(add.getString(R.string.idiswrong), error(add, R.id.addcommdoctor_id));
        type(add, R.id.addcommdoctor_id, "610103199008080033");
        // Ten digits, one short of a phone number.
        type(add, R.id.addcommdoctor_phone, "1360013600");
        click(add, R.id.commdoctor_add);
        assertEquals(add.getString(R.string.phoneiswrong), error(add, R.id.addcommdoctor_phone));
        assertFalse(add.isFinishing());
        // The server still holds its three seeded rows (two kept, one deleted), so no add call
        // went through.
        assertEquals(3, server.list("patients").size());
    }

    private static String error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    @Test
    public void theServerRefusesASixthPatient() {
        // Together with the two seeded patients, these three fill all five places. Each name ends
        // in the id's last two characters, for example "42".
        String[] ids = {"610103199202020042", "610103199303030055", "610103199404040068"};
        for (String id : ids) {
            click(fillAdd("患者" + id.substring(16), id, "13600136000"), R.id.commdoctor_add);
        }
        back();
        // Five kept and none left.
        assertEquals("5 0", counts());
        AddCommPatientActivity1_5 add = fillAdd("赵六", "610103199008080033", "13600136000");
        click(add, R.id.commdoctor_add);
        // The app still sends the sixth add. The refusal is the server's message, and the add
        // screen stays open.
        assertEquals("最多只能添加5位常用就诊人", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aRowOpensItsPatientAndTheSavedChangeShows() {
        // Opens the second row, the patient with userid 102, for a result.
        rows().performItemClick(null, 1, 1);
        Intent edit = shadowOf(list()).getNextStartedActivityForResult().intent;
        UpdateCommPatientActivity update = start(UpdateCommPatientActivity.class, edit);
        assertEquals("李梅", ((EditText) update.findViewById(R.id.addcommdoctor_username)).getText().toString());
        type(update, R.id.addcommdoctor_username, "李小梅");
        click(update, R.id.commdoctor_add);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        // The update screen returns the new name under "name" with RESULT_OK.
        assertEquals("李小梅", shadowOf(update).getResultIntent().getStringExtra("name"));
        // The sex is unchanged by a save that only changed the name.
        assertEquals("0", patient("102").get("usersex").getAsString());
        back();
        assertEquals("李小梅", row(1, R.id.adapter_commdoctor_name));
    }

    @Test
    public void aRefusedEditStaysOpen() {
        rows().performItemClick(null, 1, 1);
        UpdateCommPatientActivity update = start(UpdateCommPatientActivity.class,
                shadowOf(list()).getNextStartedActivityForResult().intent);
        // Deletes the patient on the server after the edit screen opened, so the save is refused.
        patient("102").addProperty("isdelete", 1);
        click(update, R.id.commdoctor_add);
        assertEquals("没有这位就诊人", toast());
        assertFalse(update.isFinishing());
    }

    @Test
    public void aConfirmedDeleteLeavesTheListAndTheCounts() {
        // Uses the first row's delete button; the confirm dialog's positive button sends the
        // delete.
        rows().getAdapter().getView(0, null, rows()).findViewById(R.id.adapter_commdoctor_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(1, rows().getAdapter().getCount());
        // One kept and four left. The server marks the deleted row's isdelete as 1 instead of
        // removing the row.
        assertEquals("1 4", counts());
        assertEquals(1, patient("101").get("isdelete").getAsInt());
    }

    @Test
    public void aDeletedPatientIsRecoveredIntoTheList() {
        click(list(), R.id.history_patient);
        HistoryPatientActivity history = start(HistoryPatientActivity.class, started(list()));
        // The seed holds one deleted patient, and the history screen lists it.
        assertEquals(1, history.historyadapter.getCount());
        View row = history.historyadapter.getView(0, null, null);
        assertEquals("王五", ((TextView) row.findViewById(R.id.adapter_commdoctor_name)).getText().toString());
        // The row's button recovers the patient, which then leaves the history list.
        row.findViewById(R.id.delhistory_commdoctor_btn).performClick();
        idle();
        assertEquals("恢复成功", toast());
        assertEquals(0, history.historyadapter.getCount());
        back();
        // Back on the list, three are kept again and two places are left.
        assertEquals("3 2", counts());
    }

    /** The deleted patients' screen, once the server holds the given number more of them. */
    private HistoryPatientActivity deletedPatients(int more) {
        for (int i = 0; i < more; i++) {
            // Copies the seeded deleted patient, so each copy is another deleted row. Ids from 200
            // keep them distinct.
            JsonObject row = patient("103").deepCopy();
            row.addProperty("id", 200 + i);
            row.addProperty("userid", String.valueOf(200 + i));
            server.list("patients").add(row);
        }
        return start(HistoryPatientActivity.class);
    }

    @Test
    public void deletedPatientsLoadPageByPage() {
        // 1 seeded + 11 copies = 12 rows. The first page shows 10, and the footer loads the other
        // 2.
        HistoryPatientActivity history = deletedPatients(11);
        assertEquals(10, history.historyadapter.getCount());
        click(history, R.id.xlistview_footer_content);
        assertEquals(12, history.historyadapter.getCount());
    }

    @Test
    public void anEmptyLastPageKeepsTheDeletedPatientsShown() {
        // 1 + 9 = 10 rows, exactly one page. The footer then fetches an empty page, which must
        // neither clear the list nor show the no-patient panel.
        HistoryPatientActivity history = deletedPatients(9);
        click(history, R.id.xlistview_footer_content);
        assertEquals(10, history.historyadapter.getCount());
        assertEquals(View.GONE, history.findViewById(R.id.nopatient).getVisibility());
    }
}
