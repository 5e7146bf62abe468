package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the metadata of a Play Games saved game (cloud save is not rebuilt): the cover
 * image's address and f() its name.
 */
public interface SnapshotMetadata {
	String getCoverImageUrl();

	String f();
}
