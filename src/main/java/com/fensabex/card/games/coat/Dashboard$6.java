/*
 * Click listener that plays the dashboard's button-click sound and then dismisses the dashboard's
 * message dialog.
 */
package com.fensabex.card.games.coat;

import android.view.View;

class Dashboard$6
  implements View.OnClickListener
{
  final Dashboard dashboard;
  
  Dashboard$6(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dashboard.soundPlayer.playButtonClick();
    this.dashboard.messageDialog.dismiss();
  }
}
