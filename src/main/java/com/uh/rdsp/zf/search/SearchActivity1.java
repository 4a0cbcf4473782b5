package com.uh.rdsp.zf.search;

import android.os.Bundle;

import com.uh.rdsp.zf.base.BaseActivity;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns this screen (8) points
 * its callers at the fuller screen and drops this one.
 */
public class SearchActivity1 extends BaseActivity {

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
