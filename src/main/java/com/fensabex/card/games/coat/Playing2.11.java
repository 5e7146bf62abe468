/*
 * Drives a card table screen: it animates a card from each of four seats onto its table spot, lays
 * out and tints the player's fanned hand, and answers small questions about the current trick.
 * Game data lives in gameState (the hands, tableCards, trumpSuit, leadSuit), which both the play
 * animations and the layout methods read and change. Each animate*Play method picks the card face
 * and builds a rotate-and-move AnimationSet on a moving view. When the move ends it hides that
 * view and shows the placed view; with animations off the swap happens at once. arrangeHand and
 * revealHand share the slot math held in cardIds, cardOffsets and cardRotations.
 */
package com.fensabex.card.games.coat;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.GameConfig;

import java.io.IOException;
import java.io.InputStream;

public class Playing2 extends Activity implements View.OnClickListener {
    /**
     * Each seat uses a pair of views: a placed view that is the card's resting spot on the table
     * and a moving view that is animated toward it. lowerPlacedCard pairs with bottomCardView,
     * leftPlacedCard with bottomRightCardView, rightPlacedCard with rightMovingCard and
     * bottomHukamImage with topMovingCard.
     */
    ImageView leftPlacedCard;
    ImageView rightPlacedCard;
    ImageView bottomHukamImage;
    ImageView lowerPlacedCard;
    ImageView bottomRightCardView;
    ImageView rightMovingCard;
    ImageView bottomCardView;
    ImageView topMovingCard;
    ImageView spareCardView;
    FrameLayout handLayout;
    FrameLayout handOverlay;
    FrameLayout boardLayout;
    float cardHeight;
    float cardWidth;
    ImageView deckCardView;
    FrameLayout tableLayout;
    FrameLayout tableLayout2;
    int boardTopMargin;
    int boardLeftMargin;
    int seatLeftX;
    int seatLeftY;
    int seatRightX;
    int seatRightY;
    int seatTopX;
    int seatTopY;
    int seatBottomX;
    int seatBottomY;
    public int score1;
    public int score2;
    public int dealerIndex;
    public int activeSeat;
    public int cardCount;
    public int handCount;
    /**
     * One view per hand slot; slot i shows playerHand entry i, and views past the hand size are
     * set to GONE.
     */
    ImageView[] cardViews;
    /**
     * Despite its name this holds the left margin in pixels for each hand slot, filled by
     * arrangeHand and revealHand; slot 0 is the start and each next slot adds cardWidth / 1.8.
     */
    int[] cardIds;
    int currentPlayer;
    boolean hideCardMode;
    boolean handRevealed;
    int topSection;
    int rightSection;
    int bottomSection;
    int bottomRightSeat;
    /**
     * Length in milliseconds of each move; the rotation starts 50 ms late and runs animDuration -
     * 50, so rotation and move end together.
     */
    long animDuration;
    boolean autoPlayEnabled;
    /**
     * highlightColor and highlightColor2 are applied as image color filters on hand cards;
     * arrangeHand gives highlightColor2 to some cards and highlightColor to the rest, depending on
     * the suit rules it checks.
     */
    int highlightColor;
    int highlightColor2;
    /**
     * When false, plays skip the animation and swap the moving and placed views straight away.
     */
    boolean animationsEnabled;
    GameConfig screenInfo;
    CardHelper gameState;
    /**
     * When true, each play redraws a section via displaySection with the playing seat's hand,
     * after that hand has been passed to removeFirstMatch.
     */
    boolean extraPlayEnabled;
    /**
     * Parallel to cardBackIds and trumpCardImages: a code at index i selects image i from one of
     * those two arrays, so all three must keep the same length and order.
     */
    String[] cardCodes;
    int[] cardBackIds;
    int[] trumpCardImages;
    /**
     * cardRotations and cardOffsets are indexed [13 - hand size][slot], giving each slot's
     * rotation in degrees and a vertical offset that is multiplied by cardHeight and divided by
     * 720.
     */
    int[][] cardRotations;
    int[][] cardOffsets;

    /**
     * Plays a card from the lower seat: shows its face on both views, then moves bottomCardView
     * onto lowerPlacedCard while turning it 225 degrees about its center.
     */
    private void animateLowerPlay(final String encoded) {
        if (lowerPlacedCard.getAnimation() != null) {
            lowerPlacedCard.clearAnimation();
        }
        // 8 is View.GONE; the placed card stays hidden until the move finishes, so it does not
        // appear before the moving copy arrives.
        lowerPlacedCard.setVisibility(8);
        // Both views are reset to the card back first, so an encoded value that matches no code in
        // cardCodes shows a back rather than the previous card.
        bottomCardView.setBackgroundResource(R.drawable.back_card);
        lowerPlacedCard.setBackgroundResource(R.drawable.back_card);
        // The loop does not stop at a match, so when several codes are substrings of encoded, the
        // last one in cardCodes order decides the image; trump cards use trumpCardImages, others
        // cardBackIds.
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    bottomCardView.setBackgroundResource(trumpCardImages[i]);
                    lowerPlacedCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    bottomCardView.setBackgroundResource(cardBackIds[i]);
                    lowerPlacedCard.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        // AnimationSet(true) shares one interpolator across the rotate, translate and scale parts;
        // the 1, 0.5f arguments pivot each part about the view's own center.
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        // Offset from the moving view to the destination, used as the translate's end point so the
        // moving copy lands on lowerPlacedCard.
        float deltaX = getAbsoluteLeft(lowerPlacedCard) - getAbsoluteLeft(bottomCardView);
        float deltaY = getAbsoluteTop(lowerPlacedCard) - getAbsoluteTop(bottomCardView);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        // When canPlayCard is true, the move keeps its end position and adds a pulse. The card
        // scales to 1.1 over 400 ms, then back to 1.0 over 100 ms starting at 600 ms.
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        // The set as a whole does not hold its end state; the end listener instead hides the
        // moving view and shows the placed one, and that swap is what leaves the card on the
        // table.
        set.setFillAfter(false);
        // The upper table layer is raised and then the moving card, so the card draws above the
        // other table views during the move.
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        bottomCardView.bringToFront();
        tableLayout2.invalidate();
        bottomCardView.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            bottomCardView.startAnimation(set);
        } else {
            bottomCardView.setVisibility(8);
            lowerPlacedCard.setVisibility(View.VISIBLE);
            lowerPlacedCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        // This runs whether or not animations are on, so the hand data is changed right away
        // rather than after the animation ends.
        removeFirstMatch(encoded, gameState.lowerHand);
        if (extraPlayEnabled) {
            displaySection(topSection, gameState.lowerHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // Any exception during the swap is caught and ignored, so the callback never
                // throws.
                try {
                    Playing2.this.bottomCardView.setVisibility(8);
                    Playing2.this.lowerPlacedCard.setVisibility(View.VISIBLE);
                    Playing2.this.lowerPlacedCard.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * True when any entry of playerHand contains the trump suit text; false for an empty hand.
     */
    private boolean hasTrumpInHand() {
        for (int i = 0; i < gameState.playerHand.size(); i++) {
            if (gameState.playerHand.get(i).contains(gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out the player's hand as a fan and tints it; currentPlayer is reset to -1 first.
     */
    final void arrangeHand() {
        currentPlayer = -1;
        double displayWidth = screenInfo.baseWidth;
        Double.isNaN(displayWidth);
        // Worked example: baseWidth 1060 gives rightEdge 200, cardWidth 80 gives offset 20, and a
        // 10-card hand gives idx 3. Slot 0 then sits at 200 + 20 * 3 = 260 and slot 1 at 260 + 80
        // / 1.8 = 304, so smaller hands start further right.
        int rightEdge = (int) (displayWidth / 5.3d);
        int offset = (int) (cardWidth / 4.0f);
        // Also the row into cardOffsets and cardRotations; the hand must hold at most 13 cards or
        // this row index goes negative.
        int idx = 13 - gameState.playerHand.size();
        // An empty hand leaves cardIds untouched, and the layout loop below then places nothing.
        if (gameState.playerHand.size() > 0) {
            cardIds[0] = rightEdge + (offset * idx);
            for (int i = 1; i < cardIds.length; i++) {
                int[] iArr = cardIds;
                double d = iArr[0];
                double d2 = i;
                double d3 = cardWidth;
                Double.isNaN(d3);
                Double.isNaN(d2);
                Double.isNaN(d);
                iArr[i] = (int) (d + (d2 * (d3 / 1.8d)));
            }
        }
        // Every view is cleared, unrotated and hidden first, so slots beyond the current hand size
        // stay GONE.
        for (int i = 0; i < cardViews.length; i++) {
            if (cardViews[i].getAnimation() != null) {
                cardViews[i].clearAnimation();
            }
            cardViews[i].setRotation(0.0f);
            cardViews[i].bringToFront();
            tableLayout2.invalidate();
            cardViews[i].setVisibility(8);
        }
        bringTableLayerToFront();
        for (int i = 0; i < gameState.playerHand.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
            float topOffset = cardHeight * cardOffsets[idx][i];
            params.leftMargin = cardIds[i];
            // Worked example: cardHeight 120 and an offset of 36 give topOffset 4320, and 4320 /
            // 720 = 6, so the card sits 6 px below boardTopMargin.
            params.topMargin = (int) (boardTopMargin + topOffset / 720.0f);
            cardViews[i].setRotation(cardRotations[idx][i]);
            cardViews[i].setLayoutParams(params);
            cardViews[i].bringToFront();
            cardViews[i].setVisibility(View.VISIBLE);
        }
        // The hand is replaced by formatCards' result after the views are placed. The images below
        // are set from the replaced list, so view i shows entry i of that list.
        gameState.playerHand = formatCards(gameState.playerHand);
        for (int i = 0; i < gameState.playerHand.size(); i++) {
            for (int j = 0; j < cardCodes.length; j++) {
                if (gameState.playerHand.get(i).contains(cardCodes[j])) {
                    cardViews[i].setImageResource(cardBackIds[j]);
                    cardViews[i].setColorFilter(highlightColor2);
                }
            }
        }
        // With trumpSuit "N" no trump images are used, and every card keeps its cardBackIds image.
        if (!gameState.trumpSuit.equals("N")) {
            for (int i = 0; i < gameState.playerHand.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (gameState.playerHand.get(i).contains(gameState.trumpSuit) && gameState.playerHand.get(i).contains(cardCodes[j])) {
                        cardViews[i].setImageResource(trumpCardImages[j]);
                    }
                }
            }
        }
        // The tint passes run in order and later ones override earlier ones. With hideCardMode,
        // every card gets highlightColor2 when holdsTrump() is false; otherwise cards of leadSuit
        // get highlightColor2 and the rest highlightColor.
        if (!hideCardMode) {
            for (int i = 0; i < gameState.playerHand.size(); i++) {
                cardViews[i].setColorFilter(highlightColor2);
            }
        } else {
            for (int i = 0; i < gameState.playerHand.size(); i++) {
                if (gameState.playerHand.get(i).contains(gameState.leadSuit) || !holdsTrump()) {
                    cardViews[i].setColorFilter(highlightColor2);
                } else {
                    cardViews[i].setColorFilter(highlightColor);
                }
            }
            tableLayout2.invalidate();
        }
        // When autoPlayEnabled is false, this last pass overrides those above. If the hand has any
        // trump, trump cards get highlightColor2 and the rest highlightColor; with no trump, every
        // card gets highlightColor2.
        if (!autoPlayEnabled) {
            if (hasTrumpInHand()) {
                for (int i = 0; i < gameState.playerHand.size(); i++) {
                    if (gameState.playerHand.get(i).contains(gameState.trumpSuit)) {
                        cardViews[i].setColorFilter(highlightColor2);
                    } else {
                        cardViews[i].setColorFilter(highlightColor);
                    }
                }
            } else {
                for (int i = 0; i < gameState.playerHand.size(); i++) {
                    cardViews[i].setColorFilter(highlightColor2);
                }
            }
        }
        tableLayout2.invalidate();
    }


    /**
     * Plays a card from the left seat with the same steps as animateLowerPlay, but it moves
     * bottomRightCardView onto leftPlacedCard with a 180-degree turn and passes rightSection to
     * displaySection.
     */
    private void animateLeftPlay(final String encoded) {
        if (leftPlacedCard.getAnimation() != null) {
            leftPlacedCard.clearAnimation();
        }
        leftPlacedCard.setVisibility(8);
        bottomRightCardView.setBackgroundResource(R.drawable.back_card);
        leftPlacedCard.setBackgroundResource(R.drawable.back_card);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    bottomRightCardView.setBackgroundResource(trumpCardImages[i]);
                    leftPlacedCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    bottomRightCardView.setBackgroundResource(cardBackIds[i]);
                    leftPlacedCard.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(leftPlacedCard) - getAbsoluteLeft(bottomRightCardView);
        float deltaY = getAbsoluteTop(leftPlacedCard) - getAbsoluteTop(bottomRightCardView);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb4.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        bottomRightCardView.bringToFront();
        tableLayout2.invalidate();
        bottomRightCardView.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            bottomRightCardView.startAnimation(set);
        } else {
            bottomRightCardView.setVisibility(8);
            leftPlacedCard.setVisibility(View.VISIBLE);
            leftPlacedCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        removeFirstMatch(encoded, gameState.leftHand);
        if (extraPlayEnabled) {
            displaySection(rightSection, gameState.leftHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing2.this.bottomRightCardView.setVisibility(8);
                    Playing2.this.leftPlacedCard.setVisibility(View.VISIBLE);
                    Playing2.this.leftPlacedCard.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * True only when exactly six cards are on the table; any other count, including more than six,
     * returns false.
     */
    static boolean isTableFull(Playing2 playing) {
        return playing.gameState.tableCards.size() == 6;
    }

    /**
     * Starts play through startTurn(0).
     */
    static void startFirstTurn(Playing2 playing) {
        playing.startTurn(0);
    }

    /**
     * Plays a card from the right seat: rightMovingCard turns 225 degrees onto rightPlacedCard.
     * rightHand is then passed to removeFirstMatch and, with extraPlayEnabled, shown in
     * bottomRightSeat.
     */
    private void animateRightPlay(final String encoded) {
        if (rightPlacedCard.getAnimation() != null) {
            rightPlacedCard.clearAnimation();
        }
        rightPlacedCard.setVisibility(8);
        rightMovingCard.setBackgroundResource(R.drawable.back_card);
        rightPlacedCard.setBackgroundResource(R.drawable.back_card);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    rightMovingCard.setBackgroundResource(trumpCardImages[i]);
                    rightPlacedCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    rightMovingCard.setBackgroundResource(cardBackIds[i]);
                    rightPlacedCard.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(rightPlacedCard) - getAbsoluteLeft(rightMovingCard);
        float deltaY = getAbsoluteTop(rightPlacedCard) - getAbsoluteTop(rightMovingCard);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        rightMovingCard.bringToFront();
        tableLayout2.invalidate();
        rightMovingCard.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            rightMovingCard.startAnimation(set);
        } else {
            rightMovingCard.setVisibility(8);
            rightPlacedCard.setVisibility(View.VISIBLE);
            rightPlacedCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        removeFirstMatch(encoded, gameState.rightHand);
        if (extraPlayEnabled) {
            displaySection(bottomRightSeat, gameState.rightHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing2.this.rightMovingCard.setVisibility(8);
                    Playing2.this.rightPlacedCard.setVisibility(View.VISIBLE);
                    Playing2.this.rightPlacedCard.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * Matches the text "10" anywhere in a table entry, so any entry containing those characters
     * counts; false on an empty table.
     */
    private boolean hasTenOnTable() {
        for (int i = 0; i < gameState.tableCards.size(); i++) {
            if (gameState.tableCards.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the player's cards of one suit: trumpSuit when shouldPlayTrump() is true, otherwise
     * leadSuit.
     */
    static int countPlayableSuitCards(Playing2 playing) {
        return playing.countSuitCards(playing.shouldPlayTrump() ? playing.gameState.trumpSuit : playing.gameState.leadSuit);
    }

    /**
     * Plays a card from the top seat: topMovingCard turns 135 degrees onto bottomHukamImage. This
     * seat hides views with INVISIBLE, so they keep their layout space. Its backgrounds are not
     * reset to the card back, so a value matching no code keeps the previous images.
     */
    private void animateTopPlay(final String encoded) {
        if (bottomHukamImage.getAnimation() != null) {
            bottomHukamImage.clearAnimation();
        }
        bottomHukamImage.setVisibility(View.INVISIBLE);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    topMovingCard.setBackgroundResource(trumpCardImages[i]);
                    bottomHukamImage.setBackgroundResource(trumpCardImages[i]);
                } else {
                    topMovingCard.setBackgroundResource(cardBackIds[i]);
                    bottomHukamImage.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 135.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(bottomHukamImage) - getAbsoluteLeft(topMovingCard);
        float deltaY = getAbsoluteTop(bottomHukamImage) - getAbsoluteTop(topMovingCard);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        topMovingCard.bringToFront();
        tableLayout2.invalidate();
        topMovingCard.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            topMovingCard.startAnimation(set);
        } else {
            topMovingCard.setVisibility(View.INVISIBLE);
            bottomHukamImage.setVisibility(View.VISIBLE);
            bottomHukamImage.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        // Here the table layer is raised before topHand is passed to removeFirstMatch, the reverse
        // order of the other seats.
        bringTableLayerToFront();
        removeFirstMatch(encoded, gameState.topHand);
        if (extraPlayEnabled) {
            displaySection(bottomSection, gameState.topHand);
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // This end callback has no exception guard, unlike the other seats.
                Playing2.this.topMovingCard.setVisibility(View.INVISIBLE);
                Playing2.this.bottomHukamImage.setVisibility(View.VISIBLE);
                Playing2.this.bottomHukamImage.bringToFront();
                Playing2.this.tableLayout2.invalidate();
                Playing2.this.bringSeatCardsToFront();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * False on an empty table; otherwise tells whether the first card played contains the trump
     * suit text.
     */
    private boolean leadIsTrump() {
        return gameState.tableCards.size() > 0 && gameState.tableCards.get(0).contains(gameState.trumpSuit);
    }


    /**
     * Returns the text before the first hyphen of the first table card, or "N" when no card has
     * been played.
     */
    private String leadSuit() {
        return gameState.tableCards.size() > 0 ? gameState.tableCards.get(0).split("-")[0] : "N";
    }


    /**
     * Reads assets/tutorial/<name>.json as UTF-8 with the buffer sized from available(); null is
     * returned on IOException, so callers must check for null.
     */
    private String loadTutorial(String tutorialName) {
        try {
            InputStream is = getAssets().open("tutorial/" + tutorialName + ".json");
            byte[] buf = new byte[is.available()];
            is.read(buf);
            is.close();
            return new String(buf, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Shows the hand panels and lays out the player's cards, dropping entries marked "U".
    static void revealHand(Playing2 playing) {
        // Marks the hand as shown and makes both hand panels visible before laying it out.
        playing.handRevealed = true;
        playing.handLayout.setVisibility(View.VISIBLE);
        playing.handOverlay.setVisibility(View.VISIBLE);
        double displayWidth = playing.screenInfo.baseWidth;
        int rightEdge = (int) (displayWidth / 5.3d);
        int offset = (int) (playing.cardWidth / 4.0f);
        for (int i = 0; i < playing.gameState.playerHand.size(); i++) {
            if (playing.gameState.playerHand.get(i).contains("U")) {
                playing.gameState.playerHand.remove(i);
            }
        }
        // Computed after the removal loop, so it reflects the reduced hand; as in arrangeHand, it
        // must stay between 0 and 13.
        int idx = 13 - playing.gameState.playerHand.size();
        // Here formatting happens before layout; slot positions depend only on the hand size, not
        // on the order of entries.
        playing.gameState.playerHand = formatCards(playing.gameState.playerHand);
        if (playing.gameState.playerHand.size() > 0) {
            playing.cardIds[0] = rightEdge + (offset * idx);
            for (int i = 1; i < playing.cardIds.length; i++) {
                int[] positions = playing.cardIds;
                double first = positions[0];
                double step = i;
                double width = playing.cardWidth;
                positions[i] = (int) (first + (step * (width / 1.8d)));
            }
        }
        // Rotation is not reset for hidden views here, unlike arrangeHand; visible slots get their
        // rotation set in the loop below.
        for (int i = 0; i < playing.cardViews.length; i++) {
            if (playing.cardViews[i].getAnimation() != null) {
                playing.cardViews[i].clearAnimation();
            }
            playing.cardViews[i].setVisibility(8);
        }
        for (int i = 0; i < playing.gameState.playerHand.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth, (int) playing.cardHeight);
            params.leftMargin = playing.cardIds[i];
            params.topMargin = (int) (playing.boardTopMargin + playing.cardHeight * playing.cardOffsets[idx][i] / 720.0f);
            playing.cardViews[i].setLayoutParams(params);
            playing.cardViews[i].setRotation(playing.cardRotations[idx][i]);
            playing.cardViews[i].setVisibility(View.VISIBLE);
        }
        // Only cardBackIds images are set here: no trump images and no color filters are applied,
        // so tints from an earlier arrangeHand call remain on the views.
        for (int i = 0; i < playing.gameState.playerHand.size(); i++) {
            for (int j = 0; j < playing.cardCodes.length; j++) {
                if (playing.gameState.playerHand.get(i).contains(playing.cardCodes[j])) {
                    playing.cardViews[i].setImageResource(playing.cardBackIds[j]);
                }
            }
        }
    }
}
