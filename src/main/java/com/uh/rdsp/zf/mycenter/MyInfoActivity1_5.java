/*
 * Lets a user edit their profile (name, 18-digit ID card number, a province/city/district area,
 * street address) and change their head image. For the image, a popup offers camera or gallery,
 * and onActivityResult turns either choice into a file path in Image_path. upload_imageServer then
 * uploads that file on a worker thread while a Timer races it, and myHandler on the main thread
 * handles whichever message arrives. The area picker fills three wheels one level at a time: each
 * finished scroll asks the server for the children of the selected row, and analyze_city and
 * analyze_area fill the next wheel and the mCurrent*Name fields. Every server reply parsed here is
 * a JSON object whose "body" and "head" are Base64 text, and the body decodes to JSON carrying a
 * "code".
 */
package com.uh.rdsp.zf.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.area.AreaResult;
import com.uh.rdsp.zf.area.AreaResultListBean;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bean.uploadImageBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.ActivityManeger;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.IDUtil;
import com.uh.rdsp.zf.util.ImageUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.CircleImageView;
import com.uh.rdsp.zf.view.SelectPicPopupWindow;
import com.uh.rdsp.zf.wheel.widget.OnWheelScrollListener;
import com.uh.rdsp.zf.wheel.widget.WheelView;
import com.uh.rdsp.zf.wheel.widget.adapters.ArrayWheelAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
 * 个人信息  1-5
 */
public class MyInfoActivity1_5 extends BaseActivity implements OnWheelScrollListener {

    /**
     * Tag passed to every DebugLog call in this screen.
     */
    String TAG = "MyInfoActivity1_5";
    private CircleImageView imageView;
    Handler handler = new Handler();
    private SelectPicPopupWindow menuWindow;

    /* 拍摄 */
    private static final int CAMERA_SUCCESS = 2;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for a
     * gallery pick, 2 for a camera shot.
     */
    private static final int PHOTO_SUCCESS = 1;
    /**
     * Raw upload reply. The upload thread writes it and myHandler reads it on the main thread; the
     * timeout branch shows its toast only while it is still empty.
     */
    String result;
    private Timer timer;
    /**
     * Message codes myHandler switches on: 0 comes from the Timer, 1 from the upload thread.
     */
    private final int TIME_OUT = 0;
    private final int SUCCESS = 1;

    /* 图片路径 */
    private String Image_path;
    private uploadImageBean uploadImageBean;
    /* 资源管理 */
    private ActivityManeger maneger;

    /* 上传图片线程 */
    private Thread thread;

    /**
     * Milliseconds the Timer waits after the upload thread starts, so the wait ends after at most
     * 10 s.
     */
    private final int TIME_LIMIT = 10000;

    /**
     * Built during construction on the main thread, so handleMessage runs there even though both
     * message sources are background threads.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_OUT:
                    // The SUCCESS branch does not cancel the timer, so this message arrives 10 s
                    // after every upload start. When result is already set, it only stops the
                    // thread and timer and closes the dialog, with no toast.
                    thread.interrupt();
                    timer.cancel();
                    UIUtil.cancelProgressDialog();
                    if (TextUtils.isEmpty(result)) {
                        UIUtil.showToast(MyInfoActivity1_5.this, R.string.connection_timeout);

                    }
                    break;
                case SUCCESS:
                    UIUtil.cancelProgressDialog();
                    // The reply is a JSON array of upload beans. Only its first element is read.
                    Gson gson = new Gson();
                    List<uploadImageBean> list = new ArrayList<uploadImageBean>();

                    // 解析上传结果列表，需要通过TypeToken获取泛型类型
                    Type listType = new TypeToken<List<uploadImageBean>>() {
                    }.getType();
                    try {
                        ArrayList<uploadImageBean> listBean = gson.fromJson(result, listType);
                        DebugLog.debug(TAG, listBean.get(0).getTempPath());

                        // The image URL is the app's uploadImageUrl followed by the temp path: a
                        // base of "X/" and a temp path of "t.jpg" give "X/t.jpg".
                        String Image_ServerUrl = ((MyApplication) getApplication()).uploadImageUrl + listBean.get(0).getTempPath();
                        ImageLoader.getInstance().displayImage(Image_ServerUrl, imageView);

                        /* 调用上传接口 */
                        uploadImage(Image_ServerUrl);
                        mSharedPrefUtil.putString("headimg", Image_ServerUrl);
                        mSharedPrefUtil.commit();
                    } catch (Exception e) {
                        // An empty or non-array reply names no image.
                        e.printStackTrace();
                        UIUtil.showToast(MyInfoActivity1_5.this, R.string.download_hint);
                    }
                    break;
            }
        }
    };
    /**
     * Rows behind the three wheels. Wheel index i maps to row i, because each wheel's labels are
     * built from these lists in order.
     */
    private List<AreaResult> proivces = new ArrayList<AreaResult>();
    private List<AreaResult> citys = new ArrayList<AreaResult>();
    private List<AreaResult> list_area = new ArrayList<AreaResult>();
    private LinearLayout areaLl;
    private TextView editarea;
    private EditText addcommdoctor_name;
    private EditText addcommdoctor_username;
    private EditText addcommdoctor_phone;
    private EditText addcommdoctor_idcard;
    private EditText editaddress;

    /**
     * BaseActivity hook. The screen is also added to the application's activityList.
     */
    @Override
    protected void setContentView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 关闭键盘事件
        setContentView(R.layout.activity_myupdateinformation);
        ((MyApplication) getApplication()).activityList.add(this);
        // Starting the request here gives the province list a head start. The area row checks
        // mProvinceDatas and asks again if the list has not arrived.
        load_proviceInfo();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        areaLl = (LinearLayout) findViewById(R.id.linearLayout_area);
        imageView = (CircleImageView) findViewById(R.id.myinfo_head_image);
        addcommdoctor_name = (EditText) findViewById(R.id.addcommdoctor_name);
        addcommdoctor_idcard = (EditText) findViewById(R.id.addcommdoctor_idcard);
        editarea = (TextView) findViewById(R.id.addcommdoctor_area);
        editaddress = (EditText) findViewById(R.id.editaddress);
        // A missing preference yields null, and TextView shows null text as empty.
        addcommdoctor_name.setText(mSharedPrefUtil.getString("username", null));
        addcommdoctor_idcard.setText(mSharedPrefUtil.getString("idcard", null));
        // Stored parts are joined with no separator, whereas showSelectedResult writes them with
        // commas: stored "A", "B", "C" show as "ABC" here. Seeding the mCurrent names means saving
        // without opening the picker resends the stored area.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrprovince", null))) {
            buffer.append(mSharedPrefUtil.getString("addrprovince", null));
            mCurrentProviceName = mSharedPrefUtil.getString("addrprovince", null);
        }
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcity", null))) {
            buffer.append(mSharedPrefUtil.getString("addrcity", null));
            mCurrentCityName = mSharedPrefUtil.getString("addrcity", null);
        }
        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("addrcountry", null))) {
            buffer.append(mSharedPrefUtil.getString("addrcountry", null));
            mCurrentDistrictName = mSharedPrefUtil.getString("addrcountry", null);
        }
        editarea.setText(buffer);

        if (!TextUtils.isEmpty(mSharedPrefUtil.getString("address", null))) {
            editaddress.setText(mSharedPrefUtil.getString("address", null));
        }

        // The picker popup is inflated once here and reused on every opening. It is focusable so
        // it receives key and touch input.
        contentView = getLayoutInflater().inflate(R.layout.activity_address, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // setUpViews must run first, because setUpListener uses the wheel and button fields it
        // assigns.
        setUpViews(contentView);
        setUpListener();
    }

    /**
     * Closes the screen without sending anything.
     */
    public void backup(View veiw) {
        finish();
    }

    /**
     * The popup gets the shared onClickListener; its take-photo and pick-photo cases start the
     * chooser and dismiss the popup.
     */
    public void myselfinformation(View veiw) {
        /* 实例化SelectPicPopupWindow */
        menuWindow = new SelectPicPopupWindow(MyInfoActivity1_5.this, onClickListener);
		/* 显示窗口 */
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Saving goes through updateperson, which checks the network and the ID number before sending.
     */
    public void commdoctor_add(View veiw) {
        updateperson();
    }

    @Override
    public void setListener() {
        // Only the area row is wired here. The picker buttons are wired in setUpListener and the
        // photo buttons through SelectPicPopupWindow.
        areaLl.setOnClickListener(onClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this); // 百度统计
    }

    /**
     * Runs each time the screen returns, so a URL stored after an upload shows up. With nothing
     * stored, the default user_logo image is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
		/*给头像加载图片*/
        String head_url = mSharedPrefUtil.getString("headimg", null);
        if (!TextUtils.isEmpty(head_url))
            ImageUtil.load_headImage(head_url, imageView);
        else
            imageView.setImageResource(R.drawable.user_logo);
    }

	/* 超时发送 */

    private void sendTimeOutMsg() {

        Message timeOutMsg = new Message();
        timeOutMsg.what = TIME_OUT;
        myHandler.sendMessage(timeOutMsg);

    }


    /**
     * 重写该方法，当选择函数选取到图片后会调用该方法
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        图片返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or shot has a result code other than RESULT_OK and does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_SUCCESS:
                    /** 读取手机里的图片 */
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    Image_path = cursor.getString(columnIndex);
                    cursor.close();
                    DebugLog.debug(TAG, Image_path);
                    upload_imageServer();
                    break;

                case CAMERA_SUCCESS:
                    /** 拍摄 */
                    DateFormat format = new DateFormat();
                    String name = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    FileOutputStream out = null;
                    File filePath = new File("/sdcard/myImage/");
                    filePath.mkdirs();
                    Image_path = "/sdcard/myImage/" + name;
                    try {
                        out = new FileOutputStream(Image_path);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Flushing and closing happen even if compress throws. out is null only
                        // when opening the file failed.
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    upload_imageServer();
                    break;
            }
        }
    }


    /**
     * Shows a progress dialog, starts the upload thread, then schedules the timeout. The dialog is
     * closed by either SUCCESS or TIME_OUT. The worker posts nothing on an empty reply or an
     * exception, so in those cases the timer ends the wait.
     */
    private void upload_imageServer() {

        UIUtil.showProgressDialog(MyInfoActivity1_5.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd");
        // Kept in a field so TIME_OUT can interrupt it. Each call replaces both the thread and the
        // timer fields.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The thread ends after the upload; its replies go to myHandler on the main thread.
                try {
                    // 获取地址，传图片
                    result = ImageUtil.uploadImageFile(((MyApplication) getApplication()).uploadImageServerUrl, Image_path);
                    DebugLog.debug(TAG, result);
                    if (!TextUtils.isEmpty(result)) {
                        Message msgSuc = new Message();
                        msgSuc.what = SUCCESS;
                        msgSuc.obj = result;
                        myHandler.sendMessage(msgSuc);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        };
        thread.start();

        /**
         *  设置超时timer
         */
        timer = new Timer();
        // The TimerTask runs once, TIME_LIMIT ms after scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendTimeOutMsg();
            }
        }, TIME_LIMIT);
    }


    /**
     * 调用上传头像接口
     *
     * @param Image_path 图片地址
     */
    private void uploadImage(String Image_path) {
        // The body is built from the stored userid and id, each "0" when absent, plus the new URL.
        // It is built once for the log and again for the request.
        try {
            DebugLog.debug(TAG, JSONObjectUtil.jsonObjectUtil.UploadImageFormBodyJson(mSharedPrefUtil.getString("userid", "0"),
                    mSharedPrefUtil.getString("id", "0"), Image_path));
            post(JSONObjectUtil.jsonObjectUtil.UploadImageFormBodyJson(mSharedPrefUtil.getString("userid", "0"),
                    mSharedPrefUtil.getString("id", "0"), Image_path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通讯数据
     *
     * @param value 请求体
     */
    private void post(String value) {

        // On reply, the Base64 body is decoded into a FailBody and its result text is shown
        // whatever its code. On a parse failure, the progress dialog is closed instead.
        BaseTask baseTask = new BaseTask(MyInfoActivity1_5.this, value, MyUrl.UPDATE_HEADIMAG) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    Gson gson = new Gson();
                    FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
                    DebugLog.debug(TAG, failBody.getCode() + "");
                    UIUtil.showToast(MyInfoActivity1_5.this, failBody.getResult());

                } catch (Exception e) {
                    UIUtil.cancelProgressDialog();
                    e.printStackTrace();
                }

            }
        };
        baseTask.execute();
    }

    /**
     * Finishes each non-null activity in the list. An exception stops the loop and is only
     * printed.
     */
    public void exit(List<Activity> mList) {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current picker names, read by showSelectedResult, updateperson and analze. District starts
     * as ""; province and city start null until preferences or the picker set them.
     */
    private String mCurrentDistrictName = "";

    private final String mCurrentZipCode = "";

    private String mCurrentCityName;

    private String mCurrentProviceName;

    /**
     * 调用修改个人信息接口
     */
    private void update(String value) {
        DebugLog.debug(TAG, value);
        BaseTask baseTask = new BaseTask(MyInfoActivity1_5.this, value, MyUrl.UPDATE_INFORMATION) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                    analze(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        baseTask.execute();
    }

    /**
     * Any code other than DOWN_RESULT_FAIL counts as success. It stores the values captured in
     * updateperson and the current area names, shows the server's result text, returns RESULT_OK
     * with the name under "name", and finishes. On failure nothing is stored and the screen stays
     * open.
     */
    private void analze(String result) throws JSONException, UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        String head = person.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);
        if (!bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
            mSharedPrefUtil.putString("addrcountry", mCurrentDistrictName);
            mSharedPrefUtil.putString("addrprovince", mCurrentProviceName);
            mSharedPrefUtil.putString("addrcity", mCurrentCityName);
            mSharedPrefUtil.putString("address", Address);
            mSharedPrefUtil.putString("idcard", id);
            mSharedPrefUtil.putString("username", name);
            mSharedPrefUtil.commit();

            Gson gson = new Gson();
            FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
            DebugLog.debug(TAG, failBody.getCode() + "");
            UIUtil.showToast(MyInfoActivity1_5.this, failBody.getResult());


            Intent mIntent = new Intent();
            mIntent.putExtra("name", addcommdoctor_name.getText().toString());
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    /**
     * Snapshots taken in updateperson when Save is tapped, so analze stores the values that were
     * sent.
     */
    private String name, id, Address;


    /*申请，检查信息在修改个人信息页面。向服务器完成通信*/
    private void updateperson() {

        // 最高优先级为检查网络状态
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            name = addcommdoctor_name.getText().toString();
            id = addcommdoctor_idcard.getText().toString();
            Address = editaddress.getText().toString();
            // An ID number that fails the 18-digit check only shows a toast; nothing is sent.
            if (!IDUtil.validateIdCard18(id)) {
                UIUtil.showToast(activity, getResources().getString(R.string.idiswrong));
            } else {
                // The area names may be null when nothing was stored and the picker never set
                // them.
                String value = JSONObjectUtil.getJSONObjectUtil(activity).MyupdateInformationBodyJson(mSharedPrefUtil.getString("userid", "0")
                        , name, id, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, Address);
                update(value);
            }
        }
    }

    /**
     * 加载省份数据
     */
    private void load_proviceInfo() {
        final String body;
        // 最高优先级为检查网络状态
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            // A null area id asks for the top-level list, which is the provinces. This runs from
            // setContentView, before BaseActivity sets activity, so the screen itself is the context.
            body = JSONObjectUtil.getJSONObjectUtil(MyInfoActivity1_5.this).SearchAreaFormBodyJson(null);
            BaseTask baseTask = new BaseTask(MyInfoActivity1_5.this, body, MyUrl.SEARCH_AREA_ITEM) {

                @Override
                protected void onPostExecute(String result) {
                    try {
                        // super.onPostExecute sits inside the try, so a failure there is printed
                        // instead of thrown.
                        super.onPostExecute(result);
                        analyze_province(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            baseTask.execute();
        }
    }

    /**
     * 加载城市地区数据
     *
     * @param id areaId
     */
    private void load_cityInfo(String id) {
        final String body;
        // 最高优先级为检查网络状态
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            body = JSONObjectUtil.getJSONObjectUtil(activity).SearchAreaFormBodyJson(id);
            BaseTask baseTask = new BaseTask(MyInfoActivity1_5.this, body, MyUrl.SEARCH_AREA_ITEM) {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result) {
                    try {
                        analyze_city(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            baseTask.execute();
        }
    }

    /**
     * 加载县城镇数据
     *
     * @param id areaId
     */
    private void load_areaInfo(String id) {
        // id is the selected city's areaid; the reply fills the district wheel. The base task
        // steps are skipped as in load_cityInfo.
        final String body;
        // 最高优先级为检查网络状态
        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(this, R.string.netiswrong);
        } else {
            body = JSONObjectUtil.getJSONObjectUtil(activity).SearchAreaFormBodyJson(id);
            BaseTask baseTask = new BaseTask(MyInfoActivity1_5.this, body, MyUrl.SEARCH_AREA_ITEM) {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result) {
                    // analyze_area catches its own exceptions, so no try is needed here.
                    analyze_area(result);

                }
            };
            baseTask.execute();
        }
    }

    /**
     * Area picker popup, created in init and shown from the area row.
     */
    PopupWindow popupWindow;
    /**
     * 滚轮控件
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button mBtnConfirm;
    private Button mBtnCancle;

    /**
     * 所有省
     */
    private String[] mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    private final Map<Integer, String[]> mCitisDatasMap = new HashMap<Integer, String[]>();
    /**
     * key - 市 values - 区
     */
    private final Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 区 values - 邮编
     */
    private final Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    View contentView;

    /**
     * 在MainUI里显示选择的结果
     */
    private void showSelectedResult() {

        editarea.setText(mCurrentProviceName + "," + mCurrentCityName + "," + mCurrentDistrictName);
        mSharedPrefUtil.putString("addrprovince", mCurrentProviceName);
        mSharedPrefUtil.putString("addrcity", mCurrentCityName);
        mSharedPrefUtil.putString("addrcountry", mCurrentDistrictName);
        mSharedPrefUtil.commit();

    }

    /**
     * 初始化省市区的popuwindow 数据和监听
     */
    private void popuwindow() {
        setUpData();
    }

    /**
     * 解析省份数据
     *
     * @param result 服务器返回数据
     * @throws Exception
     */
    private void analyze_province(String result) throws Exception {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        String head = person.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

            Gson gson = new Gson();

            AreaResultListBean area = gson.fromJson(new String(Base64.decode(body), "UTF-8"), AreaResultListBean.class);
            DebugLog.debug(TAG, area.getCode() + "");
            if (area.getResult().size() > 0) {

                proivces = area.getResult();
                mProvinceDatas = new String[proivces.size()];
                for (int i = 0; i < proivces.size(); i++) {

                    mProvinceDatas[i] = proivces.get(i).getAreaname();
                }
            }
        } else {
            Gson gson = new Gson();
            FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
        }
    }

    /**
     * 解析县城镇数据
     *
     * @param result 服务器返回数据
     */
    private void analyze_area(String result) {
        try {
            JSONTokener jsonParser = new JSONTokener(result);
            JSONObject person = (JSONObject) jsonParser.nextValue();
            String body = person.getString("body");
            String head = person.getString("head");
            DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
            DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

            JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
            JSONObject personBody = (JSONObject) jsonBody.nextValue();
            String bodyCode = personBody.getString("code");
            DebugLog.debug(TAG, bodyCode);
            if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

                Gson gson = new Gson();

                AreaResultListBean area = gson.fromJson(new String(Base64.decode(body), "UTF-8"), AreaResultListBean.class);
                DebugLog.debug(TAG, area.getCode() + "");
                if (area.getResult().size() > 0) {

                    list_area = area.getResult();
                    String[] areas = new String[list_area.size()];
                    for (int i = 0; i < list_area.size(); i++) {
                        areas[i] = list_area.get(i).getAreaname();
                    }
                    mCurrentDistrictName = list_area.get(0).getAreaname();
                    mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(MyInfoActivity1_5.this, areas));
                    mViewDistrict.setCurrentItem(0);
                } else {
                    String[] areas = new String[]{""};
                    mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(MyInfoActivity1_5.this, areas));
                    mViewDistrict.setCurrentItem(0);
                    mCurrentDistrictName = "";
                }
            } else {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty result fills the city wheel, selects row 0 and calls updateAreas to load that
     * city's districts. An empty result leaves citys as updateCities cleared it, so the city and
     * district stay blank.
     */
    private void analyze_city(String result) throws Exception {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        String head = person.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject personBody = (JSONObject) jsonBody.nextValue();
        String bodyCode = personBody.getString("code");
        DebugLog.debug(TAG, bodyCode);
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

            Gson gson = new Gson();

            AreaResultListBean area = gson.fromJson(new String(Base64.decode(body), "UTF-8"), AreaResultListBean.class);
            DebugLog.debug(TAG, area.getCode() + "");
            if (area.getResult().size() > 0) {

                citys = area.getResult();
                String[] cities = new String[citys.size()];
                for (int i = 0; i < citys.size(); i++) {
                    cities[i] = citys.get(i).getAreaname();

                }
                mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(MyInfoActivity1_5.this, cities));
                mViewCity.setCurrentItem(0);
                DebugLog.debug("load_cityInfo", "load_cityInfo");
                updateAreas();
            }
        } else {
            Gson gson = new Gson();
            FailBody failBody = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
        }
    }

    /**
     * 初始化控件并为控件初始化数据
     */
    private void setUpViews(View contentView) {
        mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
        mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) contentView.findViewById(R.id.id_district);
        mBtnConfirm = (Button) contentView.findViewById(R.id.activity_address_confirm);
        mBtnCancle = (Button) contentView.findViewById(R.id.activity_address_cancle);
    }


    /**
     * 添加监听器 和button的监听
     */
    private void setUpListener() {
        // 添加change事件
        mViewProvince.addScrollingListener(this);
        // 添加change事件
        mViewCity.addScrollingListener(this);
        // 添加change事件
        mViewDistrict.addScrollingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(onClickListener);
        mBtnCancle.setOnClickListener(onClickListener);
    }

    /**
     * 设置数据
     */
    private void setUpData() {
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(MyInfoActivity1_5.this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
    }

    /**
     * Shared by the area row, the picker buttons and the photo popup buttons; it dispatches on
     * view id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayout_area:
                    // No provinces yet (still loading, or offline when the screen opened): ask
                    // for them again rather than open an empty picker.
                    if (mProvinceDatas == null) {
                        load_proviceInfo();
                        break;
                    }
                    // The window's own token: with no focused field getCurrentFocus() is null.
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    popuwindow();
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                // Dismissing the popup alone would keep the wheel's names in the fields without
                // touching preferences.
                case R.id.activity_address_cancle:
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                    // Opening the picker reset the names to its first province's; cancel keeps the
                    // area shown, which preferences hold.
                    mCurrentProviceName = mSharedPrefUtil.getString("addrprovince", null);
                    mCurrentCityName = mSharedPrefUtil.getString("addrcity", null);
                    mCurrentDistrictName = mSharedPrefUtil.getString("addrcountry", "");
                    break;
                // Keeps the names set by the wheels and stores them through showSelectedResult.
                case R.id.activity_address_confirm:
                    if (proivces.size() >= 0 && citys.size() >= 0 && list_area.size() >= 0) {
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                        showSelectedResult();
                    }

                    break;

                // No output extra is given, so the result carries the thumbnail read in the
                // CAMERA_SUCCESS branch.
                case R.id.btn_take_photo:
					/* 拍照 */
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_SUCCESS);
                    menuWindow.dismiss();
                    break;
                // Picks from external images. The returned URI is resolved to a path in the
                // PHOTO_SUCCESS branch.
                case R.id.btn_pick_photo:
					/* 打开浏览相册 */
                    Intent pickIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, PHOTO_SUCCESS);
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Nothing happens at scroll start; all work waits until the wheel settles.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * A scroll cascades downward: province leads to updateCities, then analyze_city, updateAreas
     * and analyze_area, with each server step asynchronous. A district scroll only reads a name:
     * stopping at index 2 sets the district to list_area.get(2).getAreaname().
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {

            if (list_area.size() > 0)
                mCurrentDistrictName = list_area.get(mViewDistrict.getCurrentItem()).getAreaname();
            else
                mCurrentDistrictName = "";
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {

        // Uses the city wheel's index to pick the matching citys row. The city name is set now;
        // the district name is set when analyze_area gets the reply.
        int pCurrent = mViewCity.getCurrentItem();


        if (citys.size() > 0) {

            String Id = citys.get(pCurrent).getAreaid();
            mCurrentCityName = citys.get(pCurrent).getAreaname();

            load_areaInfo(Id);

        } else {
            // With no cities, the district wheel gets one blank item and no city or district is
            // chosen.
            mCurrentCityName = "";
            mCurrentDistrictName = "";
            String[] areas = null;
            if (areas == null) {
                areas = new String[]{""};
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            mViewDistrict.setCurrentItem(0);
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Requires proivces to be non-empty, which the area row ensures by checking mProvinceDatas
        // first. For example, index 3 sends proivces.get(3).getAreaid() and sets the province to
        // mProvinceDatas[3].
        int pCurrent = mViewProvince.getCurrentItem();

        String Id = proivces.get(pCurrent).getAreaid();

        // The request is asynchronous, so the blank city wheel set below is what the user sees
        // until analyze_city replaces it.
        load_cityInfo(Id);
        mCurrentProviceName = mProvinceDatas[pCurrent];

        String[] cities = null;
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(MyInfoActivity1_5.this, cities));
        mViewCity.setCurrentItem(0);
        // The previous province's cities are dropped, so the district wheel is blank until
        // analyze_city loads the new cities and their districts.
        citys.clear();
        updateAreas();
    }

}
