/*
 * Shows a paged list of patient records for the logged-in user, with pull-to-refresh and load-more
 * from KJListView. init binds the adapter to the shared list and starts a refresh. onRefresh
 * resets page to 1 and onLoadMore keeps it; both call load, which posts a request built from page,
 * PAGESIZE and the stored user id. analyze decodes the reply, clears the list for page 1, appends
 * the new items and advances page. num carries the size of the last page to stopRefreshData.
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.historypatientbean.HistoryPartientBean;
import com.uh.rdsp.zf.historypatientbean.HistoryPartientPageBean;
import com.uh.rdsp.zf.mycenter.adapter.HistoryPatientAdapter;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HistoryPatientActivity extends BaseActivity implements KJListView.KJListViewListener {

    private final String TAG = "HistoryPatientActivity";
    private KJListView history_patient_listview;
    public HistoryPatientAdapter historyadapter;
    private SharedPrefUtil mSharedPrefUtil;
    /**
     * Shared with historyadapter; analyze clears and appends to this same list.
     */
    public List<HistoryPartientBean> list = new ArrayList<>();
    /**
     * Next page to request; it only advances after a page that returned at least one item.
     */
    public int page = 1;
    /**
     * Item count of the last parsed page; if parsing fails, the previous value is what
     * stopRefreshData receives.
     */
    private int num = 0;
    private RelativeLayout nopatient;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_history_patient1_5);
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The user id is read from the "loginUserSharedPref" preferences, with "0" when absent.
        mSharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        history_patient_listview = (KJListView) findViewById(R.id.history_patient_listview);
        nopatient = (RelativeLayout) findViewById(R.id.nopatient);
        historyadapter = new HistoryPatientAdapter(this, list);
        history_patient_listview.setAdapter(historyadapter);
        history_patient_listview.setKJListViewListener(this);
        history_patient_listview.setPullLoadEnable(true);
        history_patient_listview.setRefreshTime(new SimpleDateFormat("").format(new Date()));
        history_patient_listview.startRefresh();
    }

    @Override
    public void setListener() {
        ((RelativeLayout) findViewById(R.id.history_patient_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((ImageView) findViewById(R.id.homepage)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    private void load() {
        DebugLog.debug(TAG,
                JSONObjectUtil.getJSONObjectUtil(activity).Remove_Common_Patient(1, MyConst.PAGESIZE, mSharedPrefUtil.getString("userid", "0")));
        // The request uses the current page, so a refresh asks for page 1 and load-more asks for
        // the page after the last one that had items.
        BaseTask baseTask = new BaseTask(HistoryPatientActivity.this,
                JSONObjectUtil.getJSONObjectUtil(activity).Remove_Common_Patient(page, MyConst.PAGESIZE, mSharedPrefUtil.getString("userid", "0")), MyUrl.REMOVE_COMMON_PATIENT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    analyze(result);
                    history_patient_listview
                            .setRefreshTime(new SimpleDateFormat("")
                                    .format(new Date()));
                    // stopRefreshData is called on both the success and the exception path, so the
                    // list view's refresh ends either way.
                    history_patient_listview.stopRefreshData(num);
                } catch (Exception e) {
                    e.printStackTrace();
                    history_patient_listview.stopRefreshData(num);
                }
            }
        };
        baseTask.execute();

    }

    /**
     * Throws on a malformed envelope or body; load catches that, and the list is left as it was.
     */
    private void analyze(String result) throws JSONException,
            UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        String head = person.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

        JSONTokener jsonBody = new JSONTokener(
                new String(Base64.decode(body), "UTF-8"));
        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
        String code = jsonObjectBody.getString("code");
        DebugLog.debug(TAG, code);

        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            // Clearing only for page 1 makes a refresh replace the list while load-more appends to
            // it.
            if (page == 1) {
                list.clear();
            }
            Gson gson = new Gson();
            HistoryPartientPageBean historypartientpagebean = gson.fromJson(new String(Base64.decode(body), "UTF-8"),
                    HistoryPartientPageBean.class);
            DebugLog.debug(TAG,
                    historypartientpagebean.getCode() + "");
            num = historypartientpagebean.getResult().getResult().size();
            // An empty page with items already shown changes nothing: page stays the same and the
            // empty view is not shown.
            if (historypartientpagebean.getResult().getResult().size() > 0) {
                history_patient_listview.setVisibility(View.VISIBLE);
                list.addAll(historypartientpagebean.getResult().getResult());// 给集合去添加list集合
                historyadapter.setList(list);
                historyadapter.notifyDataSetChanged();
                page++;
            } else if (list.isEmpty()) {
                nopatient.setVisibility(View.VISIBLE);
                UIUtil.showToast(HistoryPatientActivity.this,
                        R.string.readnull);
            }

        } else {
            // Any code other than DOWN_RESULT_SUCC only shows readnull and leaves the list
            // untouched.
            UIUtil.showToast(HistoryPatientActivity.this, R.string.readnull);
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

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        load();
    }
}
