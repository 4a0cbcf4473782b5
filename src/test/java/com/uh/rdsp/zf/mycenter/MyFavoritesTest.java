/*
 * Checks the favourites screens against the server's "favorites" list, seeded through mark. The
 * news list reloads on resume, so the tests drive pause and resume through an ActivityController
 * after toggling a favourite on the news detail screen. SaveActivity shows doctor and hospital
 * favourites through adapters held in static fields. The tests delete through those adapters and
 * then check both the remaining rows and the server.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.collect.FragmentFavoritesDoctor;
import com.uh.rdsp.zf.collect.FragmentFavoritesHispital;
import com.uh.rdsp.zf.collect.SaveActivity;
import com.uh.rdsp.zf.home.HealNewsBean;
import com.uh.rdsp.zf.home.HealthNewsDetaileActivity;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MyFavoritesTest extends AppTestBase {

    /**
     * In these tests, rows with ftype "3" appear in the news favourites, "1" among doctors and "2"
     * among hospitals.
     */
    private void mark(String fid, String ftype) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", "1");
        row.addProperty("fid", fid);
        row.addProperty("ftype", ftype);
        server.list("favorites").add(row);
    }

    /**
     * Opens the detail from the given intent and confirms the title before toggling, so the wrong
     * item is never toggled.
     */
    private static void tapFavourite(Intent intent, String title) {
        HealthNewsDetaileActivity detail = start(HealthNewsDetaileActivity.class, intent);
        assertEquals(title, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        detail.collect(detail.findViewById(R.id.title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().performClick();
        idle();
    }

    @Test
    public void aTappedFavouriteOpensThatNewsUnmarkingRemovesItAndMarkingShowsItAgain() {
        login();
        mark("3", "3");
        mark("5", "3");
        // The screen is built through a controller so the test can pause and resume it, which is
        // when the list is fetched again.
        ActivityController<MyFavoritesActivity> controller = Robolectric.buildActivity(MyFavoritesActivity.class).setup();
        idle();
        MyFavoritesActivity favorites = controller.get();
        KJListView list = (KJListView) favorites.findViewById(R.id.fragment_listview);
        assertEquals(2, favorites.adapter.getCount());

        // Position 2 is the second data row. The list shows ids 3 and 5 in that order, so this
        // opens news 5.
        list.performItemClick(null, 2, 2);
        Intent intent = started(favorites);
        assertEquals(5, ((HealNewsBean) intent.getSerializableExtra("HealNewsBean")).getId());
        tapFavourite(intent, "健康资讯 5");
        assertEquals("取消收藏成功", toast());

        // Unmarking news 5 only shows up after a resume, which leaves one row, news 3.
        controller.pause().resume();
        idle();
        assertEquals(1, favorites.adapter.getCount());
        assertEquals(3, favorites.list.get(0).getId());

        list.performItemClick(null, 1, 1);
        Intent three = started(favorites);
        tapFavourite(three, "健康资讯 3");
        controller.pause().resume();
        idle();
        // With news 3 unmarked too, the list is empty and the shuiyin placeholder shows.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.shuiyin).getVisibility());

        // The same intent is reused to mark news 3 again. After the next resume the row is back
        // and the placeholder is hidden.
        tapFavourite(three, "健康资讯 3");
        assertEquals("收藏成功", toast());
        controller.pause().resume();
        idle();
        assertEquals(1, favorites.adapter.getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, favorites.findViewById(R.id.shuiyin).getVisibility());
    }

    @Test
    public void theTitleBarOpensDoctorsAndHospitalsAndADeletedOneLeavesTheListAndTheServer() {
        login();
        mark("1", "1");
        mark("2", "1");
        mark("1", "2");
        mark("2", "2");
        MySelfActivity me = me();
        click(me, R.id.myfavorites);
        MyFavoritesActivity favorites = next(me, MyFavoritesActivity.class);
        click(favorites, "医生和医院");
        SaveActivity save = next(favorites, SaveActivity.class);
        ListView doctors = (ListView) save.findViewById(R.id.fragment_doctor_lv);
        // The doctor and hospital adapters are static fields on the fragment classes, so the test
        // reads them without reaching the fragments.
        assertEquals(2, FragmentFavoritesDoctor.fragmentDoctorAdapter.getCount());
        View row = FragmentFavoritesDoctor.fragmentDoctorAdapter.getView(1, null, doctors);
        assertEquals("李娜", ((TextView) row.findViewById(R.id.adapter_favorites_doctor_item_name)).getText().toString());
        // The delete control on a doctor row removes it from both the adapter and the server,
        // taking the favourites from 4 to 3.
        row.findViewById(R.id.adapter_favorites_doctor_item_delete).performClick();
        idle();
        assertEquals("取消收藏成功", toast());
        assertEquals(1, FragmentFavoritesDoctor.fragmentDoctorAdapter.getCount());
        assertEquals(3, server.list("favorites").size());

        click(save, R.id.save_hospital);
        ListView hospitals = (ListView) save.findViewById(R.id.fragment_hospital_lv);
        assertEquals(2, FragmentFavoritesHispital.fragmentHospitalAdapter.getCount());
        // Deleting a hospital takes a long press followed by the dialog's positive button. It
        // removes the row and one more server entry, leaving 2.
        FragmentFavoritesHispital.fragmentHospitalAdapter.getView(0, null, hospitals).performLongClick();
        FragmentFavoritesHispital.fragmentHospitalAdapter.getView(1, null, hospitals);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals(1, FragmentFavoritesHispital.fragmentHospitalAdapter.getCount());
        View left = FragmentFavoritesHispital.fragmentHospitalAdapter.getView(0, null, hospitals);
        assertEquals("中山大学附属第一医院", ((TextView) left.findViewById(R.id.name)).getText().toString());
        assertEquals(2, server.list("favorites").size());
    }

    @Test
    public void aHospitalTheServerNoLongerKeepsStaysWithItsMessage() {
        login();
        mark("1", "2");
        SaveActivity save = start(SaveActivity.class);
        click(save, R.id.save_hospital);
        // The server entry is removed before the delete is confirmed, so the server answers 未收藏.
        // The row then stays in the list, with that message shown as a toast.
        server.list("favorites").remove(0);
        ListView hospitals = (ListView) save.findViewById(R.id.fragment_hospital_lv);
        FragmentFavoritesHispital.fragmentHospitalAdapter.getView(0, null, hospitals).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("未收藏", toast());
        assertEquals(1, FragmentFavoritesHispital.fragmentHospitalAdapter.getCount());
    }
}
