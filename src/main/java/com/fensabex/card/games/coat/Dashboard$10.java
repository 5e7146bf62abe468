/*
 * Click listener for a dialog button: it plays the dashboard's button-click sound, then dismisses
 * the dialog it was constructed with.
 */
package com.fensabex.card.games.coat;

import android.app.Dialog;
import android.view.View;

class Dashboard$10
  implements View.OnClickListener
{
  final Dashboard dashboard;
  final Dialog dialog;
  
  Dashboard$10(Dashboard dashboard, Dialog dialog)
  {
    this.dashboard = dashboard;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dashboard.soundPlayer.playButtonClick();
    this.dialog.dismiss();
  }
}
