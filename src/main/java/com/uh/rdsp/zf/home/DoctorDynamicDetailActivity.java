/*
 * Displays one doctor post passed in the intent extra "FragmentRecommendListBean": the avatar, a
 * type label, the title, the content, and the doctor's name followed by the start of the creation
 * date. init needs that extra to be present, because every field is read from it with no null
 * check. The booking button saves the doctor's id and picture URL to shared preferences and opens
 * the doctor detail screen.
 */
package com.uh.rdsp.zf.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FragmentRecommendListBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.util.ImageUtil;
import com.uh.rdsp.zf.view.CircleImageView;

public class DoctorDynamicDetailActivity extends BaseActivity {

	private FragmentRecommendListBean fragmentRecommendListBean;
	private CircleImageView head;
	private TextView type;
	private TextView tvContent;
	private TextView tvDate;
	private TextView tvtitle;
	private TextView tvName;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_doctordynamicdetail);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		fragmentRecommendListBean = (FragmentRecommendListBean) getIntent()
				.getSerializableExtra("FragmentRecommendListBean");

		type = (TextView) findViewById(R.id.type);
		head = (CircleImageView) findViewById(R.id.head);
		tvContent = (TextView) findViewById(R.id.content);
		tvtitle = (TextView) findViewById(R.id.title);
		tvName = (TextView) findViewById(R.id.doctor_date);
		// Types 1 to 4 each set a label; any other type keeps the text the layout already has.
		if (fragmentRecommendListBean.getType() == 1) {
			type.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\u01bc\ufffd");
		}
		if (fragmentRecommendListBean.getType() == 2) {
			type.setText("\ufffd\ufffd\ufffd\u02f6\ufffd\u032c");
		}
		if (fragmentRecommendListBean.getType() == 3) {
			type.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
		if (fragmentRecommendListBean.getType() == 4) {
			type.setText("\ufffd\ufffd\ufffd\ufffd");
		}
		// The avatar is loaded asynchronously with the doctor image options from ImageUtil.
		ImageLoader.getInstance().displayImage(
				fragmentRecommendListBean.getDocpictureurl(), head,
				ImageUtil.getDocOption());

		tvtitle.setText(fragmentRecommendListBean.getTitle());
		tvContent.setText(fragmentRecommendListBean.getContent());
		// substring(0, 10) keeps the first ten characters of createdate and joins them to the name
		// with a tab; a shorter or null date throws here.
		tvName.setText(fragmentRecommendListBean.getDoctorname() + "\t"
				+ fragmentRecommendListBean.getCreatedate().substring(0, 10));
	}

	@Override
	public void setListener() {

	}

	public void backClick(View view) {

		finish();
	}

	public void bookingClick(View view) {
		// Appending "" turns the doctor uid into the string that putString needs.
		mSharedPrefUtil
				.putString("doctorid", fragmentRecommendListBean.getDoctoruid()
						+ "");
		mSharedPrefUtil.putString("doctorimg",
				fragmentRecommendListBean.getDocpictureurl());
		// Commit runs before the next screen is started, so both values are written first.
		mSharedPrefUtil.commit();
		startActivity(DoctorDetaileActivity1_5.class);
	}
}
