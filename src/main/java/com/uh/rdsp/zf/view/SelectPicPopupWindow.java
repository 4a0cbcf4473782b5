/*
 * Inflates the choice layout, wires its three buttons and sizes the popup to the full width and
 * the height of its content. The constructor does not show the popup; the caller does that.
 */
package com.uh.rdsp.zf.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.uh.rdsp.zf.R;

/**
 * A bottom popup for the head image: take a photo, pick one from the gallery, or cancel. The two
 * picture buttons go to the caller's listener (by their ids btn_take_photo and btn_pick_photo);
 * cancel and a touch outside the buttons close the popup.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
		Button btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		Button btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		Button btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The same caller listener goes on both buttons, and the popup does not close itself on
		// these clicks. The caller has to close it when needed.
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup take key events, so the back key closes it, and it keeps
		// touches from reaching the activity below.
		setFocusable(true);
		// A half-dark background; with it a touch outside the buttons closes the popup.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
