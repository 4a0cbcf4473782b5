/*
 * Shows an update prompt and starts the download service when it is accepted. checkVersion builds
 * the dialog from the given content; the positive button starts UpdateService with an "app_name"
 * extra of "jinyitong_" plus the version, and the negative button has no action of its own.
 */
package com.uh.rdsp.zf.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.uh.rdsp.zf.update.UpdateService;
import com.uh.rdsp.zf.view.AlertDialog;

public class UpdateUtil {

	private final String TAG = "UpdateUtil";

	Context context;
	private final String serverVersion;


	Dialog dlg;

	public	UpdateUtil(Context context,String serverVersion) {
		this.context = context;
		this.serverVersion=serverVersion;

	}
	/**
	 * 提示更新
	 *
	 * @param serverVersion
	 */
	public void checkVersion(final String serverVersion,String content) {
			// A null version shows no dialog. The parameter, not the field set in the constructor,
			// supplies the version placed in the extra.
			if(serverVersion!=null) {
                try {


                    new AlertDialog(context).builder().setTitle("检测到新版本").setMsg(content + "\n")
                            .setPositiveButton("立即更新", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent updateIntent = new Intent(
                                            context, UpdateService.class);
                                    updateIntent.putExtra("app_name", "jinyitong_"
                                            + serverVersion);
                                    context.startService(updateIntent);

                                }
                            }).setNegativeButton("以后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } catch (Exception e) {
                    // Exceptions while building or showing the dialog are only printed.
                    e.printStackTrace();
                }
            }
	}
}
