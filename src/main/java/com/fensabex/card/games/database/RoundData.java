package com.fensabex.card.games.database;

/**
 * One trick's slot in CardHelper.roundData, renewed by Playing at each deal; nothing is kept in it yet.
 */
public final class RoundData {
}
