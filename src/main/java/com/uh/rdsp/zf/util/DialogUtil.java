/*
 * Shows a title-less dialog whose grid lists the given cities through FilterCityAdapter, which is
 * handed position as the marked entry. Tapping an item closes the dialog first and then passes the
 * AreaResult at that grid position to the ItemCall, so the callback runs with the dialog already
 * gone.
 */
package com.uh.rdsp.zf.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FilterCityAdapter;
import com.uh.rdsp.zf.area.AreaResult;

import java.util.List;

/**
 * 城市选择对话框
 */
public class DialogUtil {

	public interface ItemCall {
		void onIndexCall(AreaResult areaResult);
	}

	/** Shows the cities with the one at position marked; choosing one calls back and closes. */
	public static void DistanceDialog(Context context, int position, final List<AreaResult> citys, final ItemCall call) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.citys, null);
		GridView gv = (GridView) view.findViewById(R.id.gvcity);
		gv.setAdapter(new FilterCityAdapter(position, citys, context));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				dialog.dismiss();
				// The grid position indexes citys directly, so the adapter has to show the cities
				// in the list's own order.
				call.onIndexCall(citys.get(pos));
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
}
