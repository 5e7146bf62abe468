package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Stand-in for the contents of a Play Games saved game (cloud save is not rebuilt): d() reads
 * them whole, a(bytes) writes them.
 */
public interface SnapshotContents {
	byte[] d() throws IOException;

	boolean a(byte[] content);
}
