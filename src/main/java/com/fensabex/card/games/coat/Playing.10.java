/*
 * Runs the card-table screen of a trick-taking game. Each animateSeatNPlay method shows one
 * opponent's played card: it picks the card face, flies a temporary view toward the board, takes
 * the card out of that seat's list in gameState, and in its end listener swaps in the card view
 * that stays on the board. scheduleRoundReset and startNewRoundTimer pace the time between rounds
 * with delayed Handler callbacks and a one-second Timer. loadHandFromJson fills
 * gameState.handCards from a server-style JSON reply. readTutorialJson and applyTextSizes load
 * tutorial assets and size the text from screenMetrics.
 */
package com.fensabex.card.games.coat;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.fensabex.card.games.database.CardHelper;
import com.utils.CircularImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every card-play, timer and layout method below reads and writes the shared gameState and the
 * view fields of this activity, so they must run on the UI thread.
 */
public class Playing extends Activity implements View.OnClickListener {
    int cardIndexD;
    ImageView leftCardView;
    ImageView cardViewR;
    ImageView rightCardView;
    ImageView cardViewU;
    ImageView cardViewV;
    ImageView cardViewW;
    ImageView cardSlot8;
    ImageView cardSlot9;
    ImageView cardSlot14;
    ImageView cardViewAj;
    ImageView cardViewAk;
    ImageView cardViewAl;
    ImageView cardViewAm;
    CircularImageView avatar1;
    CircularImageView avatar2;
    CircularImageView avatar3;
    CircularImageView avatar4;
    TextView bottomCoins;
    TextView nameAm;
    TextView leftCoins;
    TextView nameAo;
    ImageView bottomTurnArrow;
    ImageView cardSlot16;
    ImageView cardSlot17;
    FrameLayout bottomSeatFrame;
    TextView bottomPanelLabel;
    TextView deckRedCounterHathWinner;
    TextView deckGreenCounterHathWinner;
    ImageView actionIcon;
    Button actionButton;
    TextView labelBr;
    FrameLayout bottomDealFrame;
    TextView bottomLabel;
    Timer roundTimer;
    TextView bootValueText;
    TextView messageText;
    TextView infoLabel1;
    TextView infoLabel2;
    TextView exitText;
    TextView helpLabelA;
    TextView helpLabelB;
    TextView tutorialText;
    TextView headerLabel;
    Button bottomButton;
    FontHolder fontHelper;
    TextView bigLabel;
    TextView labelDl;
    TextView chatBox;
    Button buttonDz;
    FrameLayout rootLayout;
    TextView captionLabel;
    FrameLayout boardLayout;
    ImageView card52View;
    ImageView cardViewFu;
    int baseX;
    int fanBaseX;
    int halfWidthX;
    int indexL;
    int boardTop;
    int cardCount;
    int halfTopY;
    int indexP;
    int fanStepX;
    int indexV;
    int bottomY;
    int diamondsSuit;
    int indexY;
    int baseY;
    final String keyB;
    /**
     * Card views that loadHandFromJson dims with dimColor before it builds a new hand.
     */
    ImageView[] cardViews;
    boolean flagBk;
    TextView[] bottomNameView;
    TextView[] deckGreenCounters;
    TextView[] deckRedCountersWinner;
    TextView[] bottomSeatLabels;
    int leftSeat;
    int topSeat;
    int rightSeat;
    int countCv;
    /**
     * Length in milliseconds of a played card's flight. The rotation in each animateSeatNPlay
     * method is timed from this value so that it ends together with the flight.
     */
    long animationDuration;
    /**
     * loadHandFromJson clears it, and scheduleRoundReset tests it.
     */
    boolean flagCz;
    int dimColor;
    boolean isTutorial;
    /**
     * When false, the animateSeatNPlay methods skip the flight and put the card straight into its
     * final board view.
     */
    boolean animateCards;
    GameConfig screenMetrics;
    CardHelper gameState;
    /**
     * When true, a seat's remaining cards are redrawn after it plays, and all three seats are
     * drawn after a hand loads.
     */
    boolean flagEt;
    /**
     * Parallel to cardDrawables and alternateCardDrawables: index i of cardCodes picks the
     * drawable at index i in one of the two tables.
     */
    String[] cardCodes;
    int[] cardDrawables;
    int[] alternateCardDrawables;
    boolean clickLocked;

    /**
     * Rebuilds the three seat lists from the copied lists. The loop length comes from
     * trickCards.size(), not from the copies. For example, with 3 trick cards it copies indices 0,
     * 1 and 2 from each copied list. Each copied list therefore needs at least that many items, or
     * get(i) throws.
     */
    private void copySeatCards() {
        gameState.topSeatCards.clear();
        gameState.leftSeatCards.clear();
        gameState.rightSeatCards.clear();
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            gameState.topSeatCards.add(i, gameState.copiedTopCards.get(i));
            gameState.leftSeatCards.add(i, gameState.copiedLeftCards.get(i));
            gameState.rightSeatCards.add(i, gameState.copiedRightCards.get(i));
        }
    }

    /**
     * Plays a card for the seat shown by rightCardView. cardViewV is the moving copy, and
     * rightCardView is the card that stays on the board.
     */
    private void animateSeat1Play(String fin) {
        int i = 0;
        // An animation still attached to a view keeps it drawn even when it is set to GONE.
        // Clearing the animation first makes the hide take effect.
        if (this.rightCardView.getAnimation() != null) {
            this.rightCardView.clearAnimation();
        }
        this.rightCardView.setVisibility(8);
        this.cardViewV.setBackgroundResource(R.drawable.back_card);
        this.rightCardView.setBackgroundResource(R.drawable.back_card);
        // Every code that appears as a substring of fin sets the face, and the loop never breaks,
        // so the last matching index wins. If no code matches, both views keep the back_card
        // image.
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                // Cards whose text contains gameState.hukumSuit use the alternate drawable table.
                if (fin.contains(this.gameState.hukumSuit)) {
                    this.cardViewV.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.rightCardView.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.cardViewV.setBackgroundResource(this.cardDrawables[i]);
                    this.rightCardView.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Rotates half a turn about the view's centre (mode 1 is relative to self). The rotation
        // starts 50 ms late and lasts 50 ms less, so it ends with the translation. With
        // animationDuration 500 it runs from 50 ms to 500 ms.
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        animationSet.addAnimation(rotate);
        // The flight offset is the difference of these layout fields, measured from the view's own
        // position.
        float positionX = (float) (this.fanBaseX - this.fanStepX);
        float positionY = (float) (this.cardCount - this.diamondsSuit);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlay(fin));
        // A card that passes canPlay grows to 110% over 400 ms, then shrinks back to 100% from 600
        // to 700 ms, so it pulses on arrival. Other cards only fly.
        if (canPlay(fin)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            translate.setFillAfter(true);
            animationSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scale.setDuration(400);
            scale.setFillAfter(true);
            animationSet.addAnimation(scale);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            animationSet.addAnimation(scalersi);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            animationSet.addAnimation(translate);
        }
        // The set does not keep its end state, so the moving copy snaps back. The end listener
        // hides it and shows the board view in its place.
        animationSet.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.cardViewV.bringToFront();
        this.boardLayout.invalidate();
        this.cardViewV.setVisibility(0);
        // Without animation, the same swap the end listener would do happens at once.
        if (this.animateCards) {
            this.cardViewV.startAnimation(animationSet);
        } else {
            this.cardViewV.setVisibility(8);
            this.rightCardView.setVisibility(0);
            this.rightCardView.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The card leaves the list after the animation starts, so the redraw and refreshBoard
        // below already see the smaller hand.
        removeCardFromList(fin, this.gameState.leftSeatCards);
        if (this.flagEt) {
            showSeatCards(this.leftSeat, this.gameState.leftSeatCards);
        }
        refreshBoard();
        // The listener is attached after startAnimation, but the set is only stepped during later
        // draws on this same thread, so the end is still caught.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.cardViewV.setVisibility(8);
                    Playing.this.rightCardView.setVisibility(0);
                    Playing.this.rightCardView.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the four icon views; nothing else changes.
     */
    private void hideIcons() {
        this.cardViewAj.setVisibility(8);
        this.cardViewAm.setVisibility(8);
        this.cardViewAk.setVisibility(8);
        this.cardViewAl.setVisibility(8);
    }

    /**
     * Same flow as animateSeat1Play, but cardViewU flies, leftCardView stays on the board, and the
     * card is taken from topSeatCards.
     */
    private void animateSeat2Play(String fin) {
        int i = 0;
        if (this.leftCardView.getAnimation() != null) {
            this.leftCardView.clearAnimation();
        }
        this.leftCardView.setVisibility(8);
        this.cardViewU.setBackgroundResource(R.drawable.back_card);
        this.leftCardView.setBackgroundResource(R.drawable.back_card);
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                if (fin.contains(this.gameState.hukumSuit)) {
                    this.cardViewU.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.leftCardView.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.cardViewU.setBackgroundResource(this.cardDrawables[i]);
                    this.leftCardView.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet ak = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        ak.addAnimation(rotate);
        // The target offset comes from indexL, bottomY, indexP and baseY, not from the fan fields
        // used by the other seat.
        float positionX = (float) (this.indexL - this.bottomY);
        float positionY = (float) (this.indexP - this.baseY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlay(fin));
        // A card that passes canPlay flies, keeps its end position, and pulses 110% then back.
        // Other cards only fly.
        if (canPlay(fin)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            translate.setFillAfter(true);
            ak.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scale.setDuration(400);
            scale.setFillAfter(true);
            ak.addAnimation(scale);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            ak.addAnimation(scalersi);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            ak.addAnimation(translate);
        }
        ak.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.cardViewU.bringToFront();
        this.boardLayout.invalidate();
        this.cardViewU.setVisibility(0);
        if (this.animateCards) {
            this.cardViewU.startAnimation(ak);
        } else {
            this.cardViewU.setVisibility(8);
            this.leftCardView.setVisibility(0);
            this.leftCardView.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The seat list is updated after the animation starts and before refreshBoard, so the
        // board redraw sees the card removed.
        removeCardFromList(fin, this.gameState.topSeatCards);
        if (this.flagEt) {
            showSeatCards(this.topSeat, this.gameState.topSeatCards);
        }
        refreshBoard();
        // The end swap shows leftCardView in the position reached by the flight. Any exception
        // here is swallowed, so a view torn down mid-animation does not crash the screen.
        ak.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.cardViewU.setVisibility(8);
                    Playing.this.leftCardView.setVisibility(0);
                    Playing.this.leftCardView.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Resets the round now, then uses two delayed callbacks on this thread's looper. At 1750 ms it
     * clears the turn markers; at 7000 ms it prepares the next trick.
     */
    final void scheduleRoundReset() {
        resetRound();
        // currentSeat is saved now so that the 7000 ms callback uses the seat from this moment,
        // even if currentSeat changes in between.
        this.gameState.pendingSeat = this.gameState.currentSeat;
        if (this.flagCz) {
            isFinishing();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    // In tutorial mode the glow, message and turn icon are left as they are; only
                    // the slot views below are reset.
                    if (!Playing.this.isTutorial) {
                        Playing.this.clearGlowIcons();
                        Playing.this.messageText.setVisibility(8);
                        Playing.this.messageText.bringToFront();
                        Playing.this.rootLayout.invalidate();
                        Playing.this.showSeatTurnIcon(Playing.this.gameState.currentSeat, 5);
                    }
                    // Animations are cleared before the views are set INVISIBLE, because a view
                    // that still has an animation keeps being drawn. INVISIBLE keeps each view's
                    // layout space, unlike GONE.
                    if (Playing.this.cardSlot16.getAnimation() != null) {
                        Playing.this.cardSlot16.clearAnimation();
                    }
                    if (Playing.this.cardSlot17.getAnimation() != null) {
                        Playing.this.cardSlot17.clearAnimation();
                    }
                    if (Playing.this.bottomTurnArrow.getAnimation() != null) {
                        Playing.this.bottomTurnArrow.clearAnimation();
                    }
                    if (Playing.this.cardSlot14.getAnimation() != null) {
                        Playing.this.cardSlot14.clearAnimation();
                    }
                    Playing.this.cardSlot17.setVisibility(4);
                    Playing.this.cardSlot16.setVisibility(4);
                    Playing.this.bottomTurnArrow.setVisibility(4);
                    Playing.this.cardSlot14.setVisibility(4);
                } catch (Exception e) {
                }
            }
        }, 1750);
        // This runs 5250 ms after the marker reset. The exception is swallowed, so a callback that
        // fires after the screen has changed does nothing harmful.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    Playing.this.prepareTrickDisplay(Playing.this.gameState.pendingSeat);
                } catch (Exception e) {
                }
            }
        }, 7000);
    }

    /**
     * Same flow as the other seat animations, but cardViewW flies, cardViewR stays on the board,
     * and the card is taken from rightSeatCards.
     */
    private void animateSeat3Play(String fin) {
        int i = 0;
        if (this.cardViewR.getAnimation() != null) {
            this.cardViewR.clearAnimation();
        }
        this.cardViewR.setVisibility(8);
        this.cardViewW.setBackgroundResource(R.drawable.back_card);
        this.cardViewR.setBackgroundResource(R.drawable.back_card);
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                if (fin.contains(this.gameState.hukumSuit)) {
                    this.cardViewW.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.cardViewR.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.cardViewW.setBackgroundResource(this.cardDrawables[i]);
                    this.cardViewR.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet rotateAndTranslate = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        rotateAndTranslate.addAnimation(rotate);
        // The offset is the difference between the half-width/half-top fields and the
        // indexV/indexY fields, applied from the view's own position.
        float positionX = (float) (this.halfWidthX - this.indexV);
        float positionY = (float) (this.halfTopY - this.indexY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlay(fin));
        if (canPlay(fin)) {
            TranslateAnimation first = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            first.setDuration(this.animationDuration);
            first.setFillAfter(true);
            rotateAndTranslate.addAnimation(first);
            ScaleAnimation scaleDepp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleDepp.setDuration(400);
            scaleDepp.setFillAfter(true);
            rotateAndTranslate.addAnimation(scaleDepp);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            rotateAndTranslate.addAnimation(scalersi);
        } else {
            TranslateAnimation first = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            first.setDuration(this.animationDuration);
            rotateAndTranslate.addAnimation(first);
        }
        rotateAndTranslate.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.cardViewW.bringToFront();
        this.boardLayout.invalidate();
        this.cardViewW.setVisibility(0);
        if (this.animateCards) {
            this.cardViewW.startAnimation(rotateAndTranslate);
        } else {
            this.cardViewW.setVisibility(8);
            this.cardViewR.setVisibility(0);
            this.cardViewR.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The right seat's list is updated after the animation has started and before refreshBoard
        // runs.
        removeCardFromList(fin, this.gameState.rightSeatCards);
        if (this.flagEt) {
            showSeatCards(this.rightSeat, this.gameState.rightSeatCards);
        }
        refreshBoard();
        // When the flight ends, cardViewW is hidden and cardViewR is shown and raised.
        // bringCardsToFront then keeps the other board cards above or in order.
        rotateAndTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.cardViewW.setVisibility(8);
                    Playing.this.cardViewR.setVisibility(0);
                    Playing.this.cardViewR.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads a JSON file from the tutorial assets folder as UTF-8 text, for example "intro" reads
     * tutorial/intro.json. On IOException it logs the error and returns null, so callers must
     * handle null.
     */
    private String readTutorialJson(String fileName) {
        try {
            InputStream is = getAssets().open("tutorial/" + fileName + ".json");
            // The buffer is sized from available() and filled with one read call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets every text size in raw pixels (unit 0) from design values scaled by screen width, and
     * gives the labels the shared typeface. Any exception skips the remaining settings.
     */
    private void applyTextSizes() {
        try {
            this.nameAm.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.leftCoins.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.nameAo.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.bottomCoins.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.bottomLabel.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.bottomPanelLabel.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.actionButton.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.deckRedCounterHathWinner.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.deckGreenCounterHathWinner.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            // The four per-seat arrays are walked with the length of bottomNameView, so each of
            // the other three must be at least as long.
            for (int i = 0; i < this.bottomNameView.length; i++) {
                // When canShowAd is true, the seat labels use the smaller design size, 21 instead
                // of 25.
                if (canShowAd()) {
                    this.bottomNameView[i].setTextSize(0, this.screenMetrics.scaleWidth(21.0f));
                    this.deckGreenCounters[i].setTextSize(0, this.screenMetrics.scaleWidth(21.0f));
                    this.deckRedCountersWinner[i].setTextSize(0, this.screenMetrics.scaleWidth(21.0f));
                    this.bottomSeatLabels[i].setTextSize(0, this.screenMetrics.scaleWidth(21.0f));
                } else {
                    this.bottomNameView[i].setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
                    this.deckGreenCounters[i].setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
                    this.deckRedCountersWinner[i].setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
                    this.bottomSeatLabels[i].setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
                }
                this.bottomNameView[i].setTypeface(this.fontHelper.typeface);
                this.deckGreenCounters[i].setTypeface(this.fontHelper.typeface);
                this.deckRedCountersWinner[i].setTypeface(this.fontHelper.typeface);
                this.bottomSeatLabels[i].setTypeface(this.fontHelper.typeface);
            }
            this.deckRedCounterHathWinner.setTypeface(this.fontHelper.typeface);
            this.deckGreenCounterHathWinner.setTypeface(this.fontHelper.typeface);
            this.captionLabel.setTextSize(0, this.screenMetrics.scaleWidth(30.0f));
            this.messageText.setTextSize(0, this.screenMetrics.scaleWidth(30.0f));
            this.exitText.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.helpLabelA.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.helpLabelB.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.labelBr.setTextSize(0, this.screenMetrics.scaleWidth(55.0f));
            this.infoLabel1.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            this.infoLabel2.setTextSize(0, this.screenMetrics.scaleWidth(25.0f));
            // Avatar borders have their own try, so a failure there is logged and the remaining
            // labels are still sized.
            try {
                this.avatar2.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar3.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar4.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar1.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.bigLabel.setTextSize(0, this.screenMetrics.scaleWidth(75.0f));
            this.labelDl.setTextSize(0, this.screenMetrics.scaleWidth(45.0f));
            this.headerLabel.setTextSize(0, this.screenMetrics.scaleWidth(42.0f));
            this.chatBox.setTextSize(0, this.screenMetrics.scaleWidth(22.0f));
            this.bootValueText.setTextSize(0, this.screenMetrics.scaleWidth(22.0f));
            this.tutorialText.setTextSize(0, this.screenMetrics.scaleWidth(30.0f));
            this.buttonDz.setTextSize(0, this.screenMetrics.scaleWidth(30.0f));
            this.bottomButton.setTextSize(0, this.screenMetrics.scaleWidth(35.0f));
            this.infoLabel1.setTypeface(this.fontHelper.typeface);
            this.infoLabel2.setTypeface(this.fontHelper.typeface);
            this.nameAm.setTypeface(this.fontHelper.typeface);
            this.leftCoins.setTypeface(this.fontHelper.typeface);
            this.nameAo.setTypeface(this.fontHelper.typeface);
            this.bottomCoins.setTypeface(this.fontHelper.typeface);
            this.bottomLabel.setTypeface(this.fontHelper.typeface);
            this.bottomPanelLabel.setTypeface(this.fontHelper.typeface);
            this.actionButton.setTypeface(this.fontHelper.typeface);
            this.labelBr.setTypeface(this.fontHelper.typeface);
            this.messageText.setTypeface(this.fontHelper.typeface);
            this.exitText.setTypeface(this.fontHelper.typeface);
            this.helpLabelA.setTypeface(this.fontHelper.typeface);
            this.helpLabelB.setTypeface(this.fontHelper.typeface);
            this.bigLabel.setTypeface(this.fontHelper.typeface);
            this.labelDl.setTypeface(this.fontHelper.typeface);
            this.chatBox.setTypeface(this.fontHelper.typeface);
            this.bootValueText.setTypeface(this.fontHelper.typeface);
            this.tutorialText.setTypeface(this.fontHelper.typeface);
            this.buttonDz.setTypeface(this.fontHelper.typeface);
            this.bottomButton.setTypeface(this.fontHelper.typeface);
        } catch (Exception e) {
        }
    }

    /**
     * Enables the action controls first. The avatars are enabled inside a try, so a failure there
     * is logged without undoing the enabled actions.
     */
    private void enableButtons() {
        this.actionIcon.setEnabled(true);
        this.actionButton.setEnabled(true);
        try {
            this.avatar1.setEnabled(true);
            this.avatar3.setEnabled(true);
            this.avatar2.setEnabled(true);
            this.avatar4.setEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the two card views and shows the countdown message, starting from countCv.
     */
    private void startNewRoundTimer() {
        this.card52View.setVisibility(8);
        this.cardViewFu.setVisibility(8);
        // Any running countdown is cancelled before a new one starts, so two timers never tick
        // against each other.
        if (this.roundTimer != null) {
            this.roundTimer.cancel();
            this.roundTimer = null;
        }
        this.messageText.bringToFront();
        this.rootLayout.invalidate();
        this.messageText.setVisibility(0);
        new StringBuilder(">>>  new round timer at start in method= ").append(this.countCv);
        this.messageText.setText("New round will start in " + this.countCv);
        // Ticks once a second to count down to the next round.
        this.roundTimer = new Timer();
        // The first tick runs at once and then one runs every second, on the Timer's own
        // background thread rather than the UI thread.
        this.roundTimer.scheduleAtFixedRate(new NewRoundTimerTask(this), 0L, 1000L);
    }

    /**
     * Loads the player's hand from a reply shaped like {"data":{"card":[...]}}, then lays out the
     * table and shows the bottom panels. Any failure is printed, and the remaining steps are
     * skipped.
     */
    private void loadHandFromJson(String jsonStr) {
        try {
            // The card views are dimmed and the slots hidden before parsing, so if the parse fails
            // they stay that way.
            for (int i = 0; i < this.cardViews.length; i++) {
                this.cardViews[i].setColorFilter(this.dimColor);
            }
            setCardSlotsVisible(false);
            // The JSON is parsed before handCards is cleared, so a malformed reply leaves the
            // previous hand in the list.
            JSONArray cards = new JSONObject(jsonStr).getJSONObject("data").getJSONArray("card");
            this.gameState.handCards.clear();
            for (int i2 = 0; i2 < cards.length(); i2++) {
                String cardCode = cards.getString(i2);
                this.gameState.handCards.add(cardCode);
            }
            // flagCz is cleared here; scheduleRoundReset tests it.
            this.flagBk = true;
            this.flagCz = false;
            // The animation is cleared so that the GONE set below hides cardSlot8 at once.
            if (this.cardSlot8.getAnimation() != null) {
                this.cardSlot8.clearAnimation();
            }
            // A 12-card hand is padded with the code "U-0-0" to 13 entries before layoutTableCards
            // runs. Hands of any other size are left as they are.
            if (this.gameState.handCards.size() == 12) {
                this.gameState.handCards.add("U-0-0");
            }
            layoutTableCards();
            this.cardSlot8.setVisibility(8);
            this.cardSlot9.setVisibility(8);
            this.messageText.setVisibility(8);
            this.bottomDealFrame.setVisibility(0);
            this.bottomSeatFrame.setVisibility(0);
            // When flagEt is set, the cards of all three other seats are drawn from their
            // gameState lists once the hand is in place.
            if (this.flagEt) {
                showSeatCards(this.leftSeat, this.gameState.leftSeatCards);
                showSeatCards(this.topSeat, this.gameState.topSeatCards);
                showSeatCards(this.rightSeat, this.gameState.rightSeatCards);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }
}
