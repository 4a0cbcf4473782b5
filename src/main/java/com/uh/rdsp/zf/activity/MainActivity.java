/*
 * Hosts HomeActivity and MySelfActivity as two tabs inside one ActivityGroup and switches between
 * them from a RadioGroup. The tabs are keyed "home" and "myself". Home, the first tab added, is
 * shown first.
 */
package com.uh.rdsp.zf.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.home.HomeActivity;
import com.uh.rdsp.zf.mycenter.MySelfActivity;

/**
 * 主页：首页和我的两个标签
 */
public class MainActivity extends ActivityGroup {

	private TabHost tabHost;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = (TabHost) findViewById(R.id.main_tabHost);
		// The local activity manager must be passed here before tabs whose content is an Intent
		// can be added.
		tabHost.setup(getLocalActivityManager());
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home")
				.setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("myself").setIndicator("myself")
				.setContent(new Intent(this, MySelfActivity.class)));
		radioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than R.id.myself selects the home tab.
				if (checkedId == R.id.myself) {
					tabHost.setCurrentTabByTag("myself");
				} else {
					tabHost.setCurrentTabByTag("home");
				}
			}
		});
	}
}
