/*
 * Builds a bottom sheet in three stages: builder() inflates the layout and creates the Dialog, the
 * add and set calls record items and options, and show() turns the recorded items into rows and
 * displays the sheet. Every method after the constructor uses the dialog or layout that builder()
 * makes, so builder() has to come first. Rows are rebuilt from sheetItems on each show, so items
 * added after one show appear at the next.
 */
package com.uh.rdsp.zf.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.zf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices that rises from the bottom of the screen, built in a chain:
 * new ActionSheetDialog(ctx).builder().addSheetItem(..).show(). Choosing an item closes the
 * sheet, then runs its listener with the item's number (from 1); the cancel row only closes it.
 */
public class ActionSheetDialog {
	private final Context context;
	private Dialog dialog;
	private LinearLayout lLayout_content;
	/**
	 * Kept until show(), when each item becomes a row; nothing removes items, so an addSheetItem
	 * after a show adds to the earlier ones.
	 */
	private final List<SheetItem> sheetItems = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		// The sheet is as wide as the screen.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Bottom-left gravity with zero offsets pins the sheet to the screen's bottom edge, and
		// with the full-width minimum above it spans the whole bottom.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		window.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		sheetItems.add(new SheetItem(strItem, color, listener));
		return this;
	}

	public void show() {
		setSheetItems();
		dialog.show();
	}

	private void setSheetItems() {
		// Clearing the old rows first keeps a second show from listing every item twice.
		lLayout_content.removeAllViews();
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < sheetItems.size(); i++) {
			// A final copy made on each pass lets the click listener capture this row's number,
			// since i itself changes every pass.
			final int which = i + 1;
			final SheetItem sheetItem = sheetItems.get(i);
			TextView textView = new TextView(context);
			textView.setText(sheetItem.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundColor(Color.WHITE);
			textView.setTextColor(context.getResources().getColor(sheetItem.color.colorRes));
			// The row height is 45 dp turned into pixels; at a density of 2 that is 90 pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density));
			if (i > 0) {
				// A one pixel gap shows the sheet's grey background as a line between items.
				params.topMargin = 1;
			}
			textView.setLayoutParams(params);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first means the listener runs with the sheet already closed.
					dialog.dismiss();
					sheetItem.itemClickListener.onClick(which);
				}
			});
			lLayout_content.addView(textView);
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private static class SheetItem {
		final String name;
		final OnSheetItemClickListener itemClickListener;
		final SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		Blue(R.color.actionsheet_blue);

		private final int colorRes;

		SheetItemColor(int colorRes) {
			this.colorRes = colorRes;
		}
	}
}
