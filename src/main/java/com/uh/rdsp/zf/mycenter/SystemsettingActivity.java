/*
 * A settings screen with a message toggle, a back button and a cache-clean row. init restores the
 * toggle from the "ringtone" preference, and the toggle's listener then saves every change locally
 * before load posts it to MyUrl.PUSH. analze decodes the server reply and shows its message. The
 * clean row shows a progress dialog and runs the cleaner, and a timer thread later signals the
 * handler to close the dialog. setChecked in init reaches the server only if the toggle listener
 * is already attached when init runs.
 */
package com.uh.rdsp.zf.mycenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.chat.PreferenceUtils;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.ActivityManeger;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.DataCleanManager;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 设置
 *
 ***/
public class SystemsettingActivity extends BaseActivity {
    /**
     * Replaced on every load call; earlier tasks are not cancelled, so quick toggling can leave
     * several requests in flight.
     */
    private BaseTask baseTask;
    private RelativeLayout imageView_back, yuyuedan_main;
    private ProgressDialog pd;
    private ActivityManeger maneger;
    private ToggleButton mTogrevicepicture, mTogreceivemessages;
    /**
     * Opened on "loginUserSharedPref" in init, and load reads "userid" from it, so init must run
     * before any toggle change or load dereferences null.
     */
    public SharedPrefUtil sharedPrefUtil;
    private final String TAG = "SystemsettingActivity";
    // 清除完成后关闭进度框
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 100 is the only value the clean thread sends; any other what is ignored.
                case 100:
                    UIUtil.cancelProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.systemseting);
        // Registers this activity with the ActivityManeger singleton as soon as its layout is set.
        maneger = ActivityManeger.getIndece();
        maneger.setActivity(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        sharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        imageView_back = (RelativeLayout) findViewById(R.id.yuyuedan_back);
        yuyuedan_main = (RelativeLayout) findViewById(R.id.yuyuedan_main);
        mTogreceivemessages = (ToggleButton) findViewById(R.id.switchButton);
        // When "ringtone" has never been stored, the default of true shows the toggle as on.
        mTogreceivemessages.setChecked(PreferenceUtils.getPrefBoolean(this, "ringtone", true));
    }

    @Override
    public void setListener() {
        // One toggle writes two stores with the same value: "ringtone" through PreferenceUtils and
        // "ispush" through the inherited mSharedPrefUtil, not the sharedPrefUtil field; then it tells
        // the server (1 = receive messages, 0 = not).
        mTogreceivemessages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLog.debug(TAG,isChecked+"");
                PreferenceUtils.setPrefBoolean(SystemsettingActivity.this, "ringtone", isChecked);
                mSharedPrefUtil.putBoolean("ispush",isChecked);
                mSharedPrefUtil.commit();
                load(isChecked ? 1 : 0);
            }
        });
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout clean=(LinearLayout)findViewById(R.id.cleanCushion);
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up for a fixed three seconds rather than for as long as
                // cleaning takes, because cleanApplicationData is called on this thread before the
                // timer thread even starts.
                UIUtil.showProgressDialog(activity,"\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd...");
                DataCleanManager.cleanApplicationData(getApplicationContext());
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }finally{
                            Message msgMessage=new Message();
                            msgMessage.what = 100;
                            handler.sendMessage(msgMessage);
                        }
                    }
                }.start();
            }
        });
    }
    /**
     * ifgetmsg is 1 or 0 from the toggle. When offline, only a toast is shown, but the two
     * preferences are already written, so local and server settings can differ.
     */
    private void load(int ifgetmsg) {
        try {
            // The form body is built twice, once for the log and once for the request; a null
            // "userid" is passed through as null.
            DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).pushFormBody(sharedPrefUtil.getString("userid", null), ifgetmsg).toString());
            if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
                UIUtil.showToast(activity, getResources().getString(R.string.netiswrong));
            } else {
                baseTask = new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).pushFormBody
                        (sharedPrefUtil.getString("userid", null), ifgetmsg), MyUrl.PUSH) {
                    @Override
                    protected void onPostExecute(String result) {
                        try {
                            // super runs first and then analze; any parse failure is only printed,
                            // so the user gets no toast.
                            super.onPostExecute(result);
                            analze(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                baseTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects outer JSON such as {"body":"<Base64>","head":"<Base64>"}; getString throws
     * JSONException if either key is missing. "code" is read only for logging, and the toast
     * always shows FailBody.getMsg from the decoded body, whether or not the request succeeded.
     */
    private void analze(String result) throws Exception {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        String head = person.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject jsonBodyObj = (JSONObject) jsonBody.nextValue();
        String bodyCode = jsonBodyObj.getString("code");
        DebugLog.debug(TAG, bodyCode);
        Gson gson = new Gson();
        FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
        UIUtil.showToast(activity, failBody.getMsg());
    }

    private void setVoice() {

    }


}
