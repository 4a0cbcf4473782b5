/*
 * Drives the profile screen MyInfoActivity1_5 after a login. It checks that the screen shows the
 * stored profile, that the area picker can change the area or keep it, and that saving writes to
 * the users record on the test server and to the preferences. It also checks that a malformed ID
 * number and a missing network are refused. pickProvince is the shared path into the picker: it
 * opens the popup from the area row, turns the province wheel, reports the scroll as finished and
 * confirms. gallery registers a media content provider so that a gallery pick resolves to a real
 * file.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.wheel.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

public class MyInfoTest extends AppTestBase {

    /** Opens the area picker, turns its province wheel to the given item, confirms, and reads the area row. */
    private static String pickProvince(MyInfoActivity1_5 info, int item) {
        click(info, R.id.linearLayout_area);
        // Robolectric keeps the last shown PopupWindow on the application shadow. Asserting that
        // it is showing catches a tap that opened nothing.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WheelView province = (WheelView) popup.getContentView().findViewById(R.id.id_province);
        province.setCurrentItem(item);
        // The test calls onScrollingFinished itself rather than making a scroll gesture, so the
        // activity reacts to the new province. idle() then runs any work posted to the main looper
        // before the confirm button is pressed.
        info.onScrollingFinished(province);
        idle();
        popup.getContentView().findViewById(R.id.activity_address_confirm).performClick();
        // Once picked, the row holds province, city and district joined by commas, unlike the
        // run-together text shown when the screen loads.
        return text(info, R.id.addcommdoctor_area);
    }

    @Test
    public void theProfileShowsTheLoginAndSavesANewArea() {
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        // These values come from the logged-in user's record. On load the area shows province,
        // city and district with no separators.
        assertEquals("张三", text(info, R.id.addcommdoctor_name));
        assertEquals("11010519491231002X", text(info, R.id.addcommdoctor_idcard));
        assertEquals("陕西省西安市雁塔区", text(info, R.id.addcommdoctor_area));
        assertEquals("长安路1号", text(info, R.id.editaddress));

        // The user turns the province wheel to the second province.
        assertEquals("湖南省,长沙市,岳麓区", pickProvince(info, 1));

        // Saving sends the picked city and district to the server record, while the typed street
        // is checked in preferences under the address key.
        type(info, R.id.editaddress, "岳麓大道2号");
        click(info, R.id.myinfo_add);
        assertEquals("修改成功", toast());
        // A successful save both shows a toast and finishes the activity, so isFinishing shows
        // that the screen closed.
        assertTrue(info.isFinishing());
        // server.list returns the server's stored JSON array, and index 0 is the first stored
        // user.
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        assertEquals("长沙市", user.get("addrcity").getAsString());
        assertEquals("岳麓区", user.get("addrcountry").getAsString());
        assertEquals("岳麓大道2号", prefs().getString("address", null));
    }

    @Test
    public void aCancelledPickerKeepsTheAreaThatIsSaved() {
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        click(info, R.id.linearLayout_area);
        // Cancel dismisses the picker without touching the area row.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.activity_address_cancle).performClick();
        assertEquals("陕西省西安市雁塔区", text(info, R.id.addcommdoctor_area));

        // Saving after a cancel must still send the loaded province, city and district as separate
        // fields.
        click(info, R.id.myinfo_add);
        assertEquals("修改成功", toast());
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        assertEquals("陕西省", user.get("addrprovince").getAsString());
        assertEquals("西安市", user.get("addrcity").getAsString());
        assertEquals("雁塔区", user.get("addrcountry").getAsString());
    }

    @Test
    public void aProvinceWithoutCitiesLeavesNoCityOfTheLastOne() {
        // A level-1 area with parent 0 and no child areas. It is added to the server's areas
        // before login and start so the picker loads it, and it is expected at wheel index 2.
        JsonObject macau = new JsonObject();
        macau.addProperty("areaid", "20");
        macau.addProperty("areaname", "澳门特别行政区");
        macau.addProperty("parentid", "0");
        macau.addProperty("level", 1);
        server.list("areas").add(macau);
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        // With no cities, the city and district parts come out empty instead of keeping the
        // previous province's city, which gives two trailing commas.
        assertEquals("澳门特别行政区,,", pickProvince(info, 2));
    }

    @Test
    public void theAreaRowOfflineLoadsTheProvincesInsteadOfOpeningThePicker() {
        login();
        // The current NetworkInfo is kept so that connectivity can be restored later in the same
        // test.
        ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline.
        shadowOf(net).setActiveNetworkInfo(null);
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        click(info, R.id.linearLayout_area);
        assertEquals(info.getString(R.string.netiswrong), toast());
        // assertNull holds only because no popup has been shown earlier in this test.
        assertNull(shadowOf(app()).getLatestPopupWindow());

        shadowOf(net).setActiveNetworkInfo(online);
        // Back online the test expects two taps: the provinces were never loaded while offline, so
        // the first tap loads them and only the second shows the picker.
        click(info, R.id.linearLayout_area);
        click(info, R.id.linearLayout_area);
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aWrongIdCardIsRefused() {
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        // A six-digit value fails the ID format check. The refusal shows a toast, leaves the
        // screen open and leaves the idcard stored on the server unchanged.
        type(info, R.id.addcommdoctor_idcard, "123456");
        click(info, R.id.myinfo_add);
        assertEquals("身份证号格式不正确", toast());
        assertFalse(info.isFinishing());
        assertEquals("11010519491231002X", server.list("users").get(0).getAsJsonObject().get("idcard").getAsString());
    }

    /** The gallery: one picture, whose file the app reads through the DATA column. */
    private static void gallery(final File picture) {
        // The provider is registered under the media authority, so the content URI in the pick
        // result resolves here. Every query returns the same single row, whatever the URI or
        // selection.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                // Only the DATA column is offered, holding the path of the picture file.
                MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                rows.addRow(new Object[] {picture.getPath()});
                return rows;
            }
            public String getType(Uri uri) { return "image/jpeg"; }
            // A pick does not write anything, so insert, delete and update do nothing.
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheHeadImage() throws Exception {
        login();
        // The test asserts nothing about these bytes; they only give the file some content to
        // upload.
        File picture = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // The provider must be registered before the pick result is delivered, so that the
        // activity's query reaches it.
        gallery(picture);

        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        click(info, R.id.myinfo_head_image);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The pick button must start ACTION_PICK for a result. The recorded intent is passed back
        // to receiveResult so that the request code matches.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The same upload check is used by MySelfTest for the camera path.
        assertHeadImageUploaded(info);
    }
}
