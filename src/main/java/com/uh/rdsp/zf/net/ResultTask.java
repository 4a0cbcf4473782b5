/*
 * Adds reply checking on top of BaseTask. The reply's "body" field is Base64-decoded to UTF-8
 * JSON, and its "code" chooses between onResult and a toast of "msg". Subclasses implement only
 * onResult, which runs on the UI thread.
 */
package com.uh.rdsp.zf.net;

import android.content.Context;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * A BaseTask that reads the reply: a decoded body whose code is MyConst.DOWN_RESULT_SUCC goes to
 * onResult; another shows its msg; a reply that cannot be read (or that onResult cannot read)
 * shows R.string.netiswrong.
 */
public abstract class ResultTask extends BaseTask {
	private final Context context;

	public ResultTask(Context context, String body, String url) {
		super(context, body, url);
		this.context = context;
	}

	protected abstract void onResult(JSONObject body) throws Exception;

	@Override
	protected void onPostExecute(String result) {
		// Closes the dialog first, whatever the reply holds.
		super.onPostExecute(result);
		try {
			JSONObject body = new JSONObject(new String(Base64.decode(new JSONObject(
					result).getString("body")), "UTF-8"));
			// A missing "code" or "msg" throws a JSONException and ends in the network-error
			// toast.
			if (body.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
				onResult(body);
			} else {
				UIUtil.showToast(context, body.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			UIUtil.showToast(context, R.string.netiswrong);
		}
	}
}
