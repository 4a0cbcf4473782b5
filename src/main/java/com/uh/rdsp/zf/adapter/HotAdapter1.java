/*
 * Shows hot search keywords, one text row each, through the CustomAdapter base, with no click
 * handling. The list is fixed when the adapter is built, because the field is final and no setter
 * exists.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.search.SearchHotResultBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

public class HotAdapter1 extends CustomAdapter {
    private final List<SearchHotResultBean> list;
    private final Context context;
    private final SharedPrefUtil mSharedPrefUtil;

    public HotAdapter1(List<SearchHotResultBean> list, Context context) {
        this.list = list;
        this.context = context;
        mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Same holder pattern as HotAdapter: the inflated views are cached in the row's tag and
        // reused when the row is recycled.
        Cache cache = null;
        if (convertView == null) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_item, null);
            cache.tv_hot = (TextView) convertView.findViewById(R.id.adapter_hot_item);
            cache.linearLayout = (LinearLayout) convertView.findViewById(R.id.adapter_hot);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        // Only the keyword is bound, and the row's layout is left without a listener.
        cache.tv_hot.setText(list.get(position).getKeyword());
        return convertView;
    }

    class Cache {
        TextView tv_hot;
        LinearLayout linearLayout;
    }
}
