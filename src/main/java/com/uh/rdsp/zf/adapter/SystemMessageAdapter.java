/*
 * Binds system message beans into rows that show a title with a coloured prefix and the message
 * text. getView picks one of two fixed bracketed prefixes by type, puts it before the title and
 * colours its four characters yellow with a ForegroundColorSpan. At construction the adapter opens
 * a SharedPrefUtil on the loginUserSharedPref store. It also holds an ICallBack that callers set
 * and read through its accessors.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class SystemMessageAdapter extends BaseAdapter {

	private final String TAG = "FragmentMessageAdapter";
	private List<FragmentMessageListBean> list;

	private final Context context;

	public SystemMessageAdapter(List<FragmentMessageListBean> list, Context context) {
		this.list = list;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	private final SharedPrefUtil sharedPrefUtil;

	@Override
	public int getCount() {
		// Calls size directly, so the list must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//初始化Holder
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_systemmessage, null);
			holder.visits_remind = (ImageView) convertView.findViewById(R.id.visits_remind);
			holder.dynamin_title = (TextView) convertView.findViewById(R.id.dynamin_title);
			holder.dynamin_content = (TextView) convertView.findViewById(R.id.dynamin_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Type 6 takes the first prefix; every other type, unknown ones included, takes the
		// second.
		if (list.get(position).getType() == 6) {
			holder.dynamin_title.setText(new String("[\u03f5\u0373]") + list.get(position).getTitle());
			// Each prefix is four characters, a bracket, two characters and a bracket, so the span
			// from 0 to 4 covers exactly the prefix. SPAN_EXCLUSIVE_EXCLUSIVE leaves text added at
			// either edge uncoloured.
			SpannableStringBuilder style = new SpannableStringBuilder(holder.dynamin_title.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow));
			style.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.dynamin_title.setText(style);
		} else {
			holder.dynamin_title.setText(new String("[\u04bd\u053a]") + list.get(position).getTitle());
			SpannableStringBuilder style = new SpannableStringBuilder(holder.dynamin_title.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow));
			style.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.dynamin_title.setText(style);

		}

		// Message text is set on every bind, so a recycled row never keeps the previous item's
		// message.
		holder.dynamin_content.setText(list.get(position).getMessage());

		return convertView;
	}

	/**
	 * Swaps only the list reference; the owner calls notifyDataSetChanged to redraw.
	 */
	public void setList(List<FragmentMessageListBean> list) {
		this.list = list;
	}

	class ViewHolder {

	
		ImageView visits_remind;
		TextView dynamin_title;
		TextView dynamin_content;
	}

	ICallBack callBack;

	/**
	 * 封装一个接口
	 */
	public static interface ICallBack {
		/**
		 * Receives a row position from whoever holds the callback.
		 */
		void delete(int position);
	}

	public ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}
}
