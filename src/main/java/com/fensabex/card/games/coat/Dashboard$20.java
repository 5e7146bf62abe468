/*
 * Connection callback for the in-app billing service. On connect it stores the service interface
 * on the dashboard, builds an ITEM_ID_LIST bundle of the dashboard's product ids and passes it to
 * applyBundle. On disconnect it sets the stored service back to null.
 */
package com.fensabex.card.games.coat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

class Dashboard$20
  implements ServiceConnection
{
  final Dashboard dashboard;
  
  Dashboard$20(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.dashboard.billingService = IInAppBillingService.Stub.asInterface(binder);
    ArrayList<String> productList = new ArrayList<String>();
    int i = 0;
    while (i < this.dashboard.productIds.length)
    {
      // Ids are sent lower-cased, while Dashboard$21 compares the returned ids ignoring case.
      productList.add(this.dashboard.productIds[i].toLowerCase());
      i += 1;
    }
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("ITEM_ID_LIST", productList);
    this.dashboard.applyBundle(bundle);
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    this.dashboard.billingService = null;
  }
}
