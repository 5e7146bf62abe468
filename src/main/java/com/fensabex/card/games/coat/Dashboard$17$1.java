/*
 * Runnable that Dashboard$17 posts to the UI handler after a snapshot is read. It clears the Play
 * Services popup flag, then hands non-empty snapshot text and the cover image to the dashboard, or
 * calls uploadSavedGame and hides the progress indicator when the text is empty.
 */
package com.fensabex.card.games.coat;

import android.graphics.Bitmap;

import com.utils.PreferenceManager;

class Dashboard$17$1
  implements Runnable
{
  final Dashboard$17 this$1;
  final String val$savedData;
  final Bitmap val$coverImage;
  
  Dashboard$17$1(Dashboard$17 task, String savedData, Bitmap coverImage)
  {
    this.this$1 = task;
    this.val$savedData = savedData;
    this.val$coverImage = coverImage;
  }
  
  @Override
  public void run()
  {
    PreferenceManager.resetPlayServicePopupShow();
    // An empty string means the snapshot held no saved data.
    if (this.val$savedData.length() > 0)
    {
      // fromSaved is always false in Dashboard$17, so the onCloudDataLoaded path is the one taken.
      if (this.this$1.fromSaved)
      {
        this.this$1.dashboard.applyCloudData(this.val$savedData, this.val$coverImage);
        this.this$1.dashboard.hideProgress();
        return;
      }
      // Unlike the other two branches, hideProgress is not called here.
      this.this$1.dashboard.onCloudDataLoaded(this.val$savedData, this.val$coverImage);
      return;
    }
    Dashboard.uploadSavedGame();
    this.this$1.dashboard.hideProgress();
  }
}
