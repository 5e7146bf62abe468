package com.billing.util;

/**
 * Stand-in for the billing helper's result (see BillingHelper): a response code, 0 meaning
 * success as in Play billing, and a message.
 */
public class BillingResult {
	final int response;
	final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
