/*
 * Puts each robot at each place in a trick and checks the card it picks. Every test first builds
 * the trick with cardPlayed in seat order, because the robots judge from the lead and the cards
 * already down. The four-seat robot reads the seat's hand from its field, such as thirdSeatCards.
 * The six-seat bot takes the hand as an argument. setUp fixes seats 1 to 4 with seat 1 leading,
 * and sixSeats adds seats 5 and 6.
 */
package com.fensabex.card.games.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Each robot at each place in a trick, called as the tables call it: the four-seat robot through
 * getCardForSeat, the six-seat one through its CardBot. Trump is S throughout.
 */
public class CardRobotsTest {
	CardHelper h;

	/**
	 * Returns a growable copy, because the list from Arrays.asList alone is fixed-size and rejects
	 * add and remove.
	 */
	static ArrayList<String> cards(String... codes) {
		return new ArrayList<String>(Arrays.asList(codes));
	}

	@Before
	public void setUp() {
		h = new CardHelper(null);
		h.newDeal();
		h.trumpSuit = h.hukamColor = "S";
		h.firstSeat = 1;
		h.secondSeat = 2;
		h.thirdSeat = 3;
		h.fourthSeat = 4;
		h.leadSeat = 1;
	}

	void play(String... codes) {
		for (String code : codes) h.cardPlayed(code);
	}

	@Test
	public void fourSeatLeaderLeadsItsAcePair() {
		h.firstSeatCards = cards("F-9-0", "K-14-0", "K-14-1", "S-11-0");
		assertEquals("K-14-0", h.robot.getCardForSeat(1, false));
	}

	@Test
	public void fourSeatSecondFollowsAboveTheLead() {
		play("K-9-0");
		h.secondSeatCards = cards("K-8-0", "K-12-0", "F-10-0");
		// The lead is K-9, so K-12 is chosen over K-8, which cannot beat it.
		assertEquals("K-12-0", h.robot.getCardForSeat(2, false));
	}

	@Test
	public void fourSeatThirdTrumpsLowWhenVoid() {
		play("K-9-0", "K-12-0");
		h.thirdSeatCards = cards("F-8-0", "S-12-0", "S-9-0", "L-11-0");
		// Being void in K, seat 3 trumps with S-9 and keeps S-12.
		assertEquals("S-9-0", h.robot.getCardForSeat(3, false));
	}

	@Test
	public void fourSeatFourthThrowsItsUselessCardWithoutLeadOrTrump() {
		play("K-9-0", "K-12-0", "F-9-0");
		h.fourthSeatCards = cards("F-10-0", "L-12-0", "F-11-0");
		assertEquals("F-11-0", h.robot.getCardForSeat(4, false));
	}

	@Test
	public void fourSeatThirdFollowsTheLedSuitAfterTheTrumpIsPlayedOnIt() {
		play("K-9-0", "S-10-0");
		h.thirdSeatCards = cards("S-9-0", "K-12-0", "F-8-0");
		// Once S-10 has trumped the lead, seat 3 follows K with K-12 rather than playing S-9.
		assertEquals("K-12-0", h.robot.getCardForSeat(3, false));
	}

	@Test
	public void fourSeatFourthFollowsALowLeadWithItsLowestWhenItHasNoTen() {
		play("K-9-0", "K-8-0", "K-7-0");
		h.fourthSeatCards = cards("K-13-0", "K-12-0", "F-8-0");
		assertEquals("K-12-0", h.robot.getCardForSeat(4, false));
	}

	void sixSeats() {
		h.fifthSeat = 5;
		h.sixthSeat = 6;
	}

	@Test
	public void sixSeatLeaderLeadsTheLastKingOfASuitNoSeatIsVoidIn() {
		sixSeats();
		// Six cards fill this trick, leaving K-13-0 as the only K-13 not yet played.
		play("K-13-1", "K-13-2", "K-9-0", "K-8-0", "K-11-0", "K-12-0");
		// Another seat is void in L, not in K.
		h.bot.considerVoids(new boolean[] {false, true, false, false});
		assertEquals("K-13-0", h.bot.leadCard(cards("S-9-0", "K-13-0", "F-8-0")));
	}

	@Test
	public void sixSeatSecondFollowsAboveTheLead() {
		sixSeats();
		play("K-11-0");
		assertEquals("K-13-0", h.bot.playSecond(cards("K-9-0", "K-13-0", "F-8-0")));
	}

	@Test
	public void sixSeatThirdTrumpsLowWhenVoid() {
		sixSeats();
		play("K-11-0", "K-13-0");
		assertEquals("S-9-0", h.bot.playThird(cards("S-12-0", "F-8-0", "S-9-0")));
	}

	@Test
	public void sixSeatFourthThrowsItsLowestWithoutLeadOrTrump() {
		sixSeats();
		play("K-11-0", "K-13-0", "F-9-0");
		assertEquals("F-8-0", h.bot.playFourth(cards("L-12-0", "F-8-0", "L-9-0")));
	}

	@Test
	public void sixSeatFifthTakesTheTrickWithItsCheapestWinner() {
		sixSeats();
		play("K-9-0", "K-12-0", "K-8-0", "K-11-0");
		// K-13 already beats K-12 and costs less than K-14.
		assertEquals("K-13-0", h.bot.playFifth(cards("K-14-0", "K-13-0", "F-8-0")));
	}

	@Test
	public void sixSeatSixthOvertrumpsOnceTrumpIsOpen() {
		sixSeats();
		CardHelper.hukamOpened = true;
		play("K-9-0", "K-12-0", "S-11-0", "K-8-0", "K-13-0");
		// S-11 is on the trick, so the smallest trump above it, S-12, is played.
		assertEquals("S-12-0", h.bot.playSixth(cards("S-9-0", "S-12-0", "F-8-0")));
	}
}
