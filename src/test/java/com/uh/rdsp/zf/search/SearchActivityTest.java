/*
 * Drives SearchActivity and the screens it leads to. These cover the hot keywords shown on open,
 * results that update while typing, and a result that opens a hospital or doctor screen and stores
 * its id in preferences. They also cover a city chosen in QuickBookingActivity carried into the
 * search, and a history of texts confirmed with the search key. That history persists across
 * activity starts until an entry is deleted or the list is cleared. search only types and runs a
 * search, while searchKey also confirms, and only confirmed texts enter the history.
 */
package com.uh.rdsp.zf.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorActivity;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.home.QuickBookingActivity;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchActivityTest extends AppTestBase {

    /** Types the text: the screen searches as the user types. */
    private static void search(SearchActivity activity, String text) {
        type(activity, R.id.query, text);
        // idle() lets the search started by typing finish before the caller reads the adapter.
        idle();
    }

    /** Types the text and presses the keyboard's search key, which keeps it in the history. */
    private static void searchKey(SearchActivity activity, String text) {
        search(activity, text);
        TextView query = (TextView) activity.findViewById(R.id.query);
        // the user is in the box; Robolectric's activity reports the focus it is given
        shadowOf(activity).setCurrentFocus(query);
        // The action goes straight to the TextView, so the activity's editor-action listener runs
        // just as it would for the keyboard key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ListView list(Activity activity, int id) {
        // The id must belong to a ListView, or the cast fails.
        return (ListView) activity.findViewById(id);
    }

    @Test
    public void aHotKeywordOpensItsHospitalOrDoctor() {
        SearchActivity activity = start(SearchActivity.class);
        ViewGroup hot = (ViewGroup) activity.findViewById(R.id.search_listview_hot);
        // Three hot keywords are expected from the server.
        assertEquals(3, hot.getChildCount());
        assertEquals("中山大学附属第一医院", ((TextView) hot.getChildAt(0).findViewById(R.id.adapter_hot_item)).getText().toString());

        hot.getChildAt(0).performClick();
        // The intent recorded by the hot keyword is handed to a new activity, so the hospital
        // screen receives exactly what the keyword put in it.
        HospitalDepartMentActivity1_5 hospital = start(HospitalDepartMentActivity1_5.class, started(activity));
        assertEquals("中山大学附属第一医院", text(hospital, R.id.tv_hosdep_hosname));
        ListView departments = list(hospital, R.id.hospitaldepartment_listview);
        // position 0 is the pull-to-refresh header
        assertEquals("心血管内科", text(departments, 1, R.id.tv_hosdep_dep));
        assertEquals("骨科", text(departments, 2, R.id.tv_hosdep_dep));

        // The second hot keyword names a doctor, so it opens the doctor detail screen instead.
        hot.getChildAt(1).performClick();
        DoctorDetaileActivity1_5 doctor = start(DoctorDetaileActivity1_5.class, started(activity));
        assertEquals("张伟", text(doctor, R.id.doctor_detaile_name));
    }

    @Test
    public void typingSearchesAndAResultOpensWhatItNames() {
        SearchActivity activity = start(SearchActivity.class);
        ListView results = list(activity, R.id.search_listview);
        search(activity, "医院");
        // Five rows match this text, and row 1 holds the hospital checked next.
        assertEquals(5, results.getAdapter().getCount());
        assertEquals("中山大学附属第一医院", text(results, 1, R.id.adapter_search_tv));

        results.getAdapter().getView(1, null, results).performClick();
        assertEquals(HospitalDepartMentActivity1_5.class.getName(), started(activity).getComponent().getClassName());
        SharedPrefUtil prefs = prefs();
        // Opening a hospital result stores its id under hosId; a doctor result stores doctorid
        // instead.
        assertEquals("2", prefs.getString("hosId", null));

        search(activity, "张");
        assertEquals(1, results.getAdapter().getCount());
        // The single match for this text is a doctor, whose row shows the hospital in the hostv
        // field.
        assertEquals("广州市第一人民医院", text(results, 0, R.id.adapter_search_hostv));
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("1", prefs.getString("doctorid", null));

        // the clear button, whose art is missing, shows a word
        Canvas canvas = new Canvas(Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
        // Drawing the button onto a 72x72 canvas lets the canvas shadow record its text, and event
        // 0 is the first text drawn.
        activity.findViewById(R.id.search_clear).draw(canvas);
        assertEquals("删除", shadowOf(canvas).getDrawnTextEvent(0).text);
        search(activity, "不存在");
        // A text that matches nothing leaves zero rows rather than the previous results.
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void aHospitalFoundLeadsOnToItsDoctorsInTheChosenDepartmentWhateverCityIsChosen() {
        QuickBookingActivity quick = start(QuickBookingActivity.class);
        // The grid item at position 2 of the city dialog is the chosen city; idle() lets that
        // choice update tv_provinces.
        click(quick, R.id.city);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gvcity)).performItemClick(null, 2, 2);
        idle();
        assertEquals("深圳市", text(quick, R.id.tv_provinces));
        // The search button passes the city on in the intent that is then given to SearchActivity.
        click(quick, R.id.search);
        SearchActivity activity = start(SearchActivity.class, started(quick));
        search(activity, "中山");
        ListView results = list(activity, R.id.search_listview);
        results.getAdapter().getView(0, null, results).performClick();

        HospitalDepartMentActivity1_5 hospital = start(HospitalDepartMentActivity1_5.class, started(activity));
        ListView departments = list(hospital, R.id.hospitaldepartment_listview);
        // Row 1 is the first department, because row 0 is the header.
        departments.performItemClick(departments.getChildAt(1), 1, 1);
        DoctorActivity doctors = start(DoctorActivity.class, started(hospital));
        assertEquals("中山大学附属第一医院", text(doctors, R.id.doctor_hos));
        assertEquals("心血管内科", text(doctors, R.id.doctor_dep));
        ListView rows = list(doctors, R.id.doctor_listview);
        // doctors.list holds one doctor, shown in row 1 of the list view.
        assertEquals(1, doctors.list.size());
        assertEquals("刘洋", text(rows, 1, R.id.adapter_doctor_item_name_doctorname));
    }

    @Test
    public void searchedTextsAreKeptUntilDeletedOrCleared() {
        SearchActivity activity = start(SearchActivity.class);
        // With no history, the clear-all button starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.clear).getVisibility());
        searchKey(activity, "医院");
        searchKey(activity, "张伟");

        // A fresh activity reads the history back, showing that it outlives the activity that
        // wrote it.
        activity = start(SearchActivity.class);
        ListView history = list(activity, R.id.lv);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clear).getVisibility());
        // The newest search comes first, so the later text is at row 0.
        assertEquals("张伟", text(history, 0, R.id.value));
        // Each row's del button removes only its own entry.
        history.getAdapter().getView(0, null, history).findViewById(R.id.del).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("医院", text(history, 0, R.id.value));

        // Clearing empties the list and hides the button, and a later start still finds no
        // entries.
        click(activity, R.id.clear);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.clear).getVisibility());
        assertEquals(0, list(start(SearchActivity.class), R.id.lv).getAdapter().getCount());
    }

    @Test
    public void onlyTheWordConfirmedWithTheSearchKeyIsKept() {
        SearchActivity activity = start(SearchActivity.class);
        // The shorter text typed first without confirming must not enter the history.
        search(activity, "张");
        searchKey(activity, "张伟");
        // Emptying the box afterwards must not add or remove any history entry.
        activity.findViewById(R.id.search_clear).performClick();
        idle();

        ListView history = list(start(SearchActivity.class), R.id.lv);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("张伟", text(history, 0, R.id.value));
    }

    @Test
    public void deletingTheLastSearchHidesTheClearButton() {
        // One confirmed search, then a new activity that loads it as the only entry.
        searchKey(start(SearchActivity.class), "医院");
        SearchActivity activity = start(SearchActivity.class);
        ListView history = list(activity, R.id.lv);
        history.getAdapter().getView(0, null, history).findViewById(R.id.del).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // Deleting the last entry hides the clear button, just as clearing all does.
        assertEquals(View.GONE, activity.findViewById(R.id.clear).getVisibility());
    }
}
