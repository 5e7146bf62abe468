package com.fx.particles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fx.particles.effects.ParticleEffect;
import com.fx.particles.init.ParticleInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the particle library's emitter (no registry serves that library). It bursts a
 * handful of ImageViews showing the given drawable from the centre of a view, on the activity's
 * content, moves them with a random speed and a constant acceleration, applies the initializers
 * once and the effects on every frame, and removes them when their lifetime is over.
 */
public class ParticleEmitter {

	public final List<ParticleInitializer> initializers = new ArrayList<ParticleInitializer>();
	public final List<ParticleEffect> effects = new ArrayList<ParticleEffect>();
	/** How long each particle lives, in milliseconds. */
	public long lifetime = 1500;

	private final Activity activity;
	private final int maxParticles;
	private final int drawableRes;
	private final Random random = new Random();
	private final List<ImageView> pool = new ArrayList<ImageView>();
	// Speeds in pixels per millisecond, acceleration in pixels per square millisecond.
	private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
	private float accelerationX, accelerationY;

	public ParticleEmitter(Activity activity, int maxParticles, int drawableRes) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableRes = drawableRes;
	}

	public ParticleEmitter setSpeedRange(float minX, float maxX, float minY, float maxY) {
		minSpeedX = minX;
		maxSpeedX = maxX;
		minSpeedY = minY;
		maxSpeedY = maxY;
		return this;
	}

	/** The acceleration points at the given angle in degrees, 0 to the right and 90 down. */
	public ParticleEmitter setAcceleration(float value, int angle) {
		accelerationX = (float) (value * Math.cos(Math.toRadians(angle)));
		accelerationY = (float) (value * Math.sin(Math.toRadians(angle)));
		return this;
	}

	/** Makes the particle views, up to the maximum. */
	public ParticleEmitter prepare() {
		while (pool.size() < maxParticles) {
			ImageView particle = new ImageView(activity);
			particle.setImageResource(drawableRes);
			pool.add(particle);
		}
		return this;
	}

	public ParticleEmitter addEffect(ParticleEffect effect) {
		effects.add(effect);
		return this;
	}

	/** Emits up to count particles at once from the centre of the view. */
	public void emitFrom(View view, int count) {
		prepare();
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		int[] viewAt = new int[2], contentAt = new int[2];
		view.getLocationInWindow(viewAt);
		content.getLocationInWindow(contentAt);
		final float startX = viewAt[0] - contentAt[0] + view.getWidth() / 2f;
		final float startY = viewAt[1] - contentAt[1] + view.getHeight() / 2f;
		final List<ImageView> particles = new ArrayList<ImageView>();
		final List<float[]> speeds = new ArrayList<float[]>();
		while (particles.size() < count && !pool.isEmpty()) {
			ImageView particle = pool.remove(0);
			content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			for (ParticleInitializer initializer : initializers) {
				initializer.initParticle(particle, random);
			}
			particles.add(particle);
			speeds.add(new float[] { between(minSpeedX, maxSpeedX), between(minSpeedY, maxSpeedY) });
		}
		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(lifetime);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				long t = Math.min(animation.getCurrentPlayTime(), lifetime);
				for (int i = 0; i < particles.size(); i++) {
					ImageView particle = particles.get(i);
					float halfWidth = particle.getDrawable() == null ? 0 : particle.getDrawable().getIntrinsicWidth() / 2f;
					float halfHeight = particle.getDrawable() == null ? 0 : particle.getDrawable().getIntrinsicHeight() / 2f;
					particle.setTranslationX(startX - halfWidth + speeds.get(i)[0] * t + accelerationX * t * t / 2);
					particle.setTranslationY(startY - halfHeight + speeds.get(i)[1] * t + accelerationY * t * t / 2);
					for (ParticleEffect effect : effects) {
						effect.apply(particle, t, lifetime);
					}
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (ImageView particle : particles) {
					content.removeView(particle);
				}
			}
		});
		animator.start();
	}

	private float between(float a, float b) {
		return a + random.nextFloat() * (b - a);
	}
}
