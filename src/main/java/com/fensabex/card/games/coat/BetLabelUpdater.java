/*
 * Posts to the UI thread a rewrite of the boot-value label showing four times the minimum bet
 * above a "Bet" line.
 */
package com.fensabex.card.games.coat;

import com.utils.PreferenceManager;

final class BetLabelUpdater implements Runnable{
	final Playing playing;

	BetLabelUpdater(Playing playing){
		this.playing=playing;
	}

	public final void run(){
		try{
			playing.runOnUiThread(new Runnable(){
				public final void run(){
					// The 4L factor makes the product a long, so a large minimum bet is not cut
					// short before formatting.
					playing.bootValueText.setText(" "+PreferenceManager.formatNumber(""+(playing.minBet*4L))+"\nBet");
				}
			});
		}catch(Exception e){}
	}
}
