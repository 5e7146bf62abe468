/*
 * Holds key strings, plus one integer code, as shared static fields that other code references
 * instead of repeating literals. None of the fields is final, so an assignment anywhere changes
 * the value every reader sees.
 */
package com.utils;

public final class JsonKeys {

	public static String msgKey = "msg";
	public static String dataKey = "data";
	
	/**
	 * Short keys such as "un" and long keys such as "user_name" below are separate fields with
	 * different values. Each works only where data uses that exact string.
	 */
	public static String userNameKey = "un";
	public static String uidKey = "uid";
	public static String idKey = "_id";
	
	public static String mKey = "m";
	public static String chipsKey = "Chips";
	public static String highestChipKey = "HighsetChip";
	
	public static String capKey = "cap";
	public static String bvKey = "bv";
	
	public static String cnKey = "cn";
	public static String minChipKey = "minc";
	
	public static String minBvKey = "minbv";
	public static String maxBvKey = "maxbv";
	public static String seKey = "se";
	public static String toKey = "to";
	
	public static String isFirstTimeKey = "isFirstTime";
	public static String rateLevelKey = "rateLevel";
	
	public static String flagsKey = "flags";
	public static String tcKey = "tc";
	public static String pointsKey = "points";
	public static String ifeatureKey = "_ifeature";
	
	public static int tokenCode = 6018;
	
	public static String userPlayedKey = "user_played";
	public static String userWonKey = "user_won";
	public static String userBigWinKey = "user_big_win";
	public static String isWeWinKey = "is_we_win";
	public static String userInfoKey = "user_info";
	public static String user1Key = "user1";
	public static String user2Key = "user2";
	
	public static String userIdKey = "user_id"; 
	public static String userNameFullKey = "user_name";
	public static String userImageKey = "user_image";
	public static String userChipsKey = "user_chips";
	
}
