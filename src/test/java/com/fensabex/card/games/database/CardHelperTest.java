/*
 * Checks CardHelper's trick bookkeeping and its static hand queries on card codes of the form
 * suit-rank-copy, such as "K-14-0", where the third field tells apart two copies of one card. Each
 * test starts from a fresh helper with S as the trump. newDeal is called first because it clears
 * deal state, including the static hukamOpened flag that other tests set. Cards reach a trick only
 * through cardPlayed, so trick state follows the order of those calls. Hands are built with
 * CardRobotsTest.cards.
 */
package com.fensabex.card.games.database;

import static com.fensabex.card.games.database.CardRobotsTest.cards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CardHelperTest {
	CardHelper h;

	@Before
	public void setUp() {
		h = new CardHelper(null);
		h.newDeal();
		h.trumpSuit = h.hukamColor = "S";
	}

	@Test
	public void cardPlayedKeepsTricksLeadsCountsAndOpensTheTrump() {
		// Without fifth or sixth seats set, four cards fill a trick. Here S-9 is played on a K
		// lead, which opens the trump.
		for (String card : new String[] {"K-14-0", "K-13-0", "S-9-0", "K-9-0"}) h.cardPlayed(card);
		assertEquals("K", h.leadSuit);
		assertEquals("K", h.currentColor);
		assertTrue(CardHelper.hukamOpened && !CardHelper.isOpenHukamRound);
		assertEquals(1, h.suitCounts.kCount);
		assertEquals(1, h.suitCounts.kKingCount);
		// The trick is full, so the next card leads a new one.
		h.cardPlayed("F-9-0");
		// F-9 started the second trick, so tableCards holds only this trick's cards, while
		// previousSuit keeps the first trick's lead.
		h.cardPlayed("S-10-0");
		assertEquals(Arrays.asList("F-9-0", "S-10-0"), h.tableCards);
		assertEquals("K", h.previousSuit);
		assertFalse(h.isSuitLed());
		// F-8 and F-11 close the second trick and K-8 leads a third. isSuitLed turns true again
		// and previousSuit becomes F.
		for (String card : new String[] {"F-8-0", "F-11-0", "K-8-0"}) h.cardPlayed(card);
		assertTrue(h.isSuitLed());
		assertEquals("F", h.previousSuit);
		// goneCards spans all tricks of the deal: 4 + 4 + 1 = 9.
		assertEquals(9, h.goneCards.size());
		h.newDeal();
		assertFalse(CardHelper.hukamOpened || h.isCardGone("K", "14"));
	}

	@Test
	public void theTrickIsWonByTheLastHighestCardOfTheLedSuitUntilATrump() {
		// With sixthSeat set, a trick takes six cards, so the five cards below stay in one trick.
		h.sixthSeat = 6;
		CardHelper.hukamOpened = true;
		// Of the two equal K-14s, the later one (index 2) ranks highest, and another K-14 still
		// counts as a winner.
		for (String card : new String[] {"K-12-0", "K-14-0", "K-14-1"}) h.cardPlayed(card);
		assertSame(h.trickCards.get(2), h.highestTrickCard(h.trickCards));
		assertEquals(14, h.hukamValue());
		assertTrue(h.hasWinningCard(cards("K-14-2", "F-8-0")));
		assertFalse(h.isPartnerLeading());
		assertTrue(h.hasSuitInTrick("K", cards("K-13-0")));
		assertFalse(h.hasSuitInTrick("K", cards("K-14-2")));
		h.cardPlayed("F-14-0");
		assertTrue(h.isPartnerLeading());
		h.cardPlayed("S-9-0");
		// After S-9 trumps the K lead, the high card is the trump's rank 9, not 14.
		assertEquals(9, h.getHighCardInChaal());
		assertTrue(h.hasTrumpPlayed() && h.isLastSeat());
		assertFalse(h.hasLowHukamRisk(cards("K-10-0")));
		// The lowest trump above S-9 is picked: S-11, not S-12.
		assertEquals("S-11-0", h.winningCard(cards("K-13-0", "S-12-0", "S-11-0", "S-8-0")));
		assertEquals("F-12-0", h.getWinningCard(cards("K-13-0", "F-10-0", "F-12-0")));
	}

	@Test
	public void gettersGiveACardOfTheHandAndReadNAsAnySuit() {
		ArrayList<String> hand = cards("K-10-0", "K-12-0", "K-11-0", "F-9-0", "S-14-0");
		// With no K ace, asking for rank 14 falls back to K-12-0, the highest K. With no L card at
		// all, it falls back to F-9-0.
		assertEquals("K-12-0", CardHelper.cardOfRank(hand, "K", "12"));
		assertEquals("K-12-0", CardHelper.cardOfRank(hand, "K", "14"));
		assertEquals("F-9-0", CardHelper.cardOfRank(hand, "L", "14"));
		assertEquals("K-11-0", h.pickCard(hand, "K", "11"));
		assertEquals("K-12-0", h.getHigherCard(hand, "K", "11"));
		// An absent rank 15 gives the lowest K, and suit "N" matches a card of any suit.
		assertEquals("K-10-0", h.pickCard(hand, "K", "15"));
		assertEquals("S-14-0", h.pickCard(hand, "N", "13"));
		assertEquals("K-10-0", CardHelper.tenOfSuit(hand, "N"));
		assertFalse(CardHelper.hasSuit(hand, "N"));
		assertEquals("K-11-0", CardHelper.midSuitCard(hand, "K"));
		assertEquals("N", CardHelper.getHighestCard(hand, "L"));
		assertEquals(0, CardHelper.cardValue("U-0-0") + CardHelper.cardValue("N"));
		// With three K cards the middle one is chosen. A lone K is returned as is, and with no S
		// the L card comes back.
		assertEquals("K-11-0", CardHelper.getSupportCard(hand, "K"));
		assertEquals("K-10-0", CardHelper.getSupportCard(cards("K-10-0", "F-9-0"), "K"));
		assertEquals("L-12-0", CardHelper.getSupportCard(cards("F-10-0", "L-12-0"), "S"));
	}

	@Test
	public void leadsJolIsAnAcePairEkaAnAceAndTheColourTheLongestSuit() {
		// K holds both aces, so K-14-0 is the jol. F has one ace, so F-14-0 is the eka. K is the
		// longest suit, with three cards.
		ArrayList<String> hand = cards("F-14-0", "K-14-0", "K-10-0", "K-14-1", "L-13-0", "F-10-0");
		assertEquals("K-14-0", CardHelper.getJolCard(hand));
		assertFalse(CardHelper.hasJolOfColor(hand, "F"));
		assertEquals("F-14-0", CardHelper.getEkaCard(hand));
		assertEquals("K", CardHelper.pickColor(hand));
		assertEquals("K-10-0", CardHelper.tenToPlay(hand));
		// Of the K cards, the lower one, K-9-0, is given.
		assertEquals("K-9-0", CardHelper.getEnemyColorCard(cards("K-10-0", "K-9-0", "F-12-0"), "K"));
	}
}
