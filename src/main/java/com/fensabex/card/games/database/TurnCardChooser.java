package com.fensabex.card.games.database;

import java.util.ArrayList;

/**
 * Picks the card an automated seat plays, depending on whether it leads the trick or plays second,
 * third or fourth. The four kapat flags persist between calls on this instance.
 */
public final class TurnCardChooser {

    //calling all functions and variables from cardhelper
    CardHelper state;

    /**
     * Per-color flags for K, L, F and S. Once set they stay set until resetKapatFlags.
     * currentKapat mirrors the flag of the current color.
     */
    private boolean kKapat = false,
            lKapat = false,
            sKapat = false,
            fKapat = false,
            currentKapat = false;

    /**
     * All decisions read hands, table cards and colors from this shared CardHelper, so it must be
     * up to date before getCardForSeat is called.
     */
    public TurnCardChooser(CardHelper sosyo) {
        this.state = sosyo;
    }

    /**
     * Used when this seat plays third, so tableCards already holds the lead card and the second
     * card. tableCards.get(0) is the lead card.
     */
    private String chooseThirdTurnCard(ArrayList<String> cards) {
        // fails fast on an empty hand
        cards.get(0);
        new StringBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

         //Hukam round
        if (CardHelper.isOpenHukamRound) {
            // The flag is static and shared, so whichever chooser sees it first clears it. Later
            // calls in the same round then skip the open-hukam branch.
            CardHelper.isOpenHukamRound = false;

            // In the opening hukam trick, play the hukam 10 if held, else the lowest hukam; with
            // no hukam, discard a useless card.
            if (CardHelper.hasColor(cards, state.hukamColor)) {
                if (CardHelper.hasValueCard(cards, state.hukamColor, "10")) {
                    return CardHelper.getValueCard(cards, state.hukamColor, "10");
                } else {
                    return CardHelper.getLowestCard(cards, state.hukamColor);
                }
            } else {
                return CardHelper.getUselessCard(cards);
            }
        }

        //If my partner's choice exists in my cards
        if (CardHelper.hasColor(cards, state.currentColor)) {
            // The lead is in hukam and this seat can follow it.
            if (state.currentColor.equals(state.hukamColor)) {
                if (state.isJolOnTable()) {
                    if (CardHelper.hasValueCard(cards, state.currentColor, "10")) {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    } else {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    }
                } else {
                    if (state.isJolOnTable()) {
                        // my partner has just given a Jol
                        if (state.tableCards.get(0).contains("10")) {
                            if (CardHelper.hasValueCard(cards, state.currentColor, "14")) {
                                return CardHelper.getValueCard(cards, state.currentColor, "14");
                            } else {
                                String highestUserCard = CardHelper.getHighestCard(cards, state.currentColor);
                                // A highest card below 10 is not worth giving, so the lowest card
                                // goes instead.
                                if (CardHelper.getCardValue(highestUserCard) < 10)
                                    return CardHelper.getLowestCard(cards, state.currentColor);
                                else
                                    return highestUserCard;
                            }
                        } else {
                            return CardHelper.getLowestCard(cards, state.currentColor);
                        }
                    } else {
                        // My partner has not used a trump card and if i have the chance i can use a trump card
                        if (CardHelper.hasHigherCard(cards, state.currentColor, ""+state.getHighCardInChaal()))
                            return state.getHigherCard(cards, state.currentColor, ""+state.getHighCardInChaal());
                        else {
                            return CardHelper.getLowestCard(cards, state.currentColor);
                        }

                    }

                }
            } else {
                // a different hukam card is given by my partner
                if (state.isJolOnTable()) {
                    // my partner has just given a Jol
                    if (state.tableCards.get(0).contains("10")) {
                        if (CardHelper.hasValueCard(cards, state.currentColor, "14")) {
                            return CardHelper.getValueCard(cards, state.currentColor, "14");
                        } else {
                            String highestUserCard = CardHelper.getHighestCard(cards, state.currentColor);
                            if (CardHelper.getCardValue(highestUserCard) < 10)
                                return CardHelper.getLowestCard(cards, state.currentColor);
                            else
                                return highestUserCard;
                        }
                    } else if (state.tableCards.get(0).contains("14")) {
                        //just keep betting on the user by providing his color
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    } else {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    }
                } else if (state.isPartnerLeading()) {
                    // my partner has a high ranked card do just keep betting by providing his color
                    return CardHelper.getLowestCard(cards, state.currentColor);
                } else {
                    new StringBuilder(">>>>> sosyo.currentColor =").append(state.currentColor).append("  ");
                    // check if i can use trump card if my partner provided a trump card
                    if (CardHelper.hasHigherCard(cards, state.currentColor, ""+state.getHighCardInChaal())) {
                        String highestUserCard = CardHelper.getHighestCard(cards, state.currentColor);
                        new StringBuilder(">>>>. all uttar card  = ").append(state.tableCards)
                                .append(" high card in chaal = ").append(state.getHighCardInChaal());
                        new StringBuilder("TTTTTTTT 27222..user all cards = ").append(cards);

                        return highestUserCard;
                    } else {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    }

                }
            }
        } else {
            // "Let's see if my partner have provided a hukam color or a normal color"
            if (state.hukamColor.equals("N")) {
                String highestUserCard = CardHelper.pickColor(cards);
                if (CardHelper.hasValueCard(cards, highestUserCard, "10")) {
                    return CardHelper.getValueCard(cards, highestUserCard, "10");
                } else {
                    return CardHelper.getLowestCard(cards, highestUserCard);
                }
            } else {
                // my partner has provided a hukam color
                if (state.currentColor.equals(state.hukamColor)) {
                    // The lead is a hukam 14, so support it with a hukam card.
                    if (state.tableCards.get(0).contains("14")) {

                        //just keep betting on the user by providing hukam color
                    return CardHelper.getSupportCard(cards, state.hukamColor);
                    } else if (state.tableCards.get(0).contains("13")) {
                        // A lead of 13 can only be trusted to win once the 14 of that color is
                        // gone. Even then, this seat plays a winning card only if the color is not
                        // kapat and a jol is on the table.
                        if (state.isCardGone(state.currentColor, "14")) {
                            // user have won so far or not?
                            if (state.currentColor.equals("K") && !kKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("L") && !lKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("F") && !fKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("S") && !sKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else {
                                //just keep betting on the user by providing hukam color
                                return CardHelper.getSupportCard(cards, state.hukamColor);
                            }
                        } else {
                            //just keep betting on the user by providing hukam color
                            return CardHelper.getSupportCard(cards, state.hukamColor);
                        }
                    } else if (state.tableCards.get(0).contains("12")) {
                        // Same rule for a lead of 12: both the 14 and the 13 of that color must
                        // already be gone.
                        if (state.isCardGone(state.currentColor, "14") && state.isCardGone(state.currentColor, "13")) {
                            // user have won so far or not?
                            if (state.currentColor.equals("K") && !kKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("L") && !lKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("F") && !fKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else if (state.currentColor.equals("S") && !sKapat && state.isJolOnTable()) {
                                return state.getWinningCard(cards);
                            } else {
                                //just keep betting on the user by providing hukam color
                                return CardHelper.getSupportCard(cards, state.hukamColor);
                            }
                        } else {
                            //just keep betting on the user by providing hukam color
                            return CardHelper.getSupportCard(cards, state.hukamColor);
                        }
                    } else {
                        //just keep betting on the user by providing hukam color
                        return CardHelper.getSupportCard(cards, state.hukamColor);
                    }
                } else {
                    // a normal color
                    if (state.isJolOnTable()) {
                        // check if I can provide a hukam card if I have it to save user's round
                        if (CardHelper.hasSupportCard(cards, state.hukamColor))
                            return CardHelper.getSupportCard(cards, state.hukamColor);
                        else
                            return CardHelper.getLowestCard(cards, state.hukamColor);
                    } else {
                        //my partner has not given a hukam color, he has given a normal color and my partner has also not given any jol
                        if (CardHelper.hasColor(cards, state.hukamColor)) {
                            // check if i can use a card on his color
                            // if so check if my partners color is winning or not
                            if (state.isPartnerLeading()) {
                                // Hukam is used over the table's high card only when it can beat
                                // it; otherwise keep hukam and discard.
                                if (CardHelper.hasHigherCard(cards, state.hukamColor, ""+state.getHighCardInChaal()))
                                    return state.getHigherCard(cards, state.hukamColor, ""+state.getHighCardInChaal());
                                else
                                    return CardHelper.getUselessCard(cards);
                            } else {
                                // bet on same color as no one is winning
                                return CardHelper.getLowestCard(cards, state.hukamColor);
                            }
                        } else {
                            // Reached only when the hand has no hukam, so the first test fails and
                            // a useless card is always returned.
                            if (CardHelper.hasColor(cards, state.hukamColor) && CardHelper.hasHigherCard(cards, state.hukamColor, "" + CardHelper.getCardValue(state.getTopCard(cards)))) {
                                return CardHelper.getHighestCard(cards, state.hukamColor);
                            } else {
                                return CardHelper.getUselessCard(cards);
                            }
                        }
                    }
                }
            }
        }
    }

    //This card will be used to ensure the safety of my card when I make the turn card
    private String chooseSafeCard(ArrayList<String> cards, boolean getHigherTrump) {
        // fails fast on an empty hand
        cards.get(0);

        // Try to choose a jol card of safe color first
        if (CardHelper.hasJolCard(cards)) {

            String jolColor = CardHelper.getCardColor(CardHelper.getJolCard(cards));
            if (jolColor.equals("S") && !sKapat) {
                return CardHelper.getJolCard(cards);

            } else if (jolColor.equals("F") && !fKapat) {
                return CardHelper.getJolCard(cards);
            } else if (jolColor.equals("K") && !kKapat) {
                return CardHelper.getJolCard(cards);
            } else if (jolColor.equals("L") && !lKapat) {
                return CardHelper.getJolCard(cards);
            }
        }

        // Otherwise try to choose a Kapother card of safe color
        if (CardHelper.hasEkaCard(cards)) {
            String ekaColor = CardHelper.getCardColor(CardHelper.getEkaCard(cards));

            if (ekaColor.equals("S")) {
                new StringBuilder(".....  !isSKapat = ").append(!sKapat)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(CardHelper.hasValueCard(state.goneCards, "S", "14"));
                // An eka leads safely here only if the 14 of its color already appears in
                // goneCards and the color is not kapat.
                if (!sKapat && CardHelper.hasValueCard(state.goneCards, "S", "14")) {
                    return CardHelper.getEkaCard(cards);
                }
            }
            if (ekaColor.equals("F")) {
                new StringBuilder(".....  !isFKapat = ").append(!fKapat)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(CardHelper.hasValueCard(state.goneCards, "F", "14"));
                if (!fKapat && CardHelper.hasValueCard(state.goneCards, "F", "14")) {
                    return CardHelper.getEkaCard(cards);
                }
            }
            if (ekaColor.equals("K")) {
                new StringBuilder(".....  !isKKapat = ").append(!kKapat)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(CardHelper.hasValueCard(state.goneCards, "K", "14"));
                if (!kKapat && CardHelper.hasValueCard(state.goneCards, "K", "14")) {
                    return CardHelper.getEkaCard(cards);
                }
            }
            if (ekaColor.equals("L")) {
                new StringBuilder(".....  !isLKapat = ").append(!lKapat)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(CardHelper.hasValueCard(state.goneCards, "L", "14"));
                if (!lKapat && CardHelper.hasValueCard(state.goneCards, "L", "14")) {
                    return CardHelper.getEkaCard(cards);
                }
            }
        }

        // Unlike the step above, these checks ignore goneCards. Only the kapat flag of the card's
        // color decides.
        if (getHigherTrump) {
            if (CardHelper.hasEkaCard(cards)) {
                String ekaColor = CardHelper.getCardColor(CardHelper.getEkaCard(cards));

                if (ekaColor.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(CardHelper.hasValueCard(state.goneCards, "S", "14"));
                    if (!sKapat) {
                        return CardHelper.getEkaCard(cards);
                    }
                }
                if (ekaColor.equals("F")) {

                    new StringBuilder(".....  !isFKapat = ").append(!fKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(CardHelper.hasValueCard(state.goneCards, "F", "14"));
                    if (!fKapat) {
                        return CardHelper.getEkaCard(cards);
                    }
                }
                if (ekaColor.equals("K")) {

                    new StringBuilder(".....  !isKKapat = ").append(!kKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(CardHelper.hasValueCard(state.goneCards, "K", "14"));
                    if (!kKapat) {
                        return CardHelper.getEkaCard(cards);
                    }
                }
                if (ekaColor.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(CardHelper.hasValueCard(state.goneCards, "L", "14"));
                    if (!lKapat) {
                        return CardHelper.getEkaCard(cards);
                    }
                }
            }

            if (CardHelper.hasSecondChoiceCard(cards)) {
                String ekaColor = CardHelper.getCardColor(CardHelper.getSecondChoiceCard(cards));
                if (ekaColor.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(CardHelper.hasValueCard(state.goneCards, "S", "14"));
                    if (!sKapat) {
                        return CardHelper.getSecondChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!fKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(CardHelper.hasValueCard(state.goneCards, "F", "14"));
                    if (!fKapat) {
                        return CardHelper.getSecondChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!kKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(CardHelper.hasValueCard(state.goneCards, "K", "14"));
                    if (!kKapat) {
                        return CardHelper.getSecondChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(CardHelper.hasValueCard(state.goneCards, "L", "14"));
                    if (!lKapat) {
                        return CardHelper.getSecondChoiceCard(cards);
                    }
                }
            }

            if (CardHelper.hasThirdChoiceCard(cards)) {
                String ekaColor = CardHelper.getCardColor(CardHelper.getThirdChoiceCard(cards));

                if (ekaColor.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(CardHelper.hasValueCard(state.goneCards, "S", "14"));
                    if (!sKapat) {
                        return CardHelper.getThirdChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!fKapat)

                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(CardHelper.hasValueCard(state.goneCards, "F", "14"));
                    if (!fKapat) {
                        return CardHelper.getThirdChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!kKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(CardHelper.hasValueCard(state.goneCards, "K", "14"));
                    if (!kKapat) {
                        return CardHelper.getThirdChoiceCard(cards);
                    }
                }
                if (ekaColor.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lKapat)


                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(CardHelper.hasValueCard(state.goneCards, "L", "14"));
                    if (!lKapat) {
                        return CardHelper.getThirdChoiceCard(cards);
                    }
                }
            }
        }

        // The last resort always leads hukam, support card first.
        if (CardHelper.hasSupportCard(cards, state.hukamColor)) {
            return CardHelper.getSupportCard(cards, state.hukamColor);
        } else {
            return CardHelper.getLowestCard(cards, state.hukamColor);
        }


    }

    /**
     * All four color flags get the same default value, while currentKapat keeps its last value.
     */
    private void resetKapatFlags() {
        boolean temp = CardHelper.defaultKapatState();
        kKapat = temp;
        lKapat = temp;
        fKapat = temp;
        sKapat = temp;
    }

    /**
     * Array order is K, L, F, S. A flag only moves from false to true, so several arrays can be
     * merged one after another, for example [true,false,false,false] then [false,false,true,false]
     * leaves K and F set. The return value is always false.
     */
    private boolean updateKapatFlags(boolean[] kapatArray) {
        if (!kKapat) {
            kKapat = kapatArray[0];
        }

        if (!lKapat) {
            lKapat = kapatArray[1];
        }

        if (!fKapat) {
            fKapat = kapatArray[2];
        }

        if (!sKapat) {
            sKapat = kapatArray[3];
        }

        // If the current color is none of the four, currentKapat keeps its previous value.
        if (state.currentColor.equals("K")) {
            currentKapat = kKapat;
        }

        if (state.currentColor.equals("S")) {
            currentKapat = sKapat;
        }

        if (state.currentColor.equals("L")) {
            currentKapat = lKapat;
        }

        if (state.currentColor.equals("F")) {
            currentKapat = fKapat;
        }

        return false;
    }

    /**
     * Used when this seat plays last, so all three other cards are already on the table.
     */
    private String chooseFourthTurnCard(ArrayList<String> cards) {
        // fails fast on an empty hand
        cards.get(0);
        new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);
         //Hukam round is starting
        if (CardHelper.isOpenHukamRound) {
            CardHelper.isOpenHukamRound = false;

            if (CardHelper.hasColor(cards, state.hukamColor)) {
                if (CardHelper.hasValueCard(cards, state.hukamColor, "10")) {
                    return CardHelper.getValueCard(cards, state.hukamColor, "10");
                } else {
                    // In the opening hukam trick without the 10, play the own highest hukam only
                    // if it strictly beats the table's highest hukam. For example, 12 against a
                    // table 13 gives the lowest hukam instead.
                    String hukamColorFromTableActiveHukam = CardHelper.getHighestCard(state.tableCards, state.hukamColor);
                    int highestHukamCardFromTable = CardHelper.getCardValue(hukamColorFromTableActiveHukam);
                    if (highestHukamCardFromTable < CardHelper.getCardValue(CardHelper.getHighestCard(cards, state.hukamColor))) {
                        return CardHelper.getHighestCard(cards, state.hukamColor);
                    } else {
                        return CardHelper.getLowestCard(cards, state.hukamColor);
                    }
                }
            } else {
                return CardHelper.getUselessCard(cards);
            }
        }

        //If I can follow the current color
        if (CardHelper.hasColor(cards, state.currentColor)) {
            // A jol is already on the table, so follow with the lowest card.
            if (state.isJolOnTable()) {
                return CardHelper.getLowestCard(cards, state.currentColor);
            } else {
                if (state.hukamColor.equals("N")) {
                    // if my partner has used a trump card then I also need to use a trump card
                    if (state.isTrumpUsed()) {
                        //keep trying to bet with my higher trump card to save him
                        if (CardHelper.hasHigherCard(cards, state.currentColor, ""+state.getHighCardInChaal()))
                            return state.getHigherCard(cards, state.currentColor, ""+state.getHighCardInChaal());
                        else
                            return CardHelper.getLowestCard(cards, state.currentColor);
                    } else {
                        String highestTableColorCard = CardHelper.getHighestCard(state.tableCards, state.currentColor);
                        int highestTableColorCardInt = CardHelper.getCardValue(highestTableColorCard);

                        // if table has low number cards then provide high number cards
                        // also make sure that the card has very low hukam probability
                        if (highestTableColorCardInt < 10 && state.hasLowHukamRisk(cards) && CardHelper.hasValueCard(cards, state.currentColor, "10")) {
                            CardHelper.getValueCard(cards, state.currentColor, "10");
                            // Need to consider jol probability
                            if (state.currentColor.equals("K") && !kKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("L") && !lKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("F") && !fKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("S") && !sKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else
                                return CardHelper.getLowestCard(cards, state.currentColor);
                        } else {
                            // keep betting on the same color to help your partner
                            return CardHelper.getLowestCard(cards, state.currentColor);
                        }
                    }

                } else {
                    // do not use trump card to save my partner
                    if (state.isPartnerLeading()) {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    } else {
                        String highestTableColorCard = CardHelper.getHighestCard(state.tableCards, state.currentColor);
                        int highestTableColorCardInt = CardHelper.getCardValue(highestTableColorCard);

                        // if table has low number cards then provide high number cards
                        // also make sure that the card has very low hukam probability
                        if (highestTableColorCardInt < 10 && state.hasLowHukamRisk(cards) && CardHelper.hasValueCard(cards, state.currentColor, "10")) {

                            // Need to consider jol probability
                            if (state.currentColor.equals("K") && !kKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("L") && !lKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("F") && !fKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else if (state.currentColor.equals("S") && !sKapat)
                                return CardHelper.getValueCard(cards, state.currentColor, "10");
                            else
                                return CardHelper.getLowestCard(cards, state.currentColor);
                        } else {
                            // keep betting on the same color to help your partner
                            return CardHelper.getLowestCard(cards, state.currentColor);
                        }

                    }
                }
            }
        } else {

            // if my partner has provided a trump card then I am forced to throw a trump card

            // it means that I have to perform a quick look around and select a card to bet
            // my options would be to bet with a trump card as it will save me even if there is
            // some revenge
            if (state.isJolOnTable()) {
                // Cannot follow and a jol is on the table: back it with a support hukam.
                return CardHelper.getSupportCard(cards, state.hukamColor);
            } else {
                if (CardHelper.hasColor(cards, state.hukamColor)) {
                    //check if a big player has already in the lead and we can't bet
                    // Also need to check that can i bet on a trump card or not.
                    if (state.isPartnerLeading()) {
                        // Hukam goes in only if it strictly beats the highest hukam already on the
                        // table; otherwise discard.
                        String table_hukam_color = CardHelper.getHighestCard(state.tableCards, state.hukamColor);
                        if (CardHelper.hasHigherCard(cards, state.hukamColor, ""+CardHelper.getCardValue(table_hukam_color)))
                            return state.getHigherCard(cards, state.hukamColor, ""+CardHelper.getCardValue(table_hukam_color));
                        else
                            return CardHelper.getUselessCard(cards);

                    } else {
                        if (CardHelper.hasColor(cards, state.hukamColor))
                            return CardHelper.getLowestCard(cards, state.hukamColor);
                        else
                            return CardHelper.getUselessCard(cards);
                    }
                } else {
                    // no luck just throw useless card
                    return CardHelper.getUselessCard(cards);
                }
            }
        }


    }

    /**
     * Used when this seat plays second, right after the lead card in tableCards.get(0).
     * isEnemyColor changes how the follow card is picked and blocks leading out a jol.
     */
    private String chooseSecondTurnCard(ArrayList<String> cards, boolean isEnemyColor) {
        // fails fast on an empty hand
        cards.get(0);
        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(CardHelper.isOpenHukamRound);

         //Hukam round is starting
        if (CardHelper.isOpenHukamRound) {
            CardHelper.isOpenHukamRound = false;

            if (CardHelper.hasColor(cards, state.hukamColor)) {

                if (CardHelper.hasValueCard(cards, state.hukamColor, "10")) {
                    return CardHelper.getValueCard(cards, state.hukamColor, "10");
                } else {
                    return CardHelper.getLowestCard(cards, state.hukamColor);
                }
            } else {
                return CardHelper.getUselessCard(cards);
            }
        }

        //If I can follow the current color
        if (CardHelper.hasColor(cards, state.currentColor)) {
            // A jol of the led color is played at once unless the color is an enemy color.
            if (CardHelper.hasJolOfColor(cards, state.currentColor) && !isEnemyColor) {
                return CardHelper.getJolOfColor(cards, state.currentColor);
            } else {
                if (isEnemyColor) {
                    // provide a card higher than 1st player's card
                    String lowestCard = CardHelper.getEnemyColorCard(cards, state.currentColor);

                    // The enemy-color card is used only if its value strictly beats the lead card;
                    // ties fall back to the lowest card.
                    if (CardHelper.getCardValue(lowestCard) > CardHelper.getCardValue(state.tableCards.get(0))) {
                        return lowestCard;
                    } else {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    }

                } else {
                    // provide a card higher than 1st player's card
                    String lowestCard_withHukamcheck = CardHelper.getHighestCard(cards, state.currentColor);

                    if (CardHelper.getCardValue(lowestCard_withHukamcheck) > CardHelper.getCardValue(state.tableCards.get(0))) {
                        return lowestCard_withHukamcheck;
                    } else {
                        return CardHelper.getLowestCard(cards, state.currentColor);
                    }

                }
            }

        } else {

            // Void in a led hukam, so there is nothing to trump with; discard.
            if (state.currentColor.equals(state.hukamColor)) {
                // it means first player has provided hukam card so it is hard to bet
                return CardHelper.getUselessCard(cards);
            } else {
                if (CardHelper.hasColor(cards, state.hukamColor)) {
                    // currentKapat was set by the last updateKapatFlags call. When the led color
                    // is kapat, trump with the highest hukam rather than the lowest.
                    if (currentKapat) {
                        return CardHelper.getHighestCard(cards, state.hukamColor);
                    } else {
                        return CardHelper.getLowestCard(cards, state.hukamColor);
                    }
                } else {
                    return CardHelper.getUselessCard(cards);
                }
            }


        }
    }

    /**
     * Reads the flag for the current color from a K, L, F, S ordered array. Any other color counts
     * as not kapat.
     */
    private boolean isKapatForCurrentColor(boolean[] kapatArray) {

        if (state.currentColor.equals("K")) {
            return kapatArray[0];
        } else if (state.currentColor.equals("L")) {
            return kapatArray[1];
        } else if (state.currentColor.equals("F")) {
            return kapatArray[2];
        } else if (state.currentColor.equals("S")) {
            return kapatArray[3];
        }

        return false;
    }

    /**
     * Dispatches by this seat and the lead seat. Seats play first, second, third, fourth in turn,
     * so the lead seat fixes this seat's position in the trick. Partner pairs are second with
     * fourth and first with third. Returns "N" when the seat or lead seat matches none of the
     * four.
     */
    public final String getCardForSeat(int seat, boolean hasOnlyTrump) {
        new StringBuilder(".....get_card seat  =  ").append(seat).append(" sosyo.current color =").append(state.currentColor);
        // Seats play in the order first, second, third, fourth
        if (seat == state.fourthSeat) {

            // I lead this trick
            if (state.leadSeat == state.fourthSeat) {
                // The leader merges its partner's kapat array and then its own before choosing a
                // lead card. Flags are never cleared here.
                updateKapatFlags(state.secondSeatKapat);

                updateKapatFlags(state.fourthSeatKapat);

                return chooseSafeCard(state.fourthSeatCards, hasOnlyTrump);
            }

            // I play fourth in this trick
            else if (state.leadSeat == state.firstSeat) {
                return chooseFourthTurnCard(state.fourthSeatCards);
            }

            // I play third in this trick
            else if (state.leadSeat == state.secondSeat) {
                updateKapatFlags(state.secondSeatKapat);

                return chooseThirdTurnCard(state.fourthSeatCards);
            }
            // I play second in this trick
            else if (state.leadSeat == state.thirdSeat) {

                updateKapatFlags(state.secondSeatKapat);

                // Check if current color is kapat for the leading player, then reset our kapat
                if (isKapatForCurrentColor(state.thirdSeatKapat)) {
                    // When the leader is kapat in the led color, this seat's flags go back to the
                    // default before it chooses its card.
                    resetKapatFlags();
                }

                return chooseSecondTurnCard(state.fourthSeatCards, state.fourthSeatEnemyColor);
            } else {
                return "N";
            }
        }

        else if (seat == state.thirdSeat) {

            // I play second in this trick
            if (state.leadSeat == state.secondSeat) {
                updateKapatFlags(state.firstSeatKapat);

                // Check if current color is kapat for the leading player, then reset our kapat
                if (isKapatForCurrentColor(state.secondSeatKapat)) {
                    resetKapatFlags();
                }

                return chooseSecondTurnCard(state.thirdSeatCards, state.thirdSeatEnemyColor);
            }

            // I lead this trick
            else if (state.leadSeat == state.thirdSeat) {
                updateKapatFlags(state.firstSeatKapat);

                updateKapatFlags(state.thirdSeatKapat);

                return chooseSafeCard(state.thirdSeatCards, hasOnlyTrump);
            }

            // I play fourth in this trick
            else if (state.leadSeat == state.fourthSeat) {
                return chooseFourthTurnCard(state.thirdSeatCards);
            }

            // I play third in this trick
            else if (state.leadSeat == state.firstSeat) {
                updateKapatFlags(state.firstSeatKapat);

                return chooseThirdTurnCard(state.thirdSeatCards);
            } else {
                return "N";
            }
        }

        else if (seat == state.secondSeat) {
            // I play third in this trick
            if (state.leadSeat == state.fourthSeat) {
                updateKapatFlags(state.fourthSeatKapat);

                return chooseThirdTurnCard(state.secondSeatCards);
            }
            // I play second in this trick
            else if (state.leadSeat == state.firstSeat) {
                updateKapatFlags(state.fourthSeatKapat);

                // Check if current color is kapat for the leading player, then reset our kapat
                if (isKapatForCurrentColor(state.firstSeatKapat)) {
                    resetKapatFlags();
                }

                return chooseSecondTurnCard(state.secondSeatCards, state.secondSeatEnemyColor);
            }
            // I lead this trick
            else if (state.leadSeat == state.secondSeat) {
                updateKapatFlags(state.secondSeatKapat);

                updateKapatFlags(state.fourthSeatKapat);

                return chooseSafeCard(state.secondSeatCards, hasOnlyTrump);
            }
            // I play fourth in this trick
            else if (state.leadSeat == state.thirdSeat) {
                return chooseFourthTurnCard(state.secondSeatCards);
            } else {
                return "N";
            }
        }

        else if (seat == state.firstSeat) {
            // I play third in this trick
            if (state.leadSeat == state.thirdSeat) {
                updateKapatFlags(state.thirdSeatKapat);

                return chooseThirdTurnCard(state.firstSeatCards);
            }
            // I play second in this trick
            else if (state.leadSeat == state.fourthSeat) {
                updateKapatFlags(state.thirdSeatKapat);

                // Check if current color is kapat for the leading player, then reset our kapat
                if (isKapatForCurrentColor(state.fourthSeatKapat)) {
                    resetKapatFlags();
                }

                return chooseSecondTurnCard(state.firstSeatCards, state.firstSeatEnemyColor);
            }
            // I lead this trick
            else if (state.leadSeat == state.firstSeat) {
                updateKapatFlags(state.firstSeatKapat);

                updateKapatFlags(state.thirdSeatKapat);

                return chooseSafeCard(state.firstSeatCards, hasOnlyTrump);
            }
            // I play fourth in this trick
            else if (state.leadSeat == state.secondSeat) {
                return chooseFourthTurnCard(state.firstSeatCards);
            } else {
                return "N";
            }
        } else {
            return "N";
        }
    }
}
