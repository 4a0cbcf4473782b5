/*
 * Stand-in for a small UI library's flow list, which no registry serves: the adapter base class
 * whose views a CustomListView lays out. getView is asked for every item, with no view to reuse.
 */
package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class CustomAdapter {

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, View convertView, ViewGroup parent);
}
