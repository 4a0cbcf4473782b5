/*
 * Lists a user's favourite doctors and lets each row delete its entry on the server. getView fills
 * a row from a DoctorMianListBean and wires its delete button to post. post builds its request
 * from the userid in the loginUserSharedPref preferences and the bean's id, then runs a BaseTask
 * against MyUrl.DELETE_SAVE_DOCTOR. When the response reports MyConst.DOWN_RESULT_SUCC, the entry
 * is removed from the list, the adapter held in FragmentFavoritesDoctor.fragmentDoctorAdapter is
 * refreshed, and the server's result text is shown as a toast.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.DoctorMianListBean;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.collect.FragmentFavoritesDoctor;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.RoundedImageView;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentDoctorAdapter extends BaseAdapter {
	String TAG = "FragmentDoctorAdapter";
	private List<DoctorMianListBean> list;
	private final Context context;
	private final DisplayImageOptions options;
	/**
	 * The delete handler reads the userid key from these preferences and uses null when the key is
	 * absent.
	 */
	public SharedPrefUtil sharedPrefUtil;
	
	public FragmentDoctorAdapter(List<DoctorMianListBean> result, Context con) {
		this.list = result;	
		this.context = con;
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");// 获取sp共享文件操作
		  //初始化图片显示选项
		   options = new DisplayImageOptions.Builder()
				  .showImageOnLoading(R.drawable.doctor_logo)
				  .showImageForEmptyUri(R.drawable.doctor_logo)
				  .showImageOnFail(R.drawable.doctor_logo)
				  .cacheInMemory(true)
				  .cacheOnDisk(true)
				  .bitmapConfig(Bitmap.Config.RGB_565)
				  .build();			
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// ViewHolder kept in their tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_favorites_doctor_item, null);
			viewHolder.imageView = (RoundedImageView) view.findViewById(R.id.adapter_favorites_doctor_item_head);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.adapter_favorites_doctor_item_name);
			viewHolder.tv_duty = (TextView) view.findViewById(R.id.adapter_favorites_doctor_item_name_position);
			viewHolder.tv_hospitalname = (TextView) view.findViewById(R.id.adapter_favorites_doctor_hospitalname);
			viewHolder.tv_goodat = (TextView) view.findViewById(R.id.adapter_favorites_doctor_item_goodat);
			viewHolder.imageButton = (ImageButton) view.findViewById(R.id.adapter_favorites_doctor_item_delete);
			viewHolder.image_option = (TextView) view.findViewById(R.id.adapter_favorites_doctor_item_name_option);
			viewHolder.tv_dep = (TextView) view.findViewById(R.id.adapter_favorites_doctor_dep);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		
		DoctorMianListBean doctor = list.get(position);
		// The head picture loads asynchronously, with doctor_logo shown while loading and for an
		// empty or failing URL.
		ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(),viewHolder.imageView, options);	
		
		
		viewHolder.tv_name.setText(doctor.getDoctorname());
		viewHolder.tv_duty.setText(doctor.getDoctorrank());
		viewHolder.tv_goodat.setText(doctor.getSkill());
		viewHolder.tv_hospitalname.setText(doctor.getHospitalname());
		viewHolder.tv_dep.setText(doctor.getDeptname());
		// A new listener is attached on every bind and replaces the one from the row's earlier
		// position. The captured position therefore always matches the bean the row currently
		// shows.
		viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the delete button's id triggers a request; any other id does nothing.
				switch (v.getId()) {
				case R.id.adapter_favorites_doctor_item_delete:
					DebugLog.debug(TAG, position+"");
					DebugLog.debug(TAG, JSONObjectUtil.jsonObjectUtil.DeleteFavorotesDoctorFormBodyJson(sharedPrefUtil.getString("userid",null),list.get(position).getDoctorid(),MyConst.COLLECT_DOC));
					// The request body uses the bean's getId together with MyConst.COLLECT_DOC.
					// The row position goes along so that the success handler knows which entry to
					// remove.
					post(JSONObjectUtil.jsonObjectUtil.DeleteFavorotesDoctorFormBodyJson(sharedPrefUtil.getString("userid",null),list.get(position).getId(),MyConst.COLLECT_DOC),position);		
					break;

				default:
					break;
				}
			}
		});
		
		return view;
	}
	class ViewHolder {
		RoundedImageView imageView;
		TextView tv_name;
		TextView tv_duty;
		TextView tv_goodat,image_option,tv_dep;
		TextView tv_hospitalname;
		ImageButton imageButton;
	}
	
	/*
	 *删除该指定的收藏医生 
	 */
	private void post(String data,final int pos) {
		// An exception while creating or starting the task is caught and printed, so the list is
		// left as it was.
		try {
			BaseTask baseTask = new BaseTask(context, data, MyUrl.DELETE_SAVE_DOCTOR){
			
				@Override
				protected void onPostExecute(String result) {
					// The base handler runs first, and then the response string is parsed.
					super.onPostExecute(result);
					try{
						// The response is a JSON object whose body and head fields hold Base64
						// text. The body is decoded as UTF-8 and read twice, once for its code
						// field and once by Gson into FailBody.
						JSONTokener jsonParser = new JSONTokener(result);
						JSONObject person = (JSONObject) jsonParser
						        .nextValue();
						String body = person.getString("body");
						String head = person.getString("head");						
						DebugLog.debug(TAG,
						        new String(Base64.decode(body), "UTF-8"));
						DebugLog.debug(TAG,
						        new String(Base64.decode(head), "UTF-8"));
						JSONTokener jsonBody = new JSONTokener(new String(
						Base64.decode(body), "UTF-8"));
						JSONObject bodyData = (JSONObject) jsonBody.nextValue();
						String bodyCode = bodyData.getString("code");
						DebugLog.debug(TAG, bodyCode);
						
						Gson gson = new Gson();
						FailBody resultFailBody = gson.fromJson(new String(
								Base64.decode(body), "UTF-8"),FailBody.class);
						// Only a code equal to MyConst.DOWN_RESULT_SUCC removes the entry. Any
						// other code, a null code, or a parse failure caught below leaves the list
						// and the screen unchanged and shows no message.
						if(resultFailBody.getCode().equals(MyConst.DOWN_RESULT_SUCC))
						{
							// remove(int) shifts later entries down. With three entries and pos 1,
							// the entry at index 2 moves to index 1, which is why positions are
							// captured again on the next bind.
							list.remove(pos);
							setList(list);							
							// The refresh goes through the static field in
							// FragmentFavoritesDoctor, so it reaches whichever adapter that field
							// holds at that moment.
							FragmentFavoritesDoctor.fragmentDoctorAdapter.notifyDataSetChanged();				
							UIUtil.showToast(context, resultFailBody.getResult());			
						}			
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			    }				
		    };
			baseTask.execute();
	      } catch (Exception e) {
		e.printStackTrace();
	}

	
	}
	
	/**
	 * This only swaps the reference; the list view shows the new list after notifyDataSetChanged.
	 */
	public void setList(List<DoctorMianListBean> result)
	{
		this.list = result;
	}
}
