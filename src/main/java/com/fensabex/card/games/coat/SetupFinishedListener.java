/*
 * Handles the end of billing helper setup for a Store. Either way the loading dialog is hidden.
 * Failure shows an error, while success starts an asynchronous inventory query answered by the
 * Store's inventoryListener; any exception from that call shows a general error.
 */
package com.fensabex.card.games.coat;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;

final class SetupFinishedListener implements BillingHelper.OnSetupFinishedListener {
    final Store store;

    SetupFinishedListener(Store store) {
        super();
        this.store = store;
    }

    @Override
    public final void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            store.showErrorDialog("Problem setting up in-app billing: " + result);
            store.loadingDialog.dismissLoader();
            return;
        }
        try {
            store.loadingDialog.dismissLoader();
            store.billingHelper
                    .queryInventoryAsync(store.inventoryListener);
        } catch (Exception e) {
            store.showErrorDialog("Problem setting up In-App Billing");
        }
    }
}
