/*
 * Runnable that runs the dashboard's pending action when one is set, then calls syncGameData when
 * connectPending is true and googleApiClient.d() returns true.
 */
package com.fensabex.card.games.coat;

class Dashboard$19
  implements Runnable
{
  final Dashboard dashboard;
  
  Dashboard$19(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void run()
  {
    if (this.dashboard.pendingAction != null) {
      this.dashboard.pendingAction.execute();
    }
    if ((this.dashboard.connectPending) && (Dashboard.googleApiClient.d()) && (this.dashboard.connectPending)) {
      this.dashboard.syncGameData();
    }
  }
}
