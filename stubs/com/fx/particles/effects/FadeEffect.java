package com.fx.particles.effects;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the particle library's fade effect: the particle is opaque until the start time,
 * then fades out to the end time (by default over its whole lifetime).
 */
public class FadeEffect implements ParticleEffect {

	private final long start;
	private final long end;
	private final Interpolator interpolator;

	public FadeEffect() {
		this(0, -1, new LinearInterpolator());
	}

	public FadeEffect(long start, long end, Interpolator interpolator) {
		this.start = start;
		this.end = end;
		this.interpolator = interpolator;
	}

	@Override
	public void apply(View particle, long elapsed, long lifetime) {
		long stop = end < 0 ? lifetime : end;
		float done = stop <= start ? (elapsed < start ? 0f : 1f)
				: Math.max(0f, Math.min(1f, (elapsed - start) / (float) (stop - start)));
		particle.setAlpha(1f - interpolator.getInterpolation(done));
	}
}
