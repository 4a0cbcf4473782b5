/*
 * Feeds a list view of saved hospitals and lets the user remove one from the saved list on the
 * server. getView binds each row's name, address, phone, logo and background picture. A long press
 * records that row in the shared fields hospitalListBean and copyposition and then opens a confirm
 * dialog. The dialog's confirm button reaches onClickListener, which builds a request body from
 * the stored user id and the recorded hospital id and passes it to post. post sends it to the
 * delete endpoint and, on a success code, removes the recorded index from the list and refreshes
 * the list view.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bean.HospitalListBean;
import com.uh.rdsp.zf.collect.FragmentFavoritesHispital;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.AlertDialog;
import com.uh.rdsp.zf.view.RoundedImageView;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentHospitalAdapter extends BaseAdapter {
	private List<HospitalListBean> list;
	String TAG = "FragmentHospitalAdapter";
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * hospitalListBean and copyposition hold the row that was long-pressed.
	 */
	HospitalListBean hospitalListBean;
	private final Context context;
	int copyposition;
	private final DisplayImageOptions options;

	/**
	 * The preferences named loginUserSharedPref supply the user id for delete requests. The
	 * hospital_logo drawable stands in while a logo loads, when its URL is empty and when loading
	 * fails. Logos are cached in memory and on disk as RGB_565 bitmaps.
	 */
	public FragmentHospitalAdapter(List<HospitalListBean> list, Context context) {
		this.list = list;
		this.context = context;
		this.sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hospital_logo)
				.showImageForEmptyUri(R.drawable.hospital_logo)
				.showImageOnFail(R.drawable.hospital_logo)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return list.size();

	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	public void setList(List<HospitalListBean> list) {
		this.list = list;
	}

	/**
	 * Ids are plain positions, so the same id names a different hospital after a row is removed.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A new row is inflated and its views are looked up once and kept in a ViewHolder tag. A
		// recycled row reuses that holder, so every value below must be rebound.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_namehospital, null);
			holder.imgBg = (ImageView) convertView.findViewById(R.id.imgbg);

			holder.tv_name = (TextView) convertView.findViewById(R.id.name);

			holder.tv_add = (TextView) convertView.findViewById(R.id.address);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.phone);
			holder.logo = (RoundedImageView) convertView
					.findViewById(R.id.imglogo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HospitalListBean hospitalListBean = list.get(position);
		holder.tv_name.setText(hospitalListBean.getHospitalname());
		holder.tv_add.setText(hospitalListBean.getAddress());
		holder.tv_phone.setText(hospitalListBean.getTelephoneno());
		ImageLoader.getInstance().displayImage(
				list.get(position).getLogourl(), holder.logo, options);
		// No options are passed here, so the background uses the loader's default options rather
		// than the hospital_logo placeholders.
		ImageLoader.getInstance().displayImage(
				list.get(position).getPictureurl(), holder.imgBg);
		// A long press asks to confirm; the confirm button (btn_pos) runs onClickListener for the
		// pressed row.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				FragmentHospitalAdapter.this.hospitalListBean = hospitalListBean;
				copyposition = position;
				new AlertDialog(context).builder().setMsg(hospitalListBean.getHospitalname())
						.setPositiveButton(context.getString(R.string.delete), onClickListener).show();
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imgBg;
		TextView tv_name;
		TextView tv_add;
		TextView tv_phone;
		RoundedImageView logo;
	}

	/**
	 * The response JSON carries Base64-encoded body and head strings. The body decodes to JSON
	 * whose code field is compared with the success and failure constants, and in either case its
	 * result text is shown as a toast. Any other code does nothing, and a parse error is caught
	 * and printed, leaving the list as it was.
	 */
	private void post(String loginbody) {

		try {
			BaseTask task = new BaseTask(context, loginbody,
					MyUrl.DELETE_SAVE_HOSPITAL) {
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					try {
						JSONTokener jsonParser = new JSONTokener(result);
						JSONObject person = (JSONObject) jsonParser.nextValue();
						String body = person.getString("body");
						String head = person.getString("head");

						DebugLog.debug(TAG, new String(Base64.decode(body),
								"UTF-8"));

						DebugLog.debug(TAG, new String(Base64.decode(head),
								"UTF-8"));
						JSONTokener jsonBody = new JSONTokener(new String(
								Base64.decode(body), "UTF-8"));
						JSONObject allBody = (JSONObject) jsonBody.nextValue();
						String code = allBody.getString("code");
						DebugLog.debug(TAG, code);
						Gson gson = new Gson();
						FailBody fb = gson.fromJson(new String(Base64.decode(
								body), "UTF-8"),
								FailBody.class);
						// copyposition is read when the response arrives, so it names the row that
						// was long-pressed most recently before then. The refresh goes through the
						// adapter held in FragmentFavoritesHispital's static field.
						if (fb.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
							list.remove(copyposition);
							setList(list);
							FragmentFavoritesHispital.fragmentHospitalAdapter
									.notifyDataSetChanged();
							UIUtil.showToast(context, fb.getResult());
						} else if (fb.getCode()
								.equals(MyConst.DOWN_RESULT_FAIL)) {

							UIUtil.showToast(context, fb.getResult());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			task.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_pos:
				// userid falls back to "0" when none is stored. The hospital id comes from
				// hospitalListBean, the row that was long-pressed.
				post(JSONObjectUtil.jsonObjectUtil.DeleteFavorotesHospitalFormBodyJson(sharedPrefUtil
						.getString("userid", "0"),
						hospitalListBean.getId()+"",
						MyConst.COLLECT_HOS));
				break;
			default:
				break;
			}

		}
	};

}
