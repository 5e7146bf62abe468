package com.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Stand-in for the app's Play billing helper, which the tree lacks and no registry serves. There
 * is no Play Store behind it, so it answers unpaid: setup succeeds, the player owns nothing, a
 * purchase flow ends without a purchase (a failure result and no purchase) and nothing is
 * charged. The public key is taken and checks nothing, since no signed purchase data ever comes.
 * Answers come on the main thread, after the call, as Play's do; a disposed helper answers no
 * more. Only a test pays: it overrides pay() and hands back the purchase.
 */
public class BillingHelper {
	static final int OK = 0, CANCELED = 1, ITEM_NOT_OWNED = 8;

	public interface OnSetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(BillingResult result);
	}

	final Handler handler;
	Inventory inventory;
	boolean disposed;

	public BillingHelper(Context context, String key) {
		handler = new Handler(context.getMainLooper());
		initialize();
	}

	/** Starts afresh: nothing owned, nothing disposed. */
	public void initialize() {
		inventory = new Inventory();
		disposed = false;
	}

	public void startSetup(final OnSetupFinishedListener listener) {
		answer(() -> listener.onSetupFinished(new BillingResult(OK, "Setup successful")));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		answer(() -> listener.onQueryInventoryFinished(new BillingResult(OK, "Inventory read"), inventory));
	}

	/** The purchase paid for becomes owned until it is consumed. */
	public void launchPurchaseFlow(Activity activity, String sku, final OnPurchaseFinishedListener listener) {
		final Purchase purchase = pay(activity, sku);
		if (purchase != null) {
			inventory.purchaseMap.put(purchase.sku, purchase);
		}
		final BillingResult result = purchase != null ? new BillingResult(OK, "Purchase successful")
				: new BillingResult(CANCELED, "Purchase not completed: nothing was paid for " + sku);
		answer(() -> listener.onPurchaseFinished(result, purchase));
	}

	/**
	 * The purchase screen's answer for sku: the purchase paid for, or null. There is no Play Store
	 * here, so nobody pays.
	 */
	protected Purchase pay(Activity activity, String sku) {
		return null;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final boolean owned = purchase != null && inventory.purchaseMap.remove(purchase.sku) != null;
		answer(() -> listener.onConsumeFinished(owned ? new BillingResult(OK, "Consumed")
				: new BillingResult(ITEM_NOT_OWNED, "Item not owned")));
	}

	/** The stand-in opens no purchase screen, so no activity result is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	private void answer(final Runnable call) {
		handler.post(() -> {
			if (!disposed) {
				call.run();
			}
		});
	}
}
