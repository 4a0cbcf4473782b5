/*
 * Shows evaluations of a doctor, one row each, with avatar, a masked phone number, hospital,
 * department, visit date, content, creation date and the doctor's reason. Every field except the
 * phone comes from the DoctorDicssBean at that position. The phone is read from the login
 * preferences and is the same on every row.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDicssBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

/**
 * 医生评价详情
 *
 */
public class DoctorEvaluationAdapter extends BaseAdapter {
    private final Context context;
    private List<DoctorDicssBean> list;
    private DisplayImageOptions options;
    /**
     * Opened on the preference file named loginUserSharedPref, from which getView reads the stored
     * phone.
     */
    private SharedPrefUtil sharedPrefUtil;


    public DoctorEvaluationAdapter(Context context, List<DoctorDicssBean> list) {
        super();
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within range.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder keeps the row's views, so findViewById runs only when a row is inflated.
        Cache cache = null;
        if (convertView == null) {
            cache = new Cache();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctorevaluation, null);
            cache.iv_head= (CircleImageView) convertView.findViewById(R.id.iv_head);
            cache.username= (TextView) convertView.findViewById(R.id.username);
            cache.tv_hos= (TextView) convertView.findViewById(R.id.hos);
            cache.tv_dep= (TextView) convertView.findViewById(R.id.dep);
            cache.tv_date= (TextView) convertView.findViewById(R.id.date);
            cache.tv_dicusscontent= (TextView) convertView.findViewById(R.id.dicusscontet);
            cache.tv_cause= (TextView) convertView.findViewById(R.id.cause);
            cache.doctortime_et= (TextView) convertView.findViewById(R.id.doctortime_et);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }

        DoctorDicssBean bean = list.get(position);
        ImageLoader.getInstance().displayImage(list.get(position).getHeadimg(), cache.iv_head, options);
        // A phone must be stored with at least 7 characters, or substring throws. An 11-character
        // value such as 12345678901 keeps characters 0 to 2 and 7 to 10, with four asterisks
        // between: 123****8901.
        String mobile = sharedPrefUtil.getString("phone", null);
        cache.username.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        cache.tv_hos.setText(bean.getHospitalname());
        cache.tv_date.setText(bean.getVisitdate());
        cache.tv_dep.setText(bean.getDeptname());
        cache.tv_dicusscontent.setText(bean.getContent());
        cache.doctortime_et.setText(bean.getCreatedate());
        // An empty or null reason sets blank text, so a recycled row never keeps the reason of the
        // row it showed before.
        if (!TextUtils.isEmpty(bean.getDoctorreson())) {
            cache.tv_cause.setText(bean.getDoctorreson());

        } else {
            cache.tv_cause.setText("");
        }
        return convertView;
    }

    /**
     * Replaces the list without notifying; rows change only after notifyDataSetChanged.
     */
    public void setList(List<DoctorDicssBean> result) {
        this.list = result;
    }

    class Cache {
        TextView doctortime_et;
        CircleImageView iv_head;
        TextView username;
        TextView tv_hos;
        TextView tv_dep;
        TextView tv_date;
        TextView tv_dicusscontent;
        TextView tv_cause;
    }
}
