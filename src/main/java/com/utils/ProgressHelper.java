/*
 * Holds a dialog with its image and label views, plus the context, activity and GameConfig
 * references, and dismisses the dialog on request. Only the context, activity and GameConfig are
 * set here; dialog and image stay null until a caller assigns them.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProgressHelper {
	public String label;
	public Dialog dialog;
	public TextView textView;
	public ImageView image;
	public Context context;
	public GameConfig displayScale;
	public Activity activity;
	public ProgressHelper(Context context, Activity activity) {
		this.context = context;
		displayScale = GameConfig.getInstance();
		this.activity = activity;
	}

	public final void dismissDialog() {
		try {
			if (dialog != null && dialog.isShowing()) {
				// If image is still null while the dialog is showing, the exception is swallowed
				// and the dialog stays up.
				if (image.getAnimation() != null) {
					image.clearAnimation();
				}
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}
