/*
 * Gives each screen test the same set-up and a set of small helpers. A test starts screens through
 * start() or next(), acts on them with type() and click(), and reads results through text(),
 * toast(), started() and prefs(). Every helper that can trigger a server call idles the main
 * looper before it returns, so a test can assert straight after it. Each controller that start()
 * creates is kept in one static list, and that list is closed and emptied after each test. The
 * screens are therefore built and torn down in a fixed order around the server's lifetime.
 */
package com.uh.rdsp.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;


import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.chat.XXService;
import com.uh.rdsp.zf.mycenter.MySelfActivity;
import com.uh.rdsp.zf.push.XmppConnectionManager;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import replacement.Server;

/**
 * Runs each test against a fresh replacement server on loopback, started before the app, as
 * the app's own start-up calls need it. Server calls run on the calling
 * thread, and their replies arrive when the main looper is idled (idle()).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
    protected Server server;
    /**
     * Shared by the static helpers. It fills from start() during a test and is emptied in
     * stopServer(), so it never carries screens into the next test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    /** The chat service that Android binds for the screens that ask. */
    protected XXService chat;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        // Must be set before app() first creates the application, because the start-up calls read
        // the base address.
        MyUrl.BASE_URL = server.url();
        // Makes every AsyncTask run its work inline on the caller. Without this, work would run on
        // pool threads and race the test's assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Runs after the server is seeded but before the application exists, so a subclass's data
        // changes are what the start-up calls see.
        beforeTheAppStarts();
        // The first app() creates the application: its start-up calls reach the server.
        app();
        // Delivers the start-up calls' replies now, so no stale reply lands in the middle of a
        // test.
        idle();
        // Android binds the chat service for the screens that ask; Robolectric needs its binder.
        chat = Robolectric.setupService(XXService.class);
        // Registers the running service's own binder, so a screen's bindService for XXService
        // connects to the same chat instance the tests inspect.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), XXService.class), chat.onBind(null));
    }

    /** What the server holds before the app starts, where a test needs other data than the seed. */
    protected void beforeTheAppStarts() {
    }

    /**
     * Closes the screens that the test started, as leaving them does, so that none goes on
     * working (such as home's advert timer) into the next test; then stops the server.
     */
    @After
    public void stopServer() {
        // Closes from last to first, as a back stack would unwind.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        server.stop();
        // Disconnects the singleton's connection, so no connection from one test is still open
        // when the next test begins.
        XmppConnectionManager.getInstance().getConnection().disconnect();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is posted to the main looper, such as the replies of server calls. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is recorded so
        // stopServer() can close it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        // Delivers the replies of calls the screen made while opening, so the returned screen
        // already shows its data.
        idle();
        return controller.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // Idles after the click, so the replies to any call the click made have arrived on return.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view that shows the given word, as a person taps what they read. */
    protected static void click(Activity activity, String word) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the word. If no view matches, get(0) throws.
        views.get(0).performClick();
        idle();
    }

    /** The activity that the given one started last, as an intent. */
    protected static Intent started(Activity activity) {
        // Pops the intent from the shadow's queue, so each started intent is read once. The next
        // call returns the following one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen the given one started last, started from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        // Fails here, naming the screen, if the last intent targets some other class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The hub's me tab, started from the intent the hub gives it. */
    protected static MySelfActivity me() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.myself);
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabHost);
        // The me tab's content is an intent; it is started as its own screen so that the helpers
        // can act on it.
        return start(MySelfActivity.class, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
    }

    /** The text that the given screen shows in the view of the given id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text that the given row shows in the view of the given id. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text that the list's row at position shows in the view of the given id. */
    protected static String text(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no convertView, so it shows the adapter's
        // current data whatever the list has drawn.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for the head image upload on the given screen: its toast, then the new image's address
     * in the login and on the server; then no thread is left running the screen's upload.
     */
    protected void assertHeadImageUploaded(Activity screen) throws InterruptedException {
        // Polls for up to 5 s (50 rounds of 100 ms), idling each round. The upload runs off the
        // main thread and its toast arrives through the looper. The loop stops as soon as the
        // latest toast matches.
        for (int i = 0; i < 50 && !"头像修改成功".equals(toast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("头像修改成功", toast());
        String head = prefs().getString("headimg", null);
        // The stored address must begin with the app's upload base and end in .jpg.
        assertTrue(head.startsWith(((MyApplication) app()).uploadImageUrl) && head.endsWith(".jpg"));
        // The server's first user row must hold the same address, which proves the app reported
        // it.
        assertEquals(head, server.list("users").get(0).getAsJsonObject().get("headimg").getAsString());
        boolean left = true;
        // Starts with left true so at least one scan runs. It then polls up to 5 s until no live
        // thread has a frame from one of the screen's inner or anonymous classes, whose names
        // begin with the screen's name and "$".
        for (int i = 0; i < 50 && left; i++) {
            Thread.sleep(100);
            left = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    left |= frame.getClassName().startsWith(screen.getClass().getName() + "$");
                }
            }
        }
        assertFalse(left);
    }

    /** What the login screen stores, read by the other screens. */
    protected static SharedPrefUtil prefs() {
        // Opens the same preference file the login screen writes; a new wrapper is made on each
        // call.
        return new SharedPrefUtil(app(), "loginUserSharedPref");
    }

    /** Logs in through the login screen with the seeded user. */
    protected static void login() {
        login("123456");
    }

    /** Tries the seeded user's phone with the given password on the login screen. */
    protected static LoginActivity login(String pasw) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_user, "13800138000");
        type(login, R.id.login_pasw, pasw);
        click(login, R.id.login_btn);
        return login;
    }
}
