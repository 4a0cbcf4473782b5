/*
 * Feeds a list view of messages, showing an icon, a title, the message text and the leading part
 * of the creation time on each row. getView reads the list on every call, so a list passed to
 * setList shows up the next time the view asks for rows.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.home.FragmentMessageListBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

public class FragmentMessageAdapter extends BaseAdapter {
	private List<FragmentMessageListBean> list;
	private final String TAG = "FragmentMessageAdapter";
	private final Context context;
	private final SharedPrefUtil sharedPrefUtil;
	ICallBack callBack;

	public ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	public FragmentMessageAdapter(List<FragmentMessageListBean> list,
			Context context) {
		this.list = list;
		this.context = context;
		this.sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public void setList(List<FragmentMessageListBean> list) {
		this.list = list;
	}

	/**
	 * Ids are row positions, not message ids.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated with its child views looked up once and kept in the tag. A
		// recycled row gets its holder back from the tag, so each value set below overwrites what
		// the previous row left.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_message, null);
			holder.visits_remind = (ImageView) convertView
					.findViewById(R.id.visits_remind);
			holder.dynamin_title = (TextView) convertView
					.findViewById(R.id.dynamin_title);
			holder.dynamin_content = (TextView) convertView
					.findViewById(R.id.dynamin_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.visits_remind.setImageDrawable(context.getResources()
				.getDrawable(R.drawable.news_book));
		// 统一设置visits_remind图标为news_book
	
		if(list.get(position).getType() != 6){
			holder.visits_remind.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.news_book));
		}else{
			holder.visits_remind.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.news_book));
		}
		holder.dynamin_title.setText(list.get(position).getTitle());
		holder.dynamin_content.setText(list.get(position).getMessage());
		// Keeps the first ten characters of createdate, indices 0 to 9. A value shorter than ten
		// characters makes substring throw StringIndexOutOfBoundsException.
		holder.time.setText(list.get(position).getCreatedate().substring(0, 10));
		return convertView;
	}

	class ViewHolder {
		ImageView visits_remind;
		TextView dynamin_content, dynamin_title;
		TextView time;
	}

	public interface ICallBack {
		public void delete(int position);
	}

}
