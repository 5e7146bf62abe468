/*
 * Chooses which card string a player should play from a hand, with one public method per turn from
 * getFirstTurnCard to getSixthTurnCard; each walks a fixed ladder of rules and returns at the
 * first rule that fires. Every rule reads the shared CardHelper object in round (trump suit, lead
 * suit, trick cards, per-suit counts) and calls CardHelper's static queries on the hand, so the
 * methods only combine those answers and compare ranks written as strings such as "14", "13", "11"
 * and "10". Four per-suit booleans persist between calls: resetSuitFlags sets them all to one
 * random value, updateSuitFlags can only raise them, and the ace, king and ten rules consult them.
 * The second to sixth turn methods also read and clear the static CardHelper.isOpenHukamRound, so
 * the first of them called after it is set handles that case.
 */
package com.fensabex.card.games.database;

import java.util.ArrayList;

/**
 * Holds no card data of its own; every decision reads fields of round, so round must be non-null,
 * and trumpSuit and leadSuit must be set before the turn methods that call equals on them. Suit
 * letters K, L, S and F each have a matching flag, a count field and a king count field in
 * suitCounts, and most rules are written out once per letter with the same shape.
 */
public final class CardChooser {
	/**
	 * Flags for suits K, L, S and F, all false at construction. While a suit's flag is false, the
	 * ace (rank 14), king (rank 13) and ten rules that test it may fire for that lead suit; once
	 * it is true those rules are skipped, though in getFifthTurnCard a lead suit equal to the
	 * trump suit overrides the flag.
	 */
	private boolean kSuitOpen = false;
	private boolean lSuitOpen = false;
	private boolean sSuitOpen = false;
	private boolean fSuitOpen = false;

    /**
     * Public and non-final, so callers may replace it between calls; each turn method reads it
     * afresh, so a replacement takes effect on the next call.
     */
    public CardHelper round;
	
	/**
	 * Keeps the given reference itself, so later changes the caller makes to that CardHelper are
	 * seen by every following choice.
	 */
	public CardChooser(CardHelper round) {
		this.round = round;
	}

    /**
     * Picks a card for the first turn. With trump suit "N" it uses only hand queries; otherwise,
     * if the hand holds a trump card, it tries the lead suit's ace, then its king, then a trump
     * card. With no trump card it plays the lowest trump-suit card, trading a 10 for an 11 of that
     * suit when possible.
     */
    public final String getFirstTurnCard(ArrayList<String> myCards) {
		// The result is discarded; on an empty list ArrayList.get throws IndexOutOfBoundsException
		// here, before any rule runs, so callers must pass at least one card.
		myCards.get(0);
		// Trump suit "N" path: neither leadSuit nor the suit flags are read, only CardHelper's
		// hand queries.
		if (round.trumpSuit.equals("N")) {
			if (CardHelper.hasWinningNoTrump(myCards)) {
				return CardHelper.winningNoTrump(myCards);
			} else {
				String lowest = CardHelper.lowestCard(myCards);
				// contains("10") is a text test on the card string, so any card whose text
				// includes those characters qualifies. When the lowest card qualifies and
				// hasTenToPlay agrees, tenToPlay's card is played instead; otherwise the lowest
				// card is returned unchanged.
				if (lowest.contains("10") && CardHelper.hasTenToPlay(myCards)) {
					return CardHelper.tenToPlay(myCards);
				} else {
					return lowest;
				}
			}
		} else {
			if (CardHelper.hasTrumpCard(myCards, round.trumpSuit)) {
				// The trump card is fetched up front but returned only after every ace and king
				// rule below has declined, so a lead-suit 14 or 13 that qualifies always takes
				// precedence over it.
				String decoy = CardHelper.trumpCard(myCards, round.trumpSuit);

				// Ace of the lead suit
				if (round.leadSuit.equals("K")) {
					 if (CardHelper.hasSuitCard(myCards, "K")) {
						// Only an exact count of 2 qualifies; a count of 1 or 3 skips to the king
						// rule. Example: leadSuit "K", kCount 2, kSuitOpen false and a K card in
						// hand returns cardOfRank for rank "14".
						if (round.suitCounts.kCount == 2) {
							if (!kSuitOpen) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
							}
						}
					};
				} else if (round.leadSuit.equals("L")) {
					if (CardHelper.hasSuitCard(myCards, "L")) {
						if (round.suitCounts.lCount == 2) {
							if (!lSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						}
					}
				} else if (round.leadSuit.equals("S")) {
					if (CardHelper.hasSuitCard(myCards, "S")) {
						if (round.suitCounts.sCount == 2) {
							if (!sSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						}
					}
				} else if (round.leadSuit.equals("F")) {
					if (CardHelper.hasSuitCard(myCards, "F")) {
						if (round.suitCounts.fCount == 2) {
							if (!fSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						}
					}
				}

				// King of the lead suit
				if (round.leadSuit.equals("K")) {
					if (CardHelper.hasSuitRank(myCards, "K", "13")) {
						// The king rule mirrors the ace rule but reads the per-suit king counts
						// (kKingCount and its siblings) and requires the hand to hold that suit's
						// rank "13"; again only a count of exactly 2 with the suit's flag still
						// false returns the 13.
						if (round.suitCounts.kKingCount == 2) {
							if (!kSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
								}
							}
						}
					}
				} else if (round.leadSuit.equals("L")) {
					if (CardHelper.hasSuitRank(myCards, "L", "13")) {
						if (round.suitCounts.lKingCount == 2) {
							if (!lSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
								}
							}
						}
					}
				} else if (round.leadSuit.equals("S")) {
					if (CardHelper.hasSuitRank(myCards, "S", "13")) {
						if (round.suitCounts.sKingCount == 2) {
							if (!sSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
								}
							}
						}
					}
				} else if (round.leadSuit.equals("F")) {
					if (CardHelper.hasSuitRank(myCards, "F", "13")) {
						if (round.suitCounts.fKingCount == 2) {
							if (!fSuitOpen) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
								}
							}
						}
					}
				}

				// Trump card choice: if its text contains "10" and hasTenInSuit finds a ten in the
				// trump suit, tenOfSuit's card is played; in every other case the trump card
				// itself is returned.
				if (decoy.contains("10")) {
					if (CardHelper.hasTenInSuit(myCards, round.trumpSuit)) {
						return CardHelper.tenOfSuit(myCards, round.trumpSuit);
					} else {
						return decoy;
					}
				} else {
					return decoy;
				}
			} else {
				// Reached when hasTrumpCard is false. The lowest card CardHelper finds in the
				// trump suit is proposed, and if it reads as a 10 while hasRankInSuit reports rank
				// "11" in the trump suit, round.pickCard supplies that 11 instead.
				String leadCard = CardHelper.lowestSuitCard(myCards, round.trumpSuit);
				if (leadCard.contains("10")) {
					if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "11")) {
						return round.pickCard(myCards, round.trumpSuit, "11");
					} else {
						return leadCard;
					}
				} else {
					return leadCard;
				}
			}
		}
	}

	/**
	 * All four flags receive the same value from a single randomFlag call, so afterwards they are
	 * either all true or all false; any per-suit state set earlier by updateSuitFlags is
	 * overwritten.
	 */
	public final void resetSuitFlags() {
		boolean flag = CardHelper.randomFlag();
		kSuitOpen = flag;
		lSuitOpen = flag;
		sSuitOpen = flag;
		fSuitOpen = flag;
	}

	/**
	 * Reads the caller's array, not this object's fields, using the same index order as
	 * updateSuitFlags: K at 0, L at 1, F at 2, S at 3. Any other lead suit returns false without
	 * touching the array; for S the array needs at least four elements.
	 */
	public final boolean isSuitOpen(boolean flags[]) {
		if (round.leadSuit.equals("K")) {
			return flags[0];
		} else if (round.leadSuit.equals("L")) {
			return flags[1];
		} else if (round.leadSuit.equals("F")) {
			return flags[2];
		} else if (round.leadSuit.equals("S")) {
			return flags[3];
		}
		return false;
	}

	/**
	 * Picks a card for the second turn. The open-trump-round case is handled first and clears its
	 * static flag; otherwise the hand follows the lead suit when it can, judging against the first
	 * card already in round.trickCards, and when void it discards or trumps depending on whether
	 * trump is "N", equals the lead suit or has already been played.
	 */
	public final String getSecondTurnCard(ArrayList<String> myCards) {
		// Same empty-hand guard as in getFirstTurnCard; the value is not used.
		myCards.get(0);

		new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

		// CardHelper.isOpenHukamRound is static, so it is shared by every CardChooser and every
		// turn method. It is reset to false before choosing, so only the first turn method called
		// after it is set takes this branch.
		if (CardHelper.isOpenHukamRound) {
			CardHelper.isOpenHukamRound = false;

			// Holding trump: the trump-suit 10 goes out if hasSuitRank finds one, otherwise the
			// lowest trump-suit card.
			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {

				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
			} else {
				String cardToThrow = CardHelper.lowestCard(myCards);
				// No trump: the lowest card in the hand is thrown, but when it reads as a 10 and
				// hasRankInSuit reports rank "10" under suit "N", round.pickCard's "N" 10 is
				// played instead.
				if (cardToThrow.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
					return round.pickCard(myCards, "N", "10");
				} else {
					return cardToThrow;
				}
			}
		}

		if (CardHelper.hasSuit(myCards, round.leadSuit)) {
			// trickCards must hold at least one card here, or get(0) throws. A "10" in the first
			// trick card's text switches to the middle-card rule below.
			if (round.trickCards.get(0).contains("10")) {
				String card = CardHelper.midSuitCard(myCards, round.leadSuit);
				// A middle card worth less than 10 is replaced by the lowest lead-suit card.
				// Example: midSuitCard gives a card valued 9, so lowestSuitCard's card is played;
				// a middle card valued 12 is played as is.
				if (CardHelper.cardValue(card) < 10) {
					return CardHelper.lowestSuitCard(myCards, round.leadSuit);
				} else {
					return card;
				}

			} else {
				// hukamValue() is an int turned into a rank string by concatenation, e.g. 12
				// becomes "12". The card pickCard yields for that rank is played only if its
				// cardValue exceeds the first trick card's value, else the lowest lead-suit card
				// is thrown.
				String leadCard = round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
				if (CardHelper.cardValue(leadCard) > CardHelper.cardValue(round.trickCards.get(0))) {
					// I have a card higher than that of leading
					if (leadCard.contains("10")) {
						// Even the higher card is swapped: if it reads as a 10 and hasTenInSuit
						// finds a ten in the lead suit, tenOfSuit's card goes out.
						if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
							return CardHelper.tenOfSuit(myCards, round.leadSuit);
						} else {
							return leadCard;
						}
					} else {
						return leadCard;
					}
				} else {
					// Else, throw lowest card
					String cardToThrow = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					// Same ten check for the discard: a lowest card reading as 10 gives way to
					// tenOfSuit's card when hasTenInSuit agrees.
					if (cardToThrow.contains("10") && CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
						return CardHelper.tenOfSuit(myCards, round.leadSuit);
					} else {
						return cardToThrow;
					}
				}
			}
		} else {
			// Void in the lead suit. With trump "N", leadingNoTrump's result is used as a suit
			// letter: its 10 is played if hasSuitRank finds one, otherwise its lowest card.
			if (round.trumpSuit.equals("N")) {
				String cardToThrow = CardHelper.leadingNoTrump(myCards);
				if (CardHelper.hasSuitRank(myCards, cardToThrow, "10")) {
					return CardHelper.cardOfRank(myCards, cardToThrow, "10");
				} else {
					return CardHelper.lowestSuitCard(myCards, cardToThrow);
				}
			} else {
				// Lead suit equals trump and hasSuit reports none of it in hand, so the lowest
				// card overall is discarded, with a swap to the "N" ten when that card reads as
				// 10.
				if (round.leadSuit.equals(round.trumpSuit)) {
					String card = CardHelper.lowestCard(myCards);
					if (card.contains("10")) {
						if (CardHelper.hasTenInSuit(myCards, "N")) {
							return CardHelper.tenOfSuit(myCards, "N");
						} else {
							return card;
						}
					} else {
						return card;
					}
				} else {
					if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
						// Holding trump while another suit was led. If round reports trump already
						// played, the middle trump card is returned with no value check; otherwise
						// the trump 10 if held, else the lowest card overall.
						if (round.hasTrumpPlayed()) {
							return CardHelper.midSuitCard(myCards, round.trumpSuit);
						} else {

							// Single-statement if without braces: a line added beneath it would
							// run unconditionally.
							if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10"))
								return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");

							// Play lowest card on the table
							String card = CardHelper.lowestCard(myCards);
							if (card.contains("10")) {
								if (CardHelper.hasTenInSuit(myCards, "N")) {
									return CardHelper.tenOfSuit(myCards, "N");
								} else {
									return card;
								}
							} else {
								return card;
							}
						}
					} else {
						// NOT HAVING TRUMP SUIT CARD
						String card = CardHelper.lowestCard(myCards);
						// The lowest-card discard with its "N" ten swap recurs in every turn
						// method; the swap only fires when the lowest card's text contains "10".
						if (card.contains("10")) {
							if (CardHelper.hasTenInSuit(myCards, "N")) {
								return CardHelper.tenOfSuit(myCards, "N");
							} else {
								return card;
							}
						} else {
							return card;
						}
					}
				}
			}
		}
	}

	/**
	 * Merges an observation array into the flags using the index order K 0, L 1, F 2, S 3, the
	 * same as isSuitOpen. A flag already true is never cleared, so flags only move from false to
	 * true here; the array needs at least four elements.
	 */
	public final boolean updateSuitFlags(boolean[] flags) {
		if (!kSuitOpen) {
			kSuitOpen = flags[0];
		}

		if (!lSuitOpen) {
			lSuitOpen = flags[1];
		}

		if (!fSuitOpen) {
			fSuitOpen = flags[2];
		}

		if (!sSuitOpen) {
			sSuitOpen = flags[3];
		}
		return false;
	}

	/**
	 * Picks a card for the third turn, the longest ladder. After the open-trump-round case it
	 * splits on holding the lead suit, then on whether the lead is trump, whether trump is known
	 * and whether it has been played, trying ace, king and ten rules keyed on the suitCounts
	 * fields before falling back to middle or lowest cards; a void hand trumps or discards.
	 */
	public final String getThirdTurnCard(ArrayList<String> myCards) {

		// Unlike the other turn methods this keeps the first hand card; it is played later when
		// the suit has been led before, previousSuit differs from leadSuit and its value is 12 or
		// more.
		String myLeadCard = myCards.get(0);

		new StringBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

		if (CardHelper.isOpenHukamRound) {
			CardHelper.isOpenHukamRound = false;

			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {

				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
			} else {
				String cardToThrow = CardHelper.lowestCard(myCards);
				if (cardToThrow.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
					return round.pickCard(myCards, "N", "10");
				} else {
					return cardToThrow;
				}
			}
		}

		if (CardHelper.hasSuit(myCards, round.leadSuit)) {
			if (round.leadSuit.equals(round.trumpSuit)) {
				// Hukam leading...
				boolean trumpKnown = round.isTrumpKnown();
				if (trumpKnown) {
					if (round.leadSuit.equals("K")) {
						// Trump known: first try the lead-suit 10. A count of 3 qualifies alone, a
						// count of 2 only if the hand holds a card of that suit. Example: leadSuit
						// "L", lCount 2, an L card in hand and an L rank "10" present returns that
						// 10; lCount 1 skips to the king-count rule.
						if (round.suitCounts.kCount == 3
								|| (CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("L")) {
						if (round.suitCounts.lCount == 3
								|| (CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("S")) {
						if (round.suitCounts.sCount == 3
								|| (CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("F")) {
						if (round.suitCounts.fCount == 3
								|| (CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					}

					if (round.leadSuit.equals("K")) {
						// Same ten rule keyed on king counts: kKingCount 3 alone, or 2 plus a K
						// rank "13" in hand, releases the lead-suit 10 when held.
						if (round.suitCounts.kKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "K", "13") && round.suitCounts.kKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("L")) {
						if (round.suitCounts.lKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "L", "13") && round.suitCounts.lKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("S")) {
						if (round.suitCounts.sKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "S", "13") && round.suitCounts.sKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("F")) {

						if (round.suitCounts.fKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "F", "13") && round.suitCounts.fKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					}

					// Trump already played: the ace rule now also requires the hand to hold the
					// rank equal to hukamValue() in that suit, and fires on a count of 2 with a
					// suit card in hand or on hasSuitInTrick. The suit flags are not consulted in
					// this ace step, but they are in the king step that follows.
					if (round.hasTrumpPlayed()) {
						if (round.leadSuit.equals("K")) {
							if (CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
								if ( (CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2)
										|| round.hasSuitInTrick("K", myCards)) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						} else if (round.leadSuit.equals("L")) {
							if (CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
								if ((CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2)
										|| round.hasSuitInTrick("L", myCards) ) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						} else if (round.leadSuit.equals("S")) {
							if (CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
								if ((CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2)
										|| round.hasSuitInTrick("S", myCards) ) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						} else if (round.leadSuit.equals("F")) {
							if (CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
								if (((CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2)
										|| round.hasSuitInTrick("F", myCards) )) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						}

						if (round.leadSuit.equals("K")) {
							if (CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "K", "13") && round.suitCounts.kKingCount == 2 && !kSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("L")) {
							if (CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "L", "13") && round.suitCounts.lKingCount == 2 && !lSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("S")) {
							if (CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "S", "13") && round.suitCounts.sKingCount == 2 && !sSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("F")) {
							if (CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "F", "13") && round.suitCounts.fKingCount == 2 && !fSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}
						
						// Fallback after ace and king: if the hukamValue rank is held, that card
						// is returned at once; otherwise the middle card is kept only if worth at
						// least hukamValue(). Example: hukamValue() 12 and a middle card worth 11
						// drops to the lowest lead-suit card.
						String card = CardHelper.midSuitCard(myCards, round.leadSuit);
						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))) {
							return round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
						} else {
							if (CardHelper.cardValue(card) < round.hukamValue()) {
								card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
						}
						
						// The card from the step above, middle or lowest, is returned as it stands
						// when worth 12 or more.
						if (CardHelper.cardValue(card) >= 12) {
							if (CardHelper.cardValue(card) < 10) {
								return CardHelper.lowestSuitCard(myCards, round.leadSuit);
							} else {
								return card;
							}
						}

						// Otherwise the lowest lead-suit card is the default, replaced by the
						// suit's ten only when that ten is worth at least hukamValue(); e.g. with
						// hukamValue() 11 a ten valued 10 is rejected and the lowest card stays.
						card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
							card = CardHelper.tenOfSuit(myCards, round.leadSuit);
							if (CardHelper.cardValue(card) < round.hukamValue()) {
								card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
						}
						
						return card;
					} else {
						// Trump led and known but not yet played: the lowest lead-suit card is
						// kept back from the trick.
						return CardHelper.lowestSuitCard(myCards, round.leadSuit);
					}
				} else {
					if (round.isTrumpKnown()) {
						if (round.hasTrumpPlayed()) {
							// Ace then king rules, each needing a count of exactly 2 and the suit
							// card or its 13 in hand; these two steps ignore the suit flags.
							if (round.leadSuit.equals("K")) {
								if (CardHelper.hasSuitCard(myCards, "K")) {
									if (round.suitCounts.kCount == 2) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								} 
							} else if (round.leadSuit.equals("L")) {
								if (CardHelper.hasSuitCard(myCards, "L")) {
									if (round.suitCounts.lCount == 2 ) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								} 
							} else if (round.leadSuit.equals("S")) {
								if (CardHelper.hasSuitCard(myCards, "S")) {
									if (round.suitCounts.sCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								} 
							} else if (round.leadSuit.equals("F")) {
								if (CardHelper.hasSuitCard(myCards, "F")) {
									if (round.suitCounts.fCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								} 
							}

							if (round.leadSuit.equals("K")) {
								if (CardHelper.hasSuitRank(myCards, "K", "13")) {
									if (round.suitCounts.kKingCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("L")) {
								if (CardHelper.hasSuitRank(myCards, "L", "13")) {
									if (round.suitCounts.lKingCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("S")) {
								if (CardHelper.hasSuitRank(myCards, "S", "13")) {
									if (round.suitCounts.sKingCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("F")) {
								if (CardHelper.hasSuitRank(myCards, "F", "13")) {
									if (round.suitCounts.fKingCount == 2) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
	
							// Suit led again with a different previous suit: the first hand card
							// (myLeadCard) goes out when worth 12 or more, otherwise the lowest
							// lead-suit card.
							if (round.isSuitLed() && !round.previousSuit.equals(round.leadSuit)) {
								if (CardHelper.cardValue(myLeadCard) >= 12) {
									if (CardHelper.cardValue(myLeadCard) < 10) {
										return CardHelper.lowestSuitCard(myCards, round.leadSuit);
									} else {
										return myLeadCard;
									}
								} else {
									return CardHelper.lowestSuitCard(myCards, round.leadSuit);
								}
							} 

							if (round.leadSuit.equals("K")) {
								if (CardHelper.hasSuitCard(myCards, "K")
										&& round.suitCounts.kCount == 2) {
									if (!kSuitOpen) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							} else if (round.leadSuit.equals("L")) {
								if (CardHelper.hasSuitCard(myCards, "L")
										&& round.suitCounts.lCount == 2) {
									if (!lSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								}
	
							} else if (round.leadSuit.equals("S")) {
								if (CardHelper.hasSuitCard(myCards, "S")
										&& round.suitCounts.sCount == 2) {
									if (!sSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								}
	
							} else if (round.leadSuit.equals("F")) {
								if (CardHelper.hasSuitCard(myCards, "F")
										&& round.suitCounts.fCount == 2) {
									if (!fSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
	
								}
							}

							if (round.leadSuit.equals("K")) {
								if (CardHelper.hasSuitRank(myCards, "K", "13")
										&& round.suitCounts.kKingCount == 2) {
									if (!kSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("L")) {
								if (CardHelper.hasSuitRank(myCards, "L", "13")
										&& round.suitCounts.lKingCount == 2) {
									if (!lSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("S")) {
	
								if (CardHelper.hasSuitRank(myCards, "S", "13")
										&& round.suitCounts.sKingCount == 2) {
									if (!sSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							} else if (round.leadSuit.equals("F")) {
	
								if (CardHelper.hasSuitRank(myCards, "F", "13")
										&& round.suitCounts.fKingCount == 2) {
									if (!fSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
							
							String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							return card;
						}
						return CardHelper.lowestSuitCard(myCards, round.leadSuit);
					}

					// Trump not known: if trump has been played, a middle lead-suit card worth 10
					// or more is played and anything lower gives way to the lowest lead-suit card;
					// if not, the lowest lead-suit card.
					if (round.hasTrumpPlayed()) {
						String card = CardHelper.midSuitCard(myCards, round.leadSuit);
						if (CardHelper.cardValue(card) < 10) {
							return CardHelper.lowestSuitCard(myCards, round.leadSuit);
						} else {
							return card;
						}
					}
					return CardHelper.lowestSuitCard(myCards, round.leadSuit);
				}
			} else {
				// Lead suit is not the trump suit
				if (round.isTrumpKnown()) {
					if (round.hasTrumpPlayed()) {
						if (round.leadSuit.equals("K")) {
							if (CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
								// Java binds && tighter than ||, so this reads (K card held and
								// kCount 2) or (hasSuitInTrick and kSuitOpen false): the flag only
								// guards the second alternative. The L, S and F branches below
								// share this shape.
								if ((CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2)
										|| round.hasSuitInTrick("K", myCards) && !kSuitOpen) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						} else if (round.leadSuit.equals("L")) {
							if (CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
								if ((CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2)
										|| round.hasSuitInTrick("L", myCards) && !lSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						} else if (round.leadSuit.equals("S")) {
							if (CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
								if ((CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2)
										|| round.hasSuitInTrick("S", myCards) && !sSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						} else if (round.leadSuit.equals("F")) {
							if (CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
								if ((CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2)
										|| round.hasSuitInTrick("F", myCards) && !fSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						}

						if (round.leadSuit.equals("K")) {
							if (CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "K", "13") && round.suitCounts.kKingCount == 2 && !kSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("L")) {
							if (CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "L", "13") && round.suitCounts.lKingCount == 2 && !lSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("S")) {
							if (CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "S", "13") && round.suitCounts.sKingCount == 2 && !sSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						} else if (round.leadSuit.equals("F")) {
							if (CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
								if (CardHelper.hasSuitRank(myCards, "F", "13") && round.suitCounts.fKingCount == 2 && !fSuitOpen) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}

						String card = CardHelper.midSuitCard(myCards, round.leadSuit);
						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))) {
							return round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
						} else {
							if (CardHelper.cardValue(card) < round.hukamValue()) {
								card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
						}

						if (CardHelper.cardValue(card) >= 12) {
							if (CardHelper.cardValue(card) < 10) {
								return CardHelper.lowestSuitCard(myCards, round.leadSuit);
							} else {
								return card;
							}
						}

						card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
							card = CardHelper.tenOfSuit(myCards, round.leadSuit);
							if (CardHelper.cardValue(card) < round.hukamValue()) {
								card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
						}

						return card;
					} else if (round.trickCards.get(0).contains("14")) {
						if (round.hasSuitInTrick(round.leadSuit, myCards)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
						return CardHelper.lowestSuitCard(myCards, round.leadSuit);
					} else {
						return CardHelper.lowestSuitCard(myCards, round.leadSuit);
					}
				}

				// Trump not known and the lead suit led before: lowest lead-suit card, traded for
				// that suit's 11 when the lowest reads as 10.
				if (round.isSuitLed()) {
					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
						return round.pickCard(myCards, round.leadSuit, "11");
					} else {
						return card;
					}
				}

				// Last seat: the middle lead-suit card if worth 10 or more, else the lowest.
				if (round.isLastSeat()) {
					String card = CardHelper.midSuitCard(myCards, round.leadSuit);
					if (CardHelper.cardValue(card) < 10) {
						return CardHelper.lowestSuitCard(myCards, round.leadSuit);
					} else {
						return card;
					}
				}

				// Otherwise the hukamValue rank card is played when held; if it reads as 10 the
				// choice falls back to the lowest lead-suit card, and if that too reads as 10 and
				// an 11 is held, the 11. Example: hukamValue() 10 picks a ten, the lowest is a 7,
				// so the 7 goes out.
				if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
					String card = round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
					if (card.contains("10")) {
						card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
							return round.pickCard(myCards, round.leadSuit, "11");
						}
					}
					return card;
				}

				// No hukamValue rank in hand: lowest lead-suit card, with the ten swap via
				// hasTenInSuit.
				String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
				if (card.contains("10") && CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
					return CardHelper.tenOfSuit(myCards, round.leadSuit);
				} else {
					return card;
				}
			}
		} else {
			// Void in the lead suit with trump "N": same leadingNoTrump discard as in
			// getSecondTurnCard.
			if (round.trumpSuit.equals("N")) {
				String decoy = CardHelper.leadingNoTrump(myCards);
				if (CardHelper.hasSuitRank(myCards, decoy, "10")) {
					return CardHelper.cardOfRank(myCards, decoy, "10");
				} else {
					return CardHelper.lowestSuitCard(myCards, decoy);
				}
			} else {
				// Trump already played: if this suit has been led before and the hukamValue rank
				// is held in trump, that trump goes out; if not led before, the lowest trump card.
				// When led before but no such rank is held, control falls through to the rules
				// below.
				if (round.hasTrumpPlayed()) {
					if (round.isSuitLed()) {
						if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + round.hukamValue())) {
							return round.pickCard(myCards, round.trumpSuit, "" + round.hukamValue());
						}
					} else {
						return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
					}
				}
				
				if (round.leadSuit.equals(round.trumpSuit)) {
					// Lead is trump and the hand lacks the lead suit, so the response depends on
					// the first trick card's rank text: after a "14" the hand plays
					// round.winningCard if hasWinningCard, else trumpCard with the "N" ten swap.
					if (round.trickCards.get(0).contains("14")) {
						if (round.hasWinningCard(myCards)) {
							return round.winningCard(myCards);
						} else {
							String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
							if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
								return round.pickCard(myCards, "N", "10");
							}
							return lowest;
						}
					} else if (round.trickCards.get(0).contains("13")) {
						// After a "13", winning is tried only when round.hasSuitCardRank reports
						// the lead suit's 14, a query on round rather than on the hand; otherwise
						// trumpCard with the "N" ten swap.
						if (round.hasSuitCardRank(round.leadSuit, "14")) {
							if (round.hasWinningCard(myCards)) {
								return round.winningCard(myCards);
							} else {
								String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
								if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
									return round.pickCard(myCards, "N", "10");
								}
								return lowest;
							}
						} else {
							String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
							if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
								return round.pickCard(myCards, "N", "10");
							}
							return lowest;
						}
					} else if (round.trickCards.get(0).contains("12")) {
						// After a "12", winning needs both the 14 and the 13 of the lead suit
						// reported by round; any other case discards trumpCard.
						if (round.hasSuitCardRank(round.leadSuit, "14")
								&& round.hasSuitCardRank(round.leadSuit, "13")) {
							if (round.hasWinningCard(myCards)) {
								return round.winningCard(myCards);
							} else {
								String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
								if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
									return round.pickCard(myCards, "N", "10");
								}
								return lowest;
							}
						} else {
							String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
							if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
								return round.pickCard(myCards, "N", "10");
							}
							return lowest;
						}
					}

					else {
						// Any other first card: if trump was played and the hukamValue trump rank
						// is held, that card; otherwise trumpCard with the "N" ten swap.
						if (round.hasTrumpPlayed()) {
							if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + round.hukamValue())) {
								return round.pickCard(myCards, round.trumpSuit, "" + round.hukamValue());
							}
						}

						String lowest = CardHelper.trumpCard(myCards, round.trumpSuit);
						if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
							return round.pickCard(myCards, "N", "10");
						}
						return lowest;
					}
				} else {
					// Lead is not trump: with trump known, trumpCard is played if hasTrumpCard,
					// otherwise the lowest trump-suit card.
					if (round.isTrumpKnown()) {
						if (CardHelper.hasTrumpCard(myCards, round.trumpSuit)) {
							return CardHelper.trumpCard(myCards, round.trumpSuit);
						} else {
							return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
						}
					} else {
						// Trump not known. Holding trump with the suit led before discards the
						// lowest card overall with the "N" ten swap; not led before, the last seat
						// plays a middle trump while earlier seats play the lowest trump with the
						// 11 swap. Without trump, the lowest card with the "N" ten swap.
						if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
							if (round.isSuitLed()) {
								String card = CardHelper.lowestCard(myCards);
								if (card.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
									return round.pickCard(myCards, "N", "10");
								} else {
									return card;
								}
							}
							else {
								if (round.isLastSeat()) {
									return CardHelper.midSuitCard(myCards, round.trumpSuit);
								} else {
									String card = CardHelper.lowestSuitCard(myCards, round.trumpSuit);
									if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.trumpSuit, "11")) {
										return round.pickCard(myCards, round.trumpSuit, "11");
									} else {
										return card;
									}
								}
							}
						} else {
							String card = CardHelper.lowestCard(myCards);
							if (card.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
								return round.pickCard(myCards, "N", "10");
							} else {
								return card;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Picks a card for the fourth turn. Same open-trump-round prelude; following suit splits on
	 * isTrumpKnown and hasTrumpPlayed, and on trump "N" with the last seat. A void hand plays the
	 * "N" discard, trump by hukamValue, winningCard when trump is known, or the lowest card.
	 */
	public final String getFourthTurnCard(ArrayList<String> myCards) {

		myCards.get(0);

		new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

		if (CardHelper.isOpenHukamRound) {
			CardHelper.isOpenHukamRound = false;

			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {

				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
			} else {
				String cardToThrow = CardHelper.lowestCard(myCards);
				if (cardToThrow.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
					return round.pickCard(myCards, "N", "10");
				} else {
					return cardToThrow;
				}
			}
		}

		if (CardHelper.hasSuit(myCards, round.leadSuit)) {

			if (round.isTrumpKnown()) {
				if (round.hasTrumpPlayed()) {
					// Suit led before with a different previous suit: lowest lead-suit card, or
					// its ten when that ten is worth at least hukamValue().
					if (round.isSuitLed() && !round.previousSuit.equals(round.leadSuit)) {
						String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
							card = CardHelper.tenOfSuit(myCards, round.leadSuit);
							if (CardHelper.cardValue(card) < round.hukamValue()) {
								return CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
						}

						return card;
					} else {
						// Each branch needs the suit letter and the hukamValue rank in that suit,
						// then plays the ace when the count is exactly 2, a suit card is held and
						// the suit flag is false.
						if (round.leadSuit.equals("K") &&
								CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "K")) {
								if (round.suitCounts.kCount == 2) {
									if (!kSuitOpen) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
									}
								}
							}
						} else if (round.leadSuit.equals("L") &&
								CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "L")) {
								if (round.suitCounts.lCount == 2) {
									if (!lSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								}
							}
						} else if (round.leadSuit.equals("S") &&
								CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "S")) {
								if (round.suitCounts.sCount == 2) {
									if (!sSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								}
							}
						} else if (round.leadSuit.equals("F") &&
								CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "F")) {
								if (round.suitCounts.fCount == 2) {
									if (!fSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
										}
									}
								}
							}
						}


						if (round.leadSuit.equals("K") &&
								CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitRank(myCards, "K", "13")) {
								if (round.suitCounts.kKingCount == 2) {
									if (!kSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
						} else if (round.leadSuit.equals("L") &&
								CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitRank(myCards, "L", "13")) {
								if (round.suitCounts.lKingCount == 2) {
									if (!lSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
						} else if (round.leadSuit.equals("S") &&
								CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitRank(myCards, "S", "13")) {
								if (round.suitCounts.sKingCount == 2) {
									if (!sSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
						} else if (round.leadSuit.equals("F") &&
								CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitRank(myCards, "F", "13")) {
								if (round.suitCounts.fKingCount == 2) {
									if (!fSuitOpen) {
										if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
											return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
										}
									}
								}
							}
						}


						// A middle lead-suit card worth less than hukamValue() gives way to the
						// lowest card; otherwise the middle card is returned. Example:
						// hukamValue() 13 and a middle card worth 12 returns the lowest.
						String card = CardHelper.midSuitCard(myCards, round.leadSuit);
						if (CardHelper.cardValue(card) < round.hukamValue()) {
							return CardHelper.lowestSuitCard(myCards, round.leadSuit);
						}

						if (CardHelper.cardValue(card) >= 12 && CardHelper.cardValue(card) < 10) {
							return CardHelper.lowestSuitCard(myCards, round.leadSuit);
						}

						return card;
					}
				} else {
					// Trump known but not played: lowest lead-suit card, or the ten via tenOfSuit
					// when the lowest reads as 10.
					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);

					if (card.contains("10") && CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
						return CardHelper.tenOfSuit(myCards, round.leadSuit);
					}

					return card;
				}
			} else {
				// Trump not known, trump "N": the last seat plays the hukamValue rank card when
				// held (ten-swapped if it reads as 10), else the lowest with the same swap; other
				// seats play that rank card unswapped, or the lowest with the swap.
				if (round.trumpSuit.equals("N")) {
					if (round.isLastSeat()) {
						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
							String card = round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
							if (card.contains("10")) {
								if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
									return CardHelper.tenOfSuit(myCards, round.leadSuit);
								}
							}
							return card;
						}

						String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (card.contains("10")) {
							if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
								return CardHelper.tenOfSuit(myCards, round.leadSuit);
							}
						}
						return card;
					}

					if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
						return round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
					}

					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);

					if (card.contains("10") && CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
						return CardHelper.tenOfSuit(myCards, round.leadSuit);
					}

					return card;
				} else {

					// Trump not known and not "N": a non-trump suit led before gets the lowest
					// card with the 11 swap; the last seat plays the hukamValue rank when held;
					// other seats play that rank card, falling to the 11 or the lowest when it
					// reads as 10, or the lowest with the 11 swap when the rank is absent.
					if (round.isSuitLed() && !round.leadSuit.equals(round.trumpSuit)) {
						String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
							return round.pickCard(myCards, round.leadSuit, "11");
						} else {
							return card;
						}
					} else if (round.isLastSeat()) {

						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
							return round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
						} else {

							String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
								return round.pickCard(myCards, round.leadSuit, "11");
							} else {
								return card;
							}
						}
					} else {
						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))) {
							String card = round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
							if (card.contains("10")) {
								if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
									return round.pickCard(myCards, round.leadSuit, "11");
								}
								return CardHelper.lowestSuitCard(myCards, round.leadSuit);
							}
							return card;
						} else {
							String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
								return round.pickCard(myCards, round.leadSuit, "11");
							} else {
								return card;
							}
						}
					}
				}
			}
		} else {
			if (round.trumpSuit.equals("N")) {
				String decoy = CardHelper.leadingNoTrump(myCards);
				if (CardHelper.hasSuitRank(myCards, decoy, "10")) {
					return CardHelper.cardOfRank(myCards, decoy, "10");
				} else {
					return CardHelper.lowestSuitCard(myCards, decoy);
				}
			} else {
				// Void in the lead: holding trump after trump has been played means trumping at
				// the hukamValue rank when the suit was led before, else the lowest trump; if led
				// before but that rank is absent, the rules below decide.
				if (CardHelper.hasSuit(myCards, round.trumpSuit) && round.hasTrumpPlayed()) {
					if (round.isSuitLed()) {
						if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + round.hukamValue())) {
							String card = round.pickCard(myCards, round.trumpSuit, "" + round.hukamValue());
							// A picked trump worth exactly 10 is swapped for the trump 11 if held;
							// otherwise for trumpCard, and if that is also worth 10, for the
							// lowest trump. Example: hukamValue() 10 picks a 10, no 11 is held,
							// trumpCard is a 10 too, so lowestSuitCard's trump goes out.
							if (CardHelper.cardValue(card) == 10) {

								// throw 11 if available, otherwise the trump card
								if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "11")) {
									return round.pickCard(myCards, round.trumpSuit, "11");
								} else {
									card = CardHelper.trumpCard(myCards, round.trumpSuit);
									if (CardHelper.cardValue(card) == 10) {
										return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
									} else {
										return card;
									}
								}
							}

							return card;
						}
					} else {
						return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
					}
				}


				// Trump known: winningCard when hasWinningCard, else trumpCard.
				if (round.isTrumpKnown()) {
					if (round.hasWinningCard(myCards)){
						return round.winningCard(myCards);
					} else {
						return CardHelper.trumpCard(myCards, round.trumpSuit);
					}
				} else {
					if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
						if (round.isSuitLed()) {
							if (round.hasTrumpPlayed()) {
								// midSuitCard is applied to the trick cards rather than the hand,
								// and its value becomes the rank string to look for in the hand's
								// trump suit; e.g. a middle trick trump worth 11 asks for a trump
								// "11" in hand.
								String midCardTrickCards = CardHelper.midSuitCard(round.trickCards, round.trumpSuit);
								if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards))) {
									return round.pickCard(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards));
								} else {
									String card = CardHelper.trumpCard(myCards, round.trumpSuit);
									if (card.contains("10")) {
										return round.pickCard(myCards, "N", "10");
									}
									return card;
								}
							} else {
								String card = CardHelper.lowestCard(myCards);
								if (card.contains("10")) {
									return round.pickCard(myCards, "N", "10");
								}
								return card;
							}
						} else {
							// Suit not led before: trump 10 if held, else the lowest trump.
							if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
							}
							if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
								return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
							}
							String card = CardHelper.lowestCard(myCards);
							if (card.contains("10")) {
								return round.pickCard(myCards, "N", "10");
							}
							return card;
						}
					} else { // Not Having Trump
						String card = CardHelper.lowestCard(myCards);
						if (card.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
							return round.pickCard(myCards, "N", "10");
						} else {
							return card;
						}
					}
				}
			}
		}
	}


	/**
	 * Picks a card for the fifth turn. Following suit with trump known and played runs ace, king,
	 * two ten rules and a middle or lowest fallback; trump known but not played weighs trick
	 * positions 0 and 2 against highestTrickCard; trump unknown plays the hukamValue rank or the
	 * lowest card. A void hand uses the "N", trump and lowest-card rules.
	 */
	public final String getFifthTurnCard(ArrayList<String> myCards) {
		myCards.get(0);

		new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

		if (CardHelper.isOpenHukamRound) {
			CardHelper.isOpenHukamRound = false;

			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {

				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
			} else {
				String cardToThrow = CardHelper.lowestCard(myCards);
				if (cardToThrow.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
					return round.pickCard(myCards, "N", "10");
				} else {
					return cardToThrow;
				}
			}
		}

		if (CardHelper.hasSuit(myCards, round.leadSuit)) {

			if (round.isTrumpKnown()) {
				if (round.hasTrumpPlayed()) {

					if (round.leadSuit.equals("K") &&
								CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
							// Precedence makes this (K card held and kCount 2) or (hasSuitInTrick
							// and (kSuitOpen false or lead suit equals trump)): when the lead is
							// trump, an open flag no longer blocks the second alternative.
							if (CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2
									|| round.hasSuitInTrick("K", myCards) && (!kSuitOpen || round.leadSuit.equals(round.trumpSuit))
								) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
							}
						} else if (round.leadSuit.equals("L") &&  CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2
									|| round.hasSuitInTrick("L", myCards) && (!lSuitOpen || round.leadSuit.equals(round.trumpSuit))
								) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						} else if (round.leadSuit.equals("S") && CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2
									|| round.hasSuitInTrick("S", myCards) && (!sSuitOpen || round.leadSuit.equals(round.trumpSuit))
								) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						} else if (round.leadSuit.equals("F") && CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
							if ((CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2)
									|| round.hasSuitInTrick("F", myCards) && (!fSuitOpen || round.leadSuit.equals(round.trumpSuit))
									) {
								if (CardHelper.hasSuitRank(myCards, round.leadSuit, "14")) {
									return CardHelper.cardOfRank(myCards, round.leadSuit, "14");
								}
							}
						}

					if (round.leadSuit.equals("K") &&
							CardHelper.hasRankInSuit(myCards, "K", String.valueOf(round.hukamValue()))) {
						if (CardHelper.hasSuitRank(myCards, "K", "13")) {
							if (round.suitCounts.kKingCount == 2) {
								// A lead suit equal to trump overrides the flag in the king rule
								// too.
								if (!kSuitOpen || round.leadSuit.equals(round.trumpSuit)) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}
					} else if (round.leadSuit.equals("L") &&
							CardHelper.hasRankInSuit(myCards, "L", String.valueOf(round.hukamValue()))) {
						if (CardHelper.hasSuitRank(myCards, "L", "13")) {
							if (round.suitCounts.lKingCount == 2) {
								if (!lSuitOpen || round.leadSuit.equals(round.trumpSuit)) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}
					} else if (round.leadSuit.equals("S") &&
							CardHelper.hasRankInSuit(myCards, "S", String.valueOf(round.hukamValue()))) {
						if (CardHelper.hasSuitRank(myCards, "S", "13")) {
							if (round.suitCounts.sKingCount == 2) {
								if (!sSuitOpen || round.leadSuit.equals(round.trumpSuit)) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}
					} else if (round.leadSuit.equals("F") &&
							CardHelper.hasRankInSuit(myCards, "F", String.valueOf(round.hukamValue()))) {
						if (CardHelper.hasSuitRank(myCards, "F", "13")) {
							if (round.suitCounts.fKingCount == 2) {
								if (!fSuitOpen || round.leadSuit.equals(round.trumpSuit)) {
									if (CardHelper.hasSuitRank(myCards, round.leadSuit, "13")) {
										return CardHelper.cardOfRank(myCards, round.leadSuit, "13");
									}
								}
							}
						}
					}

					if (round.leadSuit.equals("K")) {
						// The two ten rules follow the third turn's: a count of 3 alone, or 2 with
						// the suit card (or its 13) in hand, releases the lead-suit 10.
						if (round.suitCounts.kCount == 3
								|| (CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("L")) {
						if (round.suitCounts.lCount == 3
								|| (CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("S")) {
						if (round.suitCounts.sCount == 3
								|| (CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("F")) {
						if (round.suitCounts.fCount == 3
								|| (CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					}

					if (round.leadSuit.equals("K")) {
						if (round.suitCounts.kKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "K", "13") && round.suitCounts.kKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("L")) {
						if (round.suitCounts.lKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "L", "13") && round.suitCounts.lKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("S")) {
						if (round.suitCounts.sKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "S", "13") && round.suitCounts.sKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					} else if (round.leadSuit.equals("F")) {
						if (round.suitCounts.fKingCount == 3
								|| (CardHelper.hasSuitRank(myCards, "F", "13") && round.suitCounts.fKingCount == 2)) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					}

					// If the hukamValue rank is held it is returned immediately; otherwise a
					// middle card worth less than hukamValue() is replaced by the lowest lead
					// card, and whichever results is returned when worth 12 or more.
					String card = CardHelper.midSuitCard(myCards, round.leadSuit);
					if (CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))) {
						return round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
					}
					if (CardHelper.cardValue(card) < round.hukamValue()) {
						card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					}

					if (CardHelper.cardValue(card) >= 12) {
						if (CardHelper.cardValue(card) < 10) {
							return CardHelper.lowestSuitCard(myCards, round.leadSuit);
						}
						return card;
					}

					// Last resort: the lowest lead-suit card, or its ten when that ten is worth at
					// least hukamValue().
					String lowest = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
						lowest = CardHelper.tenOfSuit(myCards, round.leadSuit);
						if (CardHelper.cardValue(lowest) < round.hukamValue()) {
							lowest = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						}
					}
					return lowest;
				} else {
					// Trump known but not played: when the trick already has a lead-suit card, the
					// 10 goes out if any of three conditions holds (a suit card in hand with count
					// 2, hasSuitInTrick, or count 3 with the flag false) and the hand holds that
					// 10.
					if (CardHelper.hasSuitCard(round.trickCards, round.leadSuit)) {
						if (round.leadSuit.equals("K")) {
							if ((CardHelper.hasSuitCard(myCards, "K") && round.suitCounts.kCount == 2
									|| round.hasSuitInTrick("K", myCards)
									|| round.suitCounts.kCount == 3 && !kSuitOpen)
									&& CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						} else if (round.leadSuit.equals("L")) {
							if ((CardHelper.hasSuitCard(myCards, "L") && round.suitCounts.lCount == 2
									|| round.hasSuitInTrick("L", myCards)
									|| round.suitCounts.lCount == 3 && !lSuitOpen)
									&& CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						} else if (round.leadSuit.equals("S")) {
							if ((CardHelper.hasSuitCard(myCards, "S") && round.suitCounts.sCount == 2
									|| round.hasSuitInTrick("S", myCards)
									|| round.suitCounts.sCount == 3 && !sSuitOpen)
									&& CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						} else if (round.leadSuit.equals("F")) {
							if ((CardHelper.hasSuitCard(myCards, "F") && round.suitCounts.fCount == 2
									|| round.hasSuitInTrick("F", myCards)
									|| round.suitCounts.fCount == 3 && !fSuitOpen)
									&& CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
						}
					}

					// A trump card at trick position 0 or 2 and a ten in hand: play the ten
					if (!CardHelper.suitOf(round.trickCards.get(0)).equals(round.trumpSuit)
							&& !CardHelper.suitOf(round.trickCards.get(2)).equals(round.trumpSuit)
							|| !CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
						// This test and the one above read trickCards.get(2), so the trick must
						// hold at least three cards or get throws IndexOutOfBoundsException. The
						// 10 or the lowest card (with the 11 swap) is played unless position 0 or
						// 2 holds highestTrickCard's result and the hukamValue rank is held.
						if (round.trickCards.get(0) != round.highestTrickCard(round.trickCards)
								&& round.trickCards.get(2) != round.highestTrickCard(round.trickCards)
								|| !CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))) {
							if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
								return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
							}
							String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
								return round.pickCard(myCards, round.leadSuit, "11");
							}
							return card;
						}

						// The hukamValue rank card is played when the highest trick card sits at
						// position 0 and differs from it in value; an equal value falls to the
						// lowest card with the 11 swap. Example: top card worth 13 and picked card
						// worth 12 returns the 12.
						String card = round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
						if (round.trickCards.get(0) == round.highestTrickCard(round.trickCards)) {
							if (CardHelper.cardValue(card) != CardHelper.cardValue(round.trickCards.get(0))) {
								return card;
							}
							String lowest = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
								return round.pickCard(myCards, round.leadSuit, "11");
							}
							return lowest;
						}
						// Same test for position 2, except that when the 11 that pickCard yields
						// reads as "14" and hasSuitInTrick holds, the lowest card is kept instead.
						if (round.trickCards.get(2) == round.highestTrickCard(round.trickCards)) {
							if (CardHelper.cardValue(card) != CardHelper.cardValue(round.trickCards.get(2))) {
								return card;
							}
							String lowest = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (lowest.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
								if (round.pickCard(myCards, round.leadSuit, "11").contains("14")) {
									if (round.hasSuitInTrick(round.leadSuit, myCards)) {
										return lowest;
									}
									return round.pickCard(myCards, round.leadSuit, "11");
								}
								return round.pickCard(myCards, round.leadSuit, "11");
							}
							return lowest;
						}
						return card;
					}
					// Reached only when the outer test failed, so position 0 or 2 is trump and
					// hasSuitRank reported the lead-suit 10, giving cardOfRank a 10 to return.
					return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
				}
			} else {
				// Trump not known: the hukamValue rank card is played when held and either the
				// suit has not been led before or the lead is trump, with a swap to the 11 when it
				// reads as 10; otherwise the lowest card with the same swap.
				if (CardHelper.hasRankInSuit(myCards, round.leadSuit, String.valueOf(round.hukamValue()))
						&& (!round.isSuitLed() || round.leadSuit.equals(round.trumpSuit))) {
					String card = round.pickCard(myCards, round.leadSuit, String.valueOf(round.hukamValue()));
					if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
						return round.pickCard(myCards, round.leadSuit, "11");
					}
					return card;
				}

				String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
				if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
					return round.pickCard(myCards, round.leadSuit, "11");
				} else {
					return card;
				}
			}

		} else {

			// Void in the lead suit: trump "N" uses the leadingNoTrump discard and returns on both
			// paths, so the code after it only runs with another trump suit.
			if (round.trumpSuit.equals("N")) {
				String decoy = CardHelper.leadingNoTrump(myCards);
				if (CardHelper.hasSuitRank(myCards, decoy, "10")) {
					return CardHelper.cardOfRank(myCards, decoy, "10");
				} else {
					return CardHelper.lowestSuitCard(myCards, decoy);
				}
			}

			// Holding trump: when the suit has been led and trump played, a known trump means
			// winningCard or trumpCard and an unknown trump means matching the middle trick
			// trump's value; when led but trump not played, the lowest card with the "N" ten swap.
			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
				if (round.isSuitLed()) {
					if (round.hasTrumpPlayed()) {
						if (round.isTrumpKnown()) {
							if (round.hasWinningCard(myCards)) {
								return round.winningCard(myCards);
							}
							return CardHelper.trumpCard(myCards, round.trumpSuit);
						}
						String midCardTrickCards = CardHelper.midSuitCard(round.trickCards, round.trumpSuit);
						if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards))) {
							return round.pickCard(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards));
						}
						String card = CardHelper.lowestCard(myCards);
						if (card.contains("10")) {
							return round.pickCard(myCards, "N", "10");
						}
						return card;
					}
					String card = CardHelper.lowestCard(myCards);
					if (card.contains("10")) {
						return round.pickCard(myCards, "N", "10");
					}
					return card;
				}
				// Suit not led before: trump 10 if held, otherwise the lowest trump.
				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}
				if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
					return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
				}
				String card = CardHelper.lowestCard(myCards);
				if (card.contains("10")) {
					return round.pickCard(myCards, "N", "10");
				}
				return card;
			}

			String card = CardHelper.lowestCard(myCards);
			if (round.isTrumpKnown()) {
				boolean canWin = false;
				if (round.leadSuit.equals("K") && !kSuitOpen) {
					canWin = round.hasWinningCard(myCards);
				} else if (round.leadSuit.equals("S") && !sSuitOpen) {
					canWin = round.hasWinningCard(myCards);
				} else if (round.leadSuit.equals("F") && !fSuitOpen) {
					canWin = round.hasWinningCard(myCards);
				} else if (round.leadSuit.equals("L") && !lSuitOpen) {
					canWin = round.hasWinningCard(myCards);
				}
				if (canWin) {
					card = round.winningCard(myCards);
				}
			}

			card = CardHelper.lowestCard(myCards);

			// Without trump the result is the lowest card overall, exchanged for pickCard's "N" 10
			// when it reads as 10 and hasRankInSuit confirms that rank.
			if (card.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
				return round.pickCard(myCards, "N", "10");
			}

			return card;


		}
	}

	/**
	 * Picks a card for the sixth turn with the shortest ladder: a known trump means the lead-suit
	 * 10 or the lowest lead card; an unknown trump falls back on hukamValue, 11 and ten swaps; a
	 * void hand trumps by winningCard, hukamValue or the middle trick trump, or discards the
	 * lowest card.
	 */
	public final String getSixthTurnCard(ArrayList<String> myCards) {
		myCards.get(0);

		new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);
		new StringBuilder("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww:::::: ").append(round.isTrumpKnown());

		if (CardHelper.isOpenHukamRound) {
			CardHelper.isOpenHukamRound = false;

			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {

				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
			} else {
				String cardToThrow = CardHelper.lowestCard(myCards);
				if (cardToThrow.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
					return round.pickCard(myCards, "N", "10");
				} else {
					return cardToThrow;
				}
			}
		}

		if (CardHelper.hasSuit(myCards, round.leadSuit)) {
			// Trump known while following suit: only the lead-suit 10 or the lowest lead card; no
			// ace or king rules and no flags are read here.
			if (round.isTrumpKnown()) {

				if (CardHelper.hasSuitRank(myCards, round.leadSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.leadSuit, "10");
				}

				return CardHelper.lowestSuitCard(myCards, round.leadSuit);
			} else {

				// Trump "N" and not known: the last seat plays the hukamValue rank when held;
				// otherwise the lowest lead card with the ten swap, for any seat.
				if (round.trumpSuit.equals("N")) {
					if (round.isLastSeat()) {
						if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
							return round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
						} else {
							String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
							if (card.contains("10")) {
								if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
									return CardHelper.tenOfSuit(myCards, round.leadSuit);
								}
							}
							return card;
						}
					} else {
						String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
						if (card.contains("10")) {
							if (CardHelper.hasTenInSuit(myCards, round.leadSuit)) {
								return CardHelper.tenOfSuit(myCards, round.leadSuit);
							}
						}
						return card;
					}
				} else {

				// Other trump: the same three-way split as getFourthTurnCard, except that a seat
				// that is not last never plays the hukamValue rank, only the lowest lead card with
				// the 11 swap.
				if (round.isSuitLed() && !round.leadSuit.equals(round.trumpSuit)) {
					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
						return round.pickCard(myCards, round.leadSuit, "11");
					} else {
						return card;
					}
				} else if (round.isLastSeat()) {
					if (CardHelper.hasRankInSuit(myCards, round.leadSuit, "" + round.hukamValue())) {
						return round.pickCard(myCards, round.leadSuit, "" + round.hukamValue());
					}
					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
						return round.pickCard(myCards, round.leadSuit, "11");
					} else {
						return card;
					}
				} else {
					String card = CardHelper.lowestSuitCard(myCards, round.leadSuit);
					if (card.contains("10") && CardHelper.hasRankInSuit(myCards, round.leadSuit, "11")) {
						return round.pickCard(myCards, round.leadSuit, "11");
					} else {
						return card;
					}
				}
				}

			}
		} else {
			// Void in the lead with trump "N": leadingNoTrump discard, returning on both paths.
			if (round.trumpSuit.equals("N")) {
				String decoy = CardHelper.leadingNoTrump(myCards);
				if (CardHelper.hasSuitRank(myCards, decoy, "10")) {
					return CardHelper.cardOfRank(myCards, decoy, "10");
				} else {
					return CardHelper.lowestSuitCard(myCards, decoy);
				}
			}

			// Known trump: winningCard when available, else trumpCard, before any played-trump
			// checks.
			if (round.isTrumpKnown()) {
				if (round.hasWinningCard(myCards)) {
					return round.winningCard(myCards);
				}
				return CardHelper.trumpCard(myCards, round.trumpSuit);
			}

			// Trump played: a suit not led before gets the lowest trump; a suit led before takes
			// the hukamValue trump rank when held, otherwise control continues below.
			if (round.hasTrumpPlayed()) {
				if (!round.isSuitLed()) {
					return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
				}
				if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + round.hukamValue())) {
					return round.pickCard(myCards, round.trumpSuit, "" + round.hukamValue());
				}
			}

			// Holding trump, the same middle-trick-trump matching and trump 10 rules as
			// getFifthTurnCard apply.
			if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
				if (round.isSuitLed()) {
					if (round.hasTrumpPlayed()) {
						String midCardTrickCards = CardHelper.midSuitCard(round.trickCards, round.trumpSuit);
						if (CardHelper.hasRankInSuit(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards))) {
							return round.pickCard(myCards, round.trumpSuit, "" + CardHelper.cardValue(midCardTrickCards));
						}
						String card = CardHelper.lowestCard(myCards);
						if (card.contains("10")) {
							return round.pickCard(myCards, "N", "10");
						}
						return card;
					}
					String card = CardHelper.lowestCard(myCards);
					if (card.contains("10")) {
						return round.pickCard(myCards, "N", "10");
					}
					return card;
				}
				if (CardHelper.hasSuitRank(myCards, round.trumpSuit, "10")) {
					return CardHelper.cardOfRank(myCards, round.trumpSuit, "10");
				}
				if (CardHelper.hasSuit(myCards, round.trumpSuit)) {
					return CardHelper.lowestSuitCard(myCards, round.trumpSuit);
				}
				String card = CardHelper.lowestCard(myCards);
				if (card.contains("10")) {
					return round.pickCard(myCards, "N", "10");
				}
				return card;
			}

			// No trump held: the lowest card with the "N" ten swap.
			String card = CardHelper.lowestCard(myCards);
			if (card.contains("10") && CardHelper.hasRankInSuit(myCards, "N", "10")) {
				return round.pickCard(myCards, "N", "10");
			} else {
				return card;
			}
		}
	}
}
