/*
 * Shows a fixed guide layout with nothing to load or listen to; back() takes a View so it can
 * serve as a click handler, and it closes the screen.
 */
package com.uh.rdsp.zf.date;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

/**
 * 就医向导
 */
public class DoctorHelpActivity extends BaseActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctorhelp);
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}
}
