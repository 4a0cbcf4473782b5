/*
 * Binds HealNewsBean items to list rows that show title, creation date, creator name and an image.
 * Rows are recycled: the first inflation stores the found views in a Cache set as the row's tag,
 * and reused rows read it back instead of searching again. Images go through the shared
 * ImageLoader with one placeholder drawable for loading, empty URI and failure.
 */
package com.uh.rdsp.zf.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;

import java.util.List;

public class HealthNewsAdapter extends BaseAdapter {
    private final String TAG = "HealthNewsAdapter";
    private final List<HealNewsBean> list;
    private final Context context;
    private final String BASEURL = "http://203.0.113.1:8001/UH_RDSP_Agent";// 图片访问路径头部
    /**
     * Uses the same placeholder for all three image states, caches in memory and on disk, and
     * decodes as RGB_565, which takes two bytes per pixel against four for ARGB_8888.
     */
    private final DisplayImageOptions options;

    public HealthNewsAdapter(Context context, List<HealNewsBean> heallist) {
        this.context = context;
        this.list = heallist;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.healthnews)
                .showImageForEmptyUri(R.drawable.healthnews)
                .showImageOnFail(R.drawable.healthnews).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within the list.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cache cache;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // Cache from its tag.
        if (null == convertView) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_healthnews, null);
            cache.tv_title = (TextView) convertView.findViewById(R.id.title);
            cache.tv_souces = (TextView) convertView.findViewById(R.id.createsources);
            cache.tv_createTime = (TextView) convertView.findViewById(R.id.createtime);
            cache.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        HealNewsBean healNewsBean = list.get(position);
        cache.tv_title.setText(healNewsBean.getTitle());
        // Keeps the first ten characters, e.g. the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value;
        // a shorter string throws StringIndexOutOfBoundsException.
        cache.tv_createTime.setText(healNewsBean.getCreatetime().substring(0, 10));
        cache.tv_souces.setText(healNewsBean.getCreatorname());
        // The bean's image URL is passed unchanged; a null or empty value shows the placeholder
        // set in options.
        ImageLoader.getInstance().displayImage(healNewsBean.getImagesurl(), cache.iv, options);

        return convertView;
    }

    /**
     * Holds one row's views so getView skips findViewById when a row is recycled.
     */
    class Cache {
        TextView tv_title;
        TextView tv_souces;
        TextView tv_createTime;
        TextView tv_content;
        ImageView iv;
    }

    /**
     * The body is empty, so the adapter keeps the list given to its constructor.
     */
    public void setList(List<HealNewsBean> result) {
    }
}
