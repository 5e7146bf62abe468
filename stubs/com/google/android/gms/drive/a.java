package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Drive's API entry (Play Games cloud save is not rebuilt): d is the Drive
 * API, c the app-folder scope.
 */
public final class a {
	public static final com.google.android.gms.common.api.a d = new com.google.android.gms.common.api.a();
	public static final Scope c = new Scope("drive.appfolder");
}
