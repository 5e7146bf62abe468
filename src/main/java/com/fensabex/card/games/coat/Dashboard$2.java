/*
 * Billing setup callback: on a failed result it shows an error that includes the result text. On
 * success it starts an asynchronous inventory query with the dashboard's inventoryListener, and
 * shows a generic error if that call throws.
 */
package com.fensabex.card.games.coat;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;

class Dashboard$2
  implements BillingHelper.OnSetupFinishedListener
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
      this.dashboard.billingHelper.queryInventoryAsync(this.dashboard.inventoryListener);
      return;
    }
    catch (Exception e)
    {
      this.dashboard.showError("Problem setting up In-App Billing");
    }
  }
}
