/*
 * Subclasses pass a layout, the id of a KJListView in it, the url and the Gson Type of one page's
 * rows, and they supply the adapter. When the view is built, init wires a KJListPager that sends
 * the stored userid, page size and page number, parses the result.result array of each response
 * into T, and starts the first load at once.
 */
package com.uh.rdsp.zf.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏: one kind of the user's favourites (rows of the given type from url), a page at a time.
 */
public abstract class FragmentFavorites<T> extends BaseFragment {
	/**
	 * The same list is handed to the pager and to the adapter that adapter() returns.
	 */
	public List<T> list = new ArrayList<T>();
	private final int layout;
	private final int listId;
	private final String url;
	/**
	 * The full generic list type, for example a List of a bean class. Gson needs it in rows
	 * because T is erased at run time.
	 */
	private final Type type;

	protected FragmentFavorites(int layout, int listId, String url, Type type) {
		this.layout = layout;
		this.listId = listId;
		this.url = url;
		this.type = type;
	}

	/** The adapter over list, kept where the adapters refresh it from. */
	protected abstract BaseAdapter adapter();

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(layout, container, false);
	}

	@Override
	protected void init(View rootView, Bundle savedInstanceState) {
		KJListView listView = (KJListView) rootView.findViewById(listId);
		new KJListPager<T>(mActivity, listView, list, adapter(), url) {
			@Override
			protected String body(int pageno) {
				// Every kind of favourite uses this same request builder; only url tells them
				// apart.
				return JSONObjectUtil.getJSONObjectUtil(mActivity).FavorotesDoctorFormBodyJson(
						mSharedPrefUtil.getString("userid", null), MyConst.PAGESIZE, pageno);
			}

			@Override
			protected List<T> rows(JSONObject body) throws Exception {
				return new Gson().fromJson(body.getJSONObject("result").getJSONArray("result")
						.toString(), type);
			}
		};
		listView.startRefresh();
	}

	/**
	 * Left empty because init already hands the adapter to the pager.
	 */
	@Override
	protected void setAdapter() {
	}

	@Override
	protected void setListener() {
	}
}
