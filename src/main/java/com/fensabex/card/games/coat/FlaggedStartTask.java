package com.fensabex.card.games.coat;

/**
 * Starts the round once the boot is collected when dealFlag says the first seat is already known:
 * the deal begins from that seat without a draw.
 */
final class FlaggedStartTask implements Runnable {
	final Playing playing;

	FlaggedStartTask(Playing playing) {
		this.playing = playing;
	}

	public final void run() {
		if (!playing.isFinishing()) {
			playing.prepareTrickDisplay(playing.turnSeat);
		}
	}
}
