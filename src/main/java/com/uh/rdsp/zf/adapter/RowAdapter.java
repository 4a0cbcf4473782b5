/*
 * A generic single-layout list adapter. Subclasses supply bind to fill a row from its item, and
 * getView inflates the layout only when no recycled view is offered.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Lists rows of one layout, each filled from its item by bind (the hospital and department lists).
 */
public abstract class RowAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> list;
	private final int layout;

	public RowAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	/** Shows item in the row view. */
	protected abstract void bind(View view, T item);

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, null);
		}
		// bind runs on every call, recycled views included, so it must set every field it touches
		// or old values show through.
		bind(convertView, list.get(position));
		return convertView;
	}
}
