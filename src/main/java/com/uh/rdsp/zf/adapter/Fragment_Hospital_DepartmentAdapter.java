/*
 * Lists a hospital's departments. Each row shows the first character of the department name as a
 * badge, then the department name, hospital, address and an icon for whether places remain. The
 * row's detail button opens DepartMentDetailActivity with the department id as text. setList swaps
 * the data source, and the caller must refresh the view afterwards.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DepartMentDetailActivity;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultListBean;

import java.util.List;

public class Fragment_Hospital_DepartmentAdapter extends BaseAdapter {
    private List<BookingDepartmentQueryResultListBean> list;
    private final Context context;

    public Fragment_Hospital_DepartmentAdapter(List<BookingDepartmentQueryResultListBean> list, Context context) {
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
        // Either filled from a newly inflated row or read back from a recycled row's tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_booking_department, null);
            viewHolder = new ViewHolder();
            viewHolder.Iv_head = (TextView) convertView.findViewById(R.id.adapter_favorites_doctor_item_head);
            viewHolder.tv_department_name = (TextView) convertView.findViewById(R.id.adapter_booking_department_name);
            viewHolder.tv_hospital_name = (TextView) convertView.findViewById(R.id.adapter_booking_department_hospitalname);
            viewHolder.tv_add = (TextView) convertView.findViewById(R.id.adapter_booking_department_add);
            viewHolder.imageView = (ImageButton) convertView.findViewById(R.id.adapter_favorites_doctor_item_detail);
            viewHolder.option = (ImageView) convertView.findViewById(R.id.adapter_favorites_doctor_item_name_option);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so that a recycled button opens the department now shown at this
        // position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DepartMentDetailActivity.class);
                // The id is passed as a String under "DEPARTMENTDETAIL", built by appending it to
                // an empty string.
                intent.putExtra("DEPARTMENTDETAIL", list.get(position).getId() + "");
                context.startActivity(intent);
            }
        });
        // substring(0, 1) takes the first character; an empty department name throws
        // StringIndexOutOfBoundsException here.
        viewHolder.Iv_head.setText(list.get(position).getDeptname().substring(0, 1));
        viewHolder.tv_department_name.setText(list.get(position).getDeptname());
        viewHolder.tv_hospital_name.setText(list.get(position).getHospitalname());
        viewHolder.tv_add.setText(list.get(position).getAddress());
        viewHolder.option.setBackgroundResource(R.drawable.havenum);
        // A count above 0 shows havenum; a count of 0 or below shows nonum, so a recycled row
        // never keeps another row's icon.
        if (list.get(position).getAvailablecount() > 0) {
            viewHolder.option.setBackgroundResource(R.drawable.havenum);
        } else {
            viewHolder.option.setBackgroundResource(R.drawable.nonum);
        }
        return convertView;
    }

    class ViewHolder {
        TextView Iv_head;
        TextView tv_department_name;
        TextView tv_hospital_name;
        TextView tv_add;
        ImageButton imageView;
        ImageView option;
    }

    /**
     * Only replaces the reference; the list is not redrawn until notifyDataSetChanged is called.
     */
    public void setList(List<BookingDepartmentQueryResultListBean> newList) {
        list = newList;
    }
}
