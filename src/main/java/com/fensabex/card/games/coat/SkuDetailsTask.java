/*
 * Asks the bound billing service for details of the queued product ids and copies each returned
 * price into Store.prices at the index of the matching id. It then attaches a fresh PackAdapter so
 * the list shows those prices. BillingServiceConnection posts it to the UI thread; any failure, a
 * null service included, is printed and the fallback prices stay.
 */
package com.fensabex.card.games.coat;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class SkuDetailsTask implements Runnable {
    final Store store;
    final Bundle bundle;

    SkuDetailsTask(Store store, Bundle bundle) {

        this.store = store;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            store.billingBundle = store.billingService
                    .getSkuDetails(
                            3, store.getPackageName(), "inapp",
                            bundle);

            int response = store.billingBundle
                    .getInt("RESPONSE_CODE");
            // Only code 0, the success code, is read for a DETAILS_LIST; any other code changes
            // nothing.
            if (response == 0) {

                ArrayList<String> responseList = store.billingBundle
                        .getStringArrayList("DETAILS_LIST");

                for (int i = 0; i < responseList.size(); i++) {
                    JSONObject object = new JSONObject(
                            responseList.get(i)
                                    .toString());
                    String price = object.getString("price");
                    String productId = object.getString("productId");
                    for (int j = 0; j < store.productIds.length; j++) {
                        // Ignores case because the query sent lower-cased ids; an id with no match
                        // is skipped.
                        if (productId
                                .equalsIgnoreCase(
                                        store.productIds[j])) {
                            store.prices[j] = price;
                            break;
                        }
                    }
                }
                store.packList
                        .setAdapter(store.new PackAdapter());

            }

        } catch (Exception p_e) {

            p_e.printStackTrace();
        }
    }
}
