/*
 * Animates the opening of the trump card. On the UI thread, flipCard slides toward a target chosen
 * by callerSeat. When the slide ends, the cards are hidden, CardHelper.hukamOpened is set, other
 * seats' hands are redrawn if extraPlayEnabled, and hukumIcon pops in. Two delayed handlers
 * follow: at 500 ms the icon slides to hukumMiddleIcon, and at 1000 ms the flip animator starts
 * and a bot card may be played for dealSeat. The hand is then highlighted and arranged, and
 * tutorial step 10 is shown in tutorial mode.
 */
package com.fensabex.card.games.coat;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.fensabex.card.games.database.CardHelper;

final class Playing2$38 implements Runnable {
    final Playing2 activity;

    Playing2$38(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            // run() may be called from any thread, so all view and animation work is posted to the
            // UI thread.
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    TranslateAnimation translateAnimation = null;
                    // X offset from the flip card to the hukum icon at the centre. The Y offset is shared by
                    // every seat branch.
                    float convertDpToPx = activity.getAbsoluteLeft(activity.hukumMiddleIcon) - activity.getAbsoluteLeft(activity.flipCard);
                    float convertDpToPx2 = activity.getAbsoluteTop(activity.hukumMiddleIcon) - activity.getAbsoluteTop(activity.flipCard);
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                    translateAnimation2.setDuration(400);
                    translateAnimation2.setFillAfter(false);
                    // middleCard is hidden before the slide starts, so only flipCard is seen
                    // moving.
                    activity.middleCard.setVisibility(View.GONE);
                    // Only the self seat uses a different X target, the player's seat frame. All
                    // other seats move to the shared offset.
                    if (activity.callerSeat == activity.mySeat) {
                        // For the player's own seat, the X delta is bottomUserFrame's absolute
                        // left minus flipCard's; Y uses the shared offset. Example: frame at 100,
                        // card at 400 gives -300.
                        translateAnimation = new TranslateAnimation(0.0f, activity.getAbsoluteLeft(activity.bottomUserFrame) - activity.getAbsoluteLeft(activity.flipCard), 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.callerSeat == activity.leftSeat) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.callerSeat == activity.rightSeat) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.callerSeat == activity.bottomRightSeat) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.callerSeat == activity.bottomSection) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.callerSeat == activity.topSeat) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    }
                    activity.flipCard.startAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public final void onAnimationEnd(Animation animation) {
                            try {
                                // When the slide ends, both cards are hidden and middleCard is
                                // reset to the card back, so it shows face-down the next time it
                                // appears.
                                activity.flipCard.setVisibility(View.GONE);
                                activity.middleCard.setVisibility(View.GONE);
                                activity.middleCard.setImageResource(R.drawable.back_card);
                                // This static flag records that the trump is now open, for any
                                // code that reads CardHelper.hukamOpened.
                                CardHelper.hukamOpened = true;
                                // With extraPlayEnabled, each other seat is redrawn with its hand:
                                // left second, top third, right fourth, bottomRight sixth,
                                // bottomSection fifth.
                                if (activity.extraPlayEnabled) {
                                    activity.displaySection(activity.leftSeat, activity.gameState.secondHand);
                                    activity.displaySection(activity.topSeat, activity.gameState.thirdHand);
                                    activity.displaySection(activity.rightSeat, activity.gameState.fourthHand);
                                    activity.displaySection(activity.bottomRightSeat, activity.gameState.sixthHand);
                                    activity.displaySection(activity.bottomSection, activity.gameState.fifthHand);
                                }
                                // Pivot type 1 is Animation.RELATIVE_TO_SELF at 0.5, so the icon
                                // grows from 0 to full size around its own centre over 500 ms.
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                                scaleAnimation.setDuration(500);
                                scaleAnimation.setFillAfter(false);
                                // bringToFront makes the icon draw above the other table views
                                // while it pops in.
                                activity.hukumIcon.bringToFront();
                                activity.hukumIcon.setVisibility(View.VISIBLE);
                                activity.hukumIcon.startAnimation(scaleAnimation);
                                // Starts at 500 ms, when the pop-in ends, and slides the icon
                                // toward hukumMiddleIcon.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        try {
                                            activity.runOnUiThread(new Runnable() {
                                                public final void run() {
                                                    // The delta is the slot position minus the icon
                                                    // position, from getAbsoluteLeft for X and getAbsoluteTop for
                                                    // Y.
                                                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, activity.getAbsoluteLeft(activity.hukumMiddleIcon) - activity.getAbsoluteLeft(activity.hukumIcon), 0.0f, activity.getAbsoluteTop(activity.hukumMiddleIcon) - activity.getAbsoluteTop(activity.hukumIcon));
                                                    // This slide also lasts 500 ms, so it ends at about
                                                    // 1000 ms, when the second delayed handler fires.
                                                    translateAnimation.setDuration(500);
                                                    translateAnimation.setFillAfter(false);
                                                    // Any animation still attached to the icon (the
                                                    // finished scale) is cleared before the slide starts
                                                    // on it.
                                                    if (activity.hukumIcon.getAnimation() != null) {
                                                        activity.hukumIcon.clearAnimation();
                                                    }
                                                    activity.hukumIcon.startAnimation(translateAnimation);
                                                }
                                            });
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 500);
                                // This fires at 1000 ms, after the 500 ms pop-in and the 500 ms
                                // slide, and swaps the moving icon for the fixed middle icon.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        try {
                                            activity.runOnUiThread(new Runnable() {
                                                public final void run() {
                                                    try {
                                                        activity.hukumFlipAnimator.start();
                                                        activity.hukumMiddleIcon.setVisibility(View.VISIBLE);
                                                        activity.hukamMiddleBack.setVisibility(View.VISIBLE);
                                                        if (activity.hukumIcon.getAnimation() != null) {
                                                            activity.hukumIcon.clearAnimation();
                                                        }
                                                        // INVISIBLE rather than GONE keeps the icon's layout
                                                        // slot, while hukumMiddleIcon now shows the trump.
                                                        activity.hukumIcon.setVisibility(View.INVISIBLE);
                                                        // When the dealing seat is not this player, a bot
                                                        // card is played for dealSeat through playBotCard
                                                        // once the reveal has finished.
                                                        if (activity.dealSeat != activity.mySeat) {
                                                            new StringBuilder("NNNNNN OPEN HUKUM:: SendTransferCard:: ").append(activity.dealSeat);
                                                            Playing2.playBotCard(activity, activity.dealSeat);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 1000);
                                // The hukum selector goes through refreshHandDefault and does not wait;
                                // every other player sets autoPlayEnabled.
                                if (activity.hideCardMode) {
                                    Playing2.refreshHandDefault(activity);
                                    activity.autoPlayEnabled = false;
                                } else {
                                    activity.autoPlayEnabled = true;
                                }
                                // Highlighting and arranging run as soon as the slide ends, before
                                // either delayed handler fires.
                                activity.highlightMatchingCards();
                                activity.arrangeHand();
                                if (activity.tutorialMode) {
                                    // The tutorial frame is 227/1280 of baseWidth wide with a
                                    // 146:227 height, doubled and centred (gravity 17 is
                                    // Gravity.CENTER). Example: baseWidth 1280 gives 227 by 146,
                                    // so the frame is 454 by 292.
                                    int width = (activity.screenInfo.baseWidth * 227) / 1280;
                                    int height = (width * 146) / 227;
                                    android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 2, height * 2, 17);
                                    activity.tutorialFrame.setLayoutParams(layoutParams);
                                    activity.tutorialFrame.setVisibility(View.VISIBLE);
                                    activity.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                                    activity.messageText.setVisibility(View.GONE);
                                    activity.tutorialButton.setVisibility(View.VISIBLE);
                                    activity.tutorialButton.setEnabled(true);
                                    activity.tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");
                                    // hideCardMode and tutorialStep are set after autoPlayEnabled
                                    // was chosen above, so they only affect code that runs later.
                                    activity.hideCardMode = true;
                                    activity.tutorialStep = 10;
                                }
                            } catch (Exception e) {
                            }
                        }

                        public final void onAnimationRepeat(Animation animation) {
                        }

                        public final void onAnimationStart(Animation animation) {
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }
}
