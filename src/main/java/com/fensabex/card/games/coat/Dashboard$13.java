/*
 * Click handler for a dialog button that plays a click sound, clears the Play Services popup flag,
 * records Play Services as not connected, calls PreferenceManager.setFirstTime() and dismisses the
 * dialog.
 */
package com.fensabex.card.games.coat;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

class Dashboard$13
  implements View.OnClickListener
{
  final Dashboard dashboard;
  final SoundPlayer val$soundPlayer;
  final Dialog val$dialog;
  
  Dashboard$13(Dashboard dashboard, SoundPlayer soundPlayer, Dialog dialog)
  {
    this.dashboard = dashboard;
    this.val$soundPlayer = soundPlayer;
    this.val$dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // The sound player and dialog come from the constructor rather than the dashboard, so the
    // caller chooses which instances are used.
    this.val$soundPlayer.playButtonClick();
    PreferenceManager.resetPlayServicePopupShow();
    PreferenceManager.setPlayServicesConnected(false);
    PreferenceManager.setFirstTime();
    this.val$dialog.dismiss();
  }
}
