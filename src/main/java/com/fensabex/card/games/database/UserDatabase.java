/*
 * SQLite helper keeping a User table of player records whose id, name, image, chips, played, win
 * and biggest-win values are all stored as text. Readers and updaters run SELECT * over every row
 * and match user_id in Java against column 1, reading values by column position, then write back
 * with an UPDATE keyed on user_id. Rows map to and from HashMaps whose keys come from the
 * GameConfig singleton, so insertUser and the getters rely on the same key names. Counters are
 * read, changed in Java and written back.
 */
package com.fensabex.card.games.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public final class UserDatabase extends SQLiteOpenHelper
{
    /**
     * Names matching the table and columns created in onCreate.
     */
    public final String userBigWonColumn = "user_big_won";
    public final String tableName = "User";
    /**
     * Supplies the HashMap key names for every record this class builds or reads.
     */
    GameConfig keys = GameConfig.getInstance();
    public final String userChipColumn;
    public final String userIdColumn;
    public final String userImageColumn;
    public final String userNameColumn;
    public final String userPlayedColumn;
    public final String userWinColumn;
    /**
     * Inclusive bounds of the random chip refill in updateChips.
     */
    public int minChips;
    public int maxChips;

    public Random random;
    /**
     * Orders player maps by their chips value parsed as a long; a missing or non-numeric value
     * makes compare throw.
     */
    Comparator<HashMap<String, String>> chipComparator;

    public UserDatabase(final Context context) {
        // Database file Mindi.db at schema version 1; onCreate builds the table when the file is
        // first created.
        super(context, "Mindi.db", null, 1);
        this.userIdColumn = "user_id";
        this.userNameColumn = "user_name";
        this.userImageColumn = "user_image";
        this.userChipColumn = "user_chip";
        this.userPlayedColumn = "user_played";
        this.userWinColumn = "user_win";
        this.minChips = 100000;
        this.maxChips = 1000000;
        this.random = new Random();
        // Sorts players by chip count, highest first.
        this.chipComparator = new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(final HashMap<String, String> lhs, final HashMap<String, String> rhs) {
                final long lhsChips = Long.parseLong(lhs.get(UserDatabase.this.keys.chipsKey));
                final long rhsChips = Long.parseLong(rhs.get(UserDatabase.this.keys.chipsKey));
                // Returning -1 when lhs has more chips puts it first; comparing with < and >
                // avoids the overflow that subtracting the longs and casting to int could cause.
                if (rhsChips < lhsChips) {
                    return -1;
                }
                if (rhsChips > lhsChips) {
                    return 1;
                }
                return 0;
            }
        };
    }
    
    /**
     * Returns every stored player except the one whose user_id equals PreferenceManager.getId(),
     * keeping only the first row seen for each user_id.
     */
    public ArrayList<HashMap<String, String>> getPlayerList() {
        final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            final SQLiteDatabase writableDatabase = this.getReadableDatabase();
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            // An empty table skips the loop and an empty list is returned.
            if (rawQuery.moveToFirst()) {
                do {
                    // Column 1 is user_id, since column 0 is the autoincrement id; a null user_id
                    // throws here.
                    if (!rawQuery.getString(1).equals(PreferenceManager.getId())) {
                        boolean found = false;
                        // Each row is compared with every map already collected, so later rows
                        // with the same user_id are dropped.
                        for (int i = 0; i < list.size(); ++i) {
                            if (list.get(i).get(this.keys.idSuffix).equals(rawQuery.getString(1))) {
                                found = true;
                            }
                        }
                        if (!found) {
                            // Columns 2 to 7 are name, image, chips, played, win and big won, in
                            // onCreate's order.
                            final HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put(this.keys.idSuffix, rawQuery.getString(1));
                            hashMap.put(this.keys.nameKey, rawQuery.getString(2));
                            hashMap.put(this.keys.imageKey, rawQuery.getString(3));
                            hashMap.put(this.keys.chipsKey, rawQuery.getString(4));
                            hashMap.put(this.keys.playedKey, rawQuery.getString(5));
                            hashMap.put(this.keys.winKey, rawQuery.getString(6));
                            hashMap.put(this.keys.bigWonKey, rawQuery.getString(7));
                            list.add(hashMap);
                        }
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            writableDatabase.close();
        }
        catch (Exception ex) {}
        new StringBuilder("wwww getplayerlist 444 ").append(list);
        // Exceptions are swallowed above, so on failure the caller gets whatever players were read
        // before it, possibly none.
        return list;
    }
    
    /**
     * Reads user_played for userId, adds one and writes it back, e.g. "4" becomes "5"; if no row
     * matches, the count starts from 0 but the UPDATE changes no row.
     */
    public void incrementGamesPlayed(final String userId) {
        int played = 0;
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            if (rawQuery.moveToFirst()) {
                do {
                    // If several rows share the id, the last one's value is used.
                    if (rawQuery.getString(1).equals(userId)) {
                        new StringBuilder("WWWW incrementGamePlayed:: INSIDE:: ").append(rawQuery.getString(5));
                        // A non-numeric value throws NumberFormatException, which the catch
                        // prints, leaving the count unchanged.
                        played = Integer.valueOf(rawQuery.getString(5));
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            final String value = String.valueOf(played + 1);
            final ContentValues contentValues = new ContentValues();
            contentValues.put("user_played", value);
            // The WHERE clause updates every row with this user_id, so duplicates all receive the
            // same new count.
            writableDatabase.update("User", contentValues, "user_id=?", new String[] { userId });
            writableDatabase.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Stores amount as user_big_won only when it exceeds the stored value: with 5000 stored, 3000
     * leaves it and 8000 replaces it. With no matching row, the stored value counts as 0 and the
     * UPDATE touches nothing.
     */
    public void updateBigWon(final String userId, final long amount) {
        long bigWon = 0L;
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        try {
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getString(1).equals(userId)) {
                        // A null or non-numeric stored value throws, the catch swallows it and
                        // nothing is written.
                        bigWon = Long.valueOf(rawQuery.getString(7));
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            if (amount > bigWon) {
                final ContentValues contentValues = new ContentValues();
                // The long is put into a text-affinity column, so SQLite stores it as text.
                contentValues.put("user_big_won", amount);
                writableDatabase.update("User", contentValues, "user_id=?", new String[] { userId });
                writableDatabase.close();
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Adds amount to, or subtracts it from, the stored user_chip of userId; e.g. 500 chips minus
     * 800 becomes a random value between minChips and maxChips.
     */
    public void updateChips(final String userId, final long amount, final boolean add) {
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            // Stays 0 when no row matches; the result is computed, but the UPDATE then changes no
            // row.
            long chips = 0L;
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getString(1).equals(userId)) {
                        chips = Long.parseLong(rawQuery.getString(4));
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            long newChips;
            if (add) {
                newChips = chips + amount;
            }
            else {
                long remaining = chips - amount;
                newChips = remaining;
                // A negative balance is replaced by a random refill.
                if (remaining < 0L) {
                    // nextInt's bound is exclusive, so the + 1 makes maxChips reachable: 100000 +
                    // nextInt(900001) gives 100000 to 1000000.
                    newChips = this.minChips + this.random.nextInt(this.maxChips - this.minChips + 1);
                }
            }
            final ContentValues contentValues = new ContentValues();
            contentValues.put("user_chip", newChips);
            writableDatabase.update("User", contentValues, "user_id=?", new String[] { userId });
            writableDatabase.close();
        }
        catch (SQLiteDatabaseLockedException ex) {
            // A locked database is reported like any other error, and the new chip count is not
            // written.
            ex.printStackTrace();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
    
    /**
     * Inserts one row from a player map using the GameConfig keys; a missing key puts null in that
     * column, and nothing stops a second row with the same user_id.
     */
    public void insertUser(final HashMap<String, String> hashMap) {
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", hashMap.get(this.keys.idSuffix));
        contentValues.put("user_name", hashMap.get(this.keys.nameKey));
        contentValues.put("user_image", hashMap.get(this.keys.imageKey));
        contentValues.put("user_chip", hashMap.get(this.keys.chipsKey));
        contentValues.put("user_played", hashMap.get(this.keys.playedKey));
        contentValues.put("user_win", hashMap.get(this.keys.winKey));
        contentValues.put("user_big_won", hashMap.get(this.keys.bigWonKey));
        writableDatabase.insert("User", (String)null, contentValues);
    }
    
    /**
     * Runs once when Mindi.db is first created; the column order here fixes the positions 1 to 7
     * that every reader uses.
     */
    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table User(id integer primary key autoincrement, user_id text, user_name text, user_image text, user_chip text, user_played text, user_win text, user_big_won text)");
    }
    
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
    }
    
    /**
     * Same read, increment and write steps as incrementGamesPlayed, applied to user_win in column
     * 6, e.g. "2" becomes "3".
     */
    public void incrementWins(final String userId) {
        int wins = 0;
        final SQLiteDatabase writableDatabase = this.getWritableDatabase();
        try {
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getString(1).equals(userId)) {
                        wins = Integer.valueOf(rawQuery.getString(6));
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            final String value = String.valueOf(wins + 1);
            final ContentValues contentValues = new ContentValues();
            contentValues.put("user_win", value);
            writableDatabase.update("User", contentValues, "user_id=?", new String[] { userId });
            writableDatabase.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the fields of the row whose user_id equals userId, or an empty map when none matches
     * or reading fails; if several rows match, later rows overwrite earlier values.
     */
    public HashMap<String, String> getPlayer(final String userId) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            final SQLiteDatabase writableDatabase = this.getReadableDatabase();
            final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM User", (String[])null);
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getString(1).equals(userId)) {
                        hashMap.put(this.keys.idSuffix, rawQuery.getString(1));
                        hashMap.put(this.keys.nameKey, rawQuery.getString(2));
                        hashMap.put(this.keys.imageKey, rawQuery.getString(3));
                        hashMap.put(this.keys.chipsKey, rawQuery.getString(4));
                        hashMap.put(this.keys.playedKey, rawQuery.getString(5));
                        hashMap.put(this.keys.winKey, rawQuery.getString(6));
                        hashMap.put(this.keys.bigWonKey, rawQuery.getString(7));
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            writableDatabase.close();
        }
        catch (Exception ex) {}
        return hashMap;
    }
}
