package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The turning card view: an ImageView that turns once about each enabled axis, over the set
 * duration, whenever it is shown a new image.
 */
public class FlipImageView extends ImageView {
	int duration = 400;
	boolean rotationXEnabled;
	boolean rotationYEnabled = true;
	boolean rotationZEnabled;

	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setRotationXEnabled(boolean enabled) {
		rotationXEnabled = enabled;
	}

	public void setRotationYEnabled(boolean enabled) {
		rotationYEnabled = enabled;
	}

	public void setRotationZEnabled(boolean enabled) {
		rotationZEnabled = enabled;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// A whole turn from facing the player, so the card ends facing the player again even when
		// an earlier turn is cut short; resource 0 only clears it.
		if (resId != 0 && getVisibility() == VISIBLE) {
			setRotationX(0); setRotationY(0); setRotation(0);
			animate().rotationXBy(rotationXEnabled ? 360 : 0).rotationYBy(rotationYEnabled ? 360 : 0)
					.rotationBy(rotationZEnabled ? 360 : 0).setDuration(duration).start();
		}
	}

	// The face the card turns to (Playing2's hukum card), and whether it shows that face now.
	public boolean flipState;
	android.graphics.drawable.Drawable flippedDrawable, frontDrawable;

	public void setFlippedDrawable(android.graphics.drawable.Drawable drawable) {
		flippedDrawable = drawable;
	}

	// Turns the card over about the enabled axes: to the flipped face when state is false, back to
	// the face it had before when state is true.
	public void flip(boolean state) {
		if (!state) {
			frontDrawable = getDrawable();
			setImageDrawable(flippedDrawable);
		} else {
			setImageDrawable(frontDrawable);
		}
		flipState = !state;
		setRotationX(0); setRotationY(0); setRotation(0);
		animate().rotationXBy(rotationXEnabled ? 360 : 0).rotationYBy(rotationYEnabled ? 360 : 0)
				.rotationBy(rotationZEnabled ? 360 : 0).setDuration(duration).start();
	}
}
