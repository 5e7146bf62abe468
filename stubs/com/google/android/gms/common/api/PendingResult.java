package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result (Play Games sign-in is not rebuilt):
 * a() waits for the result.
 */
public interface PendingResult<R> {
	R a();
}
