/*
 * Routes the activity's messages by their what code. 1017 resets the table and restarts the
 * countdown. 1083 starts the next round. 1013 and 1008 mark the round active before passing the
 * JSON to the hukum or turn handler. 1007 and 1020 pass round data and the open trump. 1062 opens
 * Winner and finishes, 2010 finishes, and 1016 deals a new hand. Any other code does nothing, and
 * the method returns false in every case.
 */
package com.fensabex.card.games.coat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

final class Playing2$45 implements Handler.Callback {
    final Playing2 activity;

    Playing2$45(Playing2 playing) {
        activity = playing;
    }

    public final boolean handleMessage(Message message) {
        // 2026 is matched first and does nothing, so it never reaches the branches below.
        if (message.what == 2026) {
        } else if (message.what == 1017) {
            try {
                activity.resetTable();
                activity.showHand(false, false);
                // If the JSON is malformed or has no data.time, this throws; the catch prints it,
                // and no frame or countdown below is set up.
                activity.countdownSeconds = new JSONObject(message.obj.toString()).getJSONObject("data").getInt("time");
                activity.countdownSeconds = 0;
                activity.messageText.setVisibility(View.INVISIBLE);
                // The six seat frames are shown before the countdown begins.
                activity.bottomUserFrame.setVisibility(View.VISIBLE);
                activity.leftUserFrame.setVisibility(View.VISIBLE);
                activity.topUserFrame.setVisibility(View.VISIBLE);
                activity.rightUserFrame2.setVisibility(View.VISIBLE);
                activity.rightUserFrame.setVisibility(View.VISIBLE);
                activity.leftUserFrame2.setVisibility(View.VISIBLE);
                activity.countdownSeconds /= 1000;
                activity.countdownSeconds = Math.round(activity.countdownSeconds);
                // Timers are cancelled before startRoundCountdown, so no old countdown runs alongside the
                // new one.
                activity.cancelTimers();
                Playing2.startRoundCountdown(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1083) {
            activity.startNextRound();
        } else if (message.what == 1013) {
            // roundActive is set before handleHukumMessage runs, so that handler sees an active
            // round.
            activity.deckRedFrame.setVisibility(View.VISIBLE);
            activity.deckGreenFrame.setVisibility(View.VISIBLE);
            activity.roundActive = true;
            activity.handleHukumMessage(message.obj.toString());
        } else if (message.what == 1008) {
            activity.deckRedFrame.setVisibility(View.VISIBLE);
            activity.deckGreenFrame.setVisibility(View.VISIBLE);
            activity.roundActive = true;
            activity.handleTurnMessage(message.obj.toString());
        } else if (message.what == 1007) {
            activity.handleRoundData(message.obj.toString());
        } else if (message.what == 1020) {
            activity.showOpenTrump(message.obj.toString());
        } else if (message.what == 1062) {
            // The Winner screen is opened with the Tutorial extra set to true. Timers are
            // cancelled before finish so that none fire on the closing activity.
            Intent intent = new Intent(activity.getApplicationContext(), Winner.class);
            intent.putExtra("Tutorial", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            activity.cancelTimers();
            activity.finish();
        } else if (message.what != 1016) {
            if (message.what == 2010) {
                activity.finish();
                // System.gc only asks the runtime for a collection after the activity finishes.
                System.gc();
            }
        } else {
            try {
                // Every card image gets highlightColor2 before the new hand is dealt.
                for (ImageView colorFilter : activity.cardViews) {
                    colorFilter.setColorFilter(activity.highlightColor2);
                }
                // resetTable runs after the colour filter is applied to every card image and
                // before the new hand is read.
                activity.resetTable();
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("card");
                // The list is cleared first, so a repeated 1016 message replaces the hand instead
                // of appending to it.
                activity.gameState.firstSeatCards.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    activity.gameState.firstSeatCards.add(string);
                }
                activity.roundActive = true;
                activity.cardsAnimating = false;
                if (activity.middleCard.getAnimation() != null) {
                    activity.middleCard.clearAnimation();
                }
                // A 12-card hand is padded with the placeholder "U-0-0", so arrangeHand gets 13
                // entries.
                if (activity.gameState.firstSeatCards.size() == 12) {
                    activity.gameState.firstSeatCards.add("U-0-0");
                }
                activity.arrangeHand();
                activity.middleCard.setVisibility(View.GONE);
                activity.middleCard2.setVisibility(View.GONE);
                int i2 = jSONObject.getJSONObject("data").getInt("hukam");
                activity.messageText.setVisibility(View.GONE);
                // A hukam value of 1 means this player must hide a trump card: hide mode starts,
                // cardsDealt is cleared, and the instruction is shown. Any other value shows the
                // hand normally.
                if (i2 == 1) {
                    activity.hideCardMode = true;
                    activity.cardsDealt = false;
                    activity.tutorialFrame.setVisibility(View.VISIBLE);
                    activity.tutorialButton.setVisibility(View.GONE);
                    activity.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
                    activity.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                    activity.showHand(true, true);
                } else {
                    activity.hideCardMode = false;
                    activity.showHand(true, false);
                }
                activity.deckRedFrame.setVisibility(View.VISIBLE);
                activity.deckGreenFrame.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Returning false lets the Handler's own handleMessage also receive the message.
        return false;
    }
}
