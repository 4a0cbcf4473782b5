/*
 * Checks the Me screen. After login it shows the user's name, and each tile launches its own
 * activity. A head image taken with the camera is uploaded, while an upload reply without an image
 * shows a hint and keeps the stored headimg. opened reads the class name of the intent the
 * activity started, so each tile tap is paired with exactly one expected screen.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.CommonPatientActivity;
import com.uh.rdsp.zf.activity.SettingActivity;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.home.InspectionResportActivity;
import com.uh.rdsp.zf.home.MyPrescriptionActivity;
import com.uh.rdsp.zf.home.PayActivity;
import com.uh.rdsp.zf.mydoctor.MyDoctorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MySelfTest extends AppTestBase {

    private static String opened(Activity activity) {
        // started returns null when nothing was started, so a tile that opens nothing fails here
        // with a NullPointerException rather than a name mismatch.
        return started(activity).getComponent().getClassName();
    }

    @Test
    public void meShowsTheLoginAndItsTilesOpenTheirScreens() {
        login();
        MySelfActivity me = me();
        assertEquals("张三", ((TextView) me.findViewById(R.id.set_userName)).getText().toString());

        // tiles and screens are parallel arrays: entry i of one must stay aligned with entry i of
        // the other. Adding a tile means adding its screen at the same position.
        int[] tiles = {R.id.setting_myinfo, R.id.RelativeLayout_booking, R.id.RelativeLayout_wallet, R.id.mypharmacy,
                R.id.RelativeLayout_report, R.id.mydoctor, R.id.myshare, R.id.mymessage, R.id.myfavorites, R.id.btn_system};
        Class<?>[] screens = {MyInfoActivity1_5.class, MyBookingOrderActivity.class, PayActivity.class,
                MyPrescriptionActivity.class, InspectionResportActivity.class, MyDoctorActivity.class,
                MyShareActivity.class, AfterAdvisoryActivity.class, MyFavoritesActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(me, tiles[i]);
            assertEquals(screens[i].getName(), opened(me));
        }
        // The patients tile is checked outside the arrays but in the same way.
        click(me, R.id.mypatient);
        assertEquals(CommonPatientActivity.class.getName(), opened(me));
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheHeadImage() throws Exception {
        login();
        MySelfActivity me = me();
        // The head image opens a dialog of choices. Child 1 of its content layout is the one that
        // must start ACTION_IMAGE_CAPTURE, as asserted next.
        click(me, R.id.set_headImage);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera result carries an 8x8 bitmap in the data extra, the thumbnail form of a
        // capture result.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK, photo);
        assertHeadImageUploaded(me);
    }

    @Test
    public void anUploadReplyWithoutAnImageKeepsTheHeadImage() throws Exception {
        // The upload endpoint is replaced by a raw handler that answers an empty JSON array. Its
        // declared length of 2 matches the two bytes written, and close ends the reply.
        server.onRaw("files/upload", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        login();
        // The head image stored at login is kept, to show that the failed upload does not
        // overwrite it.
        String head = prefs().getString("headimg", null);
        MySelfActivity me = me();
        click(me, R.id.set_headImage);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The reply arrives asynchronously, so the test polls up to 50 times at 100 ms, about five
        // seconds, running the looper each pass until a toast appears.
        for (int i = 0; i < 50 && toast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(me.getString(R.string.download_hint), toast());
        assertEquals(head, prefs().getString("headimg", null));
    }
}
