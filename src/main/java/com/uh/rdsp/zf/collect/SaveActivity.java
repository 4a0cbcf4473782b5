/*
 * Shows the favourites under two tabs: init opens the doctor page, each tab click swaps a fresh
 * fragment into the frame, and show() moves the underline to the chosen tab.
 */
package com.uh.rdsp.zf.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

/**
 * 我的收藏：关注的医生、收藏的医院两页
 */
public class SaveActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_save);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		show(new FragmentFavoritesDoctor(), true);
	}

	@Override
	public void setListener() {
		findViewById(R.id.favorites_back).setOnClickListener(this);
		findViewById(R.id.save_doctor).setOnClickListener(this);
		findViewById(R.id.save_hospital).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favorites_back:
			finish();
			break;
		case R.id.save_doctor:
			show(new FragmentFavoritesDoctor(), true);
			break;
		case R.id.save_hospital:
			show(new FragmentFavoritesHispital(), false);
			break;
		default:
			break;
		}
	}

	/**
	 * doctor picks which underline is visible. The other is made INVISIBLE rather than GONE, so it
	 * still takes its space and the tab row keeps its size.
	 */
	private void show(Fragment fragment, boolean doctor) {
		findViewById(R.id.save_doctor_thread).setVisibility(doctor ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.save_hospital_thread).setVisibility(doctor ? View.INVISIBLE : View.VISIBLE);
		// replace drops the fragment shown before, so every tab click starts a new fragment
		// instead of reusing the old one.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
	}
}
