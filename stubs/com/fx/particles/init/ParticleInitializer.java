package com.fx.particles.init;

import android.view.View;

import java.util.Random;

/**
 * Stand-in for the particle library's initializer type: ParticleEmitter applies each one to a
 * particle once, when it is emitted.
 */
public interface ParticleInitializer {
	void initParticle(View particle, Random random);
}
