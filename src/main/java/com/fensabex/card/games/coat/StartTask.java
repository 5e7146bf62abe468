package com.fensabex.card.games.coat;

/**
 * Starts the round once the boot is collected: one card is drawn for each seat to decide who
 * starts.
 */
final class StartTask implements Runnable {
	final Playing playing;

	StartTask(Playing playing) {
		this.playing = playing;
	}

	public final void run() {
		if (!playing.isFinishing()) {
			Playing.decideFirstTurn(playing);
		}
	}
}
