/*
 * Checks navigation around the hub. MainActivity hosts a home tab and a me tab, and leaving the
 * news screen lands back on the hub. On HomeActivity it covers the auto-turning advert carousel
 * with its indicator dots, and the tiles with their login gate. It also covers the double back
 * press to exit and the update dialog shown when the server reports a newer version.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.date.DoctorHelpActivity;
import com.uh.rdsp.zf.mycenter.AfterAdvisoryActivity;
import com.uh.rdsp.zf.mycenter.MySelfActivity;
import com.uh.rdsp.zf.pay.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HubTest extends AppTestBase {

    /**
     * Returns the class name of the activity most recently started from the given one.
     */
    private static String opened(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    @Test
    public void theHubHoldsHomeAndMeAsTabs() {
        MainActivity main = start(MainActivity.class);
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabHost);
        // Each tab's content is read from its TabSpec as an intent, which shows the activity a tag
        // hosts without switching to it.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shadowOf(tabs).getSpecByTag("home")).getContentAsIntent().getComponent().getClassName());
        assertEquals(MySelfActivity.class.getName(),
                shadowOf(shadowOf(tabs).getSpecByTag("myself")).getContentAsIntent().getComponent().getClassName());
        click(main, R.id.myself);
        assertEquals("myself", tabs.getCurrentTabTag());
        click(main, R.id.home);
        assertEquals("home", tabs.getCurrentTabTag());
    }

    @Test
    public void leavingTheNewsScreenLandsOnTheHub() {
        HealthNewsActivity news = start(HealthNewsActivity.class);
        news.back(null);
        assertEquals(MainActivity.class.getName(), opened(news));
        assertTrue(news.isFinishing());
    }

    @Test
    public void theAdvertsTurnByThemselvesAndTheIndicatorFollows() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
        ViewGroup indicator = (ViewGroup) home.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        // the first page shows the server's first advert picture, a plain blue
        ImageView picture = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
        // The advert picture loads asynchronously. The loop polls up to 50 times at 100 ms, about
        // five seconds in all, and idles each time so that finished loads reach the view.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        // getPixel returns an ARGB int, so the expected colour includes the 0xff alpha byte.
        assertEquals(0xff4a90d9, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));

        // The carousel turns a page a second after the screen starts, then every three seconds.
        for (int i = 0; i < 50 && pager.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // The loop stops as soon as the pager leaves page 0, so it should be on page 1. The
        // focused indicator drawable has moved to dot 1, and dot 0 has gone back to the plain
        // indicator.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.indicator_focused, shadowOf(indicator.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.indicator, shadowOf(indicator.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theTilesOpenTheirScreensAndTheGatedOnesAskForLogin() {
        HomeActivity home = start(HomeActivity.class);
        // These five tiles need a login: while logged out, each one opens LoginActivity. After
        // login() the loop below pairs gated[i] with screens[i], so the two arrays must stay in
        // the same order.
        int[] gated = {R.id.linearLayout2, R.id.linearLayout4, R.id.linearLayout5, R.id.linearLayout6, R.id.linearLayout7};
        for (int tile : gated) {
            click(home, tile);
            assertEquals(LoginActivity.class.getName(), opened(home));
        }
        // These four tiles open their screens without a login.
        click(home, R.id.linearLayout1);
        assertEquals(QuickBookingActivity.class.getName(), opened(home));
        click(home, R.id.linearLayout3);
        assertEquals(DoctorsDynamicActivity.class.getName(), opened(home));
        click(home, R.id.linearLayout8);
        assertEquals(DoctorHelpActivity.class.getName(), opened(home));
        click(home, R.id.linearLayout9);
        assertEquals(HealthNewsActivity.class.getName(), opened(home));

        login();
        Class<?>[] screens = {AfterAdvisoryActivity.class, CaptureActivity.class, InspectionResportActivity.class,
                MyPrescriptionActivity.class, MyBookingOrderActivity.class};
        for (int i = 0; i < gated.length; i++) {
            click(home, gated[i]);
            assertEquals(screens[i].getName(), opened(home));
        }
    }

    @Test
    public void backTwiceLeavesHome() {
        HomeActivity home = start(HomeActivity.class);
        // The first back press only shows a toast and keeps the activity. A second press made
        // straight after it finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() {
        // Nothing but starting HomeActivity is needed: the update dialog appears on its own, and
        // its message begins with the server's release notes.
        start(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString().startsWith("1. 新增意见反馈"));
    }
}
