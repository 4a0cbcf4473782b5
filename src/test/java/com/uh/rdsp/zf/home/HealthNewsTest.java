/*
 * Covers the health-news flow. It checks the timed hand-off from the launcher, the category tabs
 * and the paging of each category's HealthNewsFragment against the server's "news" list. It also
 * covers the offline case, opening a row into the detail screen, and the detail's favourite
 * toggle. The detail and tapFavourite helpers build a detail screen from nothing but a news id,
 * then toggle the favourite through the popup that collect shows. Those steps must come in order:
 * collect, then the popup click, then idle.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.activity.StartActivity;
import com.uh.rdsp.zf.mycenter.AboutUsActivity;
import com.uh.rdsp.zf.view.KJListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HealthNewsTest extends AppTestBase {

    @Test
    public void theLauncherOpensTheNewsAfterItsDelay() throws Exception {
        StartActivity start = start(StartActivity.class);
        assertEquals(null, started(start));
        // The launcher switches screens only after a delay, so the test sleeps 5.5 s of real time
        // and then idles so that the posted switch runs. Before the sleep it has started nothing.
        Thread.sleep(5500);
        idle();
        assertEquals(HealthNewsActivity.class.getName(), started(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theNewsScreenShowsOneTabPerCategory() {
        HealthNewsActivity news = start(HealthNewsActivity.class);
        ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
        // There is one tab per category, three in all, and the category titles are read from the
        // adapter.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("养生", pager.getAdapter().getPageTitle(1));

        news.aboutClick(null);
        assertEquals(AboutUsActivity.class.getName(), started(news).getComponent().getClassName());
    }

    /**
     * Looks the fragment up by the tag FragmentPagerAdapter gives it, after idling so the newly
     * selected page has been attached.
     */
    private static HealthNewsFragment page(HealthNewsActivity news, int position) {
        ((ViewPager) news.findViewById(R.id.pager)).setCurrentItem(position);
        idle();
        return (HealthNewsFragment) news.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    @Test
    public void aCategoryLoadsPageByPageAndRefreshesFromTheFirst() {
        HealthNewsActivity news = start(HealthNewsActivity.class);
        HealthNewsFragment first = page(news, 0);
        KJListView list = (KJListView) first.getView().findViewById(R.id.fragment_listview);
        // The first page holds ten rows, with the server's first item on top. onLoadMore takes the
        // count to 12, and onRefresh starts again from page one, back to 10.
        assertEquals(10, first.adapter.getCount());
        assertEquals("健康资讯 1", first.list.get(0).getTitle());

        first.onLoadMore();
        idle();
        assertEquals(12, first.adapter.getCount());

        first.onRefresh();
        idle();
        assertEquals(10, first.adapter.getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // The category at position 2 starts empty, so its shuiyin placeholder shows instead of any
        // rows.
        HealthNewsFragment empty = page(news, 2);
        assertEquals(0, empty.adapter.getCount());
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.shuiyin).getVisibility());

        // Moving the server's first news item to type "3" and refreshing gives this tab exactly
        // one row. The list then takes the placeholder's place, which ties position 2 to type "3".
        server.list("news").get(0).getAsJsonObject().addProperty("type", "3");
        empty.onRefresh();
        idle();
        assertEquals(1, empty.adapter.getCount());
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.fragment_listview).getVisibility());
        assertEquals(View.GONE, empty.getView().findViewById(R.id.shuiyin).getVisibility());
    }

    @Test
    public void offlineACategoryStopsRefreshing() {
        // Clearing the active network info makes the app see no connection. The fragment then
        // toasts netiswrong and hides the refresh header content rather than leaving it in a
        // loading state.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HealthNewsFragment first = page(start(HealthNewsActivity.class), 0);
        assertEquals(app().getString(R.string.netiswrong), toast());
        assertEquals(View.GONE, first.getView().findViewById(R.id.xlistview_header_content).getVisibility());
    }

    @Test
    public void aTappedRowOpensItsDetail() {
        login();
        HealthNewsActivity news = start(HealthNewsActivity.class);
        HealthNewsFragment second = page(news, 1);
        KJListView list = (KJListView) second.getView().findViewById(R.id.fragment_listview);
        // Position 1 is the first data row of the second category.
        list.performItemClick(null, 1, 1);
        Intent intent = started(news);
        assertEquals(HealthNewsDetaileActivity.class.getName(), intent.getComponent().getClassName());

        HealthNewsDetaileActivity detail = start(HealthNewsDetaileActivity.class, intent);
        assertEquals("春季养生", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) detail.findViewById(R.id.createtime)).getText().toString());
        // The body is not set as view text. It is handed to the WebView through
        // loadDataWithBaseURL, so the test checks the data of the last such call.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("春季养生要点"));
    }

    private static HealthNewsDetaileActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthNewsDetaileActivity.class);
        // Gson builds a HealNewsBean from a one-field JSON object, so the intent carries only the
        // id.
        intent.putExtra("HealNewsBean", new Gson().fromJson("{\"id\":" + id + "}", HealNewsBean.class));
        return start(HealthNewsDetaileActivity.class, intent);
    }

    private static void tapFavourite(HealthNewsDetaileActivity detail) {
        // collect shows a PopupWindow. Clicking its content view is what toggles the favourite,
        // and the idle call lets the server call complete.
        detail.collect(detail.findViewById(R.id.title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().performClick();
        idle();
    }

    @Test
    public void theFavouriteAsksForLoginWhenLoggedOut() {
        HealthNewsDetaileActivity detail = detail(3);
        tapFavourite(detail);
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void theFavouriteIsAddedAndRemovedWhenLoggedIn() {
        login();
        HealthNewsDetaileActivity detail = detail(3);
        // The first tap adds one row to the server's favourites. A fresh detail screen for the
        // same id then removes that row with the same control, so the toggle follows the stored
        // state rather than anything the screen keeps itself.
        tapFavourite(detail);
        assertEquals("收藏成功", toast());
        assertEquals(1, server.list("favorites").size());

        HealthNewsDetaileActivity again = detail(3);
        tapFavourite(again);
        assertEquals("取消收藏成功", toast());
        assertEquals(0, server.list("favorites").size());
    }
}
