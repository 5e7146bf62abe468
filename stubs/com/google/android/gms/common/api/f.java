package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google Play services API client that Play Games sign-in and cloud save go
 * through. Sign-in services are not rebuilt: this client never connects, so b() (connect) leaves
 * it disconnected, calls back no listener, and d() (isConnected) stays false. The app's offline
 * paths run.
 */
public class f {

	/** Connect: there is no service to reach, so the client stays disconnected. */
	public void b() {
	}

	/** Disconnect. */
	public void c() {
	}

	/** Whether the client is connected: never. */
	public boolean d() {
		return false;
	}

	/** Builder of a client: collects the listeners, APIs and scopes it is given. */
	public static final class a {
		public final Set<f.b> b_3 = new HashSet<f.b>();
		public final Set<f.c> c = new HashSet<f.c>();
		/** Gravity of the sign-in popups. */
		public int a_4;
		final Set<Object> apis = new HashSet<Object>();

		public a(Context context) {
		}

		public a a(com.google.android.gms.common.api.a api) {
			apis.add(api);
			return this;
		}

		public a a(Scope scope) {
			apis.add(scope);
			return this;
		}

		public f a() {
			return new f();
		}
	}

	/** Connection callbacks: a(Bundle) when connected, a(int) when suspended. */
	public interface b {
		void a(Bundle connectionHint);

		void a(int cause);
	}

	/** Called when a connection fails. */
	public interface c {
		void a(ConnectionResult result);
	}
}
