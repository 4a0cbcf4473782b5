/*
 * Gives adapter tests a bare Robolectric activity to inflate rows against, and a helper that turns
 * single-quoted JSON arrays into mutable bean lists; server, login and idle come from the
 * inherited AppTestBase.
 */
package com.uh.rdsp.zf.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.uh.rdsp.zf.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** A screen to hold the rows, and beans read from JSON as the hosts read them with Gson. */
abstract class AdapterTestBase extends AppTestBase {

    /**
     * Builds and fully sets up a plain Activity, then gives it an empty FrameLayout as content so
     * inflated rows have a window and resources behind them.
     */
    protected static Activity host() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /**
     * Every single quote becomes a double quote, so test JSON can sit inside Java strings but no
     * value may contain an apostrophe. The copy into an ArrayList lets adapters remove rows, which
     * the fixed-size Arrays.asList list would refuse.
     */
    protected static <T> List<T> beans(String json, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json.replace('\'', '"'), type)));
    }
}
