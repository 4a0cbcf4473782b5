/*
 * Shows hot search keywords through the CustomAdapter base from com.custom.vg.list, using one
 * reused text row per keyword. Tapping a row routes on the keyword's htype. "1" opens
 * HospitalDepartMentActivity1_5 and "3" opens DoctorDetaileActivity1_5, each receiving the bean
 * under "SearchHotResultBean". "2" and every other value do nothing. setList lets the caller
 * replace the keywords.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.search.SearchHotResultBean;

import java.util.List;

public class HotAdapter extends CustomAdapter {
    private final String TAG = "HotAdapter";
    private List<SearchHotResultBean> list;
    private final Context context;

    public HotAdapter(List<SearchHotResultBean> list, Context context) {
        this.list = list;
        this.context = context;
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

        // Holds the row's text view and clickable layout; it is stored in the view tag so recycled
        // rows skip findViewById.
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
        cache.tv_hot.setText(list.get(position).getKeyword());
        // The click is set on the outer layout, not on the text, and is rebound each time so it
        // uses the current position.
        cache.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // htype is compared as a string with equals, so a null htype throws
                // NullPointerException when the row is tapped.
                if (list.get(position).getHtype().equals("1")) {
                    Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SearchHotResultBean", list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (list.get(position).getHtype().equals("3")) {
                    Intent intent = new Intent(context, DoctorDetaileActivity1_5.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SearchHotResultBean", list.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (list.get(position).getHtype().equals("2")) {
                } else {
                }
            }
        });
        return convertView;
    }

    class Cache {
        TextView tv_hot;
        LinearLayout linearLayout;
    }

    /**
     * Swaps the data reference without notifying; the caller must trigger the refresh.
     */
    public void setList(List<SearchHotResultBean> list_hot) {
        list = list_hot;
    }
}
