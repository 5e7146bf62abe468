package com.fx.particles.effects;

import android.view.View;

/**
 * Stand-in for the particle library's effect type: ParticleEmitter applies each effect to every
 * particle on every frame, with the time since emission and the particle's lifetime in ms.
 */
public interface ParticleEffect {
	void apply(View particle, long elapsed, long lifetime);
}
