/*
 * Shows one seat's new score on the UI thread, either on the bottom panel and green counter or on
 * the opponent and red counters, then pops the main label of that side.
 */
package com.fensabex.card.games.coat;

import com.view.effects.PopAnimation;

final class SeatScoreUpdater implements Runnable{
	final Playing playing;
	final int seat;
	final int score;

	SeatScoreUpdater(Playing playing, int seat, int score){
		this.playing=playing;
		this.seat=seat;
		this.score=score;
	}

	public final void run(){
		playing.runOnUiThread(new Runnable(){
			public final void run(){
				try{
					if(!playing.isFinishing()){
						// My seat and the top seat share the bottom side's labels; any other seat
						// goes to the opponent side.
						if(seat==playing.mySeat || seat==playing.topSeat){
							playing.bottomPanelLabel.setText(""+score);
							playing.deckGreenCounterHathWinner.setText(""+score);
							new PopAnimation(playing.bottomPanelLabel).start();
						}
						else{
							playing.opponentScoreText.setText(""+score);
							playing.deckRedCounterHathWinner.setText(""+score);
							new PopAnimation(playing.opponentScoreText).start();
						}
					}
				}catch(Exception e){}
			}
		});
	}
}
