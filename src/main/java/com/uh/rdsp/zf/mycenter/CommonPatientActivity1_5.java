package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;

import com.uh.rdsp.zf.base.BaseActivity;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns this screen (7) points
 * its callers at the fuller screen and drops this one.
 */
public class CommonPatientActivity1_5 extends BaseActivity {

	@Override
	protected void setContentView() {
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void setListener() {
	}
}
