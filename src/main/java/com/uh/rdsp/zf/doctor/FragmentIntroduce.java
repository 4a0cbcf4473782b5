/*
 * Fills a doctor-introduction screen with the doctor's hospital, department, skill and résumé,
 * reading both data objects from the hosting DoctorDetaileActivity1_5 rather than from fragment
 * arguments. init binds the four text views and two rows from the inflated layout, setAdapter then
 * writes text into them, and setListener makes the two rows open the hospital and department
 * detail screens. Hospital and department names come from the activity's dcotorBean when it is set
 * and from shared preferences otherwise. The résumé and the data handed to both detail screens
 * always come from dateBean's doctor info.
 */
package com.uh.rdsp.zf.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DepartMentDetailActivity;
import com.uh.rdsp.zf.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.zf.collect.BaseFragment;
import com.uh.rdsp.zf.hospital.HospitalDetailActivity;

/**
 * 医生简介界面
 */

public class FragmentIntroduce extends BaseFragment {

    private TextView tv_goodat;
    private TextView tv_introduce;
    private TextView tv_hospital;
    private TextView tv_dep;
    /**
     * Rows found by the ids linear_hosname and learndeparname; setListener makes them open the
     * hospital and department detail screens.
     */
    private RelativeLayout viewHos,viewDep;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false inflates without attaching, so the fragment machinery can add the returned
        // view to container itself.
        return inflater.inflate(R.layout.fragment_introduce, container, false);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // setAdapter and setListener both dereference these fields, so they depend on init having
        // run on this root view first.
        tv_hospital = (TextView) rootView.findViewById(R.id.hospital);
        tv_dep = (TextView) rootView.findViewById(R.id.department);
        tv_goodat = (TextView) rootView.findViewById(R.id.goodat);
        tv_introduce = (TextView) rootView.findViewById(R.id.tv_introduce);
        viewHos = (RelativeLayout) rootView.findViewById(R.id.linear_hosname);
        viewDep = (RelativeLayout) rootView.findViewById(R.id.learndeparname);
    }


    @Override
    protected void setAdapter() {
        // Both beans are read straight from the host activity, so this fragment only works inside
        // DoctorDetaileActivity1_5, and any other host throws ClassCastException. dateBean and its
        // doctor info must be non-null on every path, because the résumé is read from them in both
        // branches.
        DoctorPageListBean dcotorBean=((DoctorDetaileActivity1_5)mActivity).dcotorBean;
        DocDetailWorkDateResult dateBean=((DoctorDetaileActivity1_5)mActivity).dateBean;
        // With no dcotorBean, the hospital and department names fall back to the shared-preference
        // keys hosname and departname, with null as the default when a key is absent.
        if (null == dcotorBean){
            tv_hospital.setText(mSharedPrefUtil.getString("hosname",null));
            tv_dep.setText(mSharedPrefUtil.getString("departname",null));
            tv_goodat.setText(((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getSkill());
            tv_introduce.setText(((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume());

            // TextUtils.isEmpty treats null and "" alike, and either way the view still shows the
            // fixed prefix, so the label appears even with no skill text.
            if (!TextUtils.isEmpty(dateBean.getDoctorinfo().getSkill())){
                tv_goodat.setText("\u04BD\uFFFD\uFFFD\uFFFD\u00F3\uFFFD\uFFFD\uFFFD"+dateBean.getDoctorinfo().getSkill());
                // The span goes on a copy of the view's current plain text, which is the prefix
                // plus the skill. The range 0 to 5 (end exclusive) colours the first five of the
                // prefix's eight characters, so the range stays valid even when the prefix is
                // shown alone.
                SpannableStringBuilder builder = new SpannableStringBuilder(tv_goodat.getText().toString());
                ForegroundColorSpan yellow=new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builder.setSpan(yellow, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_goodat.setText(builder);
            }else{
                SpannableStringBuilder builder = new SpannableStringBuilder("\u04BD\uFFFD\uFFFD\uFFFD\u00F3\uFFFD\uFFFD\uFFFD");
                ForegroundColorSpan yellow=new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builder.setSpan(yellow, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_goodat.setText(builder);
            }
            // The résumé follows the same pattern with its own eight-character prefix: the first
            // five characters are coloured, and the prefix is shown alone when the résumé is null
            // or empty.
            if (!TextUtils.isEmpty(((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume())){
                tv_introduce.setText("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD"+((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume());
                SpannableStringBuilder builders = new SpannableStringBuilder(tv_introduce.getText().toString());
                ForegroundColorSpan yellows = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builders.setSpan(yellows, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_introduce.setText(builders);
            }else {
                tv_introduce.setText("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD");
                SpannableStringBuilder builders = new SpannableStringBuilder("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD");
                ForegroundColorSpan yellows = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builders.setSpan(yellows, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_introduce.setText(builders);
            }
        }else{
            // With dcotorBean present, hospital, department and skill come from it, while the
            // résumé is still taken from dateBean.
            tv_hospital.setText(((DoctorDetaileActivity1_5)mActivity).dcotorBean.getHospitalname());
            tv_dep.setText(((DoctorDetaileActivity1_5)mActivity).dcotorBean.getDeptname());
            tv_goodat.setText(((DoctorDetaileActivity1_5)mActivity).dcotorBean.getSkill());
            tv_introduce.setText(((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume());
            if (!TextUtils.isEmpty(dcotorBean.getSkill())){
                tv_goodat.setText("\u04BD\uFFFD\uFFFD\uFFFD\u00F3\uFFFD\uFFFD\uFFFD"+dcotorBean.getSkill());
                SpannableStringBuilder builder = new SpannableStringBuilder(tv_goodat.getText().toString());
                ForegroundColorSpan yellow=new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builder.setSpan(yellow, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_goodat.setText(builder);
            }else{
                SpannableStringBuilder builder = new SpannableStringBuilder("\u04BD\uFFFD\uFFFD\uFFFD\u00F3\uFFFD\uFFFD\uFFFD");
                ForegroundColorSpan yellow=new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builder.setSpan(yellow, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_goodat.setText(builder);
                tv_goodat.setText(builder);
            }
            if (!TextUtils.isEmpty(((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume())){
                tv_introduce.setText("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD"+((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo().getDoctorresume());
                SpannableStringBuilder builders = new SpannableStringBuilder(tv_introduce.getText().toString());
                ForegroundColorSpan yellows = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builders.setSpan(yellows, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_introduce.setText(builders);
            }else {
                tv_introduce.setText("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD");
                SpannableStringBuilder builders = new SpannableStringBuilder("\u04BD\uFFFD\uFFFD\uFFFD\uFFFD\uFFFD\u0723\uFFFD");
                ForegroundColorSpan yellows = new ForegroundColorSpan(getResources().getColor(R.color.distanceday_text_color));
                builders.setSpan(yellows, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_introduce.setText(builders);
            }
        }
    }

    @Override
    protected void setListener() {
        // Both rows pass dateBean's doctor info as a Serializable extra under the key doc, so each
        // receiving activity must read that key. The info is fetched when the row is clicked, not
        // when the listener is set.
        viewHos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HospitalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("doc",((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        viewDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DepartMentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("doc",((DoctorDetaileActivity1_5)mActivity).dateBean.getDoctorinfo());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
}
