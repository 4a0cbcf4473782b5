/*
 * Binds a list of MyShareBean items to rows of the adapter_myshare layout. Each row shows the
 * doctor, order id, date, hospital, department, reason, content text and the doctor's picture
 * loaded through ImageLoader. The list comes in through setList and is kept by reference, so
 * MyShareActivity appends to it and calls notifyDataSetChanged.
 */
package com.uh.rdsp.zf.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

public class MyShareAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Null until setList is called; getCount then reports 0, so no rows are drawn.
     */
    private List<MyShareBean> list;
    DisplayImageOptions options;
    public MyShareAdapter(Context context) {
        this.list=list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View holder stored in each row's tag, so recycled rows skip the findViewById lookups.
     */
    class Cache {
        TextView tv_doc,tv_result,tv_attitude,tv_id,tv_time,tv_hos,tv_dep,tv_case,tv_disscontent;
        CircleImageView iv_head;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cache cache = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are cached.
        if (convertView == null) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_myshare, null);
            cache.tv_doc = (TextView)convertView.findViewById(R.id.tv_doc);
            cache.tv_id = (TextView)convertView.findViewById(R.id.orderid);
            cache.tv_time = (TextView)convertView.findViewById(R.id.tv_date);
            cache.tv_hos = (TextView)convertView.findViewById(R.id.tv_hos);
            cache.tv_dep = (TextView)convertView.findViewById(R.id.tv_dep);
            cache.tv_case = (TextView)convertView.findViewById(R.id.tv_case);
            cache.tv_disscontent = (TextView)convertView.findViewById(R.id.tv_disscontent);
            cache.tv_attitude = (TextView)convertView.findViewById(R.id.tv_attuited);
            cache.tv_result = (TextView)convertView.findViewById(R.id.tv_result);
            cache.iv_head = (CircleImageView)convertView.findViewById(R.id.iv_head);

            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        MyShareBean bean=list.get(position);
        cache.tv_doc.setText(bean.getDoctorname());
        cache.tv_id.setText(""+bean.getId());
        // Keeps the first ten characters of the creation date; a shorter string throws
        // StringIndexOutOfBoundsException.
        cache.tv_time.setText(bean.getCreatedate().substring(0,10));
        cache.tv_hos.setText(bean.getHospitalname());
        cache.tv_dep.setText(bean.getDeptname());
        cache.tv_disscontent.setText(bean.getContent());
        cache.tv_case.setText(bean.getDoctorreson());

        // The picture loads asynchronously into this row's image view.
        ImageLoader.getInstance().displayImage(list.get(position).getDocpictureurl(),cache.iv_head,options);

        return convertView;
    }
/**
 * Stores the reference, not a copy; the caller still has to call notifyDataSetChanged afterwards.
 */
public void setList(List<MyShareBean> list){
    this.list=list;
}

}
