package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' call status (Play Games sign-in is not rebuilt): g is the
 * status code (0 success), h its message.
 */
public final class Status {
	public int g;
	public String h;

	public boolean a() {
		return g == 0;
	}
}
