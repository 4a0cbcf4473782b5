/*
 * Feeds a list of search-history strings to a list view, with each row showing the text and a
 * delete button. A delete click removes the entry from the database through DBManager. Only when
 * that reports success is the entry removed from the in-memory list and observers notified. The
 * list is held by reference, so removals here also change the caller's list.
 */
package com.uh.rdsp.zf.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.db.DBManager;

import java.util.List;

/**
 * 搜索历史记录适配器
 */
public class HistoryAdapter extends BaseAdapter {
    private final String TAG = "HistoryAdapter";
    private List<String> list;
    private final Context context;
    private final DBManager dbManager;

    public HistoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        this.dbManager = new DBManager(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Cache cache;
        // Rows are recycled: a row is inflated only when none is passed in, and its child views
        // are cached in the tag so findViewById runs once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            cache = new Cache();
            cache.tv_value = (TextView) convertView.findViewById(R.id.value);
            cache.btn_delete = (ImageButton) convertView.findViewById(R.id.del);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        // The listener is set again on every bind because a recycled row may have shown another
        // position; the click uses the position captured here.
        cache.btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The database delete must succeed first; if it fails, the row stays and nothing
                // is notified.
                if (dbManager.deleteSearchHistory(list.get(position))) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        cache.tv_value.setText(list.get(position));

        return convertView;
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged itself.
     */
    public void setList(List<String> historys) {
        this.list = historys;
    }

    class Cache {
        TextView tv_value;
        ImageButton btn_delete;
    }
}
