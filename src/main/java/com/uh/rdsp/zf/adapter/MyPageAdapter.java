/*
 * Feeds a ViewPager with prebuilt page views and loads each page's advert image through
 * ImageLoader when that page is instantiated.
 */
package com.uh.rdsp.zf.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.home.AdvertResult;

import java.util.List;

/**
 * 首页广告轮播：第 i 页显示第 i 条广告的图片
 */
public class MyPageAdapter extends PagerAdapter {

	private final List<View> views;
	/**
	 * Indexed by page position, so it must hold at least as many entries as views. setList swaps
	 * it without redrawing.
	 */
	private List<AdvertResult> list;

	public MyPageAdapter(List<View> views, List<AdvertResult> list) {
		this.views = views;
		this.list = list;
	}

	public void setList(List<AdvertResult> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * instantiateItem returns the page view itself, so a page matches by identity.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The image is requested again every time a page is re-instantiated.
		ImageLoader.getInstance().displayImage(list.get(position).getImgurl(), image);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
