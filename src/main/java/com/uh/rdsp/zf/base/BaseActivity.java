/*
 * Abstract base for the app's screens. onCreate fixes the setup order that subclasses plug into.
 * Helpers start other activities by class, start or stop the chat service, and send a logout
 * request whose decoded reply is shown as a toast. Subclasses read the shared state set in
 * onCreate: the self references and the SharedPrefUtil bound to the login preference file.
 */
package com.uh.rdsp.zf.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.uh.rdsp.zf.bookingbean.SuccResult;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.service.IMChatService;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseActivity extends FragmentActivity  {

    /**
     * Called from onCreate once the layout, the self references and mSharedPrefUtil are set, and
     * before setListener, so views and preferences are usable here; savedInstanceState is null on
     * a fresh start.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Runs right after super.onCreate and before activity, baseActivity and mSharedPrefUtil are
     * assigned, so an implementation reading those fields sees null.
     */
    protected abstract void setContentView();

    public abstract void setListener();

    /**
     * Optional hook, empty by default, run last in onCreate after listeners are attached.
     */
    public void setAdapter() {
    }

    public Activity activity;
    public BaseActivity baseActivity;

    private final String TAG = "BaseActivity";

    public SharedPrefUtil mSharedPrefUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        this.activity = this;
        this.baseActivity = this;

        // Login data lives in the preference file named here; quit reads the userid key from it.
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");

        init(savedInstanceState);
        setListener();
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void startActivity(Class<?> cls) {
        // A null bundle means the started activity gets no extras.
        startActivityWithBundle(cls, null);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle goes to the platform's options parameter of startActivityForResult, not into the
     * intent's extras as startActivityWithBundle does.
     */
    protected void startActivityBundleForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode, bundle);
    }

    // Sends the logout request and shows the message returned by the server.
    private void quit() {
        // The request is built from the stored userid, which is null when the key is absent.
        BaseTask bt = new BaseTask(activity, JSONObjectUtil.jsonObjectUtil.Quit(mSharedPrefUtil.getString("userid", null)), MyUrl.QUIT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                try {
                    // The reply is a JSON object whose body and head fields are Base64 text; body
                    // decodes to UTF-8 JSON carrying a code field.
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                    JSONTokener json = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    JSONObject code = (JSONObject) json.nextValue();

                    String bodyCode = code.getString("code");
                    DebugLog.debug(TAG, bodyCode);
                    // Both branches map the decoded body onto SuccResult and toast its msg, so
                    // success and failure alike show the server's text.
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        Gson gson = new Gson();
                        SuccResult succ = gson.fromJson(new String(Base64.decode(body), "UTF-8"), SuccResult.class);

                        UIUtil.showToast(activity, succ.getMsg());
                    } else {
                        Gson gson = new Gson();
                        SuccResult succ = gson.fromJson(new String(Base64.decode(body), "UTF-8"), SuccResult.class);
                        UIUtil.showToast(activity, succ.getMsg());
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing field or bad Base64 ends here: the trace is
                    // printed and no toast appears.
                    e.printStackTrace();
                }
            }
        };
        bt.execute();
    }

    public void startService() {
        // Start and stop each build a new explicit Intent for IMChatService; the platform matches
        // services by component, so stopService reaches the one startService began.
        Intent chatServer = new Intent(activity, IMChatService.class);
        activity.startService(chatServer);
    }

    public void stopService() {
        Intent chatServer = new Intent(activity, IMChatService.class);
        activity.stopService(chatServer);
    }

    /***************** BACK PRESS HANDLER *****************/
    public static ArrayList<BackPressHandler> mListeners = new ArrayList<BackPressHandler>();

    /**
     * Pause and resume callbacks, gathered in the static mListeners list, which every BaseActivity
     * subclass instance shares.
     */
    public interface BackPressHandler {
        public void activityOnPause();

        public void activityOnResume();
    }
}
