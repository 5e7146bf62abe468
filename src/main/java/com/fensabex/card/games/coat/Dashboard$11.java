/*
 * Click handler that dismisses the dashboard's exit dialog, finishes the dashboard activity and
 * overrides its closing transition animations.
 */
package com.fensabex.card.games.coat;

import android.view.View;

class Dashboard$11
  implements View.OnClickListener
{
  final Dashboard dashboard;
  
  Dashboard$11(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dashboard.exitDialog.dismiss();
    this.dashboard.finish();
    // Called right after finish() so the override applies to this activity's exit.
    this.dashboard.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
  }
}
