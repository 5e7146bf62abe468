/*
 * Builds translate animations that all cover the same distance but start at staggered times, so
 * views given them move off one after another. createAnimations must size the array before
 * setPositions fills it.
 */
package com.utils;

import android.view.animation.TranslateAnimation;

public final class StaggeredTranslator {
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	// Start offset of the next animation, grows by offsetStep for each one
	public int startOffset = 400;
	// Step for increment in offset
	public int offsetStep = 40;
	public int count = 0;
	public TranslateAnimation[] animations;

	public final void setPositions(float startX, float endX, float startY,
			float endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		for (int i = 0; i < count; i++) {
			// The deltas are relative to each view's own position. Each animation lasts 600 ms and
			// does not keep its end position.
			animations[i] = new TranslateAnimation(0, endX - startX, 0, endY
					- startY);
			animations[i].setFillAfter(false);
			animations[i].setDuration(600);
			animations[i].setStartOffset(startOffset);
			// startOffset is never reset: with count 3 the offsets are 400, 440 and 480, and a
			// second call continues from 520.
			startOffset += offsetStep;
		}
	}

	public final void createAnimations(int count) {
		animations = new TranslateAnimation[count];
		this.count = count;
	}
}
