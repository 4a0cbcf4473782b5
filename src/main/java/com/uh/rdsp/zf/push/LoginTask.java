/*
 * Logs the stored user in to an XMPP server on a background thread, and on success starts the chat
 * service and polling. login reads the user id and password from the "loginUserSharedPref"
 * preferences. It connects and logs in through the connection held by XmppConnectionManager only
 * when that connection is not yet connected, then drains offline messages and announces presence.
 * It returns 0, 3, 4 or 5, and onPostExecute turns that code into a service start or a log line.
 */
package com.uh.rdsp.zf.push;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.service.IMChatService;
import com.uh.rdsp.zf.service.PollingService;
import com.uh.rdsp.zf.service.PollingUtils;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.Iterator;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.OfflineMessageManager;

public class LoginTask extends AsyncTask<String, Integer, Integer> {
    private final String TAG = LoginTask.class.getSimpleName();
    private final LoginConfig loginConfig;
    private final Context activity;
    /**
     * Preferences bound to the "loginUserSharedPref" file, the source of the login credentials.
     */
    public SharedPrefUtil mSharedPrefUtil;

    public LoginTask(final Context activity, final LoginConfig loginConfig) {
        this.activity = activity;
        this.loginConfig = loginConfig;
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
    }

    @Override
    protected void onPreExecute() {
        DebugLog.debug(TAG, "\ufffd\ufffd\ufffd\u06b5\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd...");
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Runs off the UI thread; the code returned here reaches onPostExecute on the UI thread.
        return login();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(final Integer result) {
        // Codes come only from login: 0 success, 3 rejected credentials, 4 other XMPP error, 5 any
        // other failure.
        switch (result) {
            case 0://连接XMPP服务器成功
                DebugLog.debug(TAG, "");
                // Only code 0 starts the chat service and the polling; every other code just logs
                // a message.
                Intent chatServer = new Intent(activity, IMChatService.class);
                activity.startService(chatServer);
                PollingUtils.startPollingService(activity, 5, PollingService.class, PollingService.ACTION);
                break;
            case 3://用户名或密码无效
                DebugLog.debug(TAG, activity.getResources().getString(
                        R.string.message_invalid_username_password));
                break;
            case 4://服务器不可用
                DebugLog.debug(TAG, activity.getResources().getString(
                        R.string.message_server_unavailable));
                break;
            case 5://无法恢复的错误
                DebugLog.debug(TAG, activity.getResources().getString(
                        R.string.unrecoverable_error));
                break;
        }
        super.onPostExecute(result);
    }

    /**
     * 登录
     * @return
     */
    private Integer login() {
        String username = mSharedPrefUtil.getString("userid", null);
        // The password is read under the key "pasword", spelled as here; either value is null when
        // its key is absent.
        String password = mSharedPrefUtil.getString("pasword", null);
        try {
            DebugLog.debug(TAG, "username:" + username);
            XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
            // If the connection is already up, the login and offline fetch are skipped and 0 is
            // still returned, so a repeat run reports success without logging in again.
            if (!connection.isConnected()) {
                connection.connect();

                connection.login(username, password);
                offOnline(connection);
            }
            return 0;
        } catch (Exception xee) {
            if (xee instanceof XMPPException) {
                final XMPPException xe = (XMPPException) xee;
                final XMPPError error = xe.getXMPPError();
                // A "not-authorized" condition counts as 401 whatever its numeric code, and a
                // missing XMPPError counts as 0. For example, 401 or 403 gives 3, while 0 or 503
                // reaches default and gives 4.
                final int errorCode = (error == null) ? 0 : "not-authorized".equals(error.getCondition()) ? 401 : error.getCode();
                switch (errorCode) {
                    case 401://无效信息
                        return 3;
                    case 403://禁止访问
                        return 3;
                    default:
                        return 4;
                }
            }
        }
        // Reached only when the caught exception is not an XMPPException.
        return 5;
    }

    /**
     * Reads the server's offline messages only to log them, then deletes them and sends an
     * available presence. An XMPPException at any step is printed and skips the steps after it, so
     * presence may then not be sent.
     */
    private void offOnline(XMPPConnection connection) {
        try {
            OfflineMessageManager offlineManager = new OfflineMessageManager(connection);
            Iterator<Message> it = offlineManager.getMessages();
            while (it.hasNext()) {
                Message message = it.next();
                DebugLog.debug(TAG, "" + message.getFrom() + "\ufffd\ufffd message: "
                        + message.getBody());
            }
            // Deletion follows the loop so each message is logged before the server drops it.
            offlineManager.deleteMessages();
            Presence presence = new Presence(Presence.Type.available);
            connection.sendPacket(presence);
        } catch (XMPPException e) {
            e.printStackTrace();
        }

    }

}
