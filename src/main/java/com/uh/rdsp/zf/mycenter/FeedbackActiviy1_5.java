/*
 * Collects a feedback text and posts it, with the stored user id and name, through a ResultTask to
 * MyUrl.FEEDBACK. An empty box shows an error on the field instead of sending, and a successful
 * reply shows a toast and closes the screen.
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * 意见反馈: sends the typed text
 */
public class FeedbackActiviy1_5 extends BaseActivity {
	private EditText feedbackEt;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		feedbackEt = (EditText) findViewById(R.id.feedback_et);
	}

	@Override
	public void setListener() {
		findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.feedback_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed first, so text made only of spaces counts as empty and is never sent.
				String message = feedbackEt.getText().toString().trim();
				if (TextUtils.isEmpty(message)) {
					feedbackEt.setError(getResources().getString(R.string.inputnull));
				} else {
					send(message);
				}
			}
		});
	}

	private void send(String message) {
		// A failed request or a non-success code is handled inside ResultTask with a toast, and
		// the screen stays open so the text can be sent again.
		BaseTask baseTask = new ResultTask(activity, JSONObjectUtil.getJSONObjectUtil(activity)
				.FeedBackFormBodyJson(mSharedPrefUtil.getString("userid", null),
						mSharedPrefUtil.getString("username", null), message), MyUrl.FEEDBACK) {
			@Override
			protected void onResult(JSONObject body) {
				UIUtil.showToast(activity, R.string.feedback_submit_success);
				finish();
			}
		};
		baseTask.execute();
	}
}
