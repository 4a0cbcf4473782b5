/*
 * Shows a fixed layout with nothing to load or listen to; back() takes a View so it can act as a
 * click handler, and it closes the screen.
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_aboutus);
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
