package com.messages;

/**
 * Message codes (Message.what) that the screens send each other through their handlers.
 */
public final class MessageCodes {
	// The player left the table; arg1 is 1 when the game had started.
	public static final int LEAVE_GAME = 2026;
	// The table closed; arg1 is 1 when the player asked for it.
	public static final int PLAYING_CLOSED = 2027;
	// Dashboard rechecks the remove-ads and restore flags.
	public static final int PROFLLE_IMAGE_UPLOAD_FAILED = 1034;
}
