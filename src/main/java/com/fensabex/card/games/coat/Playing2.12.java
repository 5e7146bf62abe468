/*
 * Drives one table screen of a six-seat trick-taking card game, turning server hand data into
 * on-screen cards and deciding which seat wins each trick. applyGameData loads the hand into
 * gameState and starts either a hidden-card step or the deal animation; the trick helpers then
 * read gameState.trickCards, stored in play order from the leader, to find the top trump, top lead
 * value and winning seat. The seat ints map play positions onto views, so bringSeatCardsToFront
 * and winningSeatForSuit both depend on the same clockwise order. resetTable clears the table
 * between tricks, showTutorialStep walks the guided tutorial, and showExitDialog confirms leaving
 * the game.
 */
package com.fensabex.card.games.coat;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fensabex.card.games.database.CardHelper;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that owns all table views and game flags; gameState carries the card lists shared by
 * every method here, and the parallel arrays cardViews and cardIds are indexed by the same
 * position as gameState.handCards.
 */
public class Playing2 extends Activity implements
		android.view.View.OnClickListener{
	
	/**
	 * Static handler other screens can use to post to this table while it exists; it is never
	 * assigned in this class.
	 */
	public static Handler gameHandler = null;
	ImageView cardImageF;
	ImageView cardImageG;
	ImageView cardImageH;
	ImageView bottomHukamImage;
	ImageView cardImageJ;
	ImageView bottomCard;
	ImageView bottomRightCardView;
	ImageView cardImageM;
	ImageView cardImageN;
	ImageView bottomCardView;
	ImageView cardImageP;
	ImageView cardImageQ;
	ImageView cardImageR;
	FrameLayout bottomFrame;
	FlipImageView flipCard;
	FrameLayout bottomLeftBox;
	FrameLayout bottomLayout;
	FrameLayout handFrame;
	TextView statusText;
	/**
	 * Card height in pixels; showTutorialStep uses it to lift the tutorial bubble above the hand.
	 */
	float cardHeight;
	FrameLayout tutorialFrame;
	Button tutorialButton;
	TextView tutorialText;
	FontHolder assetHelper;
	FrameLayout tableLayout;
	FrameLayout tableLayout2;
	int centerY;
	int fanStartLeft;
	int pileLeftX;
	int pileTopY;
	int seatLeftX;
	int dealtSlotA;
	int cardHeight3;
	int cardWidth3;
	int bottomRightHandSize;
	int dealtSlotE;
	int handOffset;
	public int dealRound;
	/**
	 * One view per hand position, matching gameState.handCards by index; applyGameData and
	 * resetTable reset their color filters.
	 */
	ImageView[] cardViews;
	/**
	 * Per-card values that showTutorialStep uses as the horizontal pixel position of a card when
	 * placing the tutorial bubble.
	 */
	int[] cardIds;
	boolean animating;
	boolean roundActive;
	boolean hideCardMode;
	boolean handOver;
	boolean clearCards;
	/**
	 * Seat numbers for the six play positions, compared against gameState.leadSeat; the trick
	 * logic assumes clockwise play my, left, top, right, bottomSection, bottomRight.
	 */
	int mySeat;
	int leftSeat;
	int topSeat;
	int rightSeat;
	int bottomSection;
	int bottomRightSeat;
	boolean cardsAnimating;
	boolean cardsDealt;
	
	/**
	 * Filter that dims the cards not meant to be played during a tutorial step; highlightColor2 is
	 * the filter that restores a card's normal look.
	 */
	int highlightColor;
	int highlightColor2;
	/**
	 * Index into suitKeys selecting the card the tutorial wants played; tutorialNextStep is the
	 * step the tutorial button moves to.
	 */
	int tutorialStep;
	int tutorialNextStep;
	boolean exitConfirmed;
	String gameType;
	boolean betPlaced;
	GameConfig screenInfo;
	CardHelper gameState;
	boolean extraPlayEnabled;
	/**
	 * Card labels per tutorial step, compared by exact string equality with hand entries.
	 */
	private String[] suitKeys;
	 
	/**
	 * Expects JSON shaped as an object whose "data" holds a "card" array and an int "hukam"; any
	 * parse failure is printed and swallowed, which can leave the table partly updated.
	 */
	private void applyGameData(String data) {
	    try {
	        // Restore every card's normal filter before the new hand arrives so dimming left by a
	        // tutorial step does not carry over.
	        for (int cardIndex = 0; cardIndex < cardViews.length; cardIndex++) {
	            cardViews[cardIndex].setColorFilter(highlightColor2);
	        }
	        enableHand(false);
	        JSONObject obj = new JSONObject(data).getJSONObject("data");
	        JSONArray cardsArr = obj.getJSONArray("card");
	        // The hand is replaced, not merged, so stale cards from the previous deal cannot
	        // survive.
	        gameState.handCards.clear();
	        for (int idx = 0; idx < cardsArr.length(); idx++) {
	            String cardLabel = cardsArr.getString(idx);
	            gameState.handCards.add(cardLabel);
	        }
	        animating = true;
	        cardsAnimating = false;
	        if (cardImageQ.getAnimation() != null) {
	            cardImageQ.clearAnimation();
	        }
	        // A 12-card deal is padded with a thirteenth placeholder entry so arrangeHand always
	        // lays out the same number of slots.
	        if (gameState.handCards.size() == 12) {
	            gameState.handCards.add("U-0-0");
	        }
	        arrangeHand();
	        cardImageQ.setVisibility(View.GONE);
	        cardImageR.setVisibility(View.GONE);   
	        // Read after arrangeHand, so a missing "hukam" key throws only after the hand is
	        // already arranged and skips the branch and seat displays below.
	        int hukamFlag = obj.getInt("hukam");
	        statusText.setVisibility(View.GONE);
	        // Three paths: gameType "K" schedules highlighted-card animation; otherwise hukam 1
	        // shows the hide-a-card prompt and waits for the player, and any other value schedules
	        // the hand animation for the current turn.
	        if (gameType.equals("K")) {
	            clearCards = true;
	            showHand(true, false);
	            // The 1500 ms delay lets the hand finish appearing before the turn animation
	            // starts; errors inside the delayed task are ignored.
	            new Handler().postDelayed(new Runnable() {
	                public void run() {
	                    try {
	                        Playing2.animateHighlightedCards(Playing2.this, Playing2.this.gameState.currentTurn);
	                    } catch (Exception ignored) {}
	                }
	            }, 1500);
	        } else if (hukamFlag == 1) {
	            // In hide mode no turn animation is scheduled; play resumes only after the player
	            // hides a card.
	            hideCardMode = true;
	            tutorialFrame.setVisibility(View.VISIBLE);
	            tutorialButton.setVisibility(View.GONE);
	            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	            tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
	            showHand(true, true);
	        } else {
	            hideCardMode = false;
	            showHand(true, false);
	            new Handler().postDelayed(new Runnable() {
	                public void run() {
	                    try {
	                        Playing2.startHandAnimation(Playing2.this, Playing2.this.gameState.currentTurn, 0);
	                    } catch (Exception ignored) {}
	                }
	            }, 1500);
	        }
	        bottomLeftBox.setVisibility(View.VISIBLE);
	        bottomLayout.setVisibility(View.VISIBLE);
	        // With extra play on, the other five seats' card lists are drawn as well.
	        if (extraPlayEnabled) {
	            displaySection(leftSeat, gameState.leftSeatCards);
	            displaySection(topSeat, gameState.topSeatCards);
	            displaySection(rightSeat, gameState.rightSeatCards);
	            displaySection(bottomSection, gameState.bottomSeatCards);
	            displaySection(bottomRightSeat, gameState.bottomRightSeatCards);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Returns true when any trick card contains the trump suit string; a trumpSuit of "N" makes
	 * every check fail, so no trump counts. The loop keeps scanning after a match, which does not
	 * change the result.
	 */
	private boolean hasTrumpSuit() {
	    boolean found = false;
	    int idx = 0;
	    while (idx < gameState.trickCards.size()) {
	        if (!gameState.trumpSuit.equals("N") && gameState.trickCards.get(idx).contains(gameState.trumpSuit)) {
	            found = true;
	        }
	        idx++;
	    }
	    return found;
	}
	 
	/**
	 * Highest numeric value, parsed from the part after the first "-", among trick cards holding
	 * the trump suit; e.g. trump "S" with trick "H-5","S-3","S-9" gives 9, and a trick with no
	 * trump gives 0.
	 */
	private int highestTrumpValue() {
	    int maxVal = 0;
	    int idx = 0;
	    while (idx < gameState.trickCards.size()) {
	        if (!gameState.trumpSuit.equals("N") && gameState.trickCards.get(idx).contains(gameState.trumpSuit)) {
	            int cardVal = Integer.parseInt(gameState.trickCards.get(idx).split("-")[1]);
	            if (cardVal >= maxVal) {
	                maxVal = cardVal;
	            }
	        }
	        idx++;
	    }
	    return maxVal;
	}
	/**
	 * Finds which seat played the best card of suit and returns that seat number; expects
	 * trickCards to hold six cards in play order starting from gameState.leadSeat and at least one
	 * card of suit.
	 */
	private int winningSeatForSuit(String suit) {
	    ArrayList<String> suitCards = new ArrayList<String>();
	    for (int idx = 0; idx < gameState.trickCards.size(); idx++) {
	        if (gameState.trickCards.get(idx).contains(suit)) {
	            suitCards.add(gameState.trickCards.get(idx));
	        }
	    }

	    // Rank comes from getCardRank, and the comparison uses >=, so among equal ranks the later
	    // card in play order wins, matching the rule that the last of two equal cards takes the
	    // trick.
	    int highestVal = getCardRank(suitCards.get(0));
	    String winningCard = "N";

	    for (int idx = 0; idx < suitCards.size(); idx++) {
	        if (getCardRank(suitCards.get(idx)) >= highestVal) {
	            highestVal = getCardRank(suitCards.get(idx));
	            winningCard = suitCards.get(idx);
	        }
	    }

	    // Case 1: We are leading
	    if (gameState.leadSeat == mySeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return mySeat;
	        } else {
	            // 1 is the fallback when no trick card equals the winning card or the lead seat
	            // matches none of the six seats.
	            return 1;
	        }
	    }

	    // Case 2: Left seat is leading
	    else if (gameState.leadSeat == leftSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return leftSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 3: Top seat is leading
	    else if (gameState.leadSeat == topSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return topSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 4: Right seat is leading
	    else if (gameState.leadSeat == rightSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return rightSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 5: Bottom section seat is leading
	    else if (gameState.leadSeat == bottomSection) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return bottomSection;
	        } else {
	            return 1;
	        }
	    }

	    // Case 6: Bottom right seat is leading
	    else if (gameState.leadSeat == bottomRightSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return bottomRightSeat;
	        } else {
	            return 1;
	        }
	    }

	    return 1;
	}
	 
	/**
	 * Raises the flip view above the table, then posts three steps at 100, 300 and 900 ms; the
	 * steps run in that order only because of these delays, so changing one delay can reorder the
	 * flip.
	 */
	static void startCardFlip(Playing2 animate) {
	    animate.cardImageQ.bringToFront();
	    animate.flipCard.bringToFront();
	    animate.tableLayout2.invalidate();
	    animate.flipCard.setVisibility(View.VISIBLE);
	    animate.flipCard.setImageResource(R.drawable.back_card);

	    animate.bringTableLayerToFront();

	    new Handler().postDelayed(new CardFlipFirstStep(animate), 100);

	    new Handler().postDelayed(new CardFlipSecondStep(animate), 300);

	    new Handler().postDelayed(new CardFlipLastStep(animate), 900);
	}

	/**
	 * Takes the lead suit and starting value from the first trick card, then keeps the largest
	 * value among later cards containing that suit; e.g. "H-4","S-8","H-7" gives 7. An empty trick
	 * returns 0.
	 */
	private int highestLeadValue() {
	    String leadSuit = "N";
	    int maxVal = 0;
	    if (gameState.trickCards.size() > 0) {
	        String[] seg = gameState.trickCards.get(0).split("-");
	        leadSuit = seg[0];
	        maxVal = Integer.parseInt(seg[1]);
	    }
	    for (int i = 1; i < gameState.trickCards.size(); i++) {
	        if (gameState.trickCards.get(i).contains(leadSuit)) {
	            int v = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
	            if (v >= maxVal) {
	                maxVal = v;
	            }
	        }
	    }
	    return maxVal;
	}
	/**
	 * Static entry point for other classes to refresh the hand with the -1 argument.
	 */
	static void refreshHandDefault(Playing2 animate) {
	    animate.refreshHand(-1);
	}

	/**
	 * Finds the hand card equal to this step's suitKeys label and dims every other card; if none
	 * matches, the bubble is placed over position 0.
	 */
	private void showTutorialStep() {
	    int targetCardIndex = 0;
	    for (int i = 0; i < gameState.handCards.size(); i++) {
	        if (gameState.handCards.get(i).equals(suitKeys[tutorialStep])) {
	            targetCardIndex = i;
	        } else {
	            cardViews[i].setColorFilter(highlightColor);
	        }
	    }

	    // Bubble size scales from a 227x146 design at 1280 width and is drawn at twice that; at
	    // width 1280 the frame is 454x292 and sits about 151 px left of the target card's
	    // position.
	    int baseWidth = screenInfo.baseWidth * 227 / 1280;
	    int adjustedHeight = (baseWidth * 146) / 227;
	    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(baseWidth * 2, adjustedHeight * 2, Gravity.LEFT | Gravity.BOTTOM);
	    frameParams.leftMargin = (int) (cardIds[targetCardIndex] - ((double) baseWidth / 1.5));
	    frameParams.bottomMargin = (int) (cardHeight / 1.2);
	    tutorialFrame.setLayoutParams(frameParams);

	    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.MATCH_PARENT,
	            FrameLayout.LayoutParams.MATCH_PARENT,
	            Gravity.CENTER_HORIZONTAL);
	    // At width 1280 these text margins come to 18 px at the sides, 10 px on top and 73 px at
	    // the bottom, keeping text inside the bubble art.
	    textParams.leftMargin = baseWidth / 12;
	    textParams.rightMargin = baseWidth / 12;
	    textParams.topMargin = baseWidth / 22;
	    textParams.bottomMargin = (int) ((double) baseWidth / 3.1);
	    tutorialText.setLayoutParams(textParams);

	    // Step 3 keeps the bubble hidden until the cards are dealt; every other step shows it at
	    // once.
	    if (tutorialStep != 3 || cardsDealt) {
	        tutorialFrame.setVisibility(View.VISIBLE);
	    }

	    String stepMessage = "Double tap on highlighted card to play.";

	    if (tutorialStep == 0) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 1) {
	        statusText.setVisibility(View.GONE);
	        stepMessage = "If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.";
	        tutorialButton.setVisibility(View.VISIBLE);
	        tutorialButton.setEnabled(true);
	        // Step 1 is an explanation with a button, and pressing it jumps to step 4.
	        tutorialNextStep = 4;
	    } else if (tutorialStep == 2) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setVisibility(View.VISIBLE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "You got first turn as you played highest card in last trick. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 3) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 6) {
	        stepMessage = "Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.";
	    } else if (tutorialStep == 8) {
	        stepMessage = "You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 11) {
	        stepMessage = "Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.";
	    } else {
	        tutorialButton.setVisibility(View.GONE);
	    }

	    tutorialText.setText(stepMessage);
	    tutorialFrame.bringToFront();
	    tableLayout.invalidate();
	    bringTableLayerToFront();
	}
	 
	/**
	 * Raises the six trick-card views in a fixed cycle G, bottomCard, H, J, F, bottomHukamImage,
	 * rotated by the leader, so the last raised view ends on top; e.g. when mySeat leads,
	 * cardImageG is raised last.
	 */
	private void bringSeatCardsToFront() {
	    ImageView topCard;
	    if (gameState.leadSeat == mySeat) {
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        topCard = cardImageG;
	    } else if (gameState.leadSeat == leftSeat) {
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        topCard = bottomCard;
	    } else if (gameState.leadSeat == topSeat) {
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        topCard = cardImageH;
	    } else if (gameState.leadSeat == rightSeat) {
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        topCard = cardImageJ;
	    } else if (gameState.leadSeat == bottomSection) {
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        topCard = cardImageF;
	    } else {
	        if (gameState.leadSeat == bottomRightSeat) {
	            cardImageG.bringToFront();
	            bottomCard.bringToFront();
	            cardImageH.bringToFront();
	            cardImageJ.bringToFront();
	            cardImageF.bringToFront();
	            bottomHukamImage.bringToFront();
	            tableLayout2.invalidate();
	        }
	        return;
	    }
	    topCard.bringToFront();
	    tableLayout2.invalidate();
	}
	
	/**
	 * Returns the table to a fresh trick state: flags reset, chosen suit back to "N", every
	 * played-card view stopped and hidden, and hand filters restored.
	 */
	final void resetTable() {
	    try {
	        cardsDealt = false;
	        roundActive = true;
	        hideCardMode = false;
	        handOver = false;
	        gameState.chosenSuit = "N";
	        // Animations are cleared before hiding so a running animation does not keep drawing a
	        // view that is about to go GONE.
	        if (cardImageM.getAnimation() != null) {
	            cardImageM.clearAnimation();
	        }
	        if (bottomCardView.getAnimation() != null) {
	            bottomCardView.clearAnimation();
	        }
	        if (bottomRightCardView.getAnimation() != null) {
	            bottomRightCardView.clearAnimation();
	        }
	        if (cardImageN.getAnimation() != null) {
	            cardImageN.clearAnimation();
	        }
	        if (cardImageP.getAnimation() != null) {
	            cardImageP.clearAnimation();
	        }
	        if (bottomCard.getAnimation() != null) {
	            bottomCard.clearAnimation();
	        }
	        if (cardImageH.getAnimation() != null) {
	            cardImageH.clearAnimation();
	        }
	        if (cardImageJ.getAnimation() != null) {
	            cardImageJ.clearAnimation();
	        }
	        if (cardImageF.getAnimation() != null) {
	            cardImageF.clearAnimation();
	        }
	        if (cardImageG.getAnimation() != null) {
	            cardImageG.clearAnimation();
	        }
	        if (bottomHukamImage.getAnimation() != null) {
	            bottomHukamImage.clearAnimation();
	        }
	        cardImageM.setVisibility(View.GONE);
	        bottomCardView.setVisibility(View.GONE);
	        bottomRightCardView.setVisibility(View.GONE);
	        cardImageN.setVisibility(View.GONE);
	        cardImageP.setVisibility(View.GONE);
	        bottomCard.setVisibility(View.GONE);
	        cardImageH.setVisibility(View.GONE);
	        cardImageJ.setVisibility(View.GONE);
	        cardImageF.setVisibility(View.GONE);
	        cardImageG.setVisibility(View.GONE);
	        bottomHukamImage.setVisibility(View.GONE);
	        // Restores filters only for as many views as there are hand cards, relying on
	        // cardViews being at least that long.
	        for (int j = 0; j < gameState.handCards.size(); j++) {
	            cardViews[j].setColorFilter(highlightColor2);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	/**
	 * Builds a non-cancelable confirmation dialog, so only its two buttons close it; the text
	 * warns about losing the bet when betPlaced is set.
	 */
	private void showExitDialog() {
	    try {
	        final Dialog alert = new Dialog(Playing2.this, R.style.Theme_Transparent);
	        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        alert.setContentView(R.layout.alert);
	        alert.setCancelable(false);
	        alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
	        FrameLayout mainFrame = (FrameLayout) alert.findViewById(R.id.main_frame);
	        LinearLayout mainLinear = (LinearLayout) alert.findViewById(R.id.main_linear);
	        TextView dialogTitle = (TextView) alert.findViewById(R.id.title);
	        ImageView divider = (ImageView) alert.findViewById(R.id.line);
	        TextView dialogMessage = (TextView) alert.findViewById(R.id.message);
	        Button yesBtn = (Button) alert.findViewById(R.id.button1);
	        Button noBtn = (Button) alert.findViewById(R.id.button2);
	        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(40.0F));
	        dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        dialogTitle.setTypeface(assetHelper.typeface);
	        dialogMessage.setTypeface(assetHelper.typeface);
	        yesBtn.setTypeface(assetHelper.typeface);
	        noBtn.setTypeface(assetHelper.typeface);
	        dialogTitle.setText("Exit");
	        noBtn.setVisibility(View.VISIBLE);
	        if (betPlaced) {
	            dialogMessage.setText("If you leave, you will loose your bet amount. Are you sure?");
	            yesBtn.setText("Yes");
	        } else {
	            dialogMessage.setText("Are you sure you want to quite?");
	            yesBtn.setText("Yes");
	        }
	        noBtn.setText("No");
	        // Sizes scale from a 1280x720 design; at 1280 width the panel is 650 wide, the divider
	        // 160x6, and each button 177x77 with a 17 px gap between them.
	        FrameLayout.LayoutParams mainLp = new FrameLayout.LayoutParams(screenInfo.baseWidth * 1280 / 1280, screenInfo.baseHeight * 720 / 720, Gravity.CENTER);
	        mainFrame.setLayoutParams(mainLp);
	        FrameLayout.LayoutParams linearLp = new FrameLayout.LayoutParams(screenInfo.baseWidth * 650 / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	        mainLinear.setLayoutParams(linearLp);
	        int line1WidthParams = screenInfo.baseWidth * 160 / 1280;
	        int heightParams = line1WidthParams * 6 / 160;
	        LinearLayout.LayoutParams line1Lp = new LinearLayout.LayoutParams(line1WidthParams, heightParams);
	        line1Lp.topMargin = line1Lp.bottomMargin = 15;
	        divider.setLayoutParams(line1Lp);
	        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
	        messageLp.topMargin = messageLp.bottomMargin = screenInfo.baseHeight * 15 / 720;
	        dialogMessage.setLayoutParams(messageLp);
	        int button1WidthParams = screenInfo.baseWidth * 177 / 1280;
	        int groundHeightParams = button1WidthParams * 77 / 177;
	        LinearLayout.LayoutParams button1Lp = new LinearLayout.LayoutParams(button1WidthParams, groundHeightParams);
	        button1Lp.topMargin = groundHeightParams / 5;
	        yesBtn.setLayoutParams(button1Lp);
	        LinearLayout.LayoutParams button2Lp = new LinearLayout.LayoutParams(button1WidthParams, groundHeightParams);
	        button2Lp.topMargin = groundHeightParams / 5;
	        button2Lp.leftMargin = button1WidthParams / 10;
	        noBtn.setLayoutParams(button2Lp);
	        yesBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                try {
	                    // Each button checks isFinishing so the dialog is not touched once the
	                    // activity is already closing.
	                    if (!Playing2.this.isFinishing()) {
	                        alert.dismiss();
	                        exitConfirmed = true;
	                        finish();
	                        // After finishing, sends message 2009 with arg1 2 to the dashboard
	                        // handler, skipped when that handler is null.
	                        Message m = new Message();
	                        m.what = 2009;
	                        m.arg1 = 2;
	                        if (Dashboard.uiHandler != null) {
	                            Dashboard.uiHandler.sendMessage(m);
	                        }
	                    }
	                } catch (Exception ignored) {}
	            }
	        });
	        noBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                try {
	                    if (!Playing2.this.isFinishing()) {
	                        alert.dismiss();
	                    }
	                } catch (Exception ignored) {}
	            }
	        });
	        // The dialog is shown only while the activity is still running, since a dialog cannot
	        // be attached to a closing window.
	        if (!isFinishing()) {
	            alert.show();
	        }
	    } catch (OutOfMemoryError oom) {
	        oom.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
}
