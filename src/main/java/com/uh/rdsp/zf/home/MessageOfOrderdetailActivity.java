/*
 * Shows one order-related message from an OrderInfoBean passed as the intent extra "message" and,
 * for some order types, a FragmentMessageListBean passed as "message2". init first fills the
 * patient, hospital, department, doctor, price and visit-time labels from the order. It then
 * branches on the order's type (1 to 5) to set the order text, the state image, the second time
 * line and the status label. Types 1 and 4 fill these the same way, as do types 2 and 5.
 */
package com.uh.rdsp.zf.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingorder.OrderInfoBean;
import com.uh.rdsp.zf.util.ActivityUtil;
import com.uh.rdsp.zf.util.MyApplication;

import java.util.List;

public class MessageOfOrderdetailActivity extends BaseActivity{
	public OrderInfoBean orderInfoBean;
	/**
	 * Only set when the intent carries "message2"; the type 2, 3 and 5 branches dereference it, so
	 * senders of those types must supply it.
	 */
	public FragmentMessageListBean FragmentMessage;
	private TextView tv_orderid,tv_patient,tv_doc,tv_hos,tv_dep,tv_price,tv_statue,tv_time,tv_time2;
	private final String TAG="";
	private ImageView ivorderstate;
	private RelativeLayout jiuzhenrenlinear;
	

	@Override
	protected void setContentView() {
		// Adds this activity to MyApplication's shared list right after the layout is set; nothing
		// in this class removes it again.
		setContentView(R.layout.ordermessagedetail);
		// 把activity放到application中管理
		((MyApplication) getApplication()).activityList.add(this);
		
	}

	@Override
	public void init(Bundle savedInstanceState) {
		jiuzhenrenlinear=(RelativeLayout) findViewById(R.id.jiuzhenrenlinear);
		// getSerializableExtra returns null when the extra is absent, so a missing "message" makes
		// the setText calls below throw a NullPointerException.
		orderInfoBean=(OrderInfoBean) getIntent().getSerializableExtra("message");
		FragmentMessage=(FragmentMessageListBean) getIntent().getSerializableExtra("message2");
		tv_patient=(TextView) findViewById(R.id.name);
		tv_orderid=(TextView) findViewById(R.id.orderid);
		tv_doc=(TextView) findViewById(R.id.doctorname);
		tv_hos=(TextView) findViewById(R.id.hos_name);
		tv_dep=(TextView) findViewById(R.id.dep);
		tv_time=(TextView) findViewById(R.id.time);
		tv_time2=(TextView) findViewById(R.id.time2);
		tv_price=(TextView) findViewById(R.id.price);
		tv_statue=(TextView) findViewById(R.id.statue);
		ivorderstate=(ImageView) findViewById(R.id.ivorderstate);
		tv_patient.setText(orderInfoBean.getUsername());
		tv_hos.setText(orderInfoBean.getHospitalname());
		tv_dep.setText(orderInfoBean.getDeptname());
		tv_doc.setText(orderInfoBean.getDoctorname());
		// Appending "" turns the price into text; a bare int passed to setText would be read as a
		// string resource id.
		tv_price.setText(orderInfoBean.getOrderprice()+"");
		tv_time.setText(orderInfoBean.getVisitdate()+" "+orderInfoBean.getPeriodname());
		// A type outside 1 to 5 matches no branch, so the order id, second time line and status
		// label keep their layout text.
		if(orderInfoBean.getType()==1){
			// Joins order id, visit date, period, hospital, department and user name with a single
			// space only between date and period.
			tv_orderid.setText(""+orderInfoBean.getOrderid()+""+orderInfoBean.getVisitdate()+" "+orderInfoBean.getPeriodname()+""+orderInfoBean.getHospitalname()+orderInfoBean.getDeptname()+""+orderInfoBean.getUsername()+"");
			ivorderstate.setVisibility(View.GONE);
			SpannableStringBuilder style=new SpannableStringBuilder(tv_orderid.getText().toString());           
		    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
		    // Colours characters 8 up to 19 yellow, and Math.min clamps both ends to the length so
		    // short text never throws: a 15-character string gets 8 to 15 coloured, and a
		    // 6-character one gets an empty span from 6 to 6.
		    style.setSpan(redSpan, Math.min(8, style.length()), Math.min(19, style.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv_orderid.setText(style);
		    
		    tv_time2.setText("");
		    // The blue spans are built on the label's current text, which was just set to "", so
		    // all four bounds clamp to 0.
		    SpannableStringBuilder style2=new SpannableStringBuilder(tv_time2.getText().toString());           
		    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		    style2.setSpan(redSpan2, Math.min(17, style2.length()), Math.min(21, style2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    ForegroundColorSpan redSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		    style2.setSpan(redSpan3, Math.min(24, style2.length()), Math.min(28, style2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv_time2.setText(style2);
			tv_statue.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");	
		}else if (orderInfoBean.getType()==2) {
			 tv_orderid.setText(""+orderInfoBean.getOrderid()+"");
			 // Unlike types 1 and 4, the state image stays visible and shows the cancel drawable.
			 ivorderstate.setImageResource(R.drawable.yycancle);
			 SpannableStringBuilder style=new SpannableStringBuilder(tv_orderid.getText().toString());           
			 ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
			 style.setSpan(redSpan, Math.min(8, style.length()), Math.min(19, style.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 tv_orderid.setText(style);
			 tv_time2.setText(FragmentMessage.getContent());
			 tv_statue.setText("");
		}else if(orderInfoBean.getType()==3){
			// Type 3 hides the patient row and leaves the order id uncoloured.
			jiuzhenrenlinear.setVisibility(View.GONE);
			tv_orderid.setText(orderInfoBean.getOrderid());
			tv_time2.setText(FragmentMessage.getContent());
			tv_statue.setText("");
		}else if (orderInfoBean.getType()==4) {
			// Mirrors the type 1 branch exactly, so a change to one should be copied to the other.
			tv_orderid.setText(""+orderInfoBean.getOrderid()+""+orderInfoBean.getVisitdate()+" "+orderInfoBean.getPeriodname()+""+orderInfoBean.getHospitalname()+orderInfoBean.getDeptname()+""+orderInfoBean.getUsername()+"");
			ivorderstate.setVisibility(View.GONE);
			SpannableStringBuilder style=new SpannableStringBuilder(tv_orderid.getText().toString());           
		    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
		    style.setSpan(redSpan, Math.min(8, style.length()), Math.min(19, style.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv_orderid.setText(style);
		    
		    tv_time2.setText("");
		    SpannableStringBuilder style2=new SpannableStringBuilder(tv_time2.getText().toString());           
		    ForegroundColorSpan redSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		    style2.setSpan(redSpan2, Math.min(17, style2.length()), Math.min(21, style2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    ForegroundColorSpan redSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		    style2.setSpan(redSpan3, Math.min(24, style2.length()), Math.min(28, style2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv_time2.setText(style2);
			tv_statue.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");	
		}else if (orderInfoBean.getType()==5) {
			 tv_orderid.setText(""+orderInfoBean.getOrderid()+"");
			 ivorderstate.setImageResource(R.drawable.yycancle);
			 SpannableStringBuilder style=new SpannableStringBuilder(tv_orderid.getText().toString());           
			 ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
			 style.setSpan(redSpan, Math.min(8, style.length()), Math.min(19, style.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 tv_orderid.setText(style);
			 tv_time2.setText(FragmentMessage.getContent());
			 tv_statue.setText("");
		}
	}

	@Override
	public void setListener() {
		
	}
	/**
	 * Hands the shared activity list, which contains this instance, to
	 * ActivityUtil.finishActivity.
	 */
	public void homeClick(View v) {
		List<Activity> activityList = ((MyApplication) getApplication()).activityList;
		ActivityUtil.finishActivity(activityList);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the Baidu statistics SDK can time this page's visits.
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	/**
	 * Closes only this screen, unlike homeClick.
	 */
	public void backup(View v){
		this.finish();
	}


}
