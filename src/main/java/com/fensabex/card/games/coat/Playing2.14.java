/*
 * Runs a card-game table screen as an Android activity. decideTurn draws a random suit to pick who
 * starts, writes that seat into the shared gameState and passes a JSON deal message to
 * animateDeal. The tutorial feeds animateDeal with loaded script data through the same path.
 * onClick turns taps on the menu, help, store and exit views into sounds, screen changes and
 * activity launches. It also walks the tutorial forward using tutorialNextStep, moving the
 * tutorial frame and button on a 1280x720 reference grid scaled to the screen.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.CircularImageView;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing2 extends Activity implements View.OnClickListener {
    public int cardCount;
    /**
     * Searched by decideTurn; a code counts as part of a suit when the suit name appears anywhere
     * inside it.
     */
    String[] cardCodes;
    public int kingCount14;
    int centerLeft;
    FrameLayout tableLayout, tableLayout2;
    int pileTopY;
    CardHelper gameState;
    /**
     * Indexed 0 to 3 by decideTurn to choose the suit whose cards are drawn.
     */
    String[] hukamNames;
    ImageView cardImage, animCardBottom;
    GameConfig screenInfo;
    SoundPlayer soundPlayer;
    ImageView helpArrow, backButton, emblemC, closeMenu, emblemB, emblemA;
    FrameLayout backMenuFrame;
    TextView helpDataLabel;
    TextView exitText, helpLabel;
    Button exitButton, actionButton;
    Animation hideAnimation;
    CircularImageView avatar1;
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime; it starts at 0, so the
     * first click passes unless the device booted under a second ago.
     */
    private long lastClickTime;
    int cardHeight3;
    FrameLayout tutorialFrame;
    TextView tutorialText, statusText;
    Button tutorialButton;
    /**
     * When true, taps on avatar1 do nothing, not even the click sound.
     */
    boolean tutorialMode;
    /**
     * Current position in the tutorial script, read and usually advanced by the tutorialButton
     * branch of onClick.
     */
    int tutorialNextStep;
    int centerX;

    // Picks a random suit, deals six of its cards and gives the first turn to the seat holding the highest one.
    static void decideTurn(Playing2 playing) {
        // Shows the second table layer and disables card input before the draw, so the player
        // can't act while the turn is being decided.
        playing.tableLayout2.setVisibility(View.VISIBLE);
        playing.setCardsEnabled(false, false);
        // nextInt(4) yields 0 to 3, so hukamNames needs at least four entries.
        int suitIndex = playing.gameState.random.nextInt(4);
        String suit = playing.hukamNames[suitIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (int i = 0; i < playing.cardCodes.length; i++) {
            if (playing.cardCodes[i].contains(suit)) {
                suitCards.add(playing.cardCodes[i]);
            }
        }
        // Shuffling makes the first six entries a random draw; the suit must hold at least six
        // cards or the get calls below throw.
        Collections.shuffle(suitCards);

        // Seeding highest with card 0 means the first loop pass always matches under >=, so winner
        // is at least 1.
        int highest = getCardValue(suitCards.get(0));
        int winner = 0;
        for (int i = 0; i < 6; i++) {
            int value = getCardValue(suitCards.get(i));
            new StringBuilder("WWWWWWWWWWWW::: ").append(suitCards.get(i)).append(",,,, temp1: ").append(highest)
                    .append(",,,, temp: ").append(value);
            // With >=, a later equal value takes the win, so winner is the 1-based position of the
            // last maximum. Example: values 5, 9, 3, 9, 2, 7 give winner 4, not 2.
            if (value >= highest) {
                winner = i + 1;
                highest = value;
            }
        }
        // The current turn and the round's starting turn both get the same 1-based winner.
        playing.gameState.turn = winner;
        playing.gameState.startTurn = winner;

        // The turn is already stored above, so a JSON failure here only skips the deal animation.
        try {
            JSONArray cards = new JSONArray();
            for (int i = 0; i < 6; i++) {
                cards.put(suitCards.get(i));
            }
            JSONObject data = new JSONObject();
            // The message takes the shape {"data":{"W":winner,"card":[six codes in draw order]}}
            // and reaches animateDeal as a string.
            data.put("W", winner);
            data.put("card", cards);
            JSONObject message = new JSONObject();
            message.put("data", data);
            new StringBuilder("WWWWWWWWWWWW DECIDE TURN::: ").append(message.toString());
            playing.animateDeal(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key opens the exit dialog and leaves actions enabled. The backButton
        // branch of onClick opens the same dialog but disables actions.
        showExitDialog();
        setActionsEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        // Only accepted clicks refresh the timestamp, so the one-second window always counts from
        // the last click that got through.
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == backButton) {
            soundPlayer.playButtonClick();
            showExitDialog();
            setActionsEnabled(false);
        } else if (v == actionButton) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Store.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == closeMenu) {
            soundPlayer.playButtonClick();
            // Each menu branch sets the frame GONE, starts the hide animation and then re-enables
            // actions.
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(hideAnimation);
            setActionsEnabled(true);
        } else if (v == emblemA || v == exitText) {
            soundPlayer.playButtonClick();
            showExitDialog();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(hideAnimation);
            setActionsEnabled(true);
        } else if (v == emblemB || v == helpDataLabel) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Help.class);
            // DATA true opens Help in one mode; the emblemC branch sends false for the other.
            intent.putExtra("DATA", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(hideAnimation);
            setActionsEnabled(true);
        } else if (v == emblemC || v == helpLabel || v == helpArrow) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Help.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(hideAnimation);
            setActionsEnabled(true);
        } else if (v == avatar1) {
            // In tutorial mode the avatar is inert; otherwise a tap only plays the click sound.
            if (tutorialMode) {
            } else {
                soundPlayer.playButtonClick();
            }
        } else if (v == exitButton) {
            // Clears the big-win flag on the shared GameConfig and records the first-time
            // preference before the activity closes.
            screenInfo.isBigWin = false;
            PreferenceManager.setFirstTime();
            soundPlayer.playButtonClick();
            finish();
        } else if (v == tutorialButton) {
            // Disabling the button first stops a quick second tap from running a step twice.
            // Branches that wait for another tap turn it back on.
            tutorialButton.setEnabled(false);
            soundPlayer.playButtonClick();
            if (tutorialNextStep == 1) {
                tutorialNextStep = 2;
                tutorialText.setText(
                        "The player with the highest card will win the round and will get a chance to hide HUKUM card.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);
            } else if (tutorialNextStep == 2) {
                // Hides the tip and replays a scripted deal loaded from the TC tutorial data,
                // through the same animateDeal path that decideTurn uses.
                tutorialFrame.setVisibility(View.GONE);
                String name = loadTutorial("TC");
                animateDeal(name);
            } else if (tutorialNextStep == 3) {
                // Steps 3 and 4 leave tutorialNextStep unchanged and don't re-enable the button.
                // Step 4 also hides it, leaving the player to double tap the highlighted card.
                tutorialFrame.setVisibility(View.GONE);
            } else if (tutorialNextStep == 4) {
                tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. "
                        + "Double tap on highlighted card to play.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
                tutorialButton.setVisibility(View.GONE);
            } else if (tutorialNextStep == 5) {
                tutorialNextStep = 6;
                tutorialText.setText("This indicates number of Hands they have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                // Sizes scale from the 1280-wide reference with integer division. For baseWidth
                // 1920: width 227*1920/1280 = 340, height 340*146/227 = 218, so the frame is
                // 680x436.
                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.RIGHT);
                lparam.rightMargin = 105 * screenInfo.baseWidth / 1280;
                // This puts the frame's bottom edge at reference y 420. For baseHeight 1080 that
                // is 630 - 436 = 194, and rightMargin is 105*1920/1280 = 157.
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                // For baseWidth 1920: 90*1920/1280 = 135 and 135*33/90 = 49, giving a 270x98
                // button.
                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                // The button sits in the frame's bottom-left corner while the frame is anchored
                // right; steps 7 and 8 flip both sides.
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.LEFT);
                tutorialButton.setLayoutParams(lparam);

            } else if (tutorialNextStep == 6) {
                tutorialNextStep = 7;
                tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.RIGHT);
                // Same sizing as step 5, with the frame moved further left by a 175
                // reference-pixel right margin.
                lparam.rightMargin = 175 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.LEFT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 7) {
                tutorialNextStep = 8;
                tutorialText.setText("This indicates number of Hands you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.LEFT);
                // The frame is now anchored left, so the button moves to the bottom-right corner.
                lparam.leftMargin = 117 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.RIGHT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 8) {
                tutorialNextStep = 9;
                tutorialText.setText("This indicates MINDI you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.LEFT);
                // Same layout as step 7 with a 60 reference-pixel left margin.
                lparam.leftMargin = 60 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.RIGHT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 9) {
                // Steps 9 and 10 both defer to showTutorialStep, which decides what comes next.
                showTutorialStep();
            } else if (tutorialNextStep == 10) {
                showTutorialStep();
            } else if (tutorialNextStep == 11) {
                // Clearing the animation first ensures no running animation stays attached to the
                // view being hidden.
                if (animCardBottom.getAnimation() != null) {
                    animCardBottom.clearAnimation();
                }

                animCardBottom.setVisibility(View.GONE);
                tutorialFrame.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // Hides the tip and status text, then starts scripted tutorial round 1.
                startTutorialRound(1);
            } else if (tutorialNextStep == 12) {
                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                // Gravity.CENTER with no margins centres the closing tip on the screen at the same
                // 2x reference size.
                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.CENTER);
                tutorialFrame.setLayoutParams(lparam);

                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);
                tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
                tutorialNextStep = 13;
            } else if (tutorialNextStep == 13) {
                // The last tap opens the Winner screen in tutorial mode, resets the round and
                // closes this activity.
                Intent intent = new Intent(getApplicationContext(), Winner.class);
                intent.putExtra("Tutorial", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                resetRound();
                finish();
            }
        }
    }
}
