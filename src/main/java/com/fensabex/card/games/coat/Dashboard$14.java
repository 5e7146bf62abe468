/*
 * Click handler that records Play Services as connected and, only when the dashboard reports a
 * network connection, calls googleApiClient.b() and dismisses the dialog; otherwise it shows a
 * no-internet message and leaves the dialog open.
 */
package com.fensabex.card.games.coat;

import android.app.Dialog;
import android.view.View;

import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

class Dashboard$14
  implements View.OnClickListener
{
  final Dashboard dashboard;
  final SoundPlayer val$soundPlayer;
  final Dialog val$dialog;
  
  Dashboard$14(Dashboard dashboard, SoundPlayer soundPlayer, Dialog dialog)
  {
    this.dashboard = dashboard;
    this.val$soundPlayer = soundPlayer;
    this.val$dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.val$soundPlayer.playButtonClick();
    PreferenceManager.setPlayServicesConnected(true);
    // The preference is set to true before this check, so it stays true even when the no-internet
    // branch runs.
    if (this.dashboard.isNetworkConnected()) {
      Dashboard.googleApiClient.b();
      this.val$dialog.dismiss();
      return;
    }
    this.dashboard.showBuyChipsDialog("Please check your Internet Connection.", "No Internet");
  }
}
