package com.fensabex.card.games.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * The round state that both tables and both robots share, and the card helpers the robots decide
 * with. Cards are "suit-rank" or "suit-rank-copy" with suits K, L, F, S and ranks 2 to 14 (14 is
 * the ace). "N" stands for no card or no suit; passed as a suit to a helper it means any suit,
 * except that hasSuit and hasColor hold no card of suit "N". A getter whose card the hand lacks
 * gives another card of the hand instead (said at each), never null.
 */
public final class CardHelper {

	// The opening trick of the trump: set by the six-seat table when its hidden trump is opened,
	// cleared by the first robot that reads it.
	public static boolean isOpenHukamRound = false;
	// The trump has been revealed in this deal.
	public static boolean hukamOpened = false;
	public static boolean canThrow = false;
	public static boolean playAllowed = false;
	public static boolean isTrickRunning = false;
	public static boolean roundFlag = false;
	public static boolean selectionLocked = false;
	public static boolean suitRuleFlag = false;

	// Trump and led suit, "N" while there is none: CardChooser reads the first names,
	// TurnCardChooser the second, and the tables set the trump under both.
	public String trumpSuit = "N";
	public String hukamColor = "N";
	public String leadSuit = "N";
	public String currentColor = "N";
	// Suit led in the trick before this one.
	public String previousSuit = "N";
	// The cards of the current trick in play order, one list under both names.
	public ArrayList<String> trickCards = new ArrayList<String>();
	public ArrayList<String> tableCards = trickCards;
	// Every card played in this deal.
	public ArrayList<String> goneCards = new ArrayList<String>();
	// The suit each trick of this deal was led in.
	ArrayList<String> ledSuits = new ArrayList<String>();
	public SuitCounts suitCounts = new SuitCounts();

	// Seats in play order and the seat that led this trick.
	public int leadSeat, firstSeat, secondSeat, thirdSeat, fourthSeat, fifthSeat, sixthSeat;
	// Hands of the four-seat table.
	public ArrayList<String> firstSeatCards = new ArrayList<String>(), secondSeatCards = new ArrayList<String>(),
			thirdSeatCards = new ArrayList<String>(), fourthSeatCards = new ArrayList<String>();
	// Hands of the six-seat table.
	public ArrayList<String> secondHand = new ArrayList<String>(), thirdHand = new ArrayList<String>(),
			fourthHand = new ArrayList<String>(), fifthHand = new ArrayList<String>(), sixthHand = new ArrayList<String>();
	// Per seat, in K, L, F, S order: the kapat colours, and the suits the seat is void in.
	public boolean[] firstSeatKapat = new boolean[4], secondSeatKapat = new boolean[4],
			thirdSeatKapat = new boolean[4], fourthSeatKapat = new boolean[4];
	public boolean firstSeatEnemyColor, secondSeatEnemyColor, thirdSeatEnemyColor, fourthSeatEnemyColor;
	public boolean[] mySeatVoids = new boolean[4], leftSeatVoids = new boolean[4], topSeatVoids = new boolean[4],
			rightSeatVoids = new boolean[4], bottomSectionVoids = new boolean[4], bottomRightSeatVoids = new boolean[4];

	public Random random = new Random();
	public CardGroup[] playerStats = new CardGroup[6];
	public RoundData[] roundData = new RoundData[13];
	// The four-seat robot and the six-seat robot, both reading this state.
	public TurnCardChooser robot;
	public CardBot bot;

	/**
	 * Aces (kXxxCount) and kings (kXxxKingCount) played so far in this deal, per suit.
	 */
	public static final class SuitCounts {
		int kCount, lCount, sCount, fCount;
		int kKingCount, lKingCount, sKingCount, fKingCount;
	}

	/**
	 * The tables pass themselves; the state needs nothing from them.
	 */
	public CardHelper(Context context) {
		robot = new TurnCardChooser(this);
		bot = new CardBot(this);
	}

	/**
	 * The tables call this before each deal. It clears the trick, the cards gone, the led suits,
	 * the counts and the void and kapat flags, and closes the trump again.
	 */
	public void newDeal() {
		trickCards.clear();
		goneCards.clear();
		ledSuits.clear();
		suitCounts = new SuitCounts();
		leadSuit = currentColor = previousSuit = "N";
		hukamOpened = isOpenHukamRound = false;
		for (boolean[] flags : new boolean[][] {firstSeatKapat, secondSeatKapat, thirdSeatKapat, fourthSeatKapat,
				mySeatVoids, leftSeatVoids, topSeatVoids, rightSeatVoids, bottomSectionVoids, bottomRightSeatVoids}) {
			Arrays.fill(flags, false);
		}
	}

	/**
	 * The tables call this for every card played, in play order. The card goes into the trick
	 * (a full trick is cleared first) and into goneCards, and aces and kings are counted. A trick's
	 * first card sets the led suit under both names. The first trump played on another suit
	 * opens the trump (hukamOpened); isOpenHukamRound is left to the six-seat table.
	 */
	public void cardPlayed(String card) {
		String suit = suitOf(card);
		if (trickCards.size() == seats()) {
			trickCards.clear();
		}
		if (trickCards.isEmpty()) {
			previousSuit = ledSuits.isEmpty() ? "N" : ledSuits.get(ledSuits.size() - 1);
			ledSuits.add(suit);
			leadSuit = suit;
			currentColor = suit;
		} else if (!hukamOpened && !trumpSuit.equals("N") && suit.equals(trumpSuit) && !suit.equals(leadSuit)) {
			hukamOpened = true;
		}
		trickCards.add(card);
		goneCards.add(card);
		int value = cardValue(card);
		if (value == 14) {
			if (suit.equals("K")) suitCounts.kCount++;
			else if (suit.equals("L")) suitCounts.lCount++;
			else if (suit.equals("F")) suitCounts.fCount++;
			else if (suit.equals("S")) suitCounts.sCount++;
		} else if (value == 13) {
			if (suit.equals("K")) suitCounts.kKingCount++;
			else if (suit.equals("L")) suitCounts.lKingCount++;
			else if (suit.equals("F")) suitCounts.fKingCount++;
			else if (suit.equals("S")) suitCounts.sKingCount++;
		}
	}

	// Six seats once the six-seat table has set sixthSeat, else four.
	private int seats() {
		return sixthSeat == 0 ? 4 : 6;
	}

	public String cardsToString(ArrayList<String> cards) {
		return String.valueOf(cards);
	}

	// ---- Reading cards ----

	public static String suitOf(String card) {
		return card.split("-")[0];
	}

	public static String getCardColor(String card) {
		return suitOf(card);
	}

	/**
	 * The rank number; 0 for "N" and for the hidden-card padding "U-0-0".
	 */
	public static int cardValue(String card) {
		try {
			return Integer.parseInt(card.split("-")[1]);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static int getCardValue(String card) {
		return cardValue(card);
	}

	// The card of suit ("N": any) in cards whose value lies in min..max, the lowest or the highest
	// of them; the earliest wins a tie. Null when there is none.
	private static String find(ArrayList<String> cards, String suit, int min, int max, boolean highest) {
		String found = null;
		for (String card : cards) {
			int value = cardValue(card);
			if ((suit.equals("N") || suitOf(card).equals(suit)) && value >= min && value <= max
					&& (found == null || (highest ? value > cardValue(found) : value < cardValue(found)))) {
				found = card;
			}
		}
		return found;
	}

	private static String or(String card, String otherwise) {
		return card != null ? card : otherwise;
	}

	// How many cards of suit in cards are worth min or more.
	private static int count(ArrayList<String> cards, String suit, int min) {
		int n = 0;
		for (String card : cards) {
			if (suitOf(card).equals(suit) && cardValue(card) >= min) n++;
		}
		return n;
	}

	// ---- Holding cards ----

	public static boolean hasSuit(ArrayList<String> hand, String suit) {
		return !suit.equals("N") && find(hand, suit, 0, 99, false) != null;
	}

	public static boolean hasColor(ArrayList<String> hand, String color) {
		return hasSuit(hand, color);
	}

	/**
	 * Holds the ace of suit.
	 */
	public static boolean hasSuitCard(ArrayList<String> cards, String suit) {
		return find(cards, suit, 14, 14, false) != null;
	}

	public static boolean hasSuitRank(ArrayList<String> hand, String suit, String rank) {
		int value = Integer.parseInt(rank);
		return find(hand, suit, value, value, false) != null;
	}

	/**
	 * The card of suit and rank; without it, the highest card of suit, else the useless card.
	 */
	public static String cardOfRank(ArrayList<String> hand, String suit, String rank) {
		int value = Integer.parseInt(rank);
		return or(find(hand, suit, value, value, false), or(find(hand, suit, 0, 99, true), getUselessCard(hand)));
	}

	public static boolean hasValueCard(ArrayList<String> cards, String color, String rank) {
		return hasSuitRank(cards, color, rank);
	}

	public static String getValueCard(ArrayList<String> hand, String color, String rank) {
		return cardOfRank(hand, color, rank);
	}

	/**
	 * Holds a card of suit at rank or above.
	 */
	public static boolean hasRankInSuit(ArrayList<String> hand, String suit, String rank) {
		return find(hand, suit, Integer.parseInt(rank), 99, false) != null;
	}

	/**
	 * Holds a card of colour strictly above rank.
	 */
	public static boolean hasHigherCard(ArrayList<String> hand, String color, String rank) {
		return find(hand, color, Integer.parseInt(rank) + 1, 99, false) != null;
	}

	public static boolean hasTenInSuit(ArrayList<String> hand, String suit) {
		return find(hand, suit, 10, 10, false) != null;
	}

	/**
	 * The ten of suit; without it, the lowest card of suit.
	 */
	public static String tenOfSuit(ArrayList<String> hand, String suit) {
		return or(find(hand, suit, 10, 10, false), lowestSuitCard(hand, suit));
	}

	// ---- Low cards and discards ----

	public static String lowestCard(ArrayList<String> hand) {
		return or(find(hand, "N", 0, 99, false), "N");
	}

	/**
	 * The lowest card of suit; without one, the useless card.
	 */
	public static String lowestSuitCard(ArrayList<String> hand, String suit) {
		return or(find(hand, suit, 0, 99, false), getUselessCard(hand));
	}

	public static String getLowestCard(ArrayList<String> hand, String color) {
		return lowestSuitCard(hand, color);
	}

	/**
	 * The highest card of colour in cards (a hand or the trick); "N" when there is none.
	 */
	public static String getHighestCard(ArrayList<String> cards, String color) {
		return or(find(cards, color, 0, 99, true), "N");
	}

	/**
	 * The middle card of suit by rank; without one, the useless card.
	 */
	public static String midSuitCard(ArrayList<String> cards, String suit) {
		ArrayList<String> ofSuit = new ArrayList<String>();
		for (String card : cards) {
			if (suitOf(card).equals(suit)) ofSuit.add(card);
		}
		if (ofSuit.isEmpty()) return getUselessCard(cards);
		Collections.sort(ofSuit, new Comparator<String>() {
			public int compare(String a, String b) {
				return cardValue(a) - cardValue(b);
			}
		});
		return ofSuit.get(ofSuit.size() / 2);
	}

	/**
	 * The card that costs least: the lowest card that is not a ten, or the lowest ten.
	 */
	public static String getUselessCard(ArrayList<String> hand) {
		return or(find(hand, "N", 0, 9, false), or(find(hand, "N", 11, 99, false), lowestCard(hand)));
	}

	/**
	 * The suit the hand holds most cards of, the first of them on a tie: the colour a seat that
	 * cannot follow under no trump plays, and so makes trump.
	 */
	public static String pickColor(ArrayList<String> hand) {
		String best = suitOf(hand.get(0));
		for (String card : hand) {
			if (count(hand, suitOf(card), 0) > count(hand, best, 0)) best = suitOf(card);
		}
		return best;
	}

	public static String leadingNoTrump(ArrayList<String> hand) {
		return pickColor(hand);
	}

	// ---- Trump ----

	public static boolean hasTrumpCard(ArrayList<String> hand, String trump) {
		return hasSuit(hand, trump);
	}

	/**
	 * The lowest trump; without one, the useless card.
	 */
	public static String trumpCard(ArrayList<String> hand, String trump) {
		return lowestSuitCard(hand, trump);
	}

	/**
	 * Holds a hukam card other than the ten, to back the partner with.
	 */
	public static boolean hasSupportCard(ArrayList<String> hand, String hukam) {
		return !hukam.equals("N") && getSupport(hand, hukam) != null;
	}

	/**
	 * The lowest hukam card other than the ten; else the lowest hukam, else the useless card.
	 */
	public static String getSupportCard(ArrayList<String> hand, String hukam) {
		return or(getSupport(hand, hukam), getLowestCard(hand, hukam));
	}

	private static String getSupport(ArrayList<String> hand, String hukam) {
		return or(find(hand, hukam, 0, 9, false), find(hand, hukam, 11, 99, false));
	}

	// ---- Leads ----

	/**
	 * An ace wins when led under no trump.
	 */
	public static boolean hasWinningNoTrump(ArrayList<String> hand) {
		return hasEkaCard(hand);
	}

	public static String winningNoTrump(ArrayList<String> hand) {
		return getEkaCard(hand);
	}

	public static boolean hasTenToPlay(ArrayList<String> hand) {
		return hasTenInSuit(hand, "N");
	}

	/**
	 * The ten of the suit the hand holds most cards of; without a ten, the lowest card.
	 */
	public static String tenToPlay(ArrayList<String> hand) {
		String ten = null;
		for (String card : hand) {
			if (cardValue(card) == 10 && (ten == null || count(hand, suitOf(card), 0) > count(hand, suitOf(ten), 0))) {
				ten = card;
			}
		}
		return or(ten, lowestCard(hand));
	}

	/**
	 * A jol is an ace whose other copy the hand holds too, so no card of its colour beats it.
	 */
	public static boolean hasJolOfColor(ArrayList<String> hand, String color) {
		return jol(hand, color) != null;
	}

	public static String getJolOfColor(ArrayList<String> hand, String color) {
		return or(jol(hand, color), getUselessCard(hand));
	}

	public static boolean hasJolCard(ArrayList<String> hand) {
		return hasJolOfColor(hand, "N");
	}

	public static String getJolCard(ArrayList<String> hand) {
		return getJolOfColor(hand, "N");
	}

	private static String jol(ArrayList<String> hand, String color) {
		for (String card : hand) {
			if (cardValue(card) == 14 && (color.equals("N") || suitOf(card).equals(color))
					&& count(hand, suitOf(card), 14) >= 2) {
				return card;
			}
		}
		return null;
	}

	/**
	 * The eka is an ace, the second choice a king, the third a queen; each getter gives the
	 * useless card when the hand has none.
	 */
	public static boolean hasEkaCard(ArrayList<String> hand) {
		return find(hand, "N", 14, 14, false) != null;
	}

	public static String getEkaCard(ArrayList<String> hand) {
		return or(find(hand, "N", 14, 14, false), getUselessCard(hand));
	}

	public static boolean hasSecondChoiceCard(ArrayList<String> hand) {
		return find(hand, "N", 13, 13, false) != null;
	}

	public static String getSecondChoiceCard(ArrayList<String> hand) {
		return or(find(hand, "N", 13, 13, false), getUselessCard(hand));
	}

	public static boolean hasThirdChoiceCard(ArrayList<String> hand) {
		return find(hand, "N", 12, 12, false) != null;
	}

	public static String getThirdChoiceCard(ArrayList<String> hand) {
		return or(find(hand, "N", 12, 12, false), getUselessCard(hand));
	}

	/**
	 * Against an enemy colour the ten is kept back: the highest card of colour that is not a ten,
	 * else the lowest card of colour.
	 */
	public static String getEnemyColorCard(ArrayList<String> hand, String color) {
		return or(find(hand, color, 11, 99, true), or(find(hand, color, 0, 9, true), getLowestCard(hand, color)));
	}

	public static boolean randomFlag() {
		return Math.random() < 0.5;
	}

	public static boolean defaultKapatState() {
		return false;
	}

	// ---- The current trick ----

	// True when card, played after best, takes the trick from it: an equal or higher card of
	// best's suit, or a trump on a card that is not trump.
	private static boolean beats(String card, String best, String trump) {
		if (suitOf(card).equals(suitOf(best))) return cardValue(card) >= cardValue(best);
		return !trump.equals("N") && suitOf(card).equals(trump);
	}

	// Index of the card that wins the trick so far; the later of two equal cards wins.
	private static int winnerIndex(ArrayList<String> trick, String trump) {
		int best = 0;
		for (int i = 1; i < trick.size(); i++) {
			if (beats(trick.get(i), trick.get(best), trump)) best = i;
		}
		return best;
	}

	/**
	 * The card that wins the trick so far, the very String of the list; "N" for an empty trick.
	 */
	public String highestTrickCard(ArrayList<String> trick) {
		return trick.isEmpty() ? "N" : trick.get(winnerIndex(trick, trumpSuit));
	}

	/**
	 * The rank a card of the winning card's suit needs to take the trick: the later of two equal
	 * cards wins, so the winning card's own rank.
	 */
	public int hukamValue() {
		return cardValue(highestTrickCard(trickCards));
	}

	/**
	 * The lowest card of suit at rank or above; without one, the lowest card of suit.
	 */
	public String pickCard(ArrayList<String> hand, String suit, String rank) {
		return or(find(hand, suit, Integer.parseInt(rank), 99, false), lowestSuitCard(hand, suit));
	}

	/**
	 * The lowest card of colour strictly above rank; without one, the lowest card of colour.
	 */
	public String getHigherCard(ArrayList<String> hand, String color, String rank) {
		return or(find(hand, color, Integer.parseInt(rank) + 1, 99, false), getLowestCard(hand, color));
	}

	// The lowest hand card that would take the trick; null when none would.
	private String beater(ArrayList<String> hand, String trump) {
		String found = null;
		if (trickCards.isEmpty()) return null;
		String best = trickCards.get(winnerIndex(trickCards, trump));
		for (String card : hand) {
			if (beats(card, best, trump) && (found == null || cardValue(card) < cardValue(found))) found = card;
		}
		return found;
	}

	public boolean hasWinningCard(ArrayList<String> hand) {
		return beater(hand, trumpSuit) != null;
	}

	public String winningCard(ArrayList<String> hand) {
		return or(beater(hand, trumpSuit), getUselessCard(hand));
	}

	/**
	 * The lowest card that takes the trick; without one, the useless card.
	 */
	public String getWinningCard(ArrayList<String> hand) {
		return or(beater(hand, hukamColor), getUselessCard(hand));
	}

	/**
	 * The value of the card that wins the trick so far; 0 for an empty trick.
	 */
	public int getHighCardInChaal() {
		return tableCards.isEmpty() ? 0 : cardValue(tableCards.get(winnerIndex(tableCards, hukamColor)));
	}

	/**
	 * The hand's highest card.
	 */
	public String getTopCard(ArrayList<String> hand) {
		return getHighestCard(hand, "N");
	}

	/**
	 * The card played two places before this seat, its partner's, wins the trick so far.
	 */
	public boolean isPartnerLeading() {
		return tableCards.size() >= 2 && winnerIndex(tableCards, hukamColor) == tableCards.size() - 2;
	}

	/**
	 * A jol on the table: a ten is in the trick.
	 */
	public boolean isJolOnTable() {
		return find(tableCards, "N", 10, 10, false) != null;
	}

	public boolean hasTrumpPlayed() {
		return hasSuit(trickCards, trumpSuit);
	}

	public boolean isTrumpUsed() {
		return hasColor(tableCards, hukamColor);
	}

	/**
	 * No hukam is in the trick yet, so a card of the led colour is not already beaten by one.
	 */
	public boolean hasLowHukamRisk(ArrayList<String> hand) {
		return !isTrumpUsed();
	}

	public boolean isTrumpKnown() {
		return hukamOpened;
	}

	/**
	 * The led suit was led in an earlier trick of this deal.
	 */
	public boolean isSuitLed() {
		int first = ledSuits.indexOf(leadSuit);
		return first >= 0 && first < ledSuits.size() - 1;
	}

	/**
	 * The seat about to play is the trick's last.
	 */
	public boolean isLastSeat() {
		return trickCards.size() == seats() - 1;
	}

	/**
	 * The trick holds a card of suit above every card of that suit in the hand.
	 */
	public boolean hasSuitInTrick(String suit, ArrayList<String> hand) {
		return cardValue(getHighestCard(trickCards, suit)) > cardValue(getHighestCard(hand, suit));
	}

	/**
	 * That card has been played already in this deal.
	 */
	public boolean isCardGone(String color, String rank) {
		return hasValueCard(goneCards, color, rank);
	}

	public boolean hasSuitCardRank(String suit, String rank) {
		return isCardGone(suit, rank);
	}

	// ---- Four-seat table (Playing) ----
	// Seats 1 (the player), 2 (right), 3 (top) and 4 (left) play in that order; their hands are
	// firstSeatCards..fourthSeatCards. The dealt hands before play: the player's unsorted thirteen,
	// the other seats' thirteen (copied into their seat hands when the trump is shown) and the
	// first five cards of each, from which a robot chooses the trump.
	public ArrayList<String> myTempCards = new ArrayList<String>(), leftCards = new ArrayList<String>(),
			topCards = new ArrayList<String>(), rightCards = new ArrayList<String>(),
			leftStartCards = new ArrayList<String>(), topStartCards = new ArrayList<String>(),
			rightStartCards = new ArrayList<String>();
	// The trick less its winning card, ranked for the runner-up seat; the winning cards of one
	// seat's run of tricks; the deck cards are drawn from.
	public ArrayList<String> candidateCards = new ArrayList<String>(), savedWinnerCards = new ArrayList<String>(),
			deck = new ArrayList<String>();
	// Each seat's card in this trick, and the seat that took an ace with it.
	public String myCard = "", leftCard = "", topCard = "", rightCard = "";
	public boolean bottomWonAce, rightWonAce, topWonAce, leftWonAce, trickComplete;
	// The seat the next deal starts from, and the win/loss cycle of the results (1 to 4).
	public int pendingSeat, resultState;
	// The per-seat hand summaries (playerStats) under the name the four-seat table reads.
	public CardGroup[] suitStats = playerStats;

	// ---- Six-seat table (Playing2) ----
	// Seats 1 (the player) to 6 play in that order as firstSeat..sixthSeat; the player's hand is
	// firstSeatCards and the robots' hands are secondHand..sixthHand. myCard, leftCard, topCard and
	// rightCard hold the cards of seats 1 to 4 in this trick, these two the cards of seats 5 and 6.
	public String bottomSectionCard = "", bottomRightCard = "";
}
