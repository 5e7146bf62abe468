package com.google.a.a.a;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f;

/**
 * Stand-in for the Play Games sample helper that resolves a failed sign-in (sign-in is not
 * rebuilt): with no sign-in service there is no resolution to start, so it reports false.
 */
public final class a {
	public static boolean a(Activity activity, f client, ConnectionResult result, int requestCode, String errorText) {
		return false;
	}
}
