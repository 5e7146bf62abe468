package com.fensabex.card.games.database;

import java.util.ArrayList;

/**
 * The six-seat robot that Playing2 asks for a card by its place in the trick. It plays by
 * CardChooser's rules on the same state: each method here is the CardChooser method it names.
 */
public final class CardBot {

	// The round state the robot reads; the CardHelper that made it.
	public CardHelper state;
	private final CardChooser chooser;

	public CardBot(CardHelper state) {
		this.state = state;
		chooser = new CardChooser(state);
	}

	public String leadCard(ArrayList<String> hand) {
		return chooser.getFirstTurnCard(hand);
	}

	public String playSecond(ArrayList<String> hand) {
		return chooser.getSecondTurnCard(hand);
	}

	public String playThird(ArrayList<String> hand) {
		return chooser.getThirdTurnCard(hand);
	}

	public String playFourth(ArrayList<String> hand) {
		return chooser.getFourthTurnCard(hand);
	}

	public String playFifth(ArrayList<String> hand) {
		return chooser.getFifthTurnCard(hand);
	}

	public String playSixth(ArrayList<String> hand) {
		return chooser.getSixthTurnCard(hand);
	}

	/**
	 * Marks as open each suit that a seat which played before is void in (K, L, F, S order).
	 */
	public boolean considerVoids(boolean[] voids) {
		return chooser.updateSuitFlags(voids);
	}

	/**
	 * The seat whose flags these are is void in the led suit.
	 */
	public boolean hasVoid(boolean[] voids) {
		return chooser.isSuitOpen(voids);
	}

	public void playAgainstVoid() {
		chooser.resetSuitFlags();
	}
}
