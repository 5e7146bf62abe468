package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' argument checks (Play Games sign-in is not rebuilt).
 */
public final class q {
	/** Returns the reference, or throws NullPointerException with the message when it is null. */
	public static <T> T a(T reference, Object message) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}
}
