/*
 * Shows the details of one existing booking order, passed in as a serialized BookOrderListBean.
 * setContentView inflates the layout and adds the activity to the application's shared
 * activityList, and init reads the bean, looks up the views and fills them, so the layout must be
 * set before init runs. The back button finishes the activity, and onResume/onPause report the
 * page to Baidu Mobile Statistics.
 */
package com.uh.rdsp.zf.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingorder.BookOrderListBean;
import com.uh.rdsp.zf.util.DecimalFormatUtil;
import com.uh.rdsp.zf.util.MyApplication;

public class BookOrderDetailActivity extends BaseActivity {
    private final String TAG = "BookOrderDetailActivity";
    private TextView tv_ID;
    BookOrderListBean bookOrderListBean;
    private TextView tv_patient;
    private TextView tv_doller;
    private TextView tv_outpatientTime;
    private TextView tv_outpatienType;
    private TextView tv_hospital;
    private TextView tv_doctor;
    private TextView tv_doctor_time;
    private TextView tv_takeno_add;
    private TextView tv_doctor_type;
    private TextView tv_tel;
    private TextView tv_phone;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fragmentbookingdetail);
        ((MyApplication) this.getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 获取Intent
        Intent intent = getIntent();
        // 取出订单数据
        bookOrderListBean = (BookOrderListBean) intent
                .getSerializableExtra("Fragment");

        tv_doctor_time = (TextView) this
                .findViewById(R.id.bookingdetaile_doctor_time);
        tv_takeno_add = (TextView) this
                .findViewById(R.id.bookingdetaile_takeno_add);
        tv_hospital = (TextView) this
                .findViewById(R.id.bookingdetaile_doctor_hopital);
        tv_doctor = (TextView) this.findViewById(R.id.bookingdetaile_doctor);
        tv_outpatientTime = (TextView) this
                .findViewById(R.id.bookingdetaile_outpatientTime);
        tv_outpatienType = (TextView) this
                .findViewById(R.id.bookingdetaile_outpatienttype);
        tv_doller = (TextView) this.findViewById(R.id.bookingdetaile_doller);
        tv_patient = (TextView) this.findViewById(R.id.bookingdetaile_patient);
        tv_ID = (TextView) this.findViewById(R.id.bookingdetaile_id);
        tv_tel = (TextView) this.findViewById(R.id.bookingdetaile_tel);
        tv_doctor_type = (TextView) this
                .findViewById(R.id.bookingdetaile_doctor_type);
        tv_phone = (TextView) this.findViewById(R.id.phone);

        // Every setter below dereferences bookOrderListBean, so a missing "Fragment" extra ends in
        // a NullPointerException here.
        tv_doctor.setText(bookOrderListBean.getDoctorname());
        // Keeps the first ten characters, the date part of a visitdate shaped like yyyy-MM-dd
        // HH:mm:ss; a visitdate shorter than ten characters throws StringIndexOutOfBoundsException
        // here, before the length check below.
        tv_doctor_time.setText(bookOrderListBean.getVisitdate().substring(0,
                10));
        tv_doctor_type.setText(bookOrderListBean.getRaturetype());
        tv_tel.setText(bookOrderListBean.getPhone());
        // The price string is parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException; the number is formatted by DecimalFormatUtil.form and a fixed
        // suffix is appended.
        tv_doller.setText(DecimalFormatUtil.form(Double
                .valueOf(bookOrderListBean.getPrice()))
                + "\u052a");
        tv_hospital.setText(bookOrderListBean.getHospitalname());
        tv_ID.setText(bookOrderListBean.getIdcard());
        tv_outpatienType.setText(bookOrderListBean.getWorkrank());
        tv_takeno_add.setText(bookOrderListBean.getNoplace());
        // A visitdate of exactly ten characters holds only the date and is shown with the week
        // info; a longer one must reach at least sixteen characters.
        if (bookOrderListBean.getVisitdate().length() <= 10) {
            tv_outpatientTime.setText(bookOrderListBean.getVisitdate() + " "
                    + bookOrderListBean.getWeekinfo());
        } else {
            // For yyyy-MM-dd HH:mm:ss, characters 0 to 9 give the date, index 10 is skipped and 11
            // to 15 give HH:mm, so the seconds are dropped.
            tv_outpatientTime.setText(bookOrderListBean
                    .getVisitdate().substring(0, 10)
                    + " "
                    + bookOrderListBean.getWeekinfo()
                    + " "
                    + bookOrderListBean.getVisitdate().substring(11, 16));
        }
        tv_patient.setText(bookOrderListBean.getUsername());
        // Wraps the same number shown in tv_tel between two fixed text fragments.
        tv_phone.setText("1\ufffd\ufffd\u0524\u053c\ufffd\u0279\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0477\ufffd\ufffd\u0375\ufffd\ufffd\u05bb\ufffd "
                + bookOrderListBean.getPhone() + "\ufffd\ufffd");

    }

    @Override
    public void setListener() {
        /**
         * 点击 返回
         */
        ((RelativeLayout) findViewById(R.id.bookdetail_back))
                .setOnClickListener(onClickListener);

    }

    /**
     * Only the back layout is routed here; any other id is ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bookdetail_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 百度统计：记录页面访问
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with StatService.onResume so the statistics library sees both the start and end
        // of each visit.
        StatService.onPause(this);
    }

}
