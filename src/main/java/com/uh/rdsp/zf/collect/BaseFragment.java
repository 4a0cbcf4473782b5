/*
 * onAttach fills the context, activity and preferences fields before onCreateView runs, so
 * subclasses can use them in createView and init.
 */
package com.uh.rdsp.zf.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uh.rdsp.zf.util.SharedPrefUtil;

/**
 * Fragments extend this class. onCreateView builds the view with createView, then runs init,
 * setListener and setAdapter on it, in that order, as BaseActivity does for screens.
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;
	protected Activity mActivity;
	/** The login preferences, the same file BaseActivity screens write. */
	protected SharedPrefUtil mSharedPrefUtil;

	protected abstract View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * Gets the view that createView returned; savedInstanceState is null on a first creation.
	 */
	protected abstract void init(View rootView, Bundle savedInstanceState);

	protected abstract void setAdapter();

	protected abstract void setListener();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = activity;
		// Rebuilt on each attach. FragmentFavorites reads the "userid" it sends from this file.
		mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createView(inflater, container, savedInstanceState);
		init(view, savedInstanceState);
		setListener();
		// Runs last, after init and setListener have both seen the view.
		setAdapter();
		return view;
	}
}
