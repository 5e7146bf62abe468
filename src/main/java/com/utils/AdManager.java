/*
 * Builds a loader dialog that has no title and cannot be cancelled, from the loader layout. It
 * sizes the dialog's image and status text from GameConfig's baseWidth and baseHeight, and exposes
 * the image's background animation so callers can start and stop it. dismissLoader closes that
 * dialog only when the activity behind it can still take the call.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.coat.R;

public final class AdManager {
	Activity activity;
	public Dialog dialog;
	GameConfig displayScale = GameConfig.getInstance();
	public AnimationDrawable animation;
	public ImageView loaderImage;
	public TextView reloadingText;
	Typeface typeface;

	/**
	 * Every step sits in one try block, so if any step throws, the error is only printed and the
	 * fields assigned after it stay null. A missing view or a background that is not an
	 * AnimationDrawable would do this.
	 */
	public AdManager(Activity activity){
		try {
			this.activity = activity;
			typeface = Typeface.createFromAsset(activity.getAssets(),
					"fonts/PoetsenOne-Regular.otf");
			dialog = new Dialog(activity, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.loader);
			reloadingText = (TextView) dialog.findViewById(R.id.reloading_text);
			// The reloading text starts hidden and appears only once a caller makes it visible.
			reloadingText.setVisibility(View.GONE);
			reloadingText.setTypeface(typeface);
			dialog.setCancelable(false);
			// Width takes 286 of every 1280 base units and height keeps a 286:113 ratio. With
			// baseWidth 1280 this gives 286 by 113; with 640 it gives 143 by 56, because integer
			// division truncates.
			int width = (displayScale.baseWidth * 286) / 1280;
			int height = (width * 113) / 286;
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
			// In a centered FrameLayout child, a negative top margin moves the image up: with
			// baseHeight 720 it rises 38 px. The negative bottom margin set below moves the text
			// down by the same amount, so the two spread apart around the center.
			layoutParams.topMargin = -(displayScale.baseHeight * 38 / 720);
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			params1.bottomMargin = -(displayScale.baseHeight * 38 / 720);
			reloadingText.setLayoutParams(params1);
			loaderImage = (ImageView) dialog.findViewById(R.id.loader_image);
			loaderImage.setLayoutParams(layoutParams);
			animation = (AnimationDrawable) loaderImage.getBackground();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void dismissLoader() {
		// Unwraps one layer of the dialog's context, which Dialog wraps around the context it was
		// given, to reach that context, here the activity passed to the constructor.
		Context context1 = ((ContextWrapper) this.dialog.getContext())
				.getBaseContext();
		if (!(context1 instanceof Activity)) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else {
			// Activity.isDestroyed exists only from API 17, so older devices check isFinishing
			// alone.
			if (Build.VERSION.SDK_INT >= 17) {
				// When the activity is finishing or destroyed the method returns without
				// dismissing, since the dialog's window may already be gone.
				if ((!((Activity) context1).isFinishing())
						&& (!((Activity) context1).isDestroyed())) {
					if (!this.dialog.isShowing()) {
						return;
					}
					try {
						StackTraceElement arrayOfStackTraceElement[] = Thread
								.currentThread().getStackTrace();
						for (int i = 0; i < arrayOfStackTraceElement.length; i++) {
							new StringBuilder("wwwwww DISSSSSSSMISSSSS:::::::::::::::::::::::::::: ").append(i)
									.append(" : ").append(arrayOfStackTraceElement[i].toString());
						}
						this.dialog.dismiss();
						return;
					} catch (Exception localException) {
						localException.printStackTrace();
						return;
					}
				}
			} else if (!((Activity) context1).isFinishing()) {
				if (!this.dialog.isShowing()) {
					return;
				}
				try {
					this.dialog.dismiss();
					return;
				} catch (Exception localException) {
					localException.printStackTrace();
					return;
				}
			} else {
				return;
			}
		}
	}

}
