/*
 * Bridges the in-app billing service binding to a Store. On connect it saves the service interface
 * on the Store and posts a product-details query for every product id to the UI thread. On
 * disconnect it clears the saved service, which Store's onDestroy checks before unbinding.
 */
package com.fensabex.card.games.coat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

final class BillingServiceConnection implements ServiceConnection {
    final Store store;

    BillingServiceConnection(Store store) {
        super();
        this.store = store;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        store.billingService = IInAppBillingService.Stub.asInterface(service);
        ArrayList<String> arraylist = new ArrayList<>();
        for (int i = 0; i < store.productIds.length; i++) {
            // Ids are lower-cased here; SkuDetailsTask matches the replies back while ignoring
            // case.
            arraylist.add(store.productIds[i]
                    .toLowerCase());
        }
        Bundle skuDetailBundle = new Bundle();
        skuDetailBundle.putStringArrayList("ITEM_ID_LIST", arraylist);
        store.runOnUiThread(new SkuDetailsTask(store, skuDetailBundle));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        store.billingService = null;
    }
}
