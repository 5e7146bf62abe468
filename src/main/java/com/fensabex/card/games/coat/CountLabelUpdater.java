/*
 * Copies the opponent score into both red counters, touching views directly, so it must be run on
 * the UI thread.
 */
package com.fensabex.card.games.coat;

final class CountLabelUpdater implements Runnable{
	final Playing playing;

	CountLabelUpdater(Playing playing){
		this.playing=playing;
	}

	public final void run(){
		playing.opponentScoreText.setText(""+playing.opponentScore);
		playing.deckRedCounterHathWinner.setText(""+playing.opponentScore);
	}
}
