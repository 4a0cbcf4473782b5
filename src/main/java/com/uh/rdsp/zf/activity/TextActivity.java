/*
 * Minimal screen that only shows the activity_test layout, with no initialization or listeners.
 */
package com.uh.rdsp.zf.activity;

import android.os.Bundle;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

public class TextActivity extends BaseActivity{

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_test);

	}

	@Override
	public void init(Bundle savedInstanceState) {
		
	}

	@Override
	public void setListener() {
		
	}

}
