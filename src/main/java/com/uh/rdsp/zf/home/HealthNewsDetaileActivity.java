/*
 * Shows one health news item passed in the starting intent, loading its title, date and HTML
 * content from the server, and lets a logged-in user add it to or remove it from favourites
 * through a popup. init reads the item, binds the views, inflates the popup content, asks the
 * server whether the item is already a favourite (logged-in users only), then requests the detail.
 * Each request is a BaseTask whose onPostExecute hands the raw reply to a matching analyze method.
 * Each reply is JSON with "body" and "head", where body is Base64 of a UTF-8 JSON object carrying
 * "code". The isCollect flag and the popup's icon and text colour are shared state: the three
 * favourite analyzers set them, and the popup click handler reads the flag to choose between
 * adding and deleting.
 */
package com.uh.rdsp.zf.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HealthNewsDetaileActivity extends BaseActivity {

	private final String TAG = "HealthNewsDetaileActivity";
	private TextView titleTv, contentTv;
	private TextView timeTv;
	private TextView souceTv;
	private WebView webview;
	/**
	 * Item handed over by the caller; its id drives every request here. init dereferences it at
	 * once, so the starting intent must carry the extra or init fails with a NullPointerException.
	 */
	private HealNewsBean healNewsBean;
	private ImageView imageView; // 收藏图标
	private View view;// 添加收藏窗口布局
	private PopupWindow popupWindow; // 添加收藏窗口
	private TextView savenorm_tv;
	/**
	 * Mirrors the server's favourite state. It stays false when the user is not logged in or the
	 * check fails, so the first tap then sends an add request.
	 */
	private boolean isCollect = false; // 是否收藏的值
	/**
	 * String form of the item id, set in init before the favourite check uses it.
	 */
	public String id; // 新闻id

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_healthnewsdetaile);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The key must match the one HealthNewsFragment uses with putSerializable.
		healNewsBean = (HealNewsBean) getIntent().getSerializableExtra(
				"HealNewsBean");
		id = String.valueOf(healNewsBean.getId());

		titleTv = (TextView) findViewById(R.id.title);
		timeTv = (TextView) findViewById(R.id.createtime);
		webview = (WebView) findViewById(R.id.wv);

		// Inflated once with no parent; the popup later wraps this same view, so the icon and text
		// found here can be restyled by the analyzers before or while the popup is shown.
		view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.add_popup_dialog, null);
		imageView = (ImageView) view.findViewById(R.id.imgbtn_bg);
		savenorm_tv = (TextView) view.findViewById(R.id.savenorm_tv);

		// Guests skip the check; the popup click handler sends them to the login screen instead.
		if (new LoginUtil(this).isLogin()) {
			isCollect(id);

		}

		// The detail is requested whether or not the user is logged in, so the stored userid may
		// be null here.
		Loading();

	}

	@Override
	public void setListener() {
		// A tap anywhere on the popup content toggles the favourite: delete when isCollect is
		// true, add otherwise, then close the popup. This listener only fires once showWindow has
		// created popupWindow.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (new LoginUtil(activity).isLogin()) {
					if (isCollect) {
						delectCollect(healNewsBean.getId() + "");
						popupWindow.dismiss();
					} else {
						collect(healNewsBean.getId() + "");
						popupWindow.dismiss();
					}
				} else {

					startActivity(LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Unlike collect(String), which sends the add request, this overload only opens the favourite
	 * popup below the given view.
	 */
	public void collect(View view) {
		showWindow(view);

	}

	private void showWindow(View parent) {

		// The popup is built once and reused; later calls only reapply the focus, outside-touch
		// and background settings and show it again.
		if (popupWindow == null) {

			// 创建一个PopuWidow对象
			popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}

		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);

		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 计算xoff, yoff等
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2
				- popupWindow.getWidth() / 2;

		// Shown below the anchor and shifted 120 pixels to the left.
		popupWindow.showAsDropDown(parent, -120, 0);
	}

	public void back(View view) {
		this.finish();
	}

	/**
	 * 判断是否收藏
	 * @param Id
	 */
	private void isCollect(String Id) {
		// Without a connection only a toast appears, so isCollect keeps its false default.
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, R.string.netiswrong);
		} else {
	
			// The body carries the stored userid, the item id and the same "3" argument the add
			// and delete requests send.
			BaseTask baseTask = new BaseTask(activity, JSONObjectUtil
					.getJSONObjectUtil(activity).Collect_BodyJson(
							mSharedPrefUtil.getString("userid", null),
							id, "3"), MyUrl.IS_COLLECT) {

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected void onPostExecute(String result) {
					analyzeIscollect(result);
				}
			};
			baseTask.execute();
		}

	}

	/**
	 * 解析是否收藏
	 * @param result
	 */
	private void analyzeIscollect(String result) {
		// A parse error, a missing key or a non-success code leaves the icon and the flag as they
		// were; exceptions are only printed.
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");
			// The Base64 body is decoded to UTF-8 JSON twice: once here to read "code", and again
			// below for Gson to map into the result bean.
			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			DebugLog.debug(TAG, bodyCode);
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				Gson gson = new Gson();
				HealthNewsDetailResultBean healthNewsDetailResultBean = gson.fromJson(
						new String(Base64.decode(body), "UTF-8"), HealthNewsDetailResultBean.class);
				// Only isExist == 1 counts as a favourite; for example 0 or any other value shows
				// the unselected icon with white text.
				if (healthNewsDetailResultBean.getResult().getIsExist() == 1) {
					imageView.setImageResource(R.drawable.save_press);
					savenorm_tv
							.setTextColor(getResources().getColor(
									R.color.distanceday_text_color));
					isCollect = true;
				} else {
					imageView.setImageResource(R.drawable.save_norm);

					savenorm_tv
							.setTextColor(getResources().getColor(
									R.color.white));
					isCollect = false;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 收藏
	 * @param id
	 */
	private void collect(String id) {

		// Unlike the favourite check, no connectivity test runs before this request.
		BaseTask baseTask = new BaseTask(activity, JSONObjectUtil
				.getJSONObjectUtil(activity).Collect_BodyJson(
						mSharedPrefUtil.getString("userid", null),
						id, "3"), MyUrl.COLLECT) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				analyzeCollect(result);
			}
		};

		baseTask.execute();
	}

	/**
	 * 解析收藏返回的数据
	 * @param result
	 */
	private void analyzeCollect(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");
			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			String result_back = jsonObjectBody.getString("result");
			DebugLog.debug(TAG, bodyCode);
			// Only on success is the server's "result" text shown as a toast and the selected
			// state set; any other code gives no feedback.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				UIUtil.showToast(activity, result_back);
				imageView.setImageResource(R.drawable.save_press);
				savenorm_tv.setTextColor(getResources().getColor(
						R.color.distanceday_text_color));
				isCollect = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除收藏的新闻
	 */
	private void delectCollect(String id) {
		// The body comes from a separate delete builder, reached through the static jsonObjectUtil
		// field rather than getJSONObjectUtil(activity).
		BaseTask baseTask = new BaseTask(activity, JSONObjectUtil
				.jsonObjectUtil.DeleteFavorotesDoctorFormBodyJson(
						mSharedPrefUtil.getString("userid", null),
						id, "3"), MyUrl.DELETENEWS) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				analyzeDelectCollect(result);
			}
		};

		baseTask.execute();

	}

	/**
	 * 获取删除收藏返回的数据
	 */
	private void analyzeDelectCollect(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");
			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			String result_back = jsonObjectBody.getString("result");
			// Both outcomes toast the server message, but only success clears the favourite state.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				UIUtil.showToast(activity, result_back + "");
				imageView.setImageResource(R.drawable.save_norm);
				savenorm_tv.setTextColor(getResources().getColor(R.color.white));
				isCollect = false;
			} else {
				UIUtil.showToast(activity, result_back + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Requests the detail with the item id first and the stored userid second.
	 */
	private void Loading() {
		BaseTask baseTask = new BaseTask(activity, JSONObjectUtil
				.getJSONObjectUtil(activity).MyNewsItemDeaileFormBodyJson(
						healNewsBean.getId() + "",
						mSharedPrefUtil.getString("userid", null)), MyUrl.MyNEWSDETAILE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				analyze(result);
			}
		};

		baseTask.execute();

	}

	private void analyze(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");

			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = jsonObjectBody.getString("code");
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				Gson gson = new Gson();
				HealthNewsDetailResultBean healthNewsDetailResultBean = gson.fromJson(
						new String(Base64.decode(body), "UTF-8"), HealthNewsDetailResultBean.class);

				titleTv.setText(healthNewsDetailResultBean.getResult().getTitle());
				// Keeps the first ten characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows
				// as yyyy-MM-dd. A shorter string throws, which the catch below swallows, leaving
				// the title set but no content loaded.
				timeTv.setText(healthNewsDetailResultBean.getResult().getCreatetime().substring(0, 10));

				// The content is rendered as an HTML string with no base URL, so relative links in
				// it have nothing to resolve against.
				webview.loadDataWithBaseURL(null, healthNewsDetailResultBean
						.getResult().getContent(), "text/html", "utf-8", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
