/*
 * Holds the game's shared settings and session state in one lazily created instance, along with
 * static helpers for dialogs and network checks. Screen sizes stored in baseWidth and baseHeight
 * drive every scaling method, mapping values laid out for a 1280x720 reference screen onto the
 * real one. Until those sizes are set, scaleHeight, scaleWidthPx and getHeightTenth return 0,
 * while scaleWidth first fills in 1280. Chip amounts go through formatNumber, which groups digits
 * below one million and abbreviates above. showAlertDialog builds the chip alert from the same
 * screen fields and shows and closes it through the guarded show and dismiss helpers.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.coat.R;
import com.fensabex.card.games.coat.Store;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class GameConfig {

    /**
     * Filled lazily by getInstance; every caller of getInstance then shares this one object and
     * its public fields.
     */
    @SuppressLint("StaticFieldLeak")
    private static GameConfig instance;
    public String idSuffix = "_id";
    public String imageKey = "image";
    public String nameKey = "name";
    public String chipsKey = "chips";
    public String bootValueKey = "boot_value";
    public String playedKey = "played";
    public String winKey = "win";
    public String bigWonKey = "big_won";

    public static String placeholderText = "";
    public static String defaultText = "";

    /**
     * Each stat comes as a pair: a base key and the same key with a _Count suffix.
     */
    public static String courtStatKey = "52court";
    public static String courtCountKey = "52court_Count";

    public static String wonStatKey = "won";
    public static String wonCountKey = "won_Count";

    public static String shareStatKey = "share";
    public static String shareCountKey = "share_Count";

    public static String videoStatKey = "video";
    public static String videoCountKey = "video_Count";
    public long lastSpinTime;
    public int retryCount;
    public Handler uiHandler;
    public String encodedAvatar = "";
    public final int maxPlayers = 5;
    /**
     * rankNames, rankThresholds and rankRangeLabels run in parallel: each holds eight entries, one
     * per rank, in the same order.
     */
    public final String[] rankNames = {"Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro", "Whales"};
    public long minBet = 100;
    /**
     * Each row has four rising values, and its label in rankRangeLabels spans the row's first to
     * last value; for example row 2, counting from 0, gives 7000-14,500.
     */
    public final long[][] rankThresholds = {{500, 1000, 1500, 2000}, {3000, 4000, 5000, 6000}, {7000, 9500, 12000, 14500}, {15000, 20000, 25000, 30000}, {40000, 50000, 60000, 70000}, {75000, 100000, 125000, 150000}, {200000, 250000, 300000, 350000}, {400000, 500000, 600000, 700000}};
    public final String[] rankRangeLabels = {"500-2000", "3000-6000", "7000-14,500", "15,000-30,000", "40,000-70,000", "75,000-150,000", "200,000-350,000", "400,000-700,000"};
    public String dateSuffix = "_date";
    public String monthSuffix = "_month";
    public String yearSuffix = "_year";
    public String daySuffix = "_day";
    public boolean isEnabled = false;
    public String deckKey = "deck";
    public int waitSeconds;
    /**
     * Real screen size in pixels, 0 until assigned; all scaling helpers divide by the 1280x720
     * reference against these.
     */
    public int baseHeight = 0;
    public int baseWidth = 0;
    /**
     * Groups digits in threes with no fraction digits, taking the grouping character from the
     * default locale; for example 999999 prints as 999,999 under a US locale.
     */
    public NumberFormat chipFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");

    public String layoutVersion = "4";
    public boolean isReady = false;
    public boolean isPaused = false;

    /**
     * Compresses the bitmap to PNG, Base64-encodes it with line wrapping and lets
     * scaleAvatarBase64 shrink it; the result replaces encodedAvatar.
     */
    public void setAvatar(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        String byteLog = "byte array:" + Arrays.toString(byteArray);
        encodedAvatar = scaleAvatarBase64(Base64.encodeToString(byteArray, Base64.DEFAULT));
    }

    public int selectedIndex = 0;
    public boolean isMusicOn = false;
    public boolean isSfxOn = false;
    public boolean isVibrateOn = false;
    public Typeface typeface;
    public boolean isTutorialShown = false;
    public boolean isRated = false;
    public int currentRank = 0;
    public long elapsedTime;
    public long startTime;
    public String lastMessage = "";
    public int dealerIndex = 1;
    public String gameModeName = "SingleSir";
    public String gameName = "Fish";
    public int roundCount;
    public String handCode = "H";

    // Shrinks an encoded image to at most 100x100 pixels
    private static String scaleAvatarBase64(String base64) {
        // Decodes back to a bitmap so its size can be read before deciding whether to shrink.
        byte[] decoded = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        Bitmap bmp = BitmapFactory.decodeByteArray(decoded, 0, decoded.length, opts);
        // Either side over 100 forces an exact 100x100 output, so aspect ratio is not kept:
        // 300x200 becomes 100x100, while 100x80 is returned as the input string unchanged.
        if (bmp.getHeight() > 100 || bmp.getWidth() > 100) {
            bmp = Bitmap.createScaledBitmap(bmp, 100, 100, false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, bos);
            decoded = bos.toByteArray();
            System.gc();
            // Only a shrunk image is re-encoded, without line breaks; an unshrunk one keeps the
            // encoding it came in with.
            base64 = Base64.encodeToString(decoded, Base64.NO_WRAP);
        }
        return base64;
    }

    /**
     * Has no effect; each click listener in showAlertDialog calls it before acting.
     */
    public static void doNothing() {
    }

    /**
     * Shows the dialog only when its activity can still host it and the dialog is not already up;
     * every exception is printed and swallowed, so callers never see a failure.
     */
    public static void showDialogSafely(Dialog dialog) {
        try {
            // A dialog's context is normally a wrapper around the one it was built with, so the
            // base context is unwrapped to find the activity; a context that is not a
            // ContextWrapper throws here and lands in the outer catch.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                // Activity.isDestroyed exists only from API 17, so older versions check
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= 17) {
                    try {
                        String sb = "_ERROR_DIALOG c1 : " +
                                !activity.isFinishing();
                        String sb1 = "_ERROR_DIALOG c2 : " + !activity.isDestroyed();
                        String sb2 = "_ERROR_DIALOG c2 : " + !dialog.isShowing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!activity.isFinishing() && !dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without an activity to check, only the already-showing guard applies.
                try {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null context; otherwise true only when an active network exists and its
     * state is CONNECTED, so a network still connecting counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert cm != null;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static GameConfig getInstance() {
        if (instance == null)
            instance = new GameConfig();
        return instance;

    }

    // Formats large numbers with a K, M, B or T suffix
    private static String formatCompact(long number) {
        try {
            // Thresholds are checked largest first so each number gets the biggest suffix that
            // fits; below 1000 the plain digits come back.
            if (number >= 1_000_000_000_000L) {
                double result = number / 1_000_000_000_000.0;
                // In every branch a whole quotient prints with one trailing .0, e.g. 2,000,000
                // gives 2.0M; any other is rounded to at most two decimals with US symbols, e.g.
                // 1,234,567 gives 1.23M, and 1,999,999 rounds to 2 and gives 2.0M.
                return ((result * 10) % 10 == 0) ? (result * 10.0) / 10.0 + "T" : Double.valueOf(new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US)).format(result)) + "T";
            } else if (number >= 1_000_000_000L) {
                double result = number / 1_000_000_000.0;
                return ((result * 10) % 10 == 0) ? (result * 10.0) / 10.0 + "B" : Double.valueOf(new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US)).format(result)) + "B";
            } else if (number >= 1_000_000L) {
                double result = number / 1_000_000.0;
                return ((result * 10) % 10 == 0) ? (result * 10.0) / 10.0 + "M" : Double.valueOf(new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US)).format(result)) + "M";
            } else if (number >= 1000L) {
                double result = number / 1000.0;
                return ((result * 10) % 10 == 0) ? (result * 10.0) / 10.0 + "K" : Double.valueOf(new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US)).format(result)) + "K";
            } else {
                return String.valueOf(number);
            }
        } catch (Exception e) {
            // Any failure falls through to the plain digits below.
            e.printStackTrace();
        }

        return String.valueOf(number);
    }

    /**
     * Position i holds drawable u(i+1) for i from 0 to 117, so lookups by index depend on this
     * order.
     */
    public int[] cardDrawableIds = { R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4, R.drawable.u5, R.drawable.u6,
            R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10, R.drawable.u11, R.drawable.u12, R.drawable.u13,
            R.drawable.u14, R.drawable.u15, R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20,
            R.drawable.u21, R.drawable.u22, R.drawable.u23, R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27,
            R.drawable.u28, R.drawable.u29, R.drawable.u30, R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34,
            R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39, R.drawable.u40, R.drawable.u41,
            R.drawable.u42, R.drawable.u43, R.drawable.u44, R.drawable.u45, R.drawable.u46, R.drawable.u47, R.drawable.u48,
            R.drawable.u49, R.drawable.u50, R.drawable.u51, R.drawable.u52, R.drawable.u53, R.drawable.u54, R.drawable.u55,
            R.drawable.u56, R.drawable.u57, R.drawable.u58, R.drawable.u59, R.drawable.u60, R.drawable.u61, R.drawable.u62,
            R.drawable.u63, R.drawable.u64, R.drawable.u65, R.drawable.u66, R.drawable.u67, R.drawable.u68, R.drawable.u69,
            R.drawable.u70, R.drawable.u71, R.drawable.u72, R.drawable.u73, R.drawable.u74, R.drawable.u75, R.drawable.u76,
            R.drawable.u77, R.drawable.u78, R.drawable.u79, R.drawable.u80, R.drawable.u81, R.drawable.u82, R.drawable.u83,
            R.drawable.u84, R.drawable.u85, R.drawable.u86, R.drawable.u87, R.drawable.u88, R.drawable.u89, R.drawable.u90,
            R.drawable.u91, R.drawable.u92, R.drawable.u93, R.drawable.u94, R.drawable.u95, R.drawable.u96, R.drawable.u97,
            R.drawable.u98, R.drawable.u99, R.drawable.u100, R.drawable.u101, R.drawable.u102, R.drawable.u103, R.drawable.u104,
            R.drawable.u105, R.drawable.u106, R.drawable.u107, R.drawable.u108, R.drawable.u109, R.drawable.u110, R.drawable.u111,
            R.drawable.u112, R.drawable.u113, R.drawable.u114, R.drawable.u115, R.drawable.u116, R.drawable.u117, R.drawable.u118,
            R.drawable.u118 };

    public boolean isBigWin = false;
    public boolean isCardsDealt = false;
    public String seatCode = "H";
    public int startingRound = 2;
    public ArrayList<HashMap<String, String>> playerList = new ArrayList<>();
    public String nextMsg;

    // Scales a value designed for a 1280-wide layout to the screen width
    public float scaleWidth(float v) {
        // A zero width is replaced with the 1280 reference first, so before the screen size is
        // known this returns v unchanged; with baseWidth 1920, v = 40 gives 60.
        if (baseWidth == 0)
            baseWidth = 1280;
        return baseWidth * v / 1280;
    }

    // Scales a value designed for a 720-high layout to the screen height
    public int scaleHeight(int v) {
        // Integer math truncates: with baseHeight 1080, v = 50 gives 75 and v = 7 gives 10
        // (7560/720 = 10.5); it returns 0 while baseHeight is 0.
        return baseHeight * v / 720;
    }

    public String formatNumber(long numberChips) {

        // Below one million the full grouped digits are shown, e.g. 999,999; from one million on,
        // formatCompact abbreviates, e.g. 1,500,000 becomes 1.5M.
        if (numberChips < 1_000_000L) {
            return chipFormat.format(numberChips);
        } else {
            return formatCompact(numberChips);
        }
    }


    /**
     * Mirrors showDialogSafely: it dismisses only a dialog that is showing and whose activity is
     * neither finishing nor, from API 17, destroyed, and it swallows every exception.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        try {

            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (Build.VERSION.SDK_INT >= 17) {

                    if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {

                    if (!activity.isFinishing() && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                // Non-activity contexts only need the dialog to be showing.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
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
     * Builds and shows a non-cancelable chip alert. isBackVisible shows the Buy Chips button,
     * isDirectRewardVisible shows the Free Chips button, and the Ok button is always hidden. Only
     * the close and Buy Chips buttons dismiss it.
     */
    @SuppressLint("SetTextI18n")
    public void showAlertDialog(Activity activity, boolean isBackVisible, boolean isDirectRewardVisible, String message, String title) {

        final Dialog pauseDialog = new Dialog(activity, R.style.Theme_Transparent);

        pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pauseDialog.setContentView(R.layout.alert2);
        pauseDialog.setCancelable(false);
        pauseDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        final SoundPlayer sound = SoundPlayer.getInstance(activity.getApplicationContext());
        // A new FontHolder reads the font from assets on every call; if loading fails, its
        // typeface is null.
        final FontHolder font = new FontHolder(activity.getAssets());

        FrameLayout frame = pauseDialog.findViewById(R.id.main_frame);
        LinearLayout linearLayout = pauseDialog.findViewById(R.id.main_linear);
        TextView txt1 = pauseDialog.findViewById(R.id.title);
        ImageView line1 = pauseDialog.findViewById(R.id.line);
        TextView msgTitle = pauseDialog.findViewById(R.id.message);


        Button ok = pauseDialog.findViewById(R.id.button1);
        Button backButton = pauseDialog.findViewById(R.id.button2);

        Button directRewardButton = pauseDialog.findViewById(R.id.button4);


        ImageView x_btn = pauseDialog.findViewById(R.id.close);

        // Text sizes go through PreferenceManager.helper in raw pixels, while the layout sizes
        // below read this object's baseWidth and baseHeight directly.
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.helper.scaleWidth(40.0F));
        msgTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.helper.scaleWidth(30.0F));

        ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.helper.scaleWidth(30.0F));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.helper.scaleWidth(30.0F));


        directRewardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.helper.scaleWidth(30.0F));

        txt1.setTypeface(font.typeface);
        msgTitle.setTypeface(font.typeface);

        ok.setTypeface(font.typeface);
        backButton.setTypeface(font.typeface);

        directRewardButton.setTypeface(font.typeface);


        // Concatenating with an empty string turns a null title or message into the text null
        // instead of passing null on.
        txt1.setText(title + "");
        msgTitle.setText(message + "");
        ok.setText("Ok");
        ok.setVisibility(View.GONE);
        backButton.setText("Buy Chips");
        directRewardButton.setText("Free Chips");


        // The frame is 700x360 on the 1280x720 reference, e.g. 1050x540 on a 1920x1080 screen;
        // while baseWidth or baseHeight is still 0, the matching side is 0.
        FrameLayout.LayoutParams paramsFrame = new FrameLayout.LayoutParams((baseWidth * 700) / 1280, (baseHeight * 360) / 720, Gravity.CENTER);
        frame.setLayoutParams(paramsFrame);


        FrameLayout.LayoutParams paramsBtn = (FrameLayout.LayoutParams) x_btn.getLayoutParams();
        paramsBtn.height = PreferenceManager.helper.scaleWidthPx((70));
        paramsBtn.width = PreferenceManager.helper.scaleWidthPx((70));
        paramsBtn.topMargin = PreferenceManager.helper.scaleWidthPx(10);
        paramsBtn.rightMargin = PreferenceManager.helper.scaleWidthPx(10);

        FrameLayout.LayoutParams paramsLayout = new FrameLayout.LayoutParams((baseWidth * 650) / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        linearLayout.setLayoutParams(paramsLayout);

        // The line keeps a 160:5 ratio: at baseWidth 1280 it is 330 wide and 330*5/160 = 10 high
        // after truncation, and its 15-pixel margins are not scaled.
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams((baseWidth * 330) / 1280, ((((baseWidth * 330) / 1280) * 5) / 160));
        paramsLine.topMargin = 15;
        paramsLine.bottomMargin = 15;
        line1.setLayoutParams(paramsLine);


        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTitle.topMargin = (baseHeight * 50) / 720;
        paramsTitle.bottomMargin = (baseHeight * 35) / 720;
        msgTitle.setLayoutParams(paramsTitle);


        // Buttons keep a 177:77 ratio: at baseWidth 1280 they are 177x77 with margins of 77/5 =
        // 15, and at 1920 they are 265x115 with margins of 23.
        int width2 = (baseWidth * 177) / 1280;
        int height2 = (width2 * 77) / 177;
        LinearLayout.LayoutParams paramsButtons = new LinearLayout.LayoutParams(width2, height2);
        paramsButtons.leftMargin = height2 / 5;
        paramsButtons.topMargin = height2 / 5;
        // Ok and Free Chips share one params object, so changing it alters both.
        ok.setLayoutParams(paramsButtons);
        directRewardButton.setLayoutParams(paramsButtons);


        // Buy Chips gets its own params so its left margin is a tenth of the width (17 at 1280)
        // instead of a fifth of the height.
        LinearLayout.LayoutParams params_back = new LinearLayout.LayoutParams(width2, height2);
        params_back.topMargin = height2 / 5;
        params_back.leftMargin = width2 / 10;
        backButton.setLayoutParams(params_back);

        if (isBackVisible) {
            backButton.setVisibility(View.VISIBLE);

        } else {
            backButton.setVisibility(View.GONE);

        }
        if (isDirectRewardVisible) {
            directRewardButton.setVisibility(View.VISIBLE);

        } else {
            directRewardButton.setVisibility(View.GONE);

        }


        x_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
                dismissDialogSafely(pauseDialog);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
                dismissDialogSafely(pauseDialog);
                // The dialog is dismissed before Store opens, and the switch uses the two given
                // transition animations.
                Intent searchPlan = new Intent(activity, Store.class);
                activity.startActivity(searchPlan);
                activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);


            }
        });
        directRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNothing();
                // When offline, a second alert with both buttons hidden opens on top of this one,
                // which stays up; when online, the click has no further effect here.
                if (!isNetworkConnected(activity.getApplicationContext())) {
                    showAlertDialog(activity, false, false, "Please check your Internet Connection.", "No Internet");
                }


            }
        });

        // Shown through the guarded helper, so a finishing activity gets no dialog and no
        // exception.
        showDialogSafely(pauseDialog);

    }

    public int pendingCount;
    public int bonusCount;
    // Today's day of the month, beside pendingCount (month), roundCount (year) and retryCount (day
    // of the year).
    public int coinsLeft;
    // The app's version name, which Dashboard sets and Setting shows.
    public String titleText;
    // The deck size of a table opened by message 1018.
    public int f_maxNoOfCards;


    /**
     * Integer version of scaleWidth without the 1280 fallback: it returns 0 while baseWidth is 0,
     * and with baseWidth 1920, 70 gives 105.
     */
    public int scaleWidthPx(int i) {
        return baseWidth * i / 1280;
    }

    /**
     * Same as scaleHeight(10): 15 on a 1080-high screen and 0 before baseHeight is set.
     */
    public int getHeightTenth() {
        return baseHeight * 10 / 720;
    }

    /**
     * Winner calls this unless Remove Ads is owned. The ad network is not rebuilt: it hands on to
     * the stand-in in stubs/, which shows no ad.
     */
    public static void loadAds(Context context) {
        com.ads.AdNetwork.loadAds(context);
    }

}
