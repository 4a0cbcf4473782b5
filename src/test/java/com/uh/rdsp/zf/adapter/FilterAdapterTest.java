/*
 * Checks the four filter-choice adapters and the hot-word adapter, each laid out as chips by
 * CustomListView. Every filter adapter is built with index 1 as the chosen choice. The test
 * expects that chip to have the marked background and white text, the other chip the main
 * background, and the chosen chip's view, reused for an unchosen choice, to go back to black text.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.CustomListView;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FilterListBean;
import com.uh.rdsp.zf.search.SearchHotResultBean;

import org.junit.Test;

public class FilterAdapterTest extends AdapterTestBase {

    /**
     * Reads the label of the chip at child index i.
     */
    private static String text(CustomListView chips, int i) {
        return ((TextView) chips.getChildAt(i).findViewById(R.id.textview1)).getText().toString();
    }

    /**
     * Each chip's layout background is expected to be a ColorDrawable; any other drawable makes
     * the cast fail.
     */
    private static int background(CustomListView chips, int i) {
        return ((ColorDrawable) chips.getChildAt(i).findViewById(R.id.layout).getBackground()).getColor();
    }

    @Test
    public void eachFilterShowsItsChoicesWithTheChosenOneMarked() {
        Activity host = host();
        // Single quotes are swapped for double quotes before Gson parses, as beans() does for
        // arrays.
        FilterListBean filter = new Gson().fromJson(("{'code':'1','city':[{'areaname':'越秀区'},{'areaname':'天河区'}],"
                + "'doctorrank':[{'doctorrankid':'1','value':'主任医师'},{'doctorrankid':'2','value':'副主任医师'}],"
                + "'hosplevel':[{'value':'三级甲等'},{'value':'二级甲等'}],'commdept':[{'deptname':'内科'},{'deptname':'儿科'}]}")
                .replace('\'', '"'), FilterListBean.class);
        // FliterGoodatAdapter takes its list before the chosen index, the reverse of the other
        // three constructors.
        CustomAdapter[] adapters = {new FilterAreaAdapter(1, filter.getCity(), host),
                new FilterPositionAdapter(1, filter.getDoctorrank(), host),
                new FilterRankAdapter(1, filter.getHosplevel(), host),
                new FliterGoodatAdapter(filter.getCommdept(), 1, host)};
        String[] chosen = {"天河区", "副主任医师", "二级甲等", "儿科"};
        int marked = host.getResources().getColor(R.color.distanceday_text_color);
        for (int i = 0; i < adapters.length; i++) {
            CustomListView chips = new CustomListView(host);
            chips.setAdapter(adapters[i]);
            // The chips are asserted right after setAdapter, with no idle or layout pass in
            // between.
            assertEquals(2, chips.getChildCount());
            assertEquals(chosen[i], text(chips, 1));
            assertEquals(marked, background(chips, 1));
            assertEquals(Color.WHITE, ((TextView) chips.getChildAt(1).findViewById(R.id.textview1)).getCurrentTextColor());
            assertEquals(host.getResources().getColor(R.color.main_bg), background(chips, 0));
            // the chosen chip's view, reused for another choice, is drawn plain again
            View reused = adapters[i].getView(0, chips.getChildAt(1), chips);
            assertEquals(host.getResources().getColor(R.color.black),
                    ((TextView) reused.findViewById(R.id.textview1)).getCurrentTextColor());
        }

        CustomListView hot = new CustomListView(host);
        // The hot-word adapter is built from a single bean, and only its keyword is checked.
        hot.setAdapter(new HotAdapter1(beans("[{'keyword':'感冒','htype':'2'}]", SearchHotResultBean[].class), host));
        View word = hot.getChildAt(0);
        assertEquals("感冒", ((TextView) word.findViewById(R.id.adapter_hot_item)).getText().toString());
    }
}
