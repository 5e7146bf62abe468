package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games saved game (cloud save is not rebuilt): a() its metadata, b() its
 * contents.
 */
public interface Snapshot {
	SnapshotMetadata a();

	SnapshotContents b();
}
