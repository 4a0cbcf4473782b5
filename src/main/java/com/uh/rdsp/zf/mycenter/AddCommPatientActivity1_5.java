package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;

import com.uh.rdsp.zf.base.BaseActivity;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns this screen writes it.
 */
public class AddCommPatientActivity1_5 extends BaseActivity {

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
