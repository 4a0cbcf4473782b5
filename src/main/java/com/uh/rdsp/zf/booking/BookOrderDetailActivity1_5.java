/*
 * Shows the confirmation of a booking just made, built from a BookResultBean and a separate price
 * string in the Intent. After init fills the views, the user can open the hospital's booking
 * notes, or jump to the order list or home screen, which also hands the shared activityList to
 * ActivityUtil.finishActivity. Clicks reach public methods taking a View rather than listeners set
 * in setListener.
 */
package com.uh.rdsp.zf.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.MainActivity;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.BookResultBean;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.hospital.BookingNotes;
import com.uh.rdsp.zf.util.ActivityManeger;
import com.uh.rdsp.zf.util.ActivityUtil;
import com.uh.rdsp.zf.util.MyApplication;

import java.util.List;

public class BookOrderDetailActivity1_5 extends BaseActivity {
    private TextView tv_OrderId;
    private TextView username;
    private TextView time;
    private TextView doctorname;
    private TextView hosname;
    private TextView dename;
    private TextView price;

    private String HospitalId;// 医院ID

    private List<Activity> list;
    private ActivityManeger maneger;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_bookingdetail1_5);
        ((MyApplication) this.getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle bundle) {

        Intent intent = this.getIntent();
        BookResultBean bookresultBean = (BookResultBean) intent
                .getSerializableExtra("BookResult");
        // If the "price" extra is absent, getStringExtra returns null and the price text shows
        // "null" before the suffix.
        String prices = getIntent().getStringExtra("price");
        tv_OrderId = (TextView) this.findViewById(R.id.bookingdetaile_id);
        // A missing "BookResult" extra leaves bookresultBean null, and this first getter throws
        // NullPointerException.
        tv_OrderId.setText(bookresultBean.getOrderid());

        username = (TextView) this.findViewById(R.id.username);
        time = (TextView) this.findViewById(R.id.time);
        doctorname = (TextView) this.findViewById(R.id.doctorname);
        hosname = (TextView) this.findViewById(R.id.hosname);
        dename = (TextView) this.findViewById(R.id.dename);

        price = (TextView) this.findViewById(R.id.price);

        username.setText(bookresultBean.getUsername());
        time.setText(bookresultBean.getVisitdate());
        doctorname.setText(bookresultBean.getDoctorname());
        hosname.setText(bookresultBean.getHospitalname());

        dename.setText(bookresultBean.getDeptname());
        price.setText(prices + "\u052a");
    }

    @Override
    public void setListener() {

    }

    public void bookdetail_back(View view) {
         this.finish();
    }


    /**
     * 预约后的须知
     */
    public void nitice(View view) {
        // Read under "hosId" with a null default, so BookingNotes gets a null parentId if nothing
        // was stored.
        HospitalId = mSharedPrefUtil.getString("hosId", null);
        Intent i = new Intent(BookOrderDetailActivity1_5.this,
                BookingNotes.class);
        i.putExtra("parentId", HospitalId);
        startActivity(i);
    }

    /**
     * 预约后的我的订单
     */
    public void MyOrderClick(View view) {
        startActivity(MyBookingOrderActivity.class);
        // The list includes this activity, which setContentView added, plus any other screen
        // registered the same way.
        ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList);
    }

    /**
     * 预约后的首页
     */
    public void homeClick(View view) {
        startActivity(MainActivity.class);
        ActivityUtil.finishActivity(((MyApplication) getApplication()).activityList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event so default back handling does not also run; other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
