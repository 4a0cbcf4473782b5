/*
 * Shows the title and body of one system message, taken from the FragmentMessageListBean in the
 * intent extra "message". As a plain Activity it does its own setup in onCreate: it sets the
 * layout, joins MyApplication's activity list and then calls init.
 */
package com.uh.rdsp.zf.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.util.ActivityUtil;
import com.uh.rdsp.zf.util.MyApplication;

import java.util.List;

public class MessageOfSystemdetailActivity extends Activity implements View.OnClickListener{
	
	public FragmentMessageListBean mFragmentMessageListBean;
	private TextView tv_title,remind;
	private final String TAG="MessageOfSystemdetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemmessagedetail);
		// 把activity放到application中管理
		((MyApplication) getApplication()).activityList.add(this);
		init();
	}
	
	
	public void init(){
		// Null when the extra is absent, which makes the next setText calls throw.
		mFragmentMessageListBean=(FragmentMessageListBean) getIntent().getSerializableExtra("message");
		tv_title=(TextView) findViewById(R.id.tv_title);
		remind=(TextView) findViewById(R.id.remind);
		tv_title.setText(mFragmentMessageListBean.getTitle());
		// The two leading tabs indent the first line of the message text.
		remind.setText("\t\t"+mFragmentMessageListBean.getMessage());
		
	}


	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	public void homeClick(View v) {
		List<Activity> activityList = ((MyApplication) getApplication()).activityList;
		ActivityUtil.finishActivity(activityList);
	}
	public void backup(View v){
		this.finish();
	}

	@Override
	public void onClick(View v) {
		
	}

}
