package com.fensabex.card.games.coat;

import com.inapp.util.BillingHelper;
import com.inapp.util.BillingResult;

/**
 * After billing setup, queries owned items; failures are shown to the user rather than thrown.
 */
class Dashboard$2
  implements BillingHelper.SetupListener
{
  final Dashboard dashboard;
  
  Dashboard$2(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onSetupFinished(BillingResult result)
  {
    if (!result.isSuccess())
    {
      this.dashboard.showError("Problem setting up in-app billing: " + String.valueOf(result));
      return;
    }
    try
    {
      this.dashboard.billingHelper.queryInventory(this.dashboard.inventoryListener);
      return;
    }
    catch (Exception e)
    {
      this.dashboard.showError("Problem setting up In-App Billing");
    }
  }
}
