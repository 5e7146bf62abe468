package com.fensabex.card.games.database;

public final class GameHolder {

    //calling all functions and variables from cardhelper
    CardHelper state;

    /**
     * Keeps the shared CardHelper passed in, so later reads see that same object's updates.
     */
    public GameHolder(CardHelper sosyo) {
        this.state = sosyo;
    }
}
