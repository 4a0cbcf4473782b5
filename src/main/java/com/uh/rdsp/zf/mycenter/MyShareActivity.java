/*
 * Shows the user's shared items as a paged pull-to-refresh list. Loading() cancels any running
 * request, then sends the user id, a fixed "1", the current page and MyConst.PAGESIZE to
 * MyUrl.MYSHARE. It passes the reply to analyze(). On the success code, analyze() decodes the
 * Base64 body and either replaces the list (page 1) or extends it, records the page size in num
 * and advances currpageno. onRefresh restarts at page 1, while onLoadMore requests the page after
 * the last one loaded.
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MyShareActivity extends BaseActivity implements KJListView.KJListViewListener{

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_share);
    }
    private final String TAG ="MyShareActivity";

    private BaseTask baseTask;
    private KJListView listView;
    private MyShareAdapter adapter;
    /**
     * Next page to request, starting at 1; it moves forward only after a successful page.
     */
    private int currpageno=1;
    /**
     * Item count of the last successful page, passed to stopRefreshData; it stays unchanged when a
     * reply fails.
     */
    private int num=0;
    @Override
    public void init(Bundle savedInstanceState) {

        listView=(KJListView)findViewById(R.id.lv);
        adapter=new MyShareAdapter(activity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));

        //开始自动刷新
        listView.startRefresh();
        // Loads the first page at once, alongside the refresh animation started above.
        Loading();
    }

    public void back(View view){
        finish();
    }

    @Override
    public void setListener() {
    }

    /**
     * listview刷新
     */
    @Override
    public void onRefresh() {
        // After pages 1 and 2 load, currpageno is 3; a refresh sets it back to 1, so the next
        // success clears the list before adding.
        currpageno=1;
        Loading();
    }

    /**
     * listview加载
     */

    @Override
    public void onLoadMore() {

        Loading();

    }

    public void stop() {
        if (baseTask != null) {
            // Cancels and drops any request still running before a new one is built.
            baseTask.cancel(true);
            baseTask = null;
        }
    }

    private void Loading() {
        stop();
        String user_id=mSharedPrefUtil.getString("userid",null);
        DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(activity).MYShareFormBodyJson(
                user_id,"1",currpageno,MyConst.PAGESIZE));
        baseTask=new BaseTask(activity,JSONObjectUtil.getJSONObjectUtil(activity).MYShareFormBodyJson(
                user_id,"1",currpageno,MyConst.PAGESIZE),
                MyUrl.MYSHARE) {
            // Empty and without a super call, so BaseTask's own pre-execute step does not run for
            // list loads.
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(String result) {//加载数据
                try {
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject   person   =   (JSONObject) jsonParser.nextValue();
                    //取出body编码转成字符串
                    String body=person.getString("body");
                    //取出head编码转成字符串
                    String head=person.getString("head");
                    //取出body解密后获得结果
                    DebugLog.debug(TAG,new String(Base64.decode(body),"UTF-8"));
                    DebugLog.debug(TAG,new String(Base64.decode(head),"UTF-8"));
                    analyze(body,head);

                    listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // Called both here and in the catch block, so the list's refresh or load-more
                    // indicator is told to stop in either case.
                    listView.stopRefreshData(num);
                } catch (Exception e) {
                    e.printStackTrace();
                    listView.stopRefreshData(num);
                }
            }
        };
        baseTask.execute();
    }
    /**
     * The adapter holds this same object after setList, so changes made here show once
     * notifyDataSetChanged runs.
     */
    private final List<MyShareBean> list=new ArrayList<>();
    /**解析结果*/
    private void analyze(String body,String head)throws Exception{

        /** body解密*/
        JSONTokener jsonBody=new JSONTokener(new String(Base64.decode(body),"UTF-8"));
        JSONObject object=(JSONObject)(jsonBody.nextValue());
        /** 获取报文code */
        String bodyCode=object.getString("code");
        DebugLog.debug(TAG, bodyCode);
        // Any other code, DOWN_RESULT_FAIL included, leaves the list, num and the page number
        // unchanged.
        if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC)){ //加载成功
            if(currpageno==1){
                list.clear();
            }
            Gson gson = new Gson();
            MyShareResultBean myShareResultBean=gson.fromJson(new String(Base64.decode(body), "UTF-8"),
                    MyShareResultBean.class);
            // A full page gives num equal to PAGESIZE, and a short last page gives less.
            num=myShareResultBean.getResult().getResult().size();
            list.addAll(myShareResultBean.getResult().getResult());
            adapter.setList(list);
            adapter.notifyDataSetChanged();
            currpageno=currpageno+1;

        }else if(bodyCode.equals(MyConst.DOWN_RESULT_FAIL)){ //加载失败

        }
    }
}
