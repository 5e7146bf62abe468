/*
 * Keeps the table state for a four-seat trick-taking card game and turns taps on the player's hand
 * into plays. Fields hold seat numbers, views sized per seat (4) or per hand slot (13),
 * card-string tables and fan-layout tables. A CardHelper instance holds the live hand, trump and
 * section state that the click listener reads. The cardClickListener maps a tapped ImageView to
 * its hand index. Then, depending on clearCards, hideCardMode and tutorialMode, it plays the card
 * at once, animates it, or checks it against the tutorial script or the suit rules before calling
 * playSelectedCard.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.GameConfig;
import java.util.ArrayList;
import java.util.HashMap;

public class Playing2 extends Activity implements View.OnClickListener
{
	/**
	 * String keys naming the user name and id for each table position; the left and right
	 * positions each have a second name and id key.
	 */
	private final String bottomUserNameKey = "bottom_user_name";
	private final String leftUserNameKey = "left_user_name";
	private final String leftUserName2Key = "left_user_name2";
	private final String topUserNameKey = "top_user_name";
	private final String rightUserNameKey = "right_user_name";
	private final String rightUserName2Key = "right_user_name2";
	private final String bottomUserIdKey = "bottom_user_id";
	private final String leftUserIdKey = "left_user_id";
	private final String leftUserId2Key = "left_user_id2";
	private final String topUserIdKey = "top_user_id";
	private final String rightUserIdKey = "right_user_id";
	private final String rightUserId2Key = "right_user_id2";
	FrameLayout tableLayout;
	ImageView cardImageQ;
	ImageView cardImageR;
	FrameLayout tutorialFrame;
	int handOffset;
	private final int phaseZero = 0;
	private final int phaseOne = 1;
	private final int phaseTwo = 2;
	private final int phaseThree = 3;
	private final int phaseFour = 4;
	private final int phaseFive = 5;
	FrameLayout tableLayout2;
	public int kingCount14 = 0;
	public int cardCount = 0;
	public int dealRound = 0;
	public int flowerCount14 = 0;
	
	public int activeSeat = 0;
	public int bidIndexA = 0;
	public int dealerIndex = 0;
	public int cardsDealt2 = 0;
	/**
	 * One view per hand slot; the position of the tapped view in this array is the index passed to
	 * the play methods and used in gameState.cards.
	 */
	ImageView[] cardViews = new ImageView[13];
	int[] cardIds = new int[13];
	boolean animating = false;
	boolean isPaused = false;
	int currentRound = 0;
	FrameLayout[] deckRedCardFrames = new FrameLayout[4];
	ImageView[] deckRedCards = new ImageView[4];
	TextView[] cardCountLabels = new TextView[4];
	float cardScale = 1.2f;
	FrameLayout[] deckGreenCardFrames = new FrameLayout[4];
	ImageView[] deckGreenCards = new ImageView[4];
	TextView[] deckGreenCounters = new TextView[4];
	FrameLayout[] bidLayouts = new FrameLayout[4];
	ImageView[] bidImages = new ImageView[4];
	TextView[] bidLabels = new TextView[4];
	FrameLayout[] deckGreenWinnerCardFrames = new FrameLayout[4];
	ImageView[] deckGreenWinnerCards = new ImageView[4];
	TextView[] deckGreenWinnerCounters = new TextView[4];
	public static Handler gameHandler;
	ImageView[] columnPanels = new ImageView[4];
	/**
	 * Parallel with hukamImageIds: index k pairs the suit letter at k with the icon at k, four
	 * entries each.
	 */
	String[] hukamNames = new String[] { "S", "F", "L", "K" };
	int[] hukamImageIds = new int[] { R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon, R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon };
	int cardWidth2 = 178;
	int cardHeight2 = 130;
	int spreadOffsetX = 0;
	int spreadOffsetY = 0;
	boolean animating2 = true;
	int currentSeat = -1;
	boolean roundActive = true;
	boolean hideCardMode = false;
	boolean handOver = false;
	boolean clearCards = true;
	int mySeat = 1;
	int leftSeat = 2;
	int topSeat = 3;
	int rightSeat = 4;
	int bottomSection = 5;
	int bottomRightSeat = 6;
	int countdownSeconds = 0;
	long animDuration = 300;
	String lastMessage = "";
	int callerSeat = 0;
	boolean cardsAnimating = false;
	boolean cardsDealt = false;
	boolean autoPlayEnabled = true;
	int mindiCount = 0;
	int maxCardCount = 0;
	HashMap<String, String> gameSettings = new HashMap<String, String>();
	private long lastClickTime = 0;
	/**
	 * A semi-transparent grey (alpha 150 of 255) and a fully transparent colour, so toggling
	 * between them shows or clears a highlight.
	 */
	int highlightColor = Color.argb(150, 77, 77, 77);
	int highlightColor2 = Color.argb(0, 0, 0, 0);
	boolean tutorialMode = false;
	int tutorialStep = 0;
	// Scripted cards the player is expected to play, one per tutorial step
	private String suitKeys[] = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0" };
	int tutorialNextStep = 0;
	boolean exitConfirmed = false;
	boolean isBidding = false;
	boolean animationsEnabled = true;
	int gameMode = 2;
	long betAmount = 100;
	String currentSuit = "N";
	String gameType = "K";
	boolean betPlaced = false;
	
	int[] faceDownIds = new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };
	int[] faceUpIds = new int[] { 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
	/**
	 * Shared screen configuration taken from the GameConfig singleton rather than built per
	 * activity.
	 */
	GameConfig screenInfo = GameConfig.getInstance();
	ImageView[] coinImages = new ImageView[10];
	ImageView[] bottomHandImages = new ImageView[13];
	ImageView[] dealImagesD = new ImageView[13];
	ImageView[] dealImagesE = new ImageView[13];
	ImageView[] bottomCards = new ImageView[13];
	ImageView[] dealImagesG = new ImageView[13];
	String hiddenCard = "N";
	int leadSeat = 1;
	int dealSeat = 1;
	int bottomScore = 0;
	int handsLost = 0;
	int[] bidValues = new int[4];
	int[] seatBids = new int[4];
	int handSize = 7;
	
	/**
	 * Created during field initialisation with this activity; the listener reads its cards,
	 * trumpSuit, suitHukum and section.
	 */
	CardHelper gameState = new CardHelper(this);
	
	ArrayList<HashMap<String, String>> playerList = new ArrayList<HashMap<String, String>>();
	
	int minBid = 1000;
	int maxScore = 15000000;
	boolean extraPlayEnabled = false;
	boolean gameOver = false;
	/**
	 * 52 card codes as suit letter, dash, rank, in four suit groups of 13 (S, F, K, L) with the
	 * ace written as 14 and listed first in each group.
	 */
	String[] cardCodes = { 
			"S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13", 
			"F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13", 
			"K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13", 
			"L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13" };
	/**
	 * The same 52 cards in the same order as cardCodes, each with a "-0" suffix, so one index
	 * addresses both tables.
	 */
	String[] cardKeys = { 
			"S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", 
			"F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", 
			"K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", 
			"L-14-0", "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0" };
	/**
	 * 13 entries per suit: the ace and 8 to 13 with "-0", then the ace and 9 to 13 again with
	 * "-1", giving 52 strings over only the higher ranks.
	 */
	String[] rankedCardCodes = { 
			"S-14-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", "S-14-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", 
			"F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "F-14-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", 
			"K-14-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "K-14-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", 
			"L-14-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1" };
	/**
	 * 78 entries: for each suit, 8 up to 14 with "-0", 14 down to 9 with "-1" and 9 up to 14 with
	 * "-2" (19 per suit, 76 in all), plus "K-8-1" and "L-8-1".
	 */
	String[] cardPool = { 
				"K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "K-14-0",
				"K-14-1", "K-13-1", "K-12-1", "K-11-1", "K-10-1", "K-9-1",
				"K-9-2", "K-10-2", "K-11-2", "K-12-2", "K-13-2", "K-14-2",
				"S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", "S-14-0",
				"S-14-1", "S-13-1", "S-12-1", "S-11-1", "S-10-1", "S-9-1",
				"S-9-2", "S-10-2", "S-11-2", "S-12-2", "S-13-2", "S-14-2",
				"F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "F-14-0",
				"F-14-1", "F-13-1", "F-12-1", "F-11-1", "F-10-1", "F-9-1",
				"F-9-2", "F-10-2", "F-11-2", "F-12-2", "F-13-2", "F-14-2",
				"L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-0",
				"L-14-1", "L-13-1", "L-12-1", "L-11-1", "L-10-1", "L-9-1",
				"L-9-2", "L-10-2", "L-11-2", "L-12-2", "L-13-2", "L-14-2",
				"K-8-1", "L-8-1" };
	
	/**
	 * 52 drawables in four groups of 13, the same length and grouping as cardCodes; altImageIds
	 * and trumpCardImages follow the same layout, so an index works across all three.
	 */
	int[] cardBackIds = new int[] { 
			R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, 
			R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, 
			R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, 
			R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, 
			R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, 
			R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, 
			R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, 
			R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13 };
	
	int[] altImageIds = new int[] { 
			R.drawable.card_select_c_1, R.drawable.card_select_c_2, R.drawable.card_select_c_3, R.drawable.card_select_c_4, R.drawable.card_select_c_5, 
			R.drawable.card_select_c_6, R.drawable.card_select_c_7, R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10, 
			R.drawable.card_select_c_11, R.drawable.card_select_c_12, R.drawable.card_select_c_13, R.drawable.card_select_f_1, R.drawable.card_select_f_2, 
			R.drawable.card_select_f_3, R.drawable.card_select_f_4, R.drawable.card_select_f_5, R.drawable.card_select_f_6, R.drawable.card_select_f_7, 
			R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10, R.drawable.card_select_f_11, R.drawable.card_select_f_12, 
			R.drawable.card_select_f_13, R.drawable.card_select_k_1, R.drawable.card_select_k_2, R.drawable.card_select_k_3, R.drawable.card_select_k_4, 
			R.drawable.card_select_k_5, R.drawable.card_select_k_6, R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9, 
			R.drawable.card_select_k_10, R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13, R.drawable.card_select_l_1, 
			R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4, R.drawable.card_select_l_5, R.drawable.card_select_l_6, 
			R.drawable.card_select_l_7, R.drawable.card_select_l_8, R.drawable.card_select_l_9, R.drawable.card_select_l_10, R.drawable.card_select_l_11, 
			R.drawable.card_select_l_12, R.drawable.card_select_l_13 };
	
	int trumpCardImages[] = new int[] { 
			R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, 
			R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13,
			R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, 
			R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13,
			R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, 
			R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13,
			R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, 
			R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13 
	};
	/**
	 * Fan rotations in degrees; row r holds 13 - r entries, one per card left in hand. For
	 * example, a 7-card hand uses row 6, giving -7, -5, -3, 0, 3, 5, 7 from left to right with the
	 * middle card upright.
	 */
	int[][] cardRotations = new int[][] { 
			{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13 }, 
			{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 }, 
			{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 }, 
			{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9 }, 
			{ -9, -7, -5, -3, 0, 3, 5, 7, 9 }, 
			{ -9, -7, -5, -3, 0, 3, 5, 7 }, 
			{ -7, -5, -3, 0, 3, 5, 7 }, 
			{ -7, -5, -3, 0, 3, 5 }, 
			{ -5, -3, 0, 3, 5 }, 
			{ -6, -4, 3, 4 }, 
			{ -3, 0, 3 }, 
			{ 0, 0 }, 
			{ 0 } };
	/**
	 * Row lengths match cardRotations row for row, so a hand of n cards reads row 13 - n from both
	 * tables. Offsets grow with distance from the centre card: a 7-card hand gets 55, 30, 11, 0,
	 * 11, 30, 55.
	 */
	int[][] cardOffsets = new int[][] { 
			{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195 }, 
			{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 }, 
			{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 }, 
			{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85 }, 
			{ 85, 55, 30, 11, 0, 11, 30, 55, 85 }, 
			{ 85, 55, 30, 11, 0, 11, 30, 55 }, 
			{ 55, 30, 11, 0, 11, 30, 55 }, 
			{ 55, 30, 11, 0, 11, 30 }, 
			{ 30, 11, 0, 11, 30 }, 
			{ 30, 11, 0, 11 }, 
			{ 11, 0, 11 }, { 0, 0 }, 
			{ 0 } };
	
	/**
	 * Shared click handler for the hand's card views. Control stays inside this listener until it
	 * hands the chosen index to playSeatCard, playCardAnimation or playSelectedCard.
	 */
	private View.OnClickListener cardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) 
		{
			// Any exception thrown while matching or checking a card ends the click here with no
			// play made.
			try
			{
				// Finds the tapped card by comparing view references; the index i found here is
				// what every later call receives.
				for (int i = 0; i < cardViews.length; i++) 
				{
					if (view == cardViews[i]) {
						new StringBuilder().append("WWWWWWWWWWWWWW :: ").append(clearCards).toString();
						// When clearCards is false, a tap is acted on only while hideCardMode is
						// set; it also hides the tutorial overlay before playing.
						if (!clearCards) {
							if (!hideCardMode)
								return;
							tutorialFrame.setVisibility(View.GONE);
							if (!tutorialMode) {
								// Outside the tutorial, the card goes straight to playSeatCard for
								// the current gameState.section, with no suit check in this
								// branch.
								playSeatCard(gameState.section, i);

							} else {
								// Setting clearCards back to true before the animation means the
								// next tap takes the roundActive branch below instead of this one.
								clearCards = true;
								playCardAnimation(i);
								if (tutorialMode)
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
										}
									}, 2000);
							}
						} else if (roundActive && hideCardMode) {
							// Normal plays need both roundActive and hideCardMode; with either one
							// false the tap does nothing.
							if (tutorialMode) {
								// In the tutorial only the scripted card for the current step may be played
								try {
									// Matches by substring on the card string. tutorialStep must
									// stay within the 13 scripted steps; an index past the end
									// throws and is caught here, so the tap does nothing.
									if(gameState.cards.get(i).contains(suitKeys[tutorialStep])) {
										playSelectedCard(i);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								// "N" marks that no trump is set. When one is set and holdsTrump()
								// is true, only cards whose string contains the trump suit letter
								// are played; for example, with trump "K", "K-10-0" passes and
								// "S-8-0" is skipped. The continue moves on to the remaining
								// views, none of which can match, so the tap has no effect.
								if (!gameState.trumpSuit.equals("N") && holdsTrump()) {
									if (!gameState.cards.get(i).contains(gameState.trumpSuit))
										continue;
								} else if (!gameState.trumpSuit.equals("N") && cardsDealt) {
										// In this branch a trump is set, holdsTrump() was false
										// and cards have been dealt; the shared
										// CardHelper.selectionLocked flag is cleared before the
										// card is checked.
										CardHelper.selectionLocked = false;
										// With auto-play turned off and hasTrumpInHand() true, the
										// card must contain gameState.suitHukum; any other card is
										// skipped the same way as above.
										if (!autoPlayEnabled && hasTrumpInHand()) {
											if (!gameState.cards.get(i).contains(gameState.suitHukum))
												continue;
										}
								}
								// Reached when no rule above skipped the card, including the case
								// where no trump has been set yet.
								playSelectedCard(i);
							}
						}
					}
				}
			}catch(Exception e){
				
			}
		}
		
	};
}
