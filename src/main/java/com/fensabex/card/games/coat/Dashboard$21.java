/*
 * Runnable that asks the billing service for in-app product details, using API version 3, type
 * "inapp" and the given item-id bundle, and stores the reply in dashboard.extraBundle. When
 * RESPONSE_CODE is 0 it parses each DETAILS_LIST entry as JSON, reading its price and productId
 * and scanning productIds for a case-insensitive match.
 */
package com.fensabex.card.games.coat;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

class Dashboard$21
  implements Runnable
{
  final Dashboard dashboard;
  final Bundle val$skuDetails;
  
  Dashboard$21(Dashboard dashboard, Bundle skuDetails)
  {
    this.dashboard = dashboard;
    this.val$skuDetails = skuDetails;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.dashboard.extraBundle = this.dashboard.billingService.getSkuDetails(3, this.dashboard.getPackageName(), "inapp", this.val$skuDetails);
      if (this.dashboard.extraBundle.getInt("RESPONSE_CODE") == 0)
      {
        ArrayList<String> detailsList = this.dashboard.extraBundle.getStringArrayList("DETAILS_LIST");
        int k = 0;
        while (k < detailsList.size())
        {
          JSONObject details = new JSONObject(detailsList.get(k).toString());
          details.getString("price");
          String productId = details.getString("productId");
          for (int j = 0; j < this.dashboard.productIds.length && !productId.equalsIgnoreCase(this.dashboard.productIds[j]); j++) {}
          k += 1;
        }
      }
      return;
    }
    catch (Exception e)
    {
      // Any failure, including a null billingService or malformed JSON, is printed and the
      // runnable ends.
      e.printStackTrace();
      return;
    }
  }
}
