package com.fx.particles.init;

import android.view.View;

import java.util.Random;

/**
 * Stand-in for the particle library's rotation initializer: each particle starts at a random
 * angle.
 */
public class RotateModifier implements ParticleInitializer {

	@Override
	public void initParticle(View particle, Random random) {
		particle.setRotation(random.nextInt(360));
	}
}
