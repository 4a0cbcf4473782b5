/*
 * Shows the inspection report layout with no setup or listeners; BackClick finishes the activity,
 * returning to the previous screen.
 */
package com.uh.rdsp.zf.home;

import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

public class InspectionResportActivity extends BaseActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_inspectionresport);
	}

	@Override
	public void init(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	public void BackClick(View view) {
		finish();
	}

}
