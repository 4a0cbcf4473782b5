/*
 * Screen that only shows the prescription layout; its back button closes it.
 */
package com.uh.rdsp.zf.home;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

public class MyPrescriptionActivity extends BaseActivity{

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_myprecription);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		
	}

	@Override
	public void setListener() {
		
	}
	public void BackClick(View v){
		this.finish();
	}

}
