/*
 * Runs the search screen, which shows the stored search history, loads hot words from the server,
 * and sends a search request whenever the query text changes. History is read from DBManager in
 * init and handed to HistoryAdapter, whose change notifications set the clear button's visibility.
 * A word is saved to the database only when the keyboard's search action fires. Every server reply
 * is an outer JSON object whose "body" and "head" hold Base64 UTF-8 JSON. The body's "code" is
 * compared with MyConst.DOWN_RESULT_SUCC before Gson maps the body onto result beans.
 */
package com.uh.rdsp.zf.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.custom.vg.list.CustomListView;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.HotAdapter;
import com.uh.rdsp.zf.adapter.SearchAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.db.DBManager;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchActivity extends BaseActivity {
    private final String TAG = "SearchActivity";
    private EditText query;
    private Button btn_clear;
    private InputMethodManager inputMethodManager;
    private ImageButton clearSearch;
    private HotAdapter hotadapter;
    /**
     * Replaced wholesale by each successful hot-word load.
     */
    private List<SearchHotResultBean> list_hot = new ArrayList<SearchHotResultBean>();
    private SearchAdapter searchAdapter;
    /**
     * The same instance is shared with searchAdapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private final List<SearchResultList> list = new ArrayList<SearchResultList>();
    private CustomListView listView_hot;

    private HistoryAdapter historadapter;
    private MyListView historylv;
    private List<String> historys;
    private DBManager dbManager;

    /**
     * Size of the latest hot-word or search result set; it is written by both LoadHot and analyze.
     */
    private int num;
    /**
     * Fixed at 1, so every search asks for the first page of MyConst.PAGESIZE results.
     */
    private final int currpageno = 1;

    @Override
    protected void setContentView() {
        // The activity also adds itself to the application's activityList.
        setContentView(R.layout.activity_search);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        query = (EditText) findViewById(R.id.query);
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        listView_hot = (CustomListView) findViewById(R.id.search_listview_hot);
        btn_clear = (Button) findViewById(R.id.clear);
        historylv = (MyListView) findViewById(R.id.lv);
        dbManager = new DBManager(activity);
        // The empty list is replaced at once by the query result, and the adapter and clearClick
        // both work on that returned list, which must not be null for the size check below.
        historys = new ArrayList<String>();
        historys = dbManager.querySearchHistory();
        if (historys.size() > 0) {
            btn_clear.setVisibility(View.VISIBLE);
        } else {
            btn_clear.setVisibility(View.GONE);
        }
        DebugLog.debug(TAG, " querySearchHistory =" + historys.size());
        historadapter = new HistoryAdapter(historys, activity);
        historylv.setAdapter(historadapter);
        // The clear button shows while there is history left, however it changed.
        historadapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                btn_clear.setVisibility(historadapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // searchAdapter shares the final list field, which analyze refills.
        searchAdapter = new SearchAdapter(list, activity);
        ((ListView) findViewById(R.id.search_listview)).setAdapter(searchAdapter);

        // Hot words are requested once for each init.
        LoadHot();
    }

    @Override
    public void setListener() {
        query.addTextChangedListener(new TextWatcher() {
            //搜索框中的字发生变化时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当搜索框不空时，才显示清除按钮
                if (s.length() > 0)
                    clearSearch.setVisibility(View.VISIBLE);
                else
                    clearSearch.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change sends a request, so typing "abc" searches for "a", "ab" and "abc" in
                // turn; an emptied box sends none and only shows a toast.
                load(s.toString());

            }
        });

        //绑定清除按钮清空信息
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, so load shows its
                // toast.
                query.getText().clear();
                hideSoftKeyboard();
            }
        });


        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Actions other than search return false, which leaves them to the default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A word goes into the history when the search key confirms it, not at each letter typed.
                    if (!TextUtils.isEmpty(query.getText())) {
                        // Only the database is written; the in-memory historys list is not
                        // updated, so the shown history changes only when init runs again.
                        dbManager.insertSerachHistory(query.getText().toString());
                    }
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) query.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    handled = true;
                }
                return handled;
            }
        });

    }

    public void clearClick(View view) {
        // Empties the "SearchHistory" table, then the same list the adapter holds; the notify
        // makes the observer in init hide the clear button.
        dbManager.ClearSearchHistory("SearchHistory");
        historys.clear();
        historadapter.setList(historys);
        historadapter.notifyDataSetChanged();
    }

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyboard() {
        // Hiding is skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, or
        // when no view has focus and so no window token is available.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 热词
    private void LoadHot() {
        // The request body comes from HotFormBody(10) and is posted to MyUrl.HOT.
        BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(activity).HotFormBody(10), MyUrl.HOT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONTokener jsonParser = new JSONTokener(result);
                    // 此时还是Json的格式,获取整体对象
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    JSONObject JsonBody = (JSONObject) jsonBody.nextValue();// 第一个{

                    String bodyCode = JsonBody.getString("code");
                    DebugLog.debug(TAG, bodyCode);
                    // On any other code nothing is shown and the hot list keeps its earlier
                    // contents.
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {

                        Gson gson = new Gson();
                        // The body is decoded again here and mapped onto SearchHotResult.
                        SearchHotResult searchResult = gson.fromJson(new String(Base64.decode(body), "UTF-8"), SearchHotResult.class);
                        num = searchResult.getResult().size();
                        DebugLog.debug(TAG, num + "");
                        list_hot = searchResult.getResult();

                        // A new HotAdapter is built on each successful load rather than refreshing
                        // the previous one.
                        hotadapter = new HotAdapter(list_hot, SearchActivity.this);
                        listView_hot.setDividerHeight(30);//划线高度
                        listView_hot.setDividerWidth(40);//划线宽度
                        listView_hot.setAdapter(hotadapter);

                    }

                } catch (Exception e) {
                    // A malformed reply is only printed; fields assigned before the failing step
                    // keep their new values.
                    e.printStackTrace();
                }

            }
        };
        baseTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with StatService.onPause so the stats library can track this page.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    //搜索框
    private void load(String value) {
        //判断ediitext是否为空
        if (TextUtils.isEmpty(value)) {

            // Empty text shows a toast with an empty message and sends no request.
            UIUtil.showToast(this, "");
        } else {

            // As in the request below, the search body asks for page currpageno with
            // MyConst.PAGESIZE results.
            DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).Search_BodyJson(value,
                    currpageno, MyConst.PAGESIZE));

            BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(activity)
                    .Search_BodyJson(value, currpageno, MyConst.PAGESIZE),
                    MyUrl.COMPLEX_SEARCH) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The result is handled on the UI thread, after the base class's own handling.
                    analyze(result);
                }
            };
            baseTask.execute();
        }
    }

    // 解析数据
    private void analyze(String result) {

        // Parses the reply the same way LoadHot does; on success it refills list, and on another
        // code it shows the server's "msg".
        try {
            JSONTokener jsonParser = new JSONTokener(result);
            // 此时还是Json的格式,获取整体对象
            JSONObject person = (JSONObject) jsonParser.nextValue();
            String body = person.getString("body");
            String head = person.getString("head");
            DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
            DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

            JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
            JSONObject JsonBody = (JSONObject) jsonBody.nextValue();// 第一个{

            String bodyCode = JsonBody.getString("code");
            DebugLog.debug(TAG, bodyCode);
            if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                // The list is cleared only on success, so a failed search leaves the earlier
                // results on screen.
                list.clear();

                Gson gson = new Gson();
                SearchResult bodyMianBean = gson.fromJson(new String(Base64
                        .decode(body), "UTF-8"), SearchResult.class);
                num = bodyMianBean.getPage().getResult().size();
                list.addAll(bodyMianBean.getPage().getResult());
                searchAdapter.notifyDataSetChanged();

                // An empty page leaves the list cleared and shows a toast with an empty message.
                if (bodyMianBean.getPage().getResult().size() <= 0) {
                    UIUtil.showToast(this, "");
                }

            } else {
                //根据错误编码提示用户
                Gson gson = new Gson();
                // In the error branch, the body is mapped onto SearchResult only to read its
                // message.
                SearchResult bodyMianBean = gson.fromJson(new String(Base64
                        .decode(body), "UTF-8"), SearchResult.class);
                UIUtil.showToast(this, bodyMianBean.getMsg());
            }


        } catch (Exception e) {
            // A failure before the clear above leaves the shown results unchanged; the exception
            // is only printed.
            e.printStackTrace();
        }
    }

}
