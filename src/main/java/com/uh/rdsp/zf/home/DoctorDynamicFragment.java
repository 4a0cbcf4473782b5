/*
 * Shows one type of doctor dynamic items in a pull-to-refresh list and pages more items in on
 * load-more. init binds the list view to an adapter over the shared list, registers this fragment
 * as its listener and starts a refresh. onRefresh resets currpageno to 1 and onLoadMore keeps it;
 * both call Loading, which cancels any pending task and posts a request for page currpageno. When
 * the base64-decoded response body carries the success code, its items are appended to the list
 * (cleared first on page 1) and currpageno advances. Tapping a row saves a "workdate" preference
 * and opens the detail screen with that row's bean.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentRecommendAdapter;
import com.uh.rdsp.zf.bean.FragmentRecommendListBean;
import com.uh.rdsp.zf.bean.FragmentRecommendMain;
import com.uh.rdsp.zf.collect.BaseFragment;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.TimeUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorDynamicFragment extends BaseFragment implements KJListView.KJListViewListener {

    private static final String ARG_POSITION = "position";
    /**
     * Type string read from the arguments in onCreate and sent with every page request.
     */
    private String position;
    private KJListView listView;
    public FragmentRecommendAdapter mFragmentRecommendAdapter;
    private final String TAG = "DoctorDynamicFragment";
    /**
     * Next page to request: starts at 1, is reset to 1 by onRefresh and rises only after a
     * successful page.
     */
    private int currpageno = 1;
    /**
     * Item count of the last successful page, handed to stopRefreshData; a failed or offline load
     * reuses the previous value.
     */
    private int num = 0;
    private BaseTask baseTask;
    /**
     * The same instance is given to the adapter and filled by Loading, so clearing or appending
     * here changes what the list view shows.
     */
    public List<FragmentRecommendListBean> list = new ArrayList<FragmentRecommendListBean>();

    /**
     * Puts the type under ARG_POSITION so onCreate can read it back, including when the fragment
     * is recreated from its saved arguments.
     */
    public static Fragment newInstance(String position) {
        DoctorDynamicFragment f = new DoctorDynamicFragment();
        Bundle b = new Bundle();
        b.putString(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle set in newInstance.
        position = getArguments().getString(ARG_POSITION);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.healthnewsfragment, container, false);
    }

    @Override
    protected void init(View container, Bundle savedInstanceState) {
        listView = (KJListView) container.findViewById(R.id.fragment_listview);

        // The adapter gets the list instance itself, not a copy, so later addAll calls reach it
        // directly.
        mFragmentRecommendAdapter = new FragmentRecommendAdapter(list, mContext);
        listView.setAdapter(mFragmentRecommendAdapter);

        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // The first page is requested by starting a refresh on the list view, not by calling
        // Loading directly.
        listView.startRefresh();
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position - 1 < 0) return;
                // A period date from TimeUtil is stored under "workdate", and commit persists it
                // before the detail screen starts.
                mSharedPrefUtil.putString("workdate", TimeUtil.getPeriodDate('8', 1).toString());
                mSharedPrefUtil.commit();
                Intent intent = new Intent(mContext, DoctorDynamicDetailActivity.class);
                Bundle bundle = new Bundle();
                // Row positions from the list view are one ahead of indices in list, so one is
                // subtracted to pick the bean; the header row (0) is skipped above.
                bundle.putSerializable("FragmentRecommendListBean", list.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * With no connection this shows a toast and ends the refresh with the old num; currpageno is
     * untouched, so a retry asks for the same page.
     */
    private void Loading() {
        if (NetUtil.getConnectState(mContext) == NetUtil.NetWorkState.NONE) {
            UIUtil.showToast(mContext,
                    getResources().getString(R.string.netiswrong));
            listView.stopRefreshData(num);
        } else {
            // Cancels a request still in flight, so an older response cannot append to the list
            // after a refresh has reset it.
            stop();
            // The request body carries page number, page size and type; it is built once for the
            // log and again for the task.
            DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mActivity).DoctorDynamicItemFormBodyJson(currpageno, MyConst.PAGESIZE, position));
            baseTask = new BaseTask(getActivity(), JSONObjectUtil.getJSONObjectUtil(mActivity).DoctorDynamicItemFormBodyJson(currpageno, MyConst.PAGESIZE, position), MyUrl.DOCTORDYNAMIC) {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(String result) {

                    try {
                        // 解析头部
                        JSONTokener jsonParser = new JSONTokener(result);
                        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
                        JSONObject person = (JSONObject) jsonParser.nextValue();
                        // 接下来的就是JSON对象的操作了
                        String body = person.getString("body");
                        String head = person.getString("head");
                        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                        // 解析报文主体
                        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                        // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
                        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
                        // 接下来的就是JSON对象的操作了
                        String bodyCode = jsonObjectBody.getString("code");
                        DebugLog.debug(TAG, bodyCode);
                        // Only a success code changes the list; any other code leaves list, num
                        // and currpageno as they were.
                        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                            // Page 1 means a refresh, so old rows go first. After pages 1 and 2
                            // are loaded, a refresh sets currpageno to 1, clears, loads page 1 and
                            // leaves currpageno at 2.
                            if (currpageno == 1)
                                list.clear();
                            Gson gson = new Gson();
                            // The decoded body is mapped whole by Gson; the page's items sit at
                            // getResult().getResult().
                            FragmentRecommendMain fragmentRecommendMain = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FragmentRecommendMain.class);
                            num = fragmentRecommendMain.getResult().getResult().size();
                            list.addAll(fragmentRecommendMain.getResult().getResult());
                            mFragmentRecommendAdapter.setList(list);
                            mFragmentRecommendAdapter.notifyDataSetChanged();
                            // Moves on so the next onLoadMore asks for the following page.
                            currpageno++;
                            DebugLog.debug(TAG, "newssize:" + fragmentRecommendMain.getResult().getResult().size());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm")
                            .format(new Date()));
                    listView.stopRefreshData(num);
                }
            };
            baseTask.execute();

        }
    }

    @Override
    public void onRefresh() {
        // Restarting from page 1 makes the success path clear the list before adding rows.
        currpageno = 1;
        Loading();
    }

    @Override
    public void onLoadMore() {
        // Uses currpageno unchanged; it already points past the last page that loaded.
        Loading();
    }


    /**
     * Clearing the field after cancel(true) makes a second call do nothing until Loading creates a
     * new task.
     */
    public void stop() {
        if (baseTask != null) {
            baseTask.cancel(true);
            baseTask = null;
        }
    }
}
