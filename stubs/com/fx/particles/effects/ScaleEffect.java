package com.fx.particles.effects;

import android.view.View;

/**
 * Stand-in for the particle library's scale effect: the particle grows or shrinks from one scale
 * to another over the given time in ms, then keeps the last scale.
 */
public class ScaleEffect implements ParticleEffect {

	private final float from;
	private final float to;
	private final long duration;

	public ScaleEffect(float from, float to, long duration) {
		this.from = from;
		this.to = to;
		this.duration = duration;
	}

	@Override
	public void apply(View particle, long elapsed, long lifetime) {
		float done = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
		particle.setScaleX(from + (to - from) * done);
		particle.setScaleY(from + (to - from) * done);
	}
}
