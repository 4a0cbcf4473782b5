/*
 * Starts the app as a person does: the launcher, StartActivity, under Robolectric, against the
 * replacement server on loopback, and prints what the first screens show.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
package replacement;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.StartActivity;
import com.uh.rdsp.zf.home.HealNewsBean;
import com.uh.rdsp.zf.home.HealthNewsActivity;
import com.uh.rdsp.zf.home.HealthNewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = start(StartActivity.class, main);
        System.out.println("Screen 1: " + start.getClass().getSimpleName() + ", the full-screen splash with \""
                + start.getString(R.string.app_name) + "\"; after 5 s it opens the news.");
        Thread.sleep(5500);
        idle();
        Intent next = started(start);
        HealthNewsActivity news = start(HealthNewsActivity.class, next);
        ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
        System.out.println("Screen 2: " + news.getClass().getSimpleName() + ", tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("  [" + pager.getAdapter().getPageTitle(i) + "]");
        }
        HealthNewsFragment first = (HealthNewsFragment) news.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        System.out.println("  first tab's news:");
        for (HealNewsBean bean : first.list) {
            System.out.println("    " + bean.getTitle() + "  " + bean.getCreatetime().substring(0, 10));
        }
    }
}
