/*
 * Keeps game and app state in one private SharedPreferences file through static getters and
 * setters, each tied to one key and a fixed default, alongside number-formatting helpers and
 * dialog show and dismiss helpers that check the hosting activity first. The static prefs and
 * editor are assigned in onCreate, so every accessor depends on that having run and throws
 * NullPointerException otherwise. Every setter writes through the same shared editor and commits
 * at once. onCreate also registers activity lifecycle callbacks that cancel all of the app's
 * notifications when any activity stops or is destroyed.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The application object (android:name in the manifest), so its onCreate runs before any screen.
 * The static preference fields only work once that onCreate has run.
 */
public class PreferenceManager extends Application {
    /**
     * Read by every getter; stays null until onCreate assigns it.
     */
    static SharedPreferences prefs;
    /**
     * One editor reused by every setter; each setter calls commit, so the value is written
     * synchronously before the setter returns and the boolean result is ignored.
     */
    static SharedPreferences.Editor editor;
    static GameConfig helper = GameConfig.getInstance();

    public static int getLaunchCount() {
        // Returns 0 when the key has never been written.
        return prefs.getInt("LAUNCH_COUNT", 0);
    }

    public static int getTotalLaunchCount() {
        return prefs.getInt("TOTAL_LAUNCH_COUNT", 0);
    }

    public static void setChips(long IN) {
        editor.putLong("CHIPS", IN).commit();
    }

    public static void setLaunchCount(int IN) {
        editor.putInt("LAUNCH_COUNT", IN).commit();
    }

    public static void setTotalLaunchCount(int IN) {
        editor.putInt("TOTAL_LAUNCH_COUNT", IN).commit();
    }

    public static long getChips() {
        // A player with no stored balance starts with 10000 chips.
        return prefs.getLong("CHIPS", 10000);
    }

    public static void setVibrate(boolean IN) {
        editor.putBoolean("VIBRATE", IN).commit();
    }

    public static boolean isVibrate() {
        // Vibration defaults to on until set to false.
        return prefs.getBoolean("VIBRATE", true);
    }

    public static void setSound(boolean IN) {
        editor.putBoolean("SOUND", IN).commit();
    }

    public static void setFirstTime() {
        // Only ever stores 1, so getFirstTime reads 0 before this call and 1 after it.
        editor.putInt("FIRST_TIME", 1).commit();
    }

    public static void setFirstTimePlus(int IN) {
        editor.putInt("FIRST_TIME_PLUS", IN).commit();
    }

    public static int getFirstTime() {
        return prefs.getInt("FIRST_TIME", 0);
    }

    public static int getFirstTimePlus() {
        return prefs.getInt("FIRST_TIME_PLUS", 0);
    }

    public static void setFirstTimeChipForRate() {

        // One-way flag: nothing in this class writes false back to this key.
        editor.putBoolean("GetFirstTimeChipForRate", true).commit();
    }

    public static boolean isFirstTimeChipForRate() {

          return  prefs.getBoolean("GetFirstTimeChipForRate", false);
    }

    public static boolean isSound() {
        // Sound defaults to on, like vibration.
        return prefs.getBoolean("SOUND", true);
    }


    public static void setPushNotifications(boolean isFlag) {

        editor.putBoolean("PushNotifications", isFlag).commit();
    }

    public static boolean isPushNotifications() {
        // Push notifications default to on.
        return prefs.getBoolean("PushNotifications", true);
    }

    public static void resetPlayServicePopupShow() {

        editor.putBoolean("isPlayServicePopupShow", false).commit();
    }

    public static boolean isPlayServicesConnected() {

        // Reads true until setPlayServicesConnected(false) has been stored.
        return prefs.getBoolean("isPlayServicesConnected", true);
    }

    public static void setPlayServicesConnected(boolean flag) {
        editor.putBoolean("isPlayServicesConnected", flag).commit();
    }

    public static void resetDailyNotiCount() {

        editor.putInt("daily_noti_count", 0).commit();
    }

    public static boolean isRate() {
        // False whenever the "RATE" key has never been written.
        return prefs.getBoolean("RATE", false);
    }

    public static boolean isAuto() {
        return prefs.getBoolean("Auto", false);
    }

    public static void setMac(String IN) {
        editor.putString("MAC", IN).commit();
    }

    public static void setId(String IN) {
        editor.putString("ID", IN).commit();
    }

    public static String getId() {
        // Falls back to a fixed literal when no ID has been stored.
        return prefs.getString("ID", "ifjaffiggb7777");
    }

    public static void setDbCount(int IN) {
        editor.putInt("DB_COUNT", IN).commit();
    }

    public static int getDbCount() {
        return prefs.getInt("DB_COUNT", 0);
    }

    public static void setInstallDay(int IN) {
        editor.putInt("INSTALL_DAY", IN).commit();
    }

    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static void setInstallYear(int IN) {
        editor.putInt("INSTALL_YEAR", IN).commit();
    }

    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static void setUserName(String IN) {
        editor.putString("USER_NAME", IN).commit();
    }

    public static String getUserName() {
        // A player who never set a name is shown as "Self User".
        return prefs.getString("USER_NAME", "Self User");
    }

    public static void setUserPicture(String IN) {
        editor.putString("USER_PICTURE", IN).commit();
    }

    public static String getUserPicture() {
        // Empty string when no picture is stored.
        return prefs.getString("USER_PICTURE", "");
    }

    public static void setDbCollectDay(int IN) {
        editor.putInt("DB_COLLECT_DAY", IN).commit();
    }

    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static void setDbCollected() {
        editor.putBoolean("SetDBcollected", true).commit();
    }
    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static void setDbDate(int IN) {
        editor.putInt("DB_DATE", IN).commit();
    }

    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static void setDate(int IN) {
        editor.putInt("DATE", IN).commit();
    }

    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }

    public static long getPendingChips() {
        // Returns 0 when nothing is pending; resetPendingChips writes the same 0 back.
        return prefs.getLong("PendingChips", (long) 0);
    }

    public static void resetPendingChips() {
        editor.putLong("PendingChips", (long) 0).commit();
    }

    public static void setRemoveAdPurchased() {
        // One-way flag; no method here clears it.
        editor.putBoolean("removeAdPurchased", true).commit();
    }

    public static boolean isRemoveAdPurchased() {
        return prefs.getBoolean("removeAdPurchased", false);
    }

    public static void setRemoveAdPurchasedDash() {
        editor.putBoolean("removeAdPurchasedDash", true).commit();
    }

    public static boolean isRemoveAdPurchasedDash() {
        return prefs.getBoolean("removeAdPurchasedDash", false);
    }

    public static void setRestoreBtnClicked() {

        editor.putBoolean("GetRestoreBtnClicked", true).commit();
    }

    public static boolean isRestoreBtnClicked() {

        return prefs.getBoolean("GetRestoreBtnClicked", false);

    }

    /**
     * Splits on runs of whitespace and returns the first piece, so "Ann  Lee" gives "Ann". Leading
     * whitespace yields an empty first piece, so " Ann" gives "". A null text throws inside the
     * try and is returned unchanged.
     */
    public static String firstWord(String text) {
        try {
            String[] words = text.split("\\s+");
            String f_name = words[0];
            if (words.length >= 2) {
                f_name = words[0];
            }
            return f_name;
        } catch (Exception e) {

            return text;
        }

    }

    public static String formatNumber(String IN) {
        // Both null and the literal text "null" give "0". Anything else must parse as a long, so
        // "1234567" becomes "1,234,567". Non-numeric input throws NumberFormatException to the
        // caller.
        if (IN != null && !IN.equals("null"))
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(IN));
        else return "0";
    }

    // Values of a million or more are shown in millions (" M") or billions (" B");
    // smaller values are grouped with separators.
    public static String formatCount(long count) {
        // Starts empty but every branch and the catch reassign it before the return.
        String mValue = "";
        try {

            if (count >= 1000000000) {
                double i3 = count / 1E9;

                // True only when i3 is a whole number, so 2000000000 gives "2.0 B" because the
                // value stays a double.
                if ((i3 * 10) % 10 == 0)
                    mValue = ((i3 * 10) / 10) + " B";
                else {
                    DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
                    // Rounds to at most two decimals, so 1234567890 gives "1.23 B". Parsing back
                    // through Double.valueOf needs '.' as the decimal mark, so the format uses
                    // US symbols whatever the default locale.
                    mValue = Double.valueOf(df.format(i3)) + " B";
                }
            } else if (count >= 1000000) {
                // Same scheme in millions: 1500000 gives 1.5, which fails the whole-number test
                // and becomes "1.5 M" via the formatter.
                double i2 = count / 1E6;

                if ((i2 * 10) % 10 == 0)
                    mValue = ((i2 * 10) / 10) + " M";
                else {
                    DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
                    // Rounding can land on a whole number: 1000000001 gives i2 of about
                    // 1000.000001, formatted "1000" and printed "1000.0 M".
                    mValue = Double.valueOf(df.format(i2)) + " M";
                }
            } else mValue = formatNumber(count + "");


        } catch (Exception e) {
            // Any failure falls back to the bare digits, such as "1500000".
            e.printStackTrace();
            mValue = String.valueOf(count);
        }
        return mValue;
    }

    /**
     * Unwraps one ContextWrapper layer to reach the activity and dismisses only while the dialog
     * is showing and its activity is neither finishing nor destroyed. A null dialog or a context
     * that is not a ContextWrapper throws inside the outer try and leaves the dialog untouched.
     */
    public static final void dismissDialogSafely(final Dialog mDialog) {

        try {
            final Context context = ((ContextWrapper) mDialog.getContext()).getBaseContext();
            if (context instanceof android.app.Activity) {
                // Activity.isDestroyed exists only from API 17, so older devices check isFinishing
                // alone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    if (!((android.app.Activity) context).isFinishing() && !((android.app.Activity) context).isDestroyed() && mDialog.isShowing()) {
                        try {
                            mDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!((android.app.Activity) context).isFinishing() && mDialog.isShowing()) {
                    try {
                        mDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A base context that is not an activity has no finishing state to test, so only
                // the showing check applies.
                try {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors dismissDialogSafely: shows only when the dialog is not already showing and its
     * activity is neither finishing nor destroyed, and catches any exception the show raises.
     */
    public static final void showDialogSafely(final Dialog mDialog) {

        try {
            final Context context = ((ContextWrapper) mDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {


                    try {
                        new StringBuilder("_ERROR_DIALOG c1 : ").append(!((Activity) context).isFinishing());
                        new StringBuilder("_ERROR_DIALOG c2 : ").append(!((Activity) context).isDestroyed());
                        new StringBuilder("_ERROR_DIALOG c2 : ").append(!mDialog.isShowing());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Showing a dialog for a finishing or destroyed activity can fail because its
                    // window is going away, so all three checks must pass.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && !mDialog.isShowing()) {
                        try {
                            mDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!((Activity) context).isFinishing() && !mDialog.isShowing()) {
                    try {
                        mDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Skipping show when already visible makes repeated calls harmless.
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Creates the private preference file every static accessor reads, so it must come before
        // anything touches prefs.
        prefs = getSharedPreferences("MindiOfflinePreference", MODE_PRIVATE);

        // The single editor every setter writes through is made here, right after prefs.
        editor = prefs.edit();
        try {
            // Of these callbacks only onActivityStopped and onActivityDestroyed do any work.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Runs each time any activity stops, including moves between the app's own
                    // screens, so notifications are cleared whenever a screen leaves view.
                    try {
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                    } catch (Exception mE) {
                        mE.printStackTrace();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

                }
            });
        } catch (Exception e) {
            // A registration failure is logged and onCreate still returns normally with prefs and
            // editor already set.
            e.printStackTrace();
        }
    }



    // Set when the player leaves the tutorial through its bottom button.
    public static void markTutorialSeen() {
        // One-way flag written with commit, like every other setter.
        editor.putBoolean("TUTORIAL_SEEN", true).commit();
    }
}
