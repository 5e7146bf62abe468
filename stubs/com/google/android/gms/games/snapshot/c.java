package com.google.android.gms.games.snapshot;

import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

/**
 * Stand-in for the Play Games saved-games API (cloud save is not rebuilt): open a snapshot by
 * name, resolve a conflict, commit a snapshot, and read the snapshot that a picker returned.
 */
public interface c {
	PendingResult<c.b> a(f client, String name);

	PendingResult<c.b> a(f client, String conflictId, Snapshot snapshot);

	PendingResult<c.a> a(f client, Snapshot snapshot, com.google.android.gms.games.snapshot.b change);

	Snapshot a(Bundle extras);

	/** Result of a commit: b() its status. */
	interface a {
		Status b();
	}

	/**
	 * Result of an open: b() its status, c() the snapshot, d() the conflict id, e() the
	 * conflicting snapshot.
	 */
	interface b {
		Status b();

		Snapshot c();

		String d();

		Snapshot e();
	}
}
