/*
 * Click handler that only dismisses the dashboard's exit dialog, leaving the activity running.
 */
package com.fensabex.card.games.coat;

import android.view.View;

class Dashboard$12
  implements View.OnClickListener
{
  final Dashboard dashboard;
  
  Dashboard$12(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dashboard.exitDialog.dismiss();
  }
}
