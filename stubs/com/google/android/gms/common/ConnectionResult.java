package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result (Play Games sign-in is not rebuilt): the
 * error code and message that Dashboard logs when a connection fails.
 */
public final class ConnectionResult {
	public int b_3;
	public String d;
}
