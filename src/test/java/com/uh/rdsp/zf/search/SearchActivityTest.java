package com.uh.rdsp.zf.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import org.junit.Test;

public class SearchActivityTest extends AppTestBase {

    private static void search(SearchActivity activity, String text) {
        type(activity, R.id.query, text);
        ((EditText) activity.findViewById(R.id.query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static ListView list(SearchActivity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aHotKeywordOpensItsHospitalOrDoctor() {
        SearchActivity activity = start(SearchActivity.class);
        ViewGroup hot = (ViewGroup) activity.findViewById(R.id.search_listview_hot);
        assertEquals(3, hot.getChildCount());
        assertEquals("中山大学附属第一医院", ((TextView) hot.getChildAt(0).findViewById(R.id.adapter_hot_item)).getText().toString());

        hot.getChildAt(0).performClick();
        Intent intent = started(activity);
        assertEquals(HospitalDepartMentActivity1_5.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", ((SearchHotResultBean) intent.getSerializableExtra("SearchHotResultBean")).getId());

        hot.getChildAt(1).performClick();
        intent = started(activity);
        assertEquals(DoctorDetaileActivity1_5.class.getName(), intent.getComponent().getClassName());
        assertEquals("张伟", ((SearchHotResultBean) intent.getSerializableExtra("SearchHotResultBean")).getKeyword());
    }

    @Test
    public void aSearchListsWhatMatchesAndAResultOpensWhatItNames() {
        SearchActivity activity = start(SearchActivity.class);
        ListView results = list(activity, R.id.search_listview);
        search(activity, "医院");
        assertEquals(5, results.getAdapter().getCount());
        assertEquals("中山大学附属第一医院", text(results, 1, R.id.adapter_search_tv));

        results.getAdapter().getView(1, null, results).performClick();
        assertEquals(HospitalDepartMentActivity1_5.class.getName(), started(activity).getComponent().getClassName());
        SharedPrefUtil prefs = prefs();
        assertEquals("2", prefs.getString("hosId", null));

        search(activity, "张");
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("广州市第一人民医院", text(results, 0, R.id.adapter_search_hostv));
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals(DoctorDetaileActivity1_5.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("1", prefs.getString("doctorid", null));

        // the clear button, whose art is missing, shows a word
        Canvas canvas = new Canvas(Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.search_clear).draw(canvas);
        assertEquals("删除", shadowOf(canvas).getDrawnTextEvent(0).text);
        click(activity, R.id.search_clear);
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void noResultOrNoTextSaysSo() {
        SearchActivity activity = start(SearchActivity.class);
        search(activity, "不存在");
        assertEquals(0, list(activity, R.id.search_listview).getAdapter().getCount());
        assertEquals(activity.getString(R.string.readnull), toast());
        search(activity, "");
        assertEquals(activity.getString(R.string.inputnull), toast());
    }

    @Test
    public void searchedTextsAreKeptUntilDeletedOrCleared() {
        SearchActivity activity = start(SearchActivity.class);
        View clear = activity.findViewById(R.id.clear);
        assertEquals(View.GONE, clear.getVisibility());
        search(activity, "医院");
        search(activity, "张伟");
        type(activity, R.id.query, "李");
        ListView history = list(activity, R.id.lv);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, clear.getVisibility());

        activity = start(SearchActivity.class);
        history = list(activity, R.id.lv);
        assertEquals("张伟", text(history, 0, R.id.value));
        history.getAdapter().getView(0, null, history).findViewById(R.id.del).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("医院", text(history, 0, R.id.value));

        click(activity, R.id.clear);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.clear).getVisibility());
        assertEquals(0, list(start(SearchActivity.class), R.id.lv).getAdapter().getCount());
    }

    @Test
    public void deletingTheLastSearchHidesTheClearButton() {
        SearchActivity activity = start(SearchActivity.class);
        search(activity, "医院");
        ListView history = list(activity, R.id.lv);
        history.getAdapter().getView(0, null, history).findViewById(R.id.del).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.clear).getVisibility());
    }
}
