/*
 * Runs the table screen of a four-seat card game whose trumps and tricks live in a shared
 * GameState. The screen takes a boot from every player into the pot, deals cards from the deck
 * into the user's hand, draws one card per seat to pick who starts, and sweeps each finished trick
 * into a counter. Each seat's hand is a separate list (seat0Cards to seat3Cards). suitPoints and
 * resetCardFlags read those lists to answer suit questions for one seat or for all seats. Steps
 * are chained with Handler.postDelayed and runOnUiThread, so most flow moves forward through timed
 * tasks rather than direct calls. The views and GameState are mutated only from those tasks, and
 * the calls need a thread with a Looper.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.GameState;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.GameConfig;
import com.utils.GameEffects;
import com.utils.PreferenceManager;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends Activity implements View.OnClickListener {
	/**
	 * Static and created lazily in collectBootAmount, so every instance of this screen shares it,
	 * and tasks posted by an earlier screen can still run on it.
	 */
	public static Handler handler;

	int fetchPosA;
	int fetchPosB;
	int fetchPosC;
	int fetchPosD;
//-----------------------------Played cards-------------------------------------------
	ImageView bottomCardView;
	ImageView leftCardView;
	ImageView rightCardView;
	ImageView topCardView;
	ImageView infoImage;
	ImageView statusImage;
//-----------------------------Turn rings & arrows------------------------------------
	ImageView bottomTurnRing;
	ImageView leftTurnRing;
	ImageView topTurnRing;
	ImageView rightTurnRing;
	ImageView bottomTurnArrow;
	ImageView leftTurnArrow;
	ImageView topTurnArrow;
	ImageView rightTurnArrow;
//-----------------------------Crown---------------------------------------------------
	ImageView bottomCrownView;
	ImageView topCrownView;
	ImageView leftCrownView;
	ImageView rightCrownView;
	/**
	 * Pixel positions of each seat's crown; moveCrown uses them as the start and end points when
	 * the crown slides from one seat to another.
	 */
	int crownBottomX;
	int crownBottomY;
	int crownTopX;
	int crownTopY;
	int crownLeftX;
	int crownLeftY;
	int crownRightX;
	int crownRightY;
	/**
	 * A value of 0 means no crown is shown yet, so real seat numbers must be non-zero;
	 * decideFirstTurn only produces seats 1 to 4.
	 */
	int lastCrownSeat;
//-----------------------------Layouts & views-----------------------------------------
	FrameLayout rootLayout;
	Button actionButton;
	FrameLayout trickCountLayout;
	TextView trickCountText;
	ImageView potImage;
	LinearLayout deckRow;
	TextView messageText;
	TextView infoText;
	FrameLayout centerLayout;
	FrameLayout boardLayout;
	/**
	 * Read by collectBootAmount as seven chip images, so this array must hold at least seven views
	 * before a boot is collected.
	 */
	ImageView[] dealImages;
//-----------------------------------------------------------------------------------
	UserDatabase db;
	boolean isNetwork;
	StaggeredTranslator animator;
	int roundNumber;
	int dealerIndex;
	int passTotal;
	int turnCounter;
	int bidAmount;
	int scoreTotal;
	final String keyB;
	final String keyC;
	final String keyD;
	int[] cardLeftMargins;
	int trickCardCount;
	String[] suitCodes;
	int selectedPosition;
	/**
	 * suitPoints matches against these values to choose a hand: mySeat uses seat0Cards, leftSeat
	 * uses seat3Cards, topSeat uses seat2Cards and rightSeat uses seat1Cards.
	 */
	int mySeat;
	int leftSeat;
	int topSeat;
	int rightSeat;
	/**
	 * The length of the trick sweep; collectTrickCards subtracts 50 ms from it for the rotations,
	 * so it must be at least 50.
	 */
	long animDuration;
	boolean dealFlag;
	boolean isTutorial;
	long bootAmount;
	boolean bootStarted;
	GameConfig screenMetrics;
	GameState gameState;
	ArrayList<HashMap<String, String>> opponentList;
	/**
	 * Incremented before each read in dealNextCard, so it points at the last card dealt and must
	 * start one below the first card to deal.
	 */
	int deckIndex;
	String[] cardCodes;
	/**
	 * Once set to true it is never cleared in this code, so ads stay off for the rest of this
	 * screen's life.
	 */
	boolean adFree;

	// Takes the next card from the deck into the user's hand unless it is already there.
	static void dealNextCard(Playing playing) {
		// Bringing the message and deck row forward before and after the refresh keeps newly drawn
		// hand views from covering them.
		playing.messageText.bringToFront();
		playing.deckRow.bringToFront();
		playing.centerLayout.invalidate();
		try {
			// When the deck runs out, get throws IndexOutOfBoundsException; the catch only prints
			// it, and refreshUserCards is skipped for that call while deckIndex stays advanced.
			playing.deckIndex++;
			// The duplicate check means a card already in the hand is skipped rather than added
			// twice, but the deck position still moves on.
			if (!playing.hasCard(playing.gameState.deck.get(playing.deckIndex))) {
				playing.gameState.seat0Cards.add(playing.gameState.deck.get(playing.deckIndex));
			}
			playing.refreshUserCards();
		} catch (Exception e) {
			e.printStackTrace();
		}
		playing.messageText.bringToFront();
		playing.deckRow.bringToFront();
		playing.centerLayout.invalidate();
	}

	private boolean hasTrumpCard() {
		int i = 0;
		boolean hasTrump = false;
	
		// The loop does not stop at the first match, so the cost is always one pass over allCards;
		// a trump suit of "N" makes the result false.
		for (i = 0; i < gameState.allCards.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				
				String card = gameState.allCards.get(i);
				if (card.contains(gameState.trumpSuit)) {
					hasTrump = true;
				}
			}
		}
		return hasTrump;
	}
	private void resetCardFlags(){
		int i = 0;
		int j = 0;
		
		// The first pass clears the flags on every entry of suitStats. The second pass then fills
		// in only indices 0 to 3, so any extra entries stay in their reset state.
		for (j = 0;j< gameState.suitStats.length;j++) {
			gameState.suitStats[j].aceS=false;
			gameState.suitStats[j].aceF=false;
			gameState.suitStats[j].aceK=false;
			gameState.suitStats[j].aceL=false;
			gameState.suitStats[j].tenS=false;
			gameState.suitStats[j].tenF=false;
			gameState.suitStats[j].tenK=false;
			gameState.suitStats[j].tenL=false;
			gameState.suitStats[j].lacksS=true;
			gameState.suitStats[j].lacksF=true;
			gameState.suitStats[j].lacksK=true;
			gameState.suitStats[j].lacksL=true;
			gameState.suitStats[j].hasTrump=false;
			
			gameState.suitStats[j].countS=0;
			gameState.suitStats[j].countF=0;
			gameState.suitStats[j].countK=0;
			gameState.suitStats[j].countL=0;
		}
		for (j = 0;j< gameState.suitStats.length;j++) {
			int seat=j;
			// The index-to-hand mapping is fixed here (0 uses seat0Cards, 1 uses seat1Cards, and
			// so on), unlike suitPoints, which maps through the seat fields.
			if (seat == 0) {
				for (i = 0; i < gameState.seat0Cards.size(); i++) {
					String card = gameState.seat0Cards.get(i);
					// Tests are substring matches on the card code. For example, a code containing
					// both "14" and "S" sets aceS, clears lacksS and adds one to countS.
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].aceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].aceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].aceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].aceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].tenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].tenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].tenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].tenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					// hasTrump stays false for every seat when the trump suit is "N", because no
					// card is tested against it then.
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 3) {
				for (i = 0; i < gameState.seat3Cards.size(); i++) {
					String card = gameState.seat3Cards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].aceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].aceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].aceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].aceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].tenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].tenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].tenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].tenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 2) {
				for (i = 0; i < gameState.seat2Cards.size(); i++) {
					String card = gameState.seat2Cards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].aceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].aceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].aceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].aceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].tenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].tenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].tenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].tenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 1) {
				for (i = 0; i < gameState.seat1Cards.size(); i++) {
					String card = gameState.seat1Cards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].aceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].aceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].aceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].aceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].tenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].tenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].tenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].tenL = true;}
					}
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			}
		}
	}
	final void refreshScoreText() {
		try {
			// The Handler binds to the calling thread's Looper. After 600 ms the chip total is
			// formatted and written to the button on the UI thread, and any exception is
			// swallowed, so a failure leaves the old text in place.
			Handler handlerTimer2 = new Handler();
			handlerTimer2.postDelayed(new Runnable() {
				@Override
				public final void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								actionButton.setText(""
										+ PreferenceManager
												.formatCount(PreferenceManager
														.getChips()));
							}
						});
					} catch (Exception ex) {
					}
				}
			}, 600);
		} catch (Exception ex) {
		}
	}

	// Takes the boot amount from every player and flies the chips to the pot.
	static void collectBootAmount(Playing playing) {
		// Set before the try, so the flag reads true even if the animation or database work below
		// throws.
		playing.bootStarted = true;
		try {
			playing.centerLayout.invalidate();
			GameEffects.trigger();
			playing.animator = new StaggeredTranslator();
			playing.animator.prepare(7);
			// Chip size scales with screen width from a 1280-pixel base; for example, a
			// 1920-pixel-wide screen gives 1920 * 48 / 1280 = 72 pixels.
			int size = playing.screenMetrics.screenWidth * 48 / 1280;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			params.leftMargin = playing.screenMetrics.screenWidth / 2;
			params.topMargin = playing.screenMetrics.screenHeight / 2;
			// All seven chips share one LayoutParams object placed at the screen centre, so they
			// start stacked on the same spot.
			for (int i = 0; i < 7; i++) {
				playing.dealImages[i].setLayoutParams(params);
			}
			playing.db.addPlayer(PreferenceManager.getUserName());
			// Needs at least three entries in opponentList. If there are fewer, the thrown
			// exception is swallowed and the remaining chip and animation steps of this block are
			// skipped.
			playing.db.addPlayer(playing.opponentList.get(0).get(playing.screenMetrics.nameKey));
			playing.db.addPlayer(playing.opponentList.get(1).get(playing.screenMetrics.nameKey));
			playing.db.addPlayer(playing.opponentList.get(2).get(playing.screenMetrics.nameKey));
			playing.db.updateChips(PreferenceManager.getUserName(), playing.bootAmount, false);
			playing.db.updateChips(playing.opponentList.get(0).get(playing.screenMetrics.nameKey), playing.bootAmount, false);
			playing.db.updateChips(playing.opponentList.get(1).get(playing.screenMetrics.nameKey), playing.bootAmount, false);
			playing.db.updateChips(playing.opponentList.get(2).get(playing.screenMetrics.nameKey), playing.bootAmount, false);
			// The user's local chip total is reduced by the boot separately from the database
			// update for the same player.
			PreferenceManager.setChips(PreferenceManager.getChips() - playing.bootAmount);
			refreshChips();
			// Every chip flies from the screen centre to the pot's absolute position, computed by
			// walking the pot's parent chain.
			playing.animator.setPath(playing.screenMetrics.screenWidth / 2, playing.getAbsoluteLeft(playing.potImage),
					playing.screenMetrics.screenHeight / 2, playing.getAbsoluteTop(playing.potImage));
			for (int i = 0; i < 7; i++) {
				playing.dealImages[i].setVisibility(View.VISIBLE);
				playing.dealImages[i].startAnimation(playing.animator.animations[i]);
				playing.animator.animations[i].setAnimationListener(new BootChipListener(playing, i));
			}
			if (handler == null) {
				handler = new Handler();
			}
			// BootFinishedTask runs 2000 ms later, after the 1200 ms start task scheduled below,
			// so the game start overlaps the chip animation.
			handler.postDelayed(new BootFinishedTask(playing), 2000);
		} catch (Exception ex) {
		}
		// Kept in a separate try so the game still starts even if the boot animation block failed.
		try {
			if (playing.dealFlag) {
				new Handler().postDelayed(new FlaggedStartTask(playing), 1200);
				return;
			}
			new Handler().postDelayed(new StartTask(playing), 1200);
		} catch (Exception ex) {
		}
	}

	static void scheduleDelayedStep(Playing playing) {
		try {
			// Runs DelayedStepTask 600 ms later on the calling thread's Looper; a failure to post
			// is ignored.
			new Handler().postDelayed(new DelayedStepTask(playing), 600);
		} catch (Exception ex) {
		}
	}

	private boolean canShowAd() {

		if (PreferenceManager.isRemoveAdPurchased()
				&& PreferenceManager.isRestoreBtnClicked()) {
			adFree = true;
		}
		StringBuilder sb = new StringBuilder(100);
		sb.append(">>>>>>>>> isNetwork =");
		sb.append(isNetwork);
		sb.append(" && !isTutorial ");
		sb.append(!isTutorial);
		sb.append(" !PreferenceManager.GetremoveAdPurchased() =");
		sb.append(!PreferenceManager.isRemoveAdPurchased());
		sb.append(" && !PreferenceManager.GetRestoreBtnClicked()  ");
		sb.append(!PreferenceManager.isRestoreBtnClicked());
		try {
			// True only when there is a network, this is not a tutorial, ads are not removed and
			// restore has not been clicked; any one of these conditions blocks ads.
			return isNetwork && !isTutorial && !adFree &&
			!PreferenceManager.isRestoreBtnClicked();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	// Draws one card of a random suit for each seat; the highest rank decides who starts.
	static void decideFirstTurn(Playing playing) {
		FrameLayout board = playing.boardLayout;
		int i = 0;
		board.setVisibility(View.VISIBLE);
		playing.setControlsVisible(false, false);
		// The suit is drawn from the first four entries of suitCodes, so that array needs at least
		// four codes.
		int suitIndex = playing.gameState.random.nextInt(4);
		String suit = playing.suitCodes[suitIndex];
		ArrayList<String> list = new ArrayList<>();
		for (int k = 0; k < playing.cardCodes.length; k++) {
			if (playing.cardCodes[k].contains(suit)) {
				list.add(playing.cardCodes[k]);
			}
		}
		// Runs outside the try, so the chosen suit must match at least four card codes or list.get
		// throws from this method.
		Collections.shuffle(list);
		int highest = getCardRank(list.get(0));
		int winner = 0;
		// The >= means ties go to the later seat. For example, ranks 9, 12, 12, 5 give winner 1,
		// then 2, then 3, and 5 changes nothing, so seat 3 starts.
		for (int k = 0; k < 4; k++) {
			int rank = getCardRank(list.get(k));
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(list.get(k)).append(",,,, temp1: ")
					.append(highest).append(",,,, temp: ").append(rank);
			if (rank >= highest) {
				// Seats are numbered 1 to 4 here, which keeps them clear of the 0 that moveCrown
				// treats as no crown.
				winner = k + 1;
				highest = rank;
			}
		}
		playing.gameState.turnSeat = winner;
		playing.gameState.firstTurnSeat = winner;
		try {
			JSONArray array = new JSONArray();
			for (; i < 4; i++) {
				array.put(list.get(i));
			}
			// The result travels as {"data":{"W":winner,"card":[four codes]}} through
			// handleGameMessage, so the local draw is handled by the same parser as any other game
			// message.
			JSONObject data = new JSONObject();
			data.put("W", winner);
			data.put("card", array);
			JSONObject message = new JSONObject();
			message.put("data", data);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(message.toString());
			playing.handleGameMessage(message.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int getAbsoluteLeft(View myView) {
		// Sums getLeft up the parent chain and stops below the root, so the root's own offset is
		// left out. For example, a view at 20 inside a layout at 100 whose parent is the root
		// gives 120. The view must be attached and must not be the root itself.
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft()
					+ getAbsoluteLeft((View) myView.getParent());
	}
	
	// Returns 0 when the seat still holds a card of the suit, otherwise 1.
	private int suitPoints(String suit, int seat) {
		// Only a seat matching one of the four seat fields is searched; any other seat value falls
		// through and returns 1.
		if (suit.equals("N"))
			return 0;
		if ((seat == mySeat)) {
			for (int i = 0; i < gameState.seat0Cards.size(); i++) {
				String card = gameState.seat0Cards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == leftSeat)) {
			for (int i = 0; i < gameState.seat3Cards.size(); i++) {
				String card = gameState.seat3Cards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == topSeat)) {
			for (int i = 0; i < gameState.seat2Cards.size(); i++) {
				String card = gameState.seat2Cards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == rightSeat)) {
			for (int i = 0; i < gameState.seat1Cards.size(); i++) {
				String card = gameState.seat1Cards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		}
		return 1;
	}
	private static String randomLetter() {

		// A new Random is made on each call. The result always has the form space, one upper-case
		// letter, dot; for example, index 2 gives " C.".
		char[] chars = new char[26];
		char c = 'a';
		for (int i = 0; i < 26; i++) {
			chars[i] = c;
			c++;
		}
		Random rand = new Random();
		int ch;
		ch =  rand.nextInt(26);
		try {
			char  d  = chars[ch];
			String cx = String.valueOf(d);
			cx = cx.toUpperCase();  
		} catch (Exception e) {
		}
		return " "+String.valueOf(chars[ch]).toUpperCase()+".";   
	}
	
	private void moveCrown(int seat) {
		new StringBuilder(">>>>>:: lastCrownSeat: ").append(lastCrownSeat).append(",, seat: ").append(seat);
		// The first call only makes the target seat's crown visible. Later calls to a different
		// seat animate from the previous seat's stored coordinates, and a call for the current
		// seat does nothing.
		if (lastCrownSeat == 0) {
			lastCrownSeat = seat ;
			if (seat == mySeat) {
				bottomCrownView.setVisibility(View.VISIBLE);
			} else if (seat == rightSeat) {
				rightCrownView.setVisibility(View.VISIBLE);
			} else if (seat == topSeat) {
				topCrownView.setVisibility(View.VISIBLE);
			} else if (seat == leftSeat) {
				leftCrownView.setVisibility(View.VISIBLE);
			}
			boardLayout.invalidate();
		} else if (lastCrownSeat != seat) {
			int startX =0, startY=0;
			// If lastCrownSeat matches none of the seat fields, the slide starts from 0,0.
			if (lastCrownSeat == mySeat) {
				startX = crownBottomX ;
				startY = crownBottomY;
			} else if (lastCrownSeat == leftSeat) {
				startX = crownLeftX;
				startY = crownLeftY ;
			} else if (lastCrownSeat == topSeat) {
				startX = crownTopX;
				startY = crownTopY ;
			} else if (lastCrownSeat == rightSeat) {
				startX = crownRightX ;
				startY = crownRightY;
			}
			// Updated before the animation starts, so a second call during the slide starts from
			// this seat's coordinates.
			lastCrownSeat = seat;
			if (seat == mySeat) {
				moveCardToSeat(startX, crownBottomX, startY, crownBottomY, seat);
			} else if (seat == leftSeat) {
				moveCardToSeat(startX, crownLeftX, startY, crownLeftY, seat);
			} else if (seat == topSeat) {
				moveCardToSeat(startX, crownTopX, startY, crownTopY, seat);
			} else if (seat == rightSeat) {
				moveCardToSeat(startX, crownRightX, startY, crownRightY, seat);
			}
		}
	}

	// Sweeps the four played cards into the trick counter, then updates the count.
	private void collectTrickCards(final int winnerSeat, final int nextAction, final int trickCount) {
		// Clearing the selection and setting turnSeat to 0 leaves no seat holding the turn while
		// the sweep runs.
		selectedPosition = -1;
		gameState.turnSeat = 0;
		AnimationSet topSet = new AnimationSet(true);
		RotateAnimation topRotate = new RotateAnimation(0.0F, 180.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		topRotate.setStartOffset(50);
		topRotate.setDuration(animDuration - 50);
		topSet.addAnimation(topRotate);
		if (topTurnRing.getAnimation() != null) {
			topTurnRing.clearAnimation();
		}
		if (bottomTurnRing.getAnimation() != null) {
			bottomTurnRing.clearAnimation();
		}
		if (leftTurnRing.getAnimation() != null) {
			leftTurnRing.clearAnimation();
		}
		if (rightTurnRing.getAnimation() != null) {
			rightTurnRing.clearAnimation();
		}
		topTurnRing.setVisibility(View.GONE);
		bottomTurnRing.setVisibility(View.GONE);
		leftTurnRing.setVisibility(View.GONE);
		rightTurnRing.setVisibility(View.GONE);
		bottomTurnArrow.setVisibility(View.GONE);
		topTurnArrow.setVisibility(View.GONE);
		rightTurnArrow.setVisibility(View.GONE);
		leftTurnArrow.setVisibility(View.GONE);
		// Each card moves by the gap between its absolute position and the counter's. For example,
		// a counter at x 900 and a top card at x 600 give dx 300.
		float topDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(topCardView);
		float topDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(topCardView);
		TranslateAnimation topTranslate = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
		topTranslate.setDuration(animDuration);
		topSet.addAnimation(topTranslate);
		// Fill-after is off, so the cards snap back when the animation ends; hidePlayedCards,
		// posted for the same duration, hides them at that moment.
		topSet.setFillAfter(false);
		AnimationSet rightSet = new AnimationSet(true);
		RotateAnimation rightRotate = new RotateAnimation(0.0F, 90.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Each rotation starts 50 ms in and lasts animDuration - 50, so it ends together with the
		// translation.
		rightRotate.setStartOffset(50);
		rightRotate.setDuration(animDuration - 50);
		rightSet.addAnimation(rightRotate);
		float rightDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(rightCardView);
		float rightDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(rightCardView);
		TranslateAnimation rightTranslate = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
		rightTranslate.setDuration(animDuration);
		rightSet.addAnimation(rightTranslate);
		rightSet.setFillAfter(false);
		float bottomDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(bottomCardView);
		float bottomDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(bottomCardView);
		TranslateAnimation bottomTranslate = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
		bottomTranslate.setDuration(animDuration);
		bottomTranslate.setFillAfter(false);
		AnimationSet leftSet = new AnimationSet(true);
		RotateAnimation leftRotate = new RotateAnimation(0.0F, -90.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		leftRotate.setStartOffset(50);
		leftRotate.setDuration(animDuration - 50);
		leftSet.addAnimation(leftRotate);
		float leftDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(leftCardView);
		float leftDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(leftCardView);
		TranslateAnimation leftTranslate = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
		leftTranslate.setDuration(animDuration);
		leftTranslate.setFillAfter(false);
		leftSet.addAnimation(leftTranslate);
		leftSet.setFillAfter(false);
		topCardView.setVisibility(View.VISIBLE);
		rightCardView.setVisibility(View.VISIBLE);
		bottomCardView.setVisibility(View.VISIBLE);
		leftCardView.setVisibility(View.VISIBLE);
		topCardView.startAnimation(topSet);
		rightCardView.startAnimation(rightSet);
		bottomCardView.startAnimation(bottomTranslate);
		leftCardView.startAnimation(leftSet);
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						hidePlayedCards();
						// Only nextAction 1 resets the trick card count and starts the next turn
						// from the winner. Any other value just shows the count and leaves the
						// turn unassigned.
						if (nextAction == 1) {
							trickCountText.setText("" + trickCount);
							if (trickCountLayout.getVisibility() == View.INVISIBLE) {
								trickCountLayout.setVisibility(View.VISIBLE);
							}
							trickCardCount = 0;
							startTurnFrom(Playing.this, winnerSeat);
							return;
						}
						trickCountText.setText("" + trickCount);
						trickCountLayout.setVisibility(View.VISIBLE);
					}
				});
			}
		}, animDuration);
	}
}
