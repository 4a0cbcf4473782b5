/*
 * Tests the instant-messaging side against a live XMPP server on loopback, started once per class
 * by a shell script with users 1 and 2. It covers LoginTask's result codes, the polling service
 * logging in again on every fifth start, IMChatService logging a chat message received after a
 * re-login, XXService's connection-status callbacks, and MessageAdapter's two row types. All tests
 * share the one connection from XmppConnectionManager. storeLogin writes the user id and password
 * straight into preferences, so tests that drive no screen can skip login().
 */
package com.uh.rdsp.zf.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.MessageAdapter;
import com.uh.rdsp.zf.chat.IConnectionStatusCallback;
import com.uh.rdsp.zf.chat.XXService;
import com.uh.rdsp.zf.service.IMChatService;
import com.uh.rdsp.zf.service.PollingService;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat against a real XMPP server: Debian's prosody on loopback, started with the app's user.
 */
public class ChatTest extends AppTestBase {

    @BeforeClass
    public static void startXmppServer() throws Exception {
        // The arguments are the id and password of the two accounts, and inheritIO puts the
        // script's output in the test log. A non-zero exit fails the class before any test runs.
        Process p = new ProcessBuilder("bash", "stubs/prosody/start.sh", "1", "123456", "2", "123456").inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    /** Replies from the server may be slow on a busy machine. */
    @Before
    public void patientReplies() {
        SmackConfiguration.setPacketReplyTimeout(30000);
    }

    private static XMPPConnection connection() {
        // Every test sees the same singleton connection, so its authentication state reflects the
        // latest login or disconnect.
        return XmppConnectionManager.getInstance().getConnection();
    }

    private static void storeLogin(String password) {
        SharedPrefUtil prefs = prefs();
        prefs.putString("userid", "1");
        // Only userid and pasword are written, which is all that LoginTask and PollingService need
        // here to log in.
        prefs.putString("pasword", password);
        prefs.commit();
    }

    @Test
    public void loggingInGoesOnlineAndStartsTheChatServices() {
        login();
        assertTrue(connection().isAuthenticated());
        // The full JID carries a resource after a slash, so only the part before it is compared.
        assertEquals("1@localhost", connection().getUser().split("/")[0]);
        assertEquals(IMChatService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The repeating alarm scheduled at login must run every 5000 ms.
        assertEquals(5000, shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    @Test
    public void aWrongPasswordIsInvalidAndAStoppedServerUnavailable() throws Exception {
        storeLogin("654321");
        // A wrong password makes LoginTask return 3.
        assertEquals(3, (int) new LoginTask(app(), null).execute().get());
        // The connection is dropped first, so the next attempt must connect anew to the host named
        // in zf.xmpp.host.
        connection().disconnect();
        System.setProperty("zf.xmpp.host", "127.0.0.2");
        try {
            storeLogin("123456");
            assertEquals(4, (int) new LoginTask(app(), null).execute().get());
        } finally {
            // The property is cleared in finally, so later tests use the default host even when
            // the assertion fails.
            System.clearProperty("zf.xmpp.host");
        }
    }

    @Test
    public void pollingLogsInAgainOnEveryFifthStart() {
        storeLogin("123456");
        ServiceController<PollingService> polling = Robolectric.buildService(PollingService.class).create();
        // Starts 1 to 4 leave the connection unauthenticated; only start 5 logs in again.
        for (int i = 1; i < 5; i++) {
            polling.startCommand(0, i);
            idle();
        }
        assertFalse(connection().isAuthenticated());
        polling.startCommand(0, 5);
        idle();
        assertTrue(connection().isAuthenticated());
    }

    @Test
    public void aMessageAfterAReLoginIsHandled() throws Exception {
        login();
        // The chat service is created before the disconnect, so it must pick up messages on the
        // connection made by the re-login.
        ServiceController<IMChatService> chat = Robolectric.buildService(IMChatService.class).create();
        connection().disconnect();
        ServiceController<PollingService> polling = Robolectric.buildService(PollingService.class).create();
        // Five starts in a row followed by a single idle() are enough for the fifth start's login
        // to complete.
        for (int i = 1; i <= 5; i++) {
            polling.startCommand(0, i);
        }
        idle();
        assertTrue(connection().isAuthenticated());

        // The second user connects directly, with SASL turned off, to send the message.
        ConnectionConfiguration config = new ConnectionConfiguration("localhost", XmppConnectionManager.XMPP_PORT);
        config.setSASLAuthenticationEnabled(false);
        XMPPConnection doctor = new XMPPConnection(config);
        doctor.connect();
        doctor.login("2", "123456");
        Message message = new Message("1@localhost", Message.Type.chat);
        message.setBody("复诊请带病历");
        doctor.sendPacket(message);
        String handled = null;
        // Polls the IMChatService log tag up to 100 times at 50 ms, about five seconds, and keeps
        // the last entry found.
        for (int i = 0; i < 100 && handled == null; i++) {
            Thread.sleep(50);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IMChatService")) {
                handled = item.msg;
            }
        }
        // Teardown comes before the assertion, so the second user's connection is closed and the
        // service destroyed either way.
        doctor.disconnect();
        chat.destroy();
        // The logged line is the sender's full JID followed by the message body.
        assertEquals("2@localhost/Smack message: 复诊请带病历", handled);
    }

    @Test
    public void theChatServiceReportsLoginAndLogout() throws Exception {
        XXService service = Robolectric.setupService(XXService.class);
        final List<String> states = new ArrayList<String>();
        service.registerConnectionStatusCallback(new IConnectionStatusCallback() {
            @Override
            public void connectionStatusChanged(int connectedState, String reason) {
                // Each state is recorded as code and reason joined by a colon, for example -1 with
                // the invalid-password text.
                states.add(connectedState + ":" + reason);
            }
        });
        service.Login("1", "654321");
        // Each login reports two states, so a failed login brings the count to 2 and the next good
        // one to 4. The second state of each pair holds the outcome.
        waitFor(states, 2);
        assertEquals("-1:" + app().getString(R.string.message_invalid_username_password), states.get(1));
        service.Login("1", "123456");
        waitFor(states, 4);
        assertEquals("0:", states.get(3));
        assertTrue(service.isAuthenticated());
        service.logout();
        // logout adds one more state: -1 with the reason logout.
        waitFor(states, 5);
        assertEquals("-1:logout", states.get(4));
        assertFalse(service.isAuthenticated());
    }

    private static void waitFor(List<String> states, int count) throws InterruptedException {
        // Waits up to 200 times at 50 ms, ten seconds, running the looper each pass. It then
        // requires exactly count states, so an extra callback also fails.
        for (int i = 0; i < 200 && states.size() < count; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(count, states.size());
    }

    @Test
    public void messagesShowAsReceivedAndSentRows() {
        // msgType 0 is a received message and 1 a sent one, matching the item view types asserted
        // below. The times carry milliseconds.
        List<IMMessage> messages = new Gson().fromJson(
                "[{msgType:0,time:'10:00:00.000',content:'您好'},{msgType:1,time:'10:01:00.000',content:'医生好'}]",
                new TypeToken<List<IMMessage>>() {}.getType());
        ListView list = new ListView(app());
        MessageAdapter adapter = new MessageAdapter(messages, list, app());
        View received = adapter.getView(0, null, list);
        View sent = adapter.getView(1, null, list);
        assertEquals("您好", ((TextView) received.findViewById(R.id.tv_chatcontent)).getText().toString());
        // The timestamp row drops the milliseconds: 10:00:00.000 shows as 10:00:00.
        assertEquals("10:00:00", ((TextView) received.findViewById(R.id.timestamp)).getText().toString());
        assertEquals("医生好", ((TextView) sent.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
    }
}
