/*
 * Lets a user request an SMS verification code for a phone number, then passes that number and the
 * typed code to the password-setting screen. The send button checks the phone and posts a request
 * built from the phone and the "otype" extra. When a network is present, it also disables itself
 * and starts a worker-thread countdown that updates the button through mHandler. The next button
 * checks the phone and the code, then hands both and otype to SetPaswActivity and closes this
 * screen. Replies arrive in BaseTask.onPostExecute, where a Base64-encoded JSON body is decoded
 * and its code field picks the toast.
 */
package com.uh.rdsp.zf.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.SetPaswActivity;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.IDUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.util.UtilToast;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 忘记密码
 *
 */
public class ForgotPasswordActivity extends BaseActivity {
String TAG = "ForgotPasswordActivity";
    private TextView sendBtn, contentTv,confirmTv,titleTv;
    private EditText phoneEt, passEt;
    private CheckBox isAgreeCb;
    /**
     * Created with the activity on the UI thread, so runnables that ClassCut posts from its worker
     * thread run on the UI thread and may touch sendBtn.
     */
    private final Handler mHandler = new Handler();
    /**
     * Seconds left in the resend countdown: ClassCut counts it down from 60, the posted UI
     * runnables read it, and ClassCut sets it back to 60 when done.
     */
    private int second = 60;
    private String inputCode = null;//填写的验证码

    /**
     * Read from the launching intent, so it is null when the extra is absent; it is sent with the
     * code request and forwarded to SetPaswActivity.
     */
    private String otype;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forgetpasw);
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        sendBtn = (TextView) findViewById(R.id.regist_btn);
        phoneEt = (EditText) findViewById(R.id.regist_phone);
        passEt = (EditText) findViewById(R.id.regist_pass);
        isAgreeCb = (CheckBox) findViewById(R.id.regist_checkbox);
        otype = getIntent().getStringExtra("otype");
        DebugLog.debug(TAG,otype);
    }

    @Override
    public void setListener() {
        sendBtn.setOnClickListener(onClickListener);
        ((RelativeLayout) findViewById(R.id.regist_back)).setOnClickListener(onClickListener);
        ((Button) findViewById(R.id.regist_next)).setOnClickListener(onClickListener);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.regist_btn:

                    // The phone is checked for emptiness first and then for format; either failure
                    // marks the field and returns with the button still enabled.
                    String phone = phoneEt.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        phoneEt.setError(getResources().getString(R.string.phoneisnull));
                        return;
                    } else if (!IDUtil.isMobileNO(phone)) {
                        phoneEt.setError(getResources().getString(R.string.phoneiswrong));
                        return;
                    }
                    // getSMSCode checks the network itself and shows its own toast; the same check
                    // is repeated here so that, offline, the button stays enabled and no countdown
                    // starts.
                    getSMSCode();
                    if (NetUtil.getConnectState(ForgotPasswordActivity.this) == NetUtil.NetWorkState.NONE) {
                        break;
                    }
                    sendBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button));
                    // The button stays disabled until ClassCut posts the runnable that re-enables
                    // it, about 60 seconds later.
                    sendBtn.setEnabled(false);
                    new Thread(new ClassCut()).start();
                    break;
                case R.id.regist_back:
                    finish();
                    break;
                case R.id.regist_next:
                    // The phone and code are re-read at tap time, so edits made after the code was
                    // sent are the values forwarded.
                    inputCode = passEt.getText().toString();
                    String phone1 = phoneEt.getText().toString();

                    if (TextUtils.isEmpty(phone1)) {
                        phoneEt.setError(getResources().getString(R.string.phoneisnull));
                        return;
                    }
                    if (!IDUtil.isMobileNO(phone1)) {
                        phoneEt.setError(getResources().getString(R.string.phoneiswrong));
                        return;
                    }
                    // Only emptiness of the code is checked here; any non-empty text is passed on.
                    if (TextUtils.isEmpty(inputCode)) {
                        passEt.setError("");
                        return;
                    }
                    // The server checks the code when the new password is set.
                    Intent intent = new Intent(ForgotPasswordActivity.this, SetPaswActivity.class);
                    intent.putExtra("CODE", inputCode);
                    intent.putExtra("otype", otype);
                    intent.putExtra("PHONE", phoneEt.getText().toString());
                    startActivity(intent);
                    // Closing this screen after starting SetPaswActivity means going back from
                    // there does not return here.
                    finish();
                    break;
            }
        }
    };

    // 获取验证码Post
    private void post(String json) {
        // This catch covers only building or starting the task; errors while handling the reply
        // are caught inside onPostExecute.
        try {
            BaseTask baseTask = new BaseTask(this, json, MyUrl.VERIFICATION_CODE) {
                @Override
                protected void onPostExecute(String result) {
                    try {
                        super.onPostExecute(result);
                        // The reply is a JSON object whose "head" and "body" fields are Base64
                        // strings; the decoded body is itself JSON carrying a "code" field.
                        JSONTokener jsonParser = new JSONTokener(result);
                        JSONObject person = (JSONObject) jsonParser.nextValue();// 此时获得的是JSON对象。
                        String body = person.getString("body");
                        String head = person.getString("head");
                        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
                        String code = jsonObjectBody.getString("code");

                        // A code equal to neither DOWN_RESULT_SUCC nor DOWN_RESULT_FAIL shows
                        // nothing.
                        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                            UIUtil.showToast(activity,
                                    "");
                        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
                            Gson gson = new Gson();
                            // On failure the body is decoded again and mapped by Gson onto
                            // FailBody to get the server message for the toast.
                            FailBody body2 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
                            DebugLog.debug(TAG, body2.getResult());
                            UtilToast.showToast(ForgotPasswordActivity.this, body2.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or decode error, such as a missing "body" field, ends in the
                        // generic download_hint toast.
                        UIUtil.showToast(ForgotPasswordActivity.this, R.string.download_hint);
                    }
                }
            };

            baseTask.execute();

        } catch (Exception e) {
            DebugLog.debug(TAG, e.getMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPause(this);

    }

    /**
     * Runs on a worker thread: each pass lowers second, posts a label update and sleeps one
     * second, so from 60 the labels normally read 59 down to 0 over about a minute.
     */
    class ClassCut implements Runnable {

        @Override
        public void run() {
            while (second > 0) {
                second--;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendBtn.setTextColor(getResources().getColor(R.color.text_color_heightlight));
                        sendBtn.setText(second + "");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only skips the rest of that one-second wait; the loop keeps
                    // counting down.
                    e.printStackTrace();
                }
            }
            // After the loop, the button is restored on the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendBtn.setEnabled(true);
                    sendBtn.setText("");
                    sendBtn.setTextColor(getResources().getColor(R.color.white));
                    sendBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_bg));
                }
            });
            // Resets the counter so the next tap on the send button starts again from 60.
            second = 60;

        }
    }

    /**
     * Offline it shows netiswrong and sends nothing; otherwise the body is built by
     * RegistFromBodyJson from the current phone text and otype and passed to post.
     */
    private void getSMSCode() {
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UtilToast.showToast(this, getResources().getString(R.string.netiswrong));
        } else {
            String bodyStr = JSONObjectUtil.getJSONObjectUtil(activity).RegistFromBodyJson(phoneEt.getText().toString(),otype);
            this.post(bodyStr);
        }
    }
}
