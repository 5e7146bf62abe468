package com.fensabex.card.games.coat;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.fensabex.card.games.database.CardHelper;

/**
 * Moves the revealed hukum card toward the owner's seat, then runs the hukum-open sequence in
 * stages.
 */
final class Playing2$38 implements Runnable {
    final Playing2 activity;

    Playing2$38(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            activity.runOnUiThread(new Runnable() {
                public final void run() {
                    TranslateAnimation translateAnimation = null;
                    // X offset from startX to targetX plus cardOffset. The Y offset is shared by
                    // every seat branch.
                    float convertDpToPx = (activity.targetX + activity.cardOffset) - activity.startX;
                    float convertDpToPx2 = activity.targetY - activity.startY;
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                    translateAnimation2.setDuration(400);
                    translateAnimation2.setFillAfter(false);
                    activity.hukumCardImage.setVisibility(8);
                    // Only the self seat uses a different X target, the selfCardArea position. All
                    // other seats move to the shared offset.
                    if (activity.hukumSeat == activity.seatSelf) {
                        translateAnimation = new TranslateAnimation(0.0f, Playing2.access$000(activity, activity.selfCardArea) - activity.startX, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.hukumSeat == activity.seatTwo) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.hukumSeat == activity.seatFour) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.hukumSeat == activity.seatSix) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.hukumSeat == activity.seatFive) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    } else if (activity.hukumSeat == activity.seatThree) {
                        translateAnimation = new TranslateAnimation(0.0f, convertDpToPx, 0.0f, convertDpToPx2);
                        translateAnimation.setDuration(400);
                        translateAnimation.setFillAfter(false);
                    }
                    // If hukumSeat matches none of the seats, translateAnimation stays null and
                    // this call throws inside the outer try, so no listener is attached.
                    activity.flipCardView.startAnimation(translateAnimation);
                    // The listener is attached after startAnimation; this still takes effect
                    // because the end callback fires later, on a following frame.
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public final void onAnimationEnd(Animation animation) {
                            try {
                                activity.flipCardView.setVisibility(8);
                                activity.hukumCardImage.setVisibility(8);
                                activity.hukumCardImage.setImageResource(R.drawable.back_card);
                                // Sets the shared flag that the hukum is now open, before any
                                // other hands are redrawn.
                                CardHelper.hukumOpened = true;
                                // When showAllHands is set, the other five seats' cards are
                                // redrawn now that the hukum is known.
                                if (activity.showAllHands) {
                                    Playing2.access$300(activity, activity.seatTwo, activity.gameData.seatTwoCards);
                                    Playing2.access$300(activity, activity.seatThree, activity.gameData.seatThreeCards);
                                    Playing2.access$300(activity, activity.seatFour, activity.gameData.seatFourCards);
                                    Playing2.access$300(activity, activity.seatSix, activity.gameData.seatSixCards);
                                    Playing2.access$300(activity, activity.seatFive, activity.gameData.seatFiveCards);
                                }
                                // The icon pops in, scaling from 0 to 1 about its centre (relative
                                // mode 1 means RELATIVE_TO_SELF) over 500 ms.
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                                scaleAnimation.setDuration(500);
                                scaleAnimation.setFillAfter(false);
                                activity.hukumIcon.bringToFront();
                                activity.hukumIcon.setVisibility(0);
                                activity.hukumIcon.startAnimation(scaleAnimation);
                                // Starts at 500 ms, when the pop-in ends, and slides the icon
                                // toward hukumIconSlot.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        try {
                                            activity.runOnUiThread(new Runnable() {
                                                public final void run() {
                                                    // The delta is the slot position minus the icon
                                                    // position, from access$000 for X and access$700 for
                                                    // Y.
                                                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, Playing2.access$000(activity, activity.hukumIconSlot) - Playing2.access$000(activity, activity.hukumIcon), 0.0f, Playing2.access$700(activity, activity.hukumIconSlot) - Playing2.access$700(activity, activity.hukumIcon));
                                                    translateAnimation.setDuration(500);
                                                    translateAnimation.setFillAfter(false);
                                                    // Clears the finished scale animation so the
                                                    // translate starts from a clean state.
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
                                // Starts at 1000 ms, after the 500 ms slide, and shows the slot
                                // and label while hiding the moving icon.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        try {
                                            activity.runOnUiThread(new Runnable() {
                                                public final void run() {
                                                    try {
                                                        activity.hukumOpenAnimation.start();
                                                        activity.hukumIconSlot.setVisibility(0);
                                                        activity.hukumLabel.setVisibility(0);
                                                        if (activity.hukumIcon.getAnimation() != null) {
                                                            activity.hukumIcon.clearAnimation();
                                                        }
                                                        // INVISIBLE (4) rather than GONE keeps the icon's
                                                        // layout space, so later position reads stay valid.
                                                        activity.hukumIcon.setVisibility(4);
                                                        // The transfer is sent only when another seat owns
                                                        // the hukum.
                                                        if (activity.hukumOwner != activity.seatSelf) {
                                                            new StringBuilder("NNNNNN OPEN HUKUM:: SendTransferCard:: ").append(activity.hukumOwner);
                                                            Playing2.access$1800(activity, activity.hukumOwner);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 1000);
                                // The hukum selector goes through access$3300 and does not wait;
                                // every other player sets awaitingHukum.
                                if (activity.isHukumSelector) {
                                    Playing2.access$3300(activity);
                                    activity.awaitingHukum = false;
                                } else {
                                    activity.awaitingHukum = true;
                                }
                                activity.updatePlayers();
                                activity.showMyCards();
                                // The tutorial box is twice a 227x146 base scaled to the screen.
                                // For example, a 1280 px screen gives 454 x 292, centred (gravity
                                // 17).
                                if (activity.isTutorial) {
                                    int width = (activity.screenInfo.screenWidth * 227) / 1280;
                                    int height = (width * 146) / 227;
                                    android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 2, height * 2, 17);
                                    activity.tutorialLayout.setLayoutParams(layoutParams);
                                    activity.tutorialLayout.setVisibility(0);
                                    activity.tutorialLayout.setBackgroundResource(R.drawable.tutorial_back_nothing);
                                    activity.countdownText.setVisibility(8);
                                    activity.tutorialButton.setVisibility(0);
                                    activity.tutorialButton.setEnabled(true);
                                    activity.tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");
                                    activity.isHukumSelector = true;
                                    // Step 10 must match the tutorial step that expects a
                                    // hukum-colour card to be played.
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
