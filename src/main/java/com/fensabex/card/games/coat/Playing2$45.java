package com.fensabex.card.games.coat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes socket message codes to activity actions. It returns false, so the message is not marked
 * as handled.
 */
final class Playing2$45 implements Handler.Callback {
    final Playing2 activity;

    Playing2$45(Playing2 playing) {
        activity = playing;
    }

    public final boolean handleMessage(Message message) {
        if (message.what == 2026) {
        } else if (message.what == 1017) {
            try {
                Playing2.access$1700(activity);
                Playing2.access$500(activity, false, false);
                // The parsed server time is overwritten with 0 on the next line, so the divide and
                // round below always give 0.
                activity.roundCountdown = new JSONObject(message.obj.toString()).getJSONObject("data").getInt("time");
                activity.roundCountdown = 0;
                activity.waitingLayout.setVisibility(4);
                activity.seatLayoutOne.setVisibility(0);
                activity.seatLayoutTwo.setVisibility(0);
                activity.seatLayoutThree.setVisibility(0);
                activity.seatLayoutFive.setVisibility(0);
                activity.seatLayoutFour.setVisibility(0);
                activity.seatLayoutSix.setVisibility(0);
                activity.roundCountdown /= 1000;
                activity.roundCountdown = Math.round(activity.roundCountdown);
                // Timers are cancelled before access$2100, so no old countdown runs alongside the
                // new one.
                activity.cancelTimers();
                Playing2.access$2100(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1083) {
            activity.startNewRound();
        } else if (message.what == 1013) {
            activity.topBar.setVisibility(0);
            activity.bottomBar.setVisibility(0);
            // Messages 1013 and 1008 both show the bars and mark the round active before their
            // payload handlers run.
            activity.isRoundActive = true;
            Playing2.access$400(activity, message.obj.toString());
        } else if (message.what == 1008) {
            activity.topBar.setVisibility(0);
            activity.bottomBar.setVisibility(0);
            activity.isRoundActive = true;
            Playing2.access$900(activity, message.obj.toString());
        } else if (message.what == 1007) {
            Playing2.access$1200(activity, message.obj.toString());
        } else if (message.what == 1020) {
            Playing2.access$1600(activity, message.obj.toString());
        } else if (message.what == 1062) {
            // Message 1062 opens the Winner screen in tutorial mode and cancels timers before
            // finishing this activity.
            Intent intent = new Intent(activity.getApplicationContext(), Winner.class);
            intent.putExtra("Tutorial", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            activity.cancelTimers();
            activity.finish();
        } else if (message.what != 1016) {
            if (message.what == 2010) {
                activity.finish();
                System.gc();
            }
        } else {
            try {
                // Every card image gets cardTint before the new hand is dealt.
                for (ImageView colorFilter : activity.cardImages) {
                    colorFilter.setColorFilter(activity.cardTint);
                }
                Playing2.access$1700(activity);
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("card");
                // The hand is replaced, not merged, with the server's "card" array.
                activity.gameData.myCards.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    activity.gameData.myCards.add(string);
                }
                activity.isRoundActive = true;
                activity.isCardSelected = false;
                if (activity.hukumCardImage.getAnimation() != null) {
                    activity.hukumCardImage.clearAnimation();
                }
                // A 12-card hand is padded with the "U-0-0" placeholder to make 13. Other sizes
                // are left as they are.
                if (activity.gameData.myCards.size() == 12) {
                    activity.gameData.myCards.add("U-0-0");
                }
                activity.showMyCards();
                activity.hukumCardImage.setVisibility(8);
                activity.hukumCardBack.setVisibility(8);
                int i2 = jSONObject.getJSONObject("data").getInt("hukam");
                activity.countdownText.setVisibility(8);
                // When "hukam" is 1, this player hides a card by double tap. The tutorial prompt
                // shows with its button hidden.
                if (i2 == 1) {
                    activity.isHukumSelector = true;
                    activity.isHukumHidden = false;
                    activity.tutorialLayout.setVisibility(0);
                    activity.tutorialButton.setVisibility(8);
                    activity.tutorialLayout.setBackgroundResource(R.drawable.tutorial_back);
                    activity.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                    Playing2.access$500(activity, true, true);
                } else {
                    activity.isHukumSelector = false;
                    Playing2.access$500(activity, true, false);
                }
                activity.topBar.setVisibility(0);
                activity.bottomBar.setVisibility(0);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }
}
