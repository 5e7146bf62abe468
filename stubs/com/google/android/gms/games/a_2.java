package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.c;

/**
 * Stand-in for the Play Games entry point (sign-in and cloud save are not rebuilt): d is the
 * Games API, b its scope, q the saved-games (snapshot) API and a(client) signs out. The client
 * never connects, so every saved-games call refuses as it does on a disconnected client.
 */
public final class a_2 {
	public static final com.google.android.gms.common.api.a d = new com.google.android.gms.common.api.a();
	public static final Scope b = new Scope("games");

	public static final c q = new c() {
		@Override
		public PendingResult<c.b> a(f client, String name) {
			throw notConnected(client);
		}

		@Override
		public PendingResult<c.b> a(f client, String conflictId, Snapshot snapshot) {
			throw notConnected(client);
		}

		@Override
		public PendingResult<c.a> a(f client, Snapshot snapshot, com.google.android.gms.games.snapshot.b change) {
			throw notConnected(client);
		}

		@Override
		public Snapshot a(Bundle extras) {
			return null;
		}
	};

	static IllegalStateException notConnected(f client) {
		return new IllegalStateException("The Play Games client is not connected");
	}

	/** Signs out: a client that never connected has nothing to sign out of. */
	public static void a(f client) {
	}
}
