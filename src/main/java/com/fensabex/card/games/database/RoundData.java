package com.fensabex.card.games.database;

/**
 * One trick's slot in CardHelper.roundData; Playing renews the slots at each deal and reads nothing from them.
 */
public final class RoundData {
}
