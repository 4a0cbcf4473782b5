/*
 * Adapts a list of Workdate objects to a ListView. Each row shows the item's work date string in
 * one text view, and row views are recycled through a holder kept in the view's tag.
 */
package com.uh.rdsp.zf.doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingbean.Workdate;

import java.util.List;

public class WOrkDateAdapter extends BaseAdapter {
    private final Context context;
    private final List<Workdate> list;

    public WOrkDateAdapter(Context context, List<Workdate> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built with a list that is null.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty; otherwise position must
        // be in range.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cache cache = null;
        // The text view is inflated and looked up only for new rows. Recycled rows reuse the Cache
        // stored in their tag and skip findViewById.
        if (convertView == null) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_workdate, null);
            cache.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        Workdate workdate = list.get(position);
        cache.tv_date.setText(workdate.getWorkdate());
        return convertView;
    }


    class Cache {
        TextView tv_week;
        TextView tv_date;
    }
}
