/*
 * Shows health news in tabs, one per category fetched from the server. setContentView adds the
 * activity to the application's activityList; init finds the pager and tab strip and calls
 * LoadingParent, which requests page 1 of categories at PAGESIZE. When the base64-decoded body
 * carries the success code, each category becomes a tab titled by getItemtitle and backed by a
 * HealthNewsFragment built with getProid. back returns to MainActivity and closes this screen;
 * aboutClick opens the about screen.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.mycenter.AboutUsActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.view.PagerSlidingTabStrip;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HealthNewsActivity extends BaseActivity {
    private final String TAG = "HealthNewsActivity";
    private final int currentPageNo = 1;
    private DisplayMetrics dm;
    private BaseTask baseTask;

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_healthnews);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    public void init(Bundle savedInstanceState) {
        dm = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The pager stays empty until the category response arrives and sets its adapter.
        LoadingParent();

    }

    public void setListener() {
    }

    /**
     * Takes the clicked View, the form used for click handlers named in a layout, and opens the
     * about screen.
     */
    public void aboutClick(View view) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    public void back(View view) {
        // Leaving the news screen lands on the hub (brought forward when it is already beneath).
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing after the start takes this screen off the back stack, so going back from
        // MainActivity does not return here.
        finish();
    }

    private void LoadingParent() {
        // Page number is fixed at 1, so only the first PAGESIZE categories are requested.
        baseTask = new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).MyNewsFormBodyJson(1, MyConst.PAGESIZE), MyUrl.MYNEWSPARENT) {

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The base class callback runs first, inside the try, so its exceptions are
                    // caught too.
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

                    // Only a success code builds the tabs; other codes leave the pager without an
                    // adapter.
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        Gson gson = new Gson();
                        HealthnewsTitleListResultBean healthnewsTitleListResultBean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), HealthnewsTitleListResultBean.class);
                        DebugLog.debug(TAG,
                                healthnewsTitleListResultBean.getCode() + "");
                        List<HealthnewsTitleListBean> listTitles = healthnewsTitleListResultBean.getResult();
                        // tabs.setViewPager comes after setAdapter so the strip reads the new
                        // count and titles.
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
     * Titles, count and pages all come from listTitles, so tab n shows entry n's getItemtitle and
     * loads entry n's getProid.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"Categories", "Home", "Top Paid",
                "Top Free", "Top Grossing", "Top New Paid", "Top New Free",
                "Trending", "\ufffd\ufffd\ufffd"};
        private final List<HealthnewsTitleListBean> listTitles;

        public MyPagerAdapter(FragmentManager fm, List<HealthnewsTitleListBean> listTitles) {
            super(fm);
            this.listTitles = listTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitles.get(position).getItemtitle();
        }

        @Override
        public int getCount() {
            return listTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets only the category id and loads its own news list.
            return HealthNewsFragment.newInstance(listTitles.get(position).getProid());
        }
    }
}
