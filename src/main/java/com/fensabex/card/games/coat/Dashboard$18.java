/*
 * Runnable that applies the given saved data and cover image to the dashboard, then calls
 * uploadSavedGame and hides the progress indicator; its title field is always null.
 */
package com.fensabex.card.games.coat;

import android.graphics.Bitmap;

class Dashboard$18
  implements Runnable
{
  final Dashboard dashboard;
  final String val$savedData;
  final String title;
  final Bitmap val$coverImage;
  
  Dashboard$18(Dashboard dashboard, String savedData, Bitmap coverImage){
    	this.dashboard = dashboard;
    	this.val$savedData = savedData;
    	this.title = null;
    	this.val$coverImage = coverImage;
  }
  
  @Override
  public void run()
  {
    this.dashboard.applyCloudData(this.val$savedData, this.val$coverImage);
    Dashboard.uploadSavedGame();
    this.dashboard.hideProgress();
  }
}
