/*
 * Hosts a tabbed pager of doctor dynamic categories. setContentView sets the layout and registers
 * the activity with ActivityManeger; init finds the pager and tab strip and calls LoadingParent,
 * which requests the category list with no request body. When the base64-decoded body carries the
 * success code, each category becomes a page titled by its value and backed by a
 * DoctorDynamicFragment built with its type, which then loads its own items. On any other code or
 * a parse failure the pager gets no adapter.
 */
package com.uh.rdsp.zf.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.DoctorsDynamicBean;
import com.uh.rdsp.zf.bean.DoctorsDynamicResultBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.ActivityManeger;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.view.PagerSlidingTabStrip;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorsDynamicActivity extends BaseActivity {
    private final String TAG = "HealthNewsActivity";
    private final int currentPageNo = 1;
    private DisplayMetrics dm;
    private BaseTask baseTask;
    private ActivityManeger maneger;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctorsdynamic);
        // Registers this screen with the shared ActivityManeger instance.
        maneger = ActivityManeger.getIndece();
        maneger.setActivity(this);

    }

    public void init(Bundle savedInstanceState) {
        dm = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The pager stays empty until this request returns, because its adapter is only set in the
        // callback.
        LoadingParent();
    }


    public void setListener() {
    }

    public void back(View view) {
        finish();
    }

    private void LoadingParent() {
        // No request body is passed; the summary endpoint is called without parameters.
        baseTask = new BaseTask(activity, null, MyUrl.DOCTORDYNAMICSUM) {

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The base class callback runs first, inside the try, so anything it throws is
                    // caught below as well.
                    super.onPostExecute(result);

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

                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        Gson gson = new Gson();
                        DoctorsDynamicResultBean doctorsDynamicResultBean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), DoctorsDynamicResultBean.class);
                        DebugLog.debug(TAG,
                                doctorsDynamicResultBean.getCode() + "");
                        List<DoctorsDynamicBean> listTitles = doctorsDynamicResultBean.getResult();
                        // A new adapter is built from the server list; tabs.setViewPager follows
                        // so the strip reads that adapter's count and titles.
                        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), listTitles));
                        tabs.setViewPager(pager);
                        }


                } catch (

                        Exception e)

                {
                    e.printStackTrace();
                }
            }
        };
        baseTask.

                execute();

    }


    /**
     * Count, titles and fragments all index the same listTitles, so entry 2 gives tab 2 its title
     * (getValue) and its fragment's type (getType).
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"Categories", "Home", "Top Paid",
                "Top Free", "Top Grossing", "Top New Paid", "Top New Free",
                "Trending", "\ufffd\ufffd\ufffd"};
        private final List<DoctorsDynamicBean> listTitles;

        public MyPagerAdapter(FragmentManager fm, List<DoctorsDynamicBean> listTitles) {
            super(fm);
            this.listTitles = listTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position must be below getCount, which comes from the same list.
            return listTitles.get(position).getValue();
        }

        @Override
        public int getCount() {
            // listTitles must be non-null, since its size is read directly.
            return listTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh fragment carrying only the category type; that fragment
            // fetches its own items.
            return DoctorDynamicFragment.newInstance(listTitles.get(position).getType());
        }
    }
}
