/*
 * Shows AcceptBean entries (doctor name, hospital, department, rank and head picture), each row
 * with a button whose label depends on state. Tapping the button of a row whose state is not 1
 * opens a dialog. Its positive button calls AcceptLoading with state "1" and its negative button
 * with state "2", both for the row's id. AcceptLoading posts a body built by JSONObjectUtil to
 * MyUrl.ACCEPT through BaseTask. When the reply arrives it decodes the Base64 "body", reads its
 * code, shows the message, and on the success code calls the ICallBack so the owner can reload.
 * This adapter never changes its own list.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.AcceptBean;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UtilToast;
import com.uh.rdsp.zf.view.AlertDialog;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @describtion:推荐过的会员数据显示Adapter
 */
public class ChatMessageAdapter extends BaseAdapter {
	ICallBack callBack;
	private final String TAG = "ChatMessageAdapter";
	private List<AcceptBean> list;
	private final Context context;

	public ChatMessageAdapter(List<AcceptBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the ListView draws nothing instead of
		// throwing.
		return (list != null && list.size() > 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise an out-of-range position throws from
		// list.get.
		return (list != null && list.size() > 0) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Cache cache = null;
		// Inflate and look up children only for a fresh row; a recycled row reuses the Cache
		// stored in its tag.
		if (convertView == null) {
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_chatmessage, null);
			cache.tv_docName = (TextView) convertView
					.findViewById(R.id.docname);
			cache.tv_hosName = (TextView) convertView
					.findViewById(R.id.hosname);
			cache.tv_depName = (TextView) convertView
					.findViewById(R.id.depname);
			cache.tv_rankName = (TextView) convertView
					.findViewById(R.id.docrank);
			cache.btn_accept = (Button) convertView.findViewById(R.id.accept);
			cache.head = (CircleImageView) convertView.findViewById(R.id.head);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		AcceptBean bean = list.get(position);
		cache.tv_docName.setText(bean.getDoctorname());
		cache.tv_hosName.setText(bean.getHospitalname());
		cache.tv_depName.setText(bean.getDeptname());
		cache.tv_rankName.setText(bean.getDoctorrank());
		// State 0 gets one label and every other state gets the second, so states 1 and 2 share a
		// label.
		if (bean.getState() == 0) {
			cache.btn_accept.setText("\ufffd\ufffd   \ufffd\ufffd");
		} else {
			cache.btn_accept.setText("\ufffd\u047d\ufffd\ufffd\ufffd");
		}
		// A null or empty picture URL skips the image loader and shows the layout's doctor_logo.
		if(!TextUtils.isEmpty(bean.getPictureurl())){
			ImageLoader.getInstance().displayImage(bean.getPictureurl(),
					cache.head);
		}else{
			cache.head.setImageResource(R.drawable.doctor_logo);
		}
		// A new listener is set on every bind, which replaces the one the recycled row had for its
		// earlier item.
		cache.btn_accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.debug(TAG, "setOnClickListener");
				final AcceptBean acceptBean = list.get(position);
				// For a row in state 1 the tap does nothing and no dialog opens.
				if (acceptBean.getState() != 1) {
					AlertDialog alertDialog = new AlertDialog(context)
							.builder();
					alertDialog.setTitle("\ufffd\ufffd\u02be");
					alertDialog.setMsg("\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
					alertDialog.setPositiveButton("\u036c\ufffd\ufffd",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The numeric id becomes a String by concatenating it with "".
									AcceptLoading(acceptBean.getId() + "", "1");
								}
							});
					alertDialog.setNegativeButton("\ufffd\u073e\ufffd",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AcceptLoading(acceptBean.getId() + "", "2");
								}
							});
					alertDialog.show();
				}
			}
		});
		return convertView;
	}

	class Cache {
		TextView tv_docName;// 医生姓名
		TextView tv_hosName;// 医院名字
		TextView tv_depName;// 科室
		TextView tv_rankName;// 医生等级
		Button btn_accept;
		CircleImageView head;
	}

	public void setList(List<AcceptBean> list) {
		this.list = list;
	}

	/**
	 * BaseTask.execute runs the request asynchronously; the reply is handled in onPostExecute, not
	 * in this method.
	 */
	private void AcceptLoading(String id, final String state) {// 网络加载
		BaseTask mBaseTask = new BaseTask(
				context,
				JSONObjectUtil.getJSONObjectUtil(context)
						.AcceptFormBodyJson(id, state), MyUrl.ACCEPT) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					// The reply must be a JSON object with Base64 "body" and "head" strings, and
					// body must decode to JSON with a "code" key. A missing key or bad JSON
					// throws, lands in the catch below, and shows no toast.
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String body = person.getString("body");
					String head = person.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonBody = new JSONTokener(new String(
							Base64.decode(body), "UTF-8"));
					JSONObject person1 = (JSONObject) jsonBody.nextValue();
					String bodyCode = person1.getString("code");
					// Only the success and fail codes produce a toast; any other code is ignored.
					if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson = new Gson();
						// The same decoded body is parsed again with Gson into FailBody to read
						// result and msg.
						FailBody fail = gson.fromJson(new String(Base64.decode(body),
								"UTF-8"), FailBody.class);
						DebugLog.debug("TAG", fail.getResult());
						UtilToast.showToast(context, fail.getMsg());
						// A successful answer, agree ("1") or refuse ("2"), notifies the callback.
						if(callBack != null){
							callBack.delete(true);
						}
					} else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
						Gson gson = new Gson();
						FailBody fail = gson.fromJson(new String(Base64.decode(body),
								"UTF-8"), FailBody.class);
						DebugLog.debug("TAG", fail.getResult());
						UtilToast.showToast(context, fail.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mBaseTask.execute();
	}
	/**
	 * Owner hook; delete is called with true only after a successful accept or refuse reply.
	 */
	public interface ICallBack{
		void delete(boolean ifSuccess);
	}
}
