package com.fensabex.card.games.database;

/**
 * One seat's hand at the six-seat table, filled by Playing2 after each deal: the aces and tens
 * it holds per suit, the suits it lacks, whether it holds trump, and its card count per suit.
 */
public final class CardGroup {
	public boolean hasAceS, hasAceF, hasAceK, hasAceL;
	public boolean hasTenS, hasTenF, hasTenK, hasTenL;
	public boolean lacksS, lacksF, lacksK, lacksL;
	public boolean hasTrump;
	public int countS, countF, countK, countL;
}
