package com.billing.util;

/**
 * Stand-in for a Play purchase (see BillingHelper): the product that was bought.
 */
public class Purchase {
	public String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}
}
