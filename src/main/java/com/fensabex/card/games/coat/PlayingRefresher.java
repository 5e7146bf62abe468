/*
 * Hops to the UI thread and refreshes the score text unless the activity is finishing, dropping
 * any exception the refresh throws.
 */
package com.fensabex.card.games.coat;

final class PlayingRefresher implements Runnable{
	final Playing playing;

	PlayingRefresher(Playing playing){
		this.playing=playing;
	}

	public final void run(){
		playing.runOnUiThread(new Runnable(){
			public final void run(){
				try{
					if(!playing.isFinishing())
						playing.refreshScoreText();
				}catch(Exception e){}
			}
		});
	}
}
