package com.view.effects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A short pop on a view: it grows by a fifth about its centre and settles back, to draw the eye to
 * a value that has just changed.
 */
public class PopAnimation {
	final View view;

	public PopAnimation(View view) {
		this.view = view;
	}

	public void start() {
		ScaleAnimation pop = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		pop.setDuration(150);
		// Played forward once and then in reverse, so the view ends at its own size.
		pop.setRepeatCount(1);
		pop.setRepeatMode(Animation.REVERSE);
		view.startAnimation(pop);
	}
}
