package com.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the products a player owns (see BillingHelper), by product id.
 */
public class Inventory {
	public Map<String, Purchase> purchaseMap = new HashMap<>();

	public boolean hasPurchase(String sku) {
		return purchaseMap.containsKey(sku);
	}
}
