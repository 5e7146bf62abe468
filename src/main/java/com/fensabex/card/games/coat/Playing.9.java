/*
 * Sizes and positions every view of the card table screen from the screen size held in
 * screenMetrics, so the same layout scales to any display. The Activity keeps its views as fields.
 * layoutViews reads the fields that are already bound and gives each view new layout params built
 * as fractions of a 1280 by 720 reference (baseWidth * n / 1280 or baseHeight * n / 720). It also
 * stores many derived pixel coordinates in int fields for use after it returns. canShowAd()
 * selects a smaller layout that adds topOffset to many vertical positions, and isTutorial changes
 * the banner, pile and marker placement. It also builds four seat-to-center TranslateAnimations,
 * each chained into centerAnimation.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

/**
 * Game screen Activity that also implements View.OnClickListener. Most of its state is
 * package-private view references and pixel coordinates. layoutViews fills these in, and they hold
 * only for the screen size it computed them from.
 */
public class Playing extends Activity implements View.OnClickListener {

    // start points of the deal animations for each seat
    int topDealX;
    int topDealY;
    int leftDealX;
    int leftDealY;
    int rightDealX;
    int rightDealY;
    int bottomDealX;
    int bottomDealY;

    // positions of the small cards next to each seat
    int topSmallCardX;
    int topSmallCardY;
    int leftSmallCardX;
    int leftSmallCardY;
    int rightSmallCardX;
    int rightSmallCardY;
    int bottomSmallCardX;
    int bottomSmallCardY;

    /**
     * Single card views placed at fixed seat spots by layoutViews. Each gets its own cardWidth by
     * cardHeight params object with explicit left and top margins, so each is positioned
     * absolutely inside its FrameLayout parent.
     */
    ImageView leftCardView;
    ImageView topCard;
    ImageView rightCardView;
    ImageView bottomCardView;
    ImageView topEdgeCardView;
    ImageView leftSideCardView;
    ImageView rightSideCardView;
    ImageView upperDeckCard1;
    ImageView upperDeckCard2;
    ImageView deckBackCard1;
    ImageView deckBackCard2;
    ImageView deckBackCard3;
    ImageView deckBackCard4;

    /**
     * Per-seat avatar decorations, numbered 1 to 4. layoutViews gives each group one shared params
     * object, so within a group all four have the same size and offset relative to their own
     * parent frame.
     */
    ImageView avatarRing1;
    ImageView avatarRing2;
    ImageView avatarRing3;
    ImageView avatarRing4;
    TextView badgeText1;
    TextView badgeText2;
    TextView badgeText3;
    TextView badgeText4;
    ImageView dealerIcon1;
    ImageView dealerIcon2;
    ImageView dealerIcon3;
    ImageView dealerIcon4;
    /**
     * Dealer icon size in pixels, shared by the four fixed dealer icons and movingDealerIcon. It
     * is set near the end of layoutViews, with a smaller size when canShowAd() is true.
     */
    int dealerIconWidth;
    int dealerIconHeight;
    ImageView movingDealerIcon;

    /**
     * Per-seat marker coordinates computed at the end of layoutViews from the reference
     * proportions. They get extra topOffset-based shifts only when canShowAd() is true and
     * isTutorial is false.
     */
    int bottomMarkerX;
    int bottomMarkerY;
    int topMarkerX;
    int topMarkerY;
    int leftMarkerX;
    int leftMarkerY;
    int rightMarkerX;
    int rightMarkerY;

    FrameLayout bottomCenterFrame;
    FrameLayout bottomPanel;
    FrameLayout leftPlayerFrame;
    FrameLayout rightPlayerFrame;
    CircularImageView playerAvatar1;
    CircularImageView playerAvatar2;
    CircularImageView playerAvatar3;
    CircularImageView playerAvatar4;
    TextView bottomCoins;
    TextView topCoins;
    TextView leftCoins;
    TextView rightCoins;
    ImageView avatarOverlay1;
    ImageView avatarOverlay2;
    ImageView avatarOverlay3;
    ImageView avatarOverlay4;
    ImageView statusIcon1;
    ImageView statusIcon2;
    ImageView statusIcon3;
    ImageView statusIcon4;

    FrameLayout scorePanelBottomRight;
    LinearLayout scoreRowBottomRight;
    FrameLayout scoreCounterFrameBottomRight;
    TextView scoreCounterTextBottomRight;
    FrameLayout scorePanelLeft;
    LinearLayout scoreRowLeft;
    FrameLayout scoreCounterFrameLeft;
    TextView scoreCounterTextLeft;
    FrameLayout scorePanelRight;
    LinearLayout scoreRowRight;
    FrameLayout scoreCounterFrameRight;
    TextView scoreCounterTextRight;
    FrameLayout scorePanelBottomLeft;
    LinearLayout scoreRowBottomLeft;
    FrameLayout scoreCounterFrameBottomLeft;
    TextView scoreCounterTextBottomLeft;

    ImageView profileIcon;
    ImageView toolIconPrimary;
    ImageView toolIconSecondary;
    Button actionButton;
    FrameLayout actionButtonFrame;
    TextView pileCountText;
    FlipImageView cardFlipper;
    /**
     * Horizontal anchors derived for the side score panels. The left one is cardWidth / 10 plus
     * half a panel width. The right one is the screen width minus cardWidth / 4 and half a panel
     * width.
     */
    int scorePanelLeftX;
    int scorePanelRightX;
    TextView topRightText;

    /**
     * Card size as floats, copied from the int width and height chosen in layoutViews. Every later
     * position in that method is derived from these two numbers.
     */
    float cardHeightF;
    float cardWidthF;
    /**
     * Small card size, derived from the large card: the height is cardHeight / 1.7, truncated, and
     * the width follows from the 130:178 ratio.
     */
    float smallCardHeightF;
    float smallCardWidthF;

    ImageView actionIcon;
    LinearLayout coinsBar;
    ImageView headerIconSmall;
    LinearLayout deckRow;
    TextView popupMessage;
    Button popupButton;
    TextView optionLabel1;
    TextView optionLabel2;
    CheckBox optionCheckBox1;
    CheckBox optionCheckBox2;
    ImageView settingsIcon;
    ImageView optionIcon1;
    ImageView optionIcon2;
    ImageView optionIcon3;
    ImageView bulletIcon;
    TextView dialogMessage;
    TextView infoBadgeText;
    LinearLayout topLayoutPrimary;
    LinearLayout topLayoutSecondary;
    FontHolder fontHelper;
    FrameLayout.LayoutParams avatarParams;
    FrameLayout.LayoutParams largeAvatarParams;
    TextView headerText;
    TextView subHeaderText;
    TranslateAnimation leftToCenterAnimation;
    TranslateAnimation topToCenterAnimation;
    TranslateAnimation bottomToCenterAnimation;
    TranslateAnimation rightToCenterAnimation;
    ImageView animatedCard;
    Animation centerAnimation;
    TextView chatBox;
    FrameLayout.LayoutParams bottomLeftParams;
    FrameLayout.LayoutParams bottomCenterParams;
    FrameLayout.LayoutParams topBubbleParams;
    FrameLayout.LayoutParams bottomRightParams;
    FrameLayout dialogFrame;
    Button dialogButton;
    ImageView adsGreedyUnitTag;
    ImageView optionIcon4;
    ImageView optionIcon5;
    TextView captionLabel;
    FrameLayout bannerFrame;
    TextView bannerTitle;
    LinearLayout bannerIconRow;
    ImageView bannerIcon1;
    ImageView bannerIcon2;
    ImageView bannerIcon3;
    ImageView bannerIcon4;
    LinearLayout topCardsLayout;
    LinearLayout bottomHandLayout;
    LinearLayout rightCardsLayout;
    FrameLayout loaderFrame;
    ImageView loaderImage;
    /**
     * Vertical shift added to many positions when canShowAd() is true. layoutViews reads it but
     * never assigns it, so it has to hold its value before that call.
     */
    int topOffset;
    ImageView cards52Badge;
    ImageView courtBadge;

    /**
     * Hand and table coordinates in pixels, written by layoutViews. They are plain ints with no
     * link back to the views, so if the card size changes they must all be recomputed together.
     */
    int handTop;
    int rightCardX;
    int topCardX;
    int leftCardX;
    int bottomCardX;
    int rightCardY;
    int topCardY;
    int leftCardY;
    int bottomCardY;
    int deckX;
    int deckY;
    /**
     * Left margin that centers one card over the span from the first to the thirteenth hand slot.
     * The worked numbers are traced in layoutViews.
     */
    int handCenterX;
    int leftSideCardX;
    int rightSideCardX;
    int topEdgeCardX;
    int leftSideCardY;
    int rightSideCardY;
    int topEdgeCardY;
    /**
     * handCards and handLeftMargins are walked in step. handLeftMargins must hold at least as many
     * entries as handCards, and at least 13, because the hand center reads index 12.
     */
    ImageView[] handCards;
    int[] handLeftMargins;
    /**
     * Every pile card view and pileCountText receive one shared params object in layoutViews, so
     * they are all laid out in the same spot.
     */
    ImageView[] pileCardViews;
    FrameLayout[] scoreSlotsBottomLeft;
    ImageView[] scoreIconsBottomLeft;
    TextView[] scoreTextsBottomLeft;
    /**
     * Multiplier applied to the left and right score panels and to their slots, icons, texts and
     * counters; the bottom-left and bottom-right ones keep unscaled sizes. layoutViews reads it
     * but does not set it.
     */
    float scoreScale;
    FrameLayout[] scoreSlotsBottomRight;
    ImageView[] scoreIconsBottomRight;
    TextView[] scoreTextsBottomRight;
    FrameLayout[] scoreSlotsLeft;
    ImageView[] scoreIconsLeft;
    TextView[] scoreTextsLeft;
    FrameLayout[] scoreSlotsRight;
    ImageView[] scoreIconsRight;
    TextView[] scoreTextsRight;
    ImageView[] menuItemViews;
    /**
     * When true, the banner gets no top margin, the pile uses its larger size without topOffset,
     * and the markers ignore the ad shift.
     */
    boolean isTutorial;
    /**
     * Supplies baseWidth and baseHeight, the pixel size that every measurement in layoutViews is
     * scaled from. It must be set before that method runs.
     */
    GameConfig screenMetrics;
    /**
     * The three small-card arrays are indexed together in layoutViews, bounded by
     * leftCardViews.length, so the other two must be at least as long. layoutViews fills all three
     * with newly created views.
     */
    ImageView[] bottomHandCardViews;
    ImageView[] leftCardViews;
    ImageView[] rightCardViews;
    /**
     * Per-slot rotation and vertical offset of the hand cards; layoutViews reads only row 0. The
     * offset is in units of cardHeight / 720, so an offset of 72 on a 178-pixel card moves it down
     * 72 * 178 / 720 = 17 pixels.
     */
    int[][] cardRotations;
    int[][] cardOffsets;
    /**
     * Duration given to all four seat-to-center animations. It must be set before layoutViews
     * builds them.
     */
    private int animDuration;

    /**
     * Computes and applies every size and margin on the table screen. It must run after the view
     * fields, the arrays, screenMetrics, fontHelper, topOffset, scoreScale and animDuration are
     * ready; it only looks up the two mode badges itself. Values are baseWidth * n / 1280 or
     * baseHeight * n / 720 in integer arithmetic, so on a 1280 by 720 screen n comes out in
     * pixels, and on other screens it scales and rounds down.
     */
    private void layoutViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayoutPrimary.getLayoutParams();
        new StringBuilder(">>>>>>height pixels = ").append(topOffset);
        // Integer division means topOffset only counts in whole hundreds. With topOffset 150 and
        // baseHeight 720, the margin is 1 + 5 = 6.
        layoutParams.topMargin = topOffset / 100 + screenMetrics.baseHeight * 5 / 720;
        ((FrameLayout.LayoutParams) topLayoutSecondary.getLayoutParams()).topMargin = topOffset / 100 + screenMetrics.baseHeight
                * 5 / 720;
        ((FrameLayout.LayoutParams) deckRow.getLayoutParams()).topMargin = (int) (topOffset / 1.7);

        // The banner fills the width and 527/720 of the height. Outside the tutorial it is pushed
        // down by topOffset; in the tutorial it sits flush with the top.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, screenMetrics.baseHeight * 527 / 720,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        if (!isTutorial)
            bannerParams.topMargin = topOffset;
        bannerFrame.setLayoutParams(bannerParams);

        int titleWidth = screenMetrics.baseWidth * 459 / 1280;
        // The height keeps the title's 459:100 aspect, so on a 1280-wide screen the title box is
        // 459 by 100.
        int titleHeight = titleWidth * 100 / 459;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleParams.topMargin = screenMetrics.baseHeight * 61 / 720;
        bannerTitle.setLayoutParams(titleParams);
        bannerTitle.setTypeface(fontHelper.typeface);

        FrameLayout.LayoutParams iconRowParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The icon row wraps its content and sits 250/720 of the height below the banner top.
        iconRowParams.topMargin = screenMetrics.baseHeight * 250 / 720;
        bannerIconRow.setLayoutParams(iconRowParams);

        int iconSize = screenMetrics.baseWidth * 169 / 1280;
        // The first icon gets its own params with no left margin, so the row starts flush. Icons 2
        // to 4 share one params object with a gap of 23/1280 of the width before each, so 169 + 3
        // * (23 + 169) = 745 pixels in all at 1280.
        LinearLayout.LayoutParams firstIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        bannerIcon1.setLayoutParams(firstIconParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = screenMetrics.baseWidth * 23 / 1280;
        bannerIcon2.setLayoutParams(iconParams);
        bannerIcon3.setLayoutParams(iconParams);
        bannerIcon4.setLayoutParams(iconParams);

        // The caption spans the full width, is 125/720 of the height tall and is anchored to the
        // bottom.
        int captionHeight = screenMetrics.baseHeight * 125 / 720;
        FrameLayout.LayoutParams captionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                captionHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captionLabel.setLayoutParams(captionParams);

        // When the purchase flag is set the ad tag is hidden, but it is still sized further down,
        // so the other measurements do not depend on this flag.
        if (PreferenceManager.isRemoveAdPurchased())
            adsGreedyUnitTag.setVisibility(View.GONE);

        int cardWidth;
        int cardHeight;
        // Card size is the base for every later position. With canShowAd() true the card is
        // 107/1280 of the width at a 105:153 ratio; otherwise it is 130/1280 at 130:178. At
        // baseWidth 1280 that gives 107 by 155 or 130 by 178; at 1920 without ads it gives 195 by
        // 267.
        if (canShowAd()) {
            cardWidth = screenMetrics.baseWidth * 107 / 1280;
            cardHeight = cardWidth * 153 / 105;
        } else {
            cardWidth = screenMetrics.baseWidth * 130 / 1280;
            cardHeight = cardWidth * 178 / 130;
        }
        cardHeightF = cardHeight;
        cardWidthF = cardWidth;
        // Without ads at 1280 by 720, this card sits at left 640 - 178 = 462 and top (int)(720 -
        // 2.5 * 178) = 275. With ads its top comes from scaleWidth(313).
        rightCardX = screenMetrics.baseWidth / 2 - cardHeight;
        if (canShowAd())
            rightCardY = scaleWidth(313);
        else
            rightCardY = (int) (screenMetrics.baseHeight - cardHeight * 2.5);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = rightCardX;
        cardParams.topMargin = rightCardY;
        rightCardView.setLayoutParams(cardParams);

        // sideOffset is two thirds of a card width, 86.67 for a 130-pixel card. It sets the left
        // side card's x, the right side card's inset and the bottom card's shift left of center.
        double cardWidthD = cardWidth;
        double sideOffset = cardWidthD / 1.5;
        leftSideCardX = (int) sideOffset;
        // Without ads the left side card top is (int)(360 - 1.33 * 130) = 187 on a 720-high
        // screen. The right side card copies this value, so both sides line up.
        if (canShowAd())
            leftSideCardY = (int) (screenMetrics.baseHeight / 2.5 - cardWidthD) + scaleWidth(123);
        else
            leftSideCardY = (int) (screenMetrics.baseHeight / 2 - 1.33 * cardWidthD);
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = leftSideCardX;
        cardParams.topMargin = leftSideCardY;
        leftSideCardView.setLayoutParams(cardParams);

        // topCard starts exactly at the horizontal middle (640). Without ads it shares rightCardY
        // (275); with ads it uses scaleWidth(307).
        topCardX = screenMetrics.baseWidth / 2;
        topCardY = canShowAd() ? scaleWidth(307) : rightCardY;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = topCardX;
        cardParams.topMargin = topCardY;
        topCard.setLayoutParams(cardParams);

        // The right side card keeps the same sideOffset gap from the right edge, but also
        // subtracts a card height: (int)(1280 - 178 - 86.67) = 1015.
        rightSideCardX = (int) (screenMetrics.baseWidth - cardHeight - sideOffset);
        rightSideCardY = leftSideCardY;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = rightSideCardX;
        cardParams.topMargin = rightSideCardY;
        rightSideCardView.setLayoutParams(cardParams);

        // bottomCardX is (int)(640 - 86.67) = 553. Without ads the bottom card top is 720 - 2 *
        // 178 = 364. leftCardView reuses the same x with 720 - 3 * 178 = 186, exactly one card
        // height higher.
        bottomCardX = (int) (screenMetrics.baseWidth / 2 - sideOffset);
        bottomCardY = canShowAd() ? scaleWidth(390) : screenMetrics.baseHeight - cardHeight * 2;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = bottomCardX;
        cardParams.topMargin = bottomCardY;
        bottomCardView.setLayoutParams(cardParams);

        leftCardX = bottomCardX;
        leftCardY = canShowAd() ? scaleWidth(230) : screenMetrics.baseHeight - cardHeight * 3;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.topMargin = leftCardY;
        cardParams.leftMargin = leftCardX;
        leftCardView.setLayoutParams(cardParams);

        int halfCardWidth = cardWidth / 2;
        topEdgeCardX = screenMetrics.baseWidth / 2 - halfCardWidth;
        // Without ads the top is negative: -(130 / 1.2) cast to -108, so only 178 - 108 = 70
        // pixels of the card show below the top edge. With ads the top is scaleWidth(40) plus one
        // card width.
        if (canShowAd())
            topEdgeCardY = scaleWidth(40) + cardWidth;
        else
            topEdgeCardY = (int) -(cardWidthD / 1.2);
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = topEdgeCardX;
        cardParams.topMargin = topEdgeCardY;
        topEdgeCardView.setLayoutParams(cardParams);

        // left margin of the first card in hand
        int firstCardX = (int) (screenMetrics.baseWidth / 5.3);
        handLeftMargins[0] = firstCardX;
        // Each slot is offset from the first by index * cardWidth / 1.8, so neighbouring cards
        // overlap. With 130-pixel cards the step is 72.2, and slot 12 lands at (int)(241 + 866.7)
        // = 1107. Each slot is computed from slot 0 rather than from the previous slot, so
        // truncation does not build up.
        for (int index = 1; index < handLeftMargins.length; index++) {
            handLeftMargins[index] = (int) (handLeftMargins[0] + index * (cardWidthD / 1.8));
        }
        // Centers one card over the whole hand span. The span runs from 241 to 1107 + 130 = 1237,
        // its midpoint is 739, and subtracting half a card (65) gives 674. Index 12 is fixed here,
        // so the array needs at least 13 entries.
        handCenterX = firstCardX + (handLeftMargins[12] + cardWidth - firstCardX) / 2 - halfCardWidth;
        // The hand top is set so the last seventh of each card hangs below the screen: 720 - 178 +
        // 178 / 7 = 567, leaving 25 pixels cut off.
        handTop = screenMetrics.baseHeight - cardHeight + cardHeight / 7;
        // Each hand card gets its own params object because the margins differ per slot. Rotation
        // and the extra vertical offset both come from row 0 of the per-slot tables.
        for (int index = 0; index < handCards.length; index++) {
            FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            handParams.leftMargin = handLeftMargins[index];
            handParams.topMargin = handTop + cardOffsets[0][index] * cardHeight / 720;
            handCards[index].setRotation(cardRotations[0][index]);
            handCards[index].setLayoutParams(handParams);
        }

        // deckX centers a card horizontally: 640 - 65 = 575.
        deckX = screenMetrics.baseWidth / 2 - halfCardWidth;
        int halfCardHeight = cardHeight / 2;
        deckY = screenMetrics.baseHeight / 2 - halfCardHeight;
        // Without ads deckY is (720 - 178) / 2 + 178 - 89 = 360, the vertical middle of the
        // screen. With ads it is scaleWidth(370) shifted down by topOffset.
        deckY = canShowAd() ? scaleWidth(370) + topOffset
                : (screenMetrics.baseHeight - cardHeight) / 2 + cardHeight - halfCardHeight;

        // upperDeckCard1, upperDeckCard2 and cardFlipper share one params object placed above the
        // deck. The gap is scaleWidth(120) with ads and scaleHeight(75) without. All three are
        // laid out in one spot.
        FrameLayout.LayoutParams upperDeckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        upperDeckParams.leftMargin = deckX;
        if (canShowAd())
            upperDeckParams.topMargin = deckY - scaleWidth(120);
        else
            upperDeckParams.topMargin = deckY - scaleHeight(75);
        upperDeckCard1.setLayoutParams(upperDeckParams);
        upperDeckCard2.setLayoutParams(upperDeckParams);
        cardFlipper.setLayoutParams(upperDeckParams);

        // The four back cards take the same params and the same back_card drawable, forming one
        // stack at the deck position.
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        deckBackCard1.setLayoutParams(deckParams);
        deckBackCard2.setLayoutParams(deckParams);
        deckBackCard3.setLayoutParams(deckParams);
        deckBackCard4.setLayoutParams(deckParams);

        // Deal start points without ads at 1280 by 720: top (575, 178), bottom (575, 720 - 178 =
        // 542), left (65 + 178 = 243, 360 - 89 - 65 = 206) and right ((int)(1280 - 2.4 * 178) =
        // 852, 206). With ads, topOffset is added to the top and side y values.
        topDealX = deckX;
        if (canShowAd())
            topDealY = topOffset + cardHeight;
        else
            topDealY = cardHeight;
        bottomDealX = deckX;
        bottomDealY = screenMetrics.baseHeight - cardHeight;
        leftDealX = halfCardWidth + cardHeight;
        leftDealY = canShowAd() ? screenMetrics.baseHeight / 2 - halfCardHeight - halfCardWidth + topOffset
                : screenMetrics.baseHeight / 2 - halfCardHeight - halfCardWidth;
        double cardHeightD = cardHeight;
        rightDealX = (int) (screenMetrics.baseWidth - 2.4 * cardHeightD);
        rightDealY = leftDealY;

        deckBackCard1.setBackgroundResource(R.drawable.back_card);
        deckBackCard2.setBackgroundResource(R.drawable.back_card);
        deckBackCard3.setBackgroundResource(R.drawable.back_card);
        deckBackCard4.setBackgroundResource(R.drawable.back_card);

        // The animated card is 514/1280 of the width at a 514:265 ratio, so 514 by 265 on a
        // 1280-wide screen. Its params carry no gravity or margins, so it is laid out at the
        // top-left of its parent.
        int animatedWidth = screenMetrics.baseWidth * 514 / 1280;
        int animatedHeight = animatedWidth * 265 / 514;
        FrameLayout.LayoutParams animatedParams = new FrameLayout.LayoutParams(animatedWidth, animatedHeight);
        animatedCard.setLayoutParams(animatedParams);

        // cardGap is a tenth of the card width, 13 for a 130-pixel card. It is reused for the
        // bottom-left frame margin and the score panel margins.
        int cardGap = cardWidth / 10;
        int bottomStartX = halfCardHeight + cardGap;
        float bottomFromX = bottomStartX;
        // All four animations end at the same point, the top-left corner that centers the animated
        // card: (640 - 257, 360 - 132) = (383, 228). Their values are pixel offsets from the
        // view's laid-out top-left corner, which is why the card needs the plain top-left params
        // above.
        float toX = screenMetrics.baseWidth / 2 - animatedWidth / 2;
        float bottomFromY = screenMetrics.baseHeight - halfCardHeight;
        float toY = screenMetrics.baseHeight / 2 - animatedHeight / 2;
        try {
            // The bottom animation starts half a card height plus cardGap in from the left and
            // half a card height above the bottom: (102, 631) for 130 by 178 cards.
            bottomToCenterAnimation = new TranslateAnimation(bottomFromX, toX, bottomFromY, toY);
            bottomToCenterAnimation.setDuration(animDuration);

            // The top animation starts horizontally centered and half a card height down: (383,
            // 89).
            float topFromX = screenMetrics.baseWidth / 2 - animatedWidth / 2;
            float topFromY = cardHeight / 2;
            topToCenterAnimation = new TranslateAnimation(topFromX, toX, topFromY, toY);
            topToCenterAnimation.setDuration(animDuration);

            // The left animation starts at (89 + 65, 360 - 89) = (154, 271).
            float leftFromX = cardHeight / 2 + cardWidth / 2;
            float leftFromY = screenMetrics.baseHeight / 2 - cardHeight / 2;
            leftToCenterAnimation = new TranslateAnimation(leftFromX, toX, leftFromY, toY);
            leftToCenterAnimation.setDuration(animDuration);

            // The right animation starts at the screen width minus the animated card width, 1280 -
            // 514 = 766, at the same y as the left one.
            float rightFromX = screenMetrics.baseWidth - animatedWidth;
            float rightFromY = screenMetrics.baseHeight / 2 - cardHeight / 2;
            rightToCenterAnimation = new TranslateAnimation(rightFromX, toX, rightFromY, toY);
            rightToCenterAnimation.setDuration(animDuration);
        } catch (Exception e) {
        }
        // Shared by all four end handlers. It keeps the same size but centers the card by gravity,
        // so once the translation ends the card stays in the middle instead of returning to the
        // top-left spot its plain params give it.
        final FrameLayout.LayoutParams centeredParams =
                new FrameLayout.LayoutParams(animatedWidth, animatedHeight, Gravity.CENTER);
        // Each end handler first clears any animation still attached, then lays the card out
        // centered and starts centerAnimation. The four listeners are identical, so a change to
        // one should be made to all of them.
        bottomToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation: centered params, then centerAnimation.
        topToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation, for a card coming from the left seat.
        leftToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation, for a card coming from the right seat.
        rightToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });

        // Small cards are 60/1280 of the width at a 60:83 ratio, so 60 by 83 on a 1280-wide
        // screen.
        int smallCardWidth = screenMetrics.baseWidth * 60 / 1280;
        int smallCardHeight = smallCardWidth * 83 / 60;

        new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);

        // Builds three rows of small cards in one loop; leftCardViews go into topCardsLayout.
        // Every card after the first gets a negative left margin of half its width, so each
        // 60-pixel card covers the right half of the one before. Each view uses the application
        // context, is added to its row and starts GONE, so the rows take no space until shown.
        // Calling layoutViews again appends another full set to each row.
        for (int index = 0; index < leftCardViews.length; index++) {
            LinearLayout.LayoutParams smallCardParams;
            if (index == 0)
                smallCardParams = new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);
            else {
                smallCardParams = new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);
                smallCardParams.leftMargin = -(smallCardWidth / 2);
            }
            leftCardViews[index] = new ImageView(getApplicationContext());
            bottomHandCardViews[index] = new ImageView(getApplicationContext());
            rightCardViews[index] = new ImageView(getApplicationContext());
            leftCardViews[index].setLayoutParams(smallCardParams);
            bottomHandCardViews[index].setLayoutParams(smallCardParams);
            rightCardViews[index].setLayoutParams(smallCardParams);

            leftCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            bottomHandCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            rightCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            topCardsLayout.addView(leftCardViews[index]);
            bottomHandLayout.addView(bottomHandCardViews[index]);
            rightCardsLayout.addView(rightCardViews[index]);
            leftCardViews[index].setVisibility(View.GONE);
            bottomHandCardViews[index].setVisibility(View.GONE);
            rightCardViews[index].setVisibility(View.GONE);
        }

        // The three rows wrap their content. topCardsLayout is centered 20/720 of the height from
        // the top. bottomHandLayout sits 225/720 down on the left and rightCardsLayout at the same
        // height on the right, each 20/1280 of the width in from its edge.
        FrameLayout.LayoutParams eb = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        eb.topMargin = screenMetrics.baseHeight * 20 / 720;
        topCardsLayout.setLayoutParams(eb);

        FrameLayout.LayoutParams ec = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        ec.topMargin = screenMetrics.baseHeight * 225 / 720;
        ec.leftMargin = screenMetrics.baseWidth * 20 / 1280;
        bottomHandLayout.setLayoutParams(ec);

        FrameLayout.LayoutParams ed = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        ed.topMargin = screenMetrics.baseHeight * 225 / 720;
        ed.rightMargin = screenMetrics.baseWidth * 20 / 1280;
        rightCardsLayout.setLayoutParams(ed);

        // bubbleWidth truncates the scaled width before applying 1.3, so 129 * 1.3 = 167.7 gives
        // 167 at 1280. bubbleHeight scales from cardWidth, not the screen: 130 * 61 / 129 = 61 in
        // integer math, and 61 * 1.5 = 91.5 gives 91.
        int bubbleWidth = (int) (screenMetrics.baseWidth * 129 / 1280 * 1.3);
        int bubbleHeight = (int) (cardWidth * 61 / 129 * 1.5);
        // bottomCenterParams, topBubbleParams, bottomLeftParams and bottomRightParams are kept in
        // fields and not applied to any view in this method. This one sits one card height above
        // the bottom, 102 pixels in from the left.
        bottomCenterParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.BOTTOM | Gravity.LEFT);
        bottomCenterParams.bottomMargin = cardHeight;
        bottomCenterParams.leftMargin = bottomStartX;
        // The chat box gets a larger bottom padding (20 at 720 height) than on its other sides
        // (5).
        chatBox.setPadding(screenMetrics.baseWidth * 5 / 1280, screenMetrics.baseHeight * 5 / 720, screenMetrics.baseWidth * 5 / 1280, screenMetrics.baseHeight * 20 / 720);

        // bottomCenterFrame is a cardHeight square anchored bottom-left, cardGap in from the edge.
        FrameLayout.LayoutParams bottomLeftFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftFrameParams.leftMargin = cardGap;
        bottomCenterFrame.setLayoutParams(bottomLeftFrameParams);

        topBubbleParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        if (canShowAd())
            topBubbleParams.topMargin = topOffset;
        // bubbleOffset is two thirds of a card height, 118.67 for a 178-pixel card. It shifts the
        // top bubble right of center and also places the bottom and left small cards.
        double bubbleOffset = cardHeightD / 1.5;
        topBubbleParams.leftMargin = (int) bubbleOffset;

        // bottomPanel gets a cardHeight square at the top center, 10/720 of the height down. With
        // ads topOffset is added, and the 10/720 term is kept in both branches.
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topFrameParams.rightMargin = cardWidth / 6;
        topFrameParams.topMargin = screenMetrics.baseHeight * 10 / 720;
        if (canShowAd())
            topFrameParams.topMargin = topOffset + screenMetrics.baseHeight * 10 / 720;
        bottomPanel.setLayoutParams(topFrameParams);

        // The side bubbles are vertically centered and raised by one card height, since under
        // CENTER_VERTICAL a bottom margin moves the view up. With ads, subtracting topOffset
        // lowers them by that much again.
        bottomLeftParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        bottomLeftParams.leftMargin = halfCardHeight + halfCardWidth;
        if (canShowAd())
            bottomLeftParams.bottomMargin = cardHeight - topOffset;
        else
            bottomLeftParams.bottomMargin = cardHeight;

        // leftPlayerFrame is a cardHeight square half a card width from the left edge. It is
        // raised half a card width from the vertical center, less topOffset with ads.
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        leftFrameParams.leftMargin = halfCardWidth;
        if (canShowAd())
            leftFrameParams.bottomMargin = halfCardWidth - topOffset;
        else
            leftFrameParams.bottomMargin = halfCardWidth;
        leftPlayerFrame.setLayoutParams(leftFrameParams);

        bottomRightParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        bottomRightParams.rightMargin = halfCardWidth;
        if (canShowAd())
            bottomRightParams.bottomMargin = cardHeight - topOffset;
        else
            bottomRightParams.bottomMargin = cardHeight;

        // rightPlayerFrame mirrors the left frame, but its right margin is cardWidth / 1.15, which
        // is 113 for a 130-pixel card.
        FrameLayout.LayoutParams rightFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rightFrameParams.rightMargin = (int) (cardWidthD / 1.15);
        if (canShowAd())
            rightFrameParams.bottomMargin = halfCardWidth - topOffset;
        else
            rightFrameParams.bottomMargin = halfCardWidth;
        rightPlayerFrame.setLayoutParams(rightFrameParams);

        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        headerParams.topMargin = screenMetrics.baseHeight / 5;
        headerText.setLayoutParams(headerParams);
        // The sub header wraps its content, centered horizontally 260/720 of the height down.
        FrameLayout.LayoutParams subHeaderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        subHeaderParams.topMargin = screenMetrics.baseHeight * 260 / 720;
        subHeaderText.setLayoutParams(subHeaderParams);

        // Two avatar sizes come from the card height: 178 / 1.15 = 154 for largeAvatarParams,
        // which is stored for later, and 178 / 1.2 = 148 for the four avatars and their overlays.
        // Both are anchored top-right.
        int largeAvatarSize = (int) (cardHeightD / 1.15);
        largeAvatarParams = new FrameLayout.LayoutParams(largeAvatarSize, largeAvatarSize, Gravity.TOP | Gravity.RIGHT);

        double avatarSizeD = cardHeightD / 1.2;
        int avatarSize = (int) avatarSizeD;
        avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.RIGHT);

        try {
            playerAvatar2.setLayoutParams(avatarParams);
            playerAvatar1.setLayoutParams(avatarParams);
            playerAvatar3.setLayoutParams(avatarParams);
            playerAvatar4.setLayoutParams(avatarParams);
        } catch (Exception e) {
        }

        // The rings are a full card-height square with negative top and right margins of a tenth
        // of that height (-17 for 178). They reach past the parent's top-right corner, where the
        // avatars are anchored.
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(cardHeight, cardHeight, Gravity.TOP | Gravity.RIGHT);
        ringParams.rightMargin = ringParams.topMargin = -(cardHeight / 10);
        avatarRing2.setLayoutParams(ringParams);
        avatarRing1.setLayoutParams(ringParams);
        avatarRing3.setLayoutParams(ringParams);
        avatarRing4.setLayoutParams(ringParams);

        avatarOverlay1.setLayoutParams(avatarParams);
        avatarOverlay3.setLayoutParams(avatarParams);
        avatarOverlay4.setLayoutParams(avatarParams);
        avatarOverlay2.setLayoutParams(avatarParams);

        // The coin labels match the avatar width and sit at the bottom-right of their frame,
        // sharing one params object.
        FrameLayout.LayoutParams coinsParams = new FrameLayout.LayoutParams(avatarSize,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        bottomCoins.setLayoutParams(coinsParams);
        topCoins.setLayoutParams(coinsParams);
        leftCoins.setLayoutParams(coinsParams);
        rightCoins.setLayoutParams(coinsParams);

        // The height is truncated to an int before being stored as a float: 178 / 1.7 = 104.7
        // gives 104. The width follows as 104 * 130 / 178 = 75.96, which becomes 75 when cast for
        // params.
        smallCardHeightF = (int) (cardHeightD / 1.7);
        smallCardWidthF = smallCardHeightF * 130.0F / 178.0F;

        FrameLayout.LayoutParams bottomSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // bottomSmallCardX = (int)(13 + 118.67) = 131. The y takes the screen height and subtracts
        // the gap between card height and avatar size (178 - 148.33 = 29.67), half the small card
        // (52) and half the avatar (74.17), giving 564. This uses the double avatarSizeD, not the
        // truncated avatarSize.
        bottomSmallCardX = (int) (cardGap + bubbleOffset);
        double heightDiff = cardHeightD - avatarSizeD;
        double halfSmallHeight = smallCardHeightF / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        bottomSmallCardY = (int) (screenMetrics.baseHeight - heightDiff - halfSmallHeight - halfAvatar);
        bottomSmallParams.leftMargin = bottomSmallCardX;
        bottomSmallParams.topMargin = bottomSmallCardY;

        FrameLayout.LayoutParams leftSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // leftSmallCardX = (int)(65 + 118.67) = 183. Without ads its y is (int)(360 - 52 - 148.33
        // / 1.9) = 229; with ads it is scaleWidth(255) plus topOffset.
        leftSmallCardX = (int) (halfCardWidth + bubbleOffset);
        if (canShowAd())
            leftSmallCardY = scaleWidth(255) + topOffset;
        else
            leftSmallCardY = (int) (screenMetrics.baseHeight / 2 - smallCardHeightF / 2.0F - avatarSizeD / 1.9);
        leftSmallParams.leftMargin = leftSmallCardX;
        leftSmallParams.topMargin = leftSmallCardY;

        FrameLayout.LayoutParams topSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // topSmallCardX sits a twelfth of a card width right of center: 640 + 10 = 650. Without
        // ads its y is 178 - 29.67 - 52 - 74.17 = 22, the bottom formula measured from one card
        // height instead of the screen height.
        topSmallCardX = screenMetrics.baseWidth / 2 + cardWidth / 12;
        if (canShowAd())
            topSmallCardY = (int) (cardHeightD - heightDiff - halfSmallHeight - halfAvatar) + topOffset;
        else
            topSmallCardY = (int) (cardHeightD - heightDiff - halfSmallHeight - halfAvatar);
        topSmallParams.leftMargin = topSmallCardX;
        topSmallParams.topMargin = topSmallCardY;

        FrameLayout.LayoutParams rightSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // rightSmallCardX = (int)(1280 - 130 - 40.625) = 1109. Its y uses the same formulas as the
        // left small card.
        rightSmallCardX = (int) (screenMetrics.baseWidth - cardWidth - cardWidthD / 3.2);
        if (canShowAd())
            rightSmallCardY = scaleWidth(255) + topOffset;
        else
            rightSmallCardY = (int) (screenMetrics.baseHeight / 2 - smallCardHeightF / 2.0F - avatarSizeD / 1.9);
        rightSmallParams.leftMargin = rightSmallCardX;
        rightSmallParams.topMargin = rightSmallCardY;

        // The four status icons share one centered square params object, 48/1280 of the width on a
        // side.
        int statusIconSize = screenMetrics.baseWidth * 48 / 1280;
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(statusIconSize, statusIconSize, Gravity.CENTER);
        statusIcon1.setLayoutParams(statusParams);
        statusIcon3.setLayoutParams(statusParams);
        statusIcon2.setLayoutParams(statusParams);
        statusIcon4.setLayoutParams(statusParams);

        int chipWidth = screenMetrics.baseWidth * 110 / 1280;
        int chipHeight = chipWidth * 94 / 110;
        new FrameLayout.LayoutParams(chipWidth, chipHeight, Gravity.BOTTOM | Gravity.LEFT);

        // The ad tag is 650/1280 of the width at a 650:300 ratio and is centered. With ads it gets
        // a negative bottom margin of scaleWidth(5), which under CENTER gravity moves it down by
        // that amount.
        int adWidth = screenMetrics.baseWidth * 650 / 1280;
        int adHeight = adWidth * 300 / 650;
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight, Gravity.CENTER);
        if (canShowAd())
            adParams.bottomMargin = -scaleWidth(5);
        adsGreedyUnitTag.setLayoutParams(adParams);

        // infoWidth scales the width by 160/720, giving 284 at 1280, and infoHeight is 284 * 70 /
        // 130 = 152. With ads the left margin is scaleHeight(80) and the top is
        // scaleWidth(topOffset + 85). Without ads they are scaleHeight(130) and scaleWidth(80).
        int infoWidth = screenMetrics.baseWidth * 160 / 720;
        int infoHeight = infoWidth * 70 / 130;
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(infoWidth, infoHeight, Gravity.TOP | Gravity.LEFT);
        infoParams.leftMargin = scaleHeight(80);
        if (canShowAd()) {
            infoParams.topMargin = scaleWidth(topOffset + 85);
        } else {
            infoParams.topMargin = scaleWidth(80);
            infoParams.leftMargin = scaleHeight(130);
        }
        infoBadgeText.setLayoutParams(infoParams);

        int promptWidth = screenMetrics.baseWidth * 404 / 1280;
        int promptHeight = promptWidth * 126 / 404;
        new FrameLayout.LayoutParams(promptWidth, promptHeight, Gravity.CENTER);

        // Bottom score panels are 280 by 120 with ads and 290 by 150 without, on a 1280-wide
        // screen.
        int panelWidth;
        int panelHeight;
        if (canShowAd()) {
            panelWidth = screenMetrics.baseWidth * 280 / 1280;
            panelHeight = panelWidth * 120 / 280;
        } else {
            panelWidth = screenMetrics.baseWidth * 290 / 1280;
            panelHeight = panelWidth * 150 / 290;
        }
        FrameLayout.LayoutParams bottomLeftPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, Gravity.BOTTOM | Gravity.LEFT);
        // With ads the bottom-left panel sits cardWidth / 8 in from the left, scaleWidth(18) less
        // than a card height from the bottom. Without ads it is cardGap in and exactly one card
        // height up.
        if (canShowAd()) {
            bottomLeftPanelParams.leftMargin = cardWidth / 8;
            bottomLeftPanelParams.bottomMargin = cardHeight - scaleWidth(18);
        } else {
            bottomLeftPanelParams.leftMargin = cardGap;
            bottomLeftPanelParams.bottomMargin = cardHeight;
        }
        scorePanelBottomLeft.setLayoutParams(bottomLeftPanelParams);

        float panelWidthF = panelWidth;
        float panelHeightF = panelHeight;
        // The left panel's size is multiplied by scoreScale, but its margins use the unscaled half
        // panel: 145 from the left edge and 75 below the vertical center for a 290 by 150 panel.
        FrameLayout.LayoutParams leftPanelParams = new FrameLayout.LayoutParams((int) (scoreScale * panelWidthF),
                (int) (scoreScale * panelHeightF), Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int halfPanelWidth = panelWidth / 2;
        leftPanelParams.leftMargin = halfPanelWidth;
        // The chained assignment sets the left panel's top margin and keeps the same half height
        // for the right panel below.
        int halfPanelHeight = leftPanelParams.topMargin = panelHeight / 2;
        scorePanelLeft.setLayoutParams(leftPanelParams);
        // scorePanelLeftX is 13 + 145 = 158 without ads on a 1280-wide screen.
        scorePanelLeftX = cardGap + halfPanelWidth;

        // With ads the bottom-right panel is cardWidth / 3 in from the right and scaleWidth(140)
        // from the bottom. Without ads it is cardWidth / 4 in and one card height up.
        FrameLayout.LayoutParams bottomRightPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, Gravity.BOTTOM | Gravity.RIGHT);
        if (canShowAd()) {
            bottomRightPanelParams.rightMargin = cardWidth / 3;
            bottomRightPanelParams.bottomMargin = scaleWidth(140);
        } else {
            bottomRightPanelParams.rightMargin = cardWidth / 4;
            bottomRightPanelParams.bottomMargin = cardHeight;
        }
        scorePanelBottomRight.setLayoutParams(bottomRightPanelParams);

        FrameLayout.LayoutParams rightPanelParams = new FrameLayout.LayoutParams((int) (scoreScale * panelWidthF),
                (int) (scoreScale * panelHeightF), Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rightPanelParams.rightMargin = halfPanelWidth;
        rightPanelParams.topMargin = halfPanelHeight;
        scorePanelRight.setLayoutParams(rightPanelParams);
        // scorePanelRightX is 1280 - 32 - 145 = 1103 for 130-pixel cards and a 290-wide panel.
        scorePanelRightX = screenMetrics.baseWidth - cardWidth / 4 - halfPanelWidth;

        // Rows are centered horizontally at the top of their panels, except scoreRowRight, which
        // is anchored to the bottom.
        scoreRowBottomLeft.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        scoreRowLeft.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        scoreRowBottomRight.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        scoreRowRight.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        canShowAd();

        // Score icons are 48/1280 of the width at a 48:64 ratio, so 48 by 64 at 1280.
        int scoreIconWidth = screenMetrics.baseWidth * 48 / 1280;
        int scoreIconHeight = scoreIconWidth * 64 / 48;
        // Slot width and text height are 48 by 28 with ads and 54 by 45 without.
        int slotWidth;
        int slotHeight;
        if (canShowAd()) {
            slotWidth = screenMetrics.baseWidth * 48 / 1280;
            slotHeight = slotWidth * 28 / 48;
        } else {
            slotWidth = screenMetrics.baseWidth * 54 / 1280;
            slotHeight = slotWidth * 45 / 54;
        }
        // One pass sets up slot i of all four panels, so every score array must be at least as
        // long as scoreIconsBottomLeft. The slot height is panelHeight / 1.3, which is 115 for a
        // 150-high panel. slotHeight only sizes the text boxes at the bottom of each slot.
        for (int index = 0; index < scoreIconsBottomLeft.length; index++) {
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotWidth, (int) (panelHeight / 1.3));
            scoreSlotsBottomLeft[index].setLayoutParams(slotParams);
            scoreSlotsBottomRight[index].setLayoutParams(slotParams);

            float slotWidthF = slotWidth;
            LinearLayout.LayoutParams scaledSlotParams = new LinearLayout.LayoutParams((int) (scoreScale * slotWidthF),
                    (int) (scoreScale * panelHeightF / 1.3));
            scoreSlotsLeft[index].setLayoutParams(scaledSlotParams);
            scoreSlotsRight[index].setLayoutParams(scaledSlotParams);

            FrameLayout.LayoutParams scoreIconParams = new FrameLayout.LayoutParams(scoreIconWidth, scoreIconHeight,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            scoreIconsBottomLeft[index].setLayoutParams(scoreIconParams);
            scoreIconsBottomRight[index].setLayoutParams(scoreIconParams);

            FrameLayout.LayoutParams scaledIconParams = new FrameLayout.LayoutParams((int) (scoreScale * scoreIconWidth),
                    (int) (scoreScale * scoreIconHeight), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            scoreIconsLeft[index].setLayoutParams(scaledIconParams);
            scoreIconsRight[index].setLayoutParams(scaledIconParams);

            FrameLayout.LayoutParams scoreTextParams = new FrameLayout.LayoutParams(slotWidth, slotHeight,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            scoreTextsBottomLeft[index].setLayoutParams(scoreTextParams);
            scoreTextsBottomRight[index].setLayoutParams(scoreTextParams);

            // The padding lifts the score text off the slot bottom by a tenth of slotHeight with
            // ads or an eighth without (45 / 8 = 5). The side panels use the same divisor on their
            // scaled height.
            int textPadding = canShowAd() ? slotHeight / 10 : slotHeight / 8;
            scoreTextsBottomRight[index].setPadding(0, 0, 0, textPadding);
            scoreTextsBottomLeft[index].setPadding(0, 0, 0, textPadding);

            float slotHeightF = slotHeight;
            FrameLayout.LayoutParams scaledTextParams = new FrameLayout.LayoutParams((int) (scoreScale * slotWidthF),
                    (int) (scoreScale * slotHeightF), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            scoreTextsLeft[index].setLayoutParams(scaledTextParams);
            scoreTextsRight[index].setLayoutParams(scaledTextParams);

            float paddingDivisor = canShowAd() ? 10.0F : 8.0F;
            scoreTextsRight[index].setPadding(0, 0, 0, (int) (scoreScale * slotHeightF / paddingDivisor));
            scoreTextsLeft[index].setPadding(0, 0, 0, (int) (scoreScale * slotHeightF / paddingDivisor));
        }

        // Counter frames are 61 by 91 with ads and 77 by 111 without. The side panels get the same
        // sizes multiplied by scoreScale.
        int counterFrameWidth;
        int counterFrameHeight;
        if (canShowAd()) {
            counterFrameWidth = screenMetrics.baseWidth * 61 / 1280;
            counterFrameHeight = counterFrameWidth * 91 / 61;
        } else {
            counterFrameWidth = screenMetrics.baseWidth * 77 / 1280;
            counterFrameHeight = counterFrameWidth * 111 / 77;
        }
        LinearLayout.LayoutParams counterFrameParams = new LinearLayout.LayoutParams(counterFrameWidth, counterFrameHeight);
        scoreCounterFrameBottomLeft.setLayoutParams(counterFrameParams);
        scoreCounterFrameBottomRight.setLayoutParams(counterFrameParams);
        LinearLayout.LayoutParams scaledCounterFrameParams = new LinearLayout.LayoutParams(
                (int) (scoreScale * counterFrameWidth), (int) (scoreScale * counterFrameHeight));
        scoreCounterFrameLeft.setLayoutParams(scaledCounterFrameParams);
        scoreCounterFrameRight.setLayoutParams(scaledCounterFrameParams);

        // Counter text is a 45/1280-width square centered in its frame, scaled by scoreScale for
        // the side panels.
        int counterTextSize = screenMetrics.baseWidth * 45 / 1280;
        FrameLayout.LayoutParams counterTextParams = new FrameLayout.LayoutParams(counterTextSize, counterTextSize, Gravity.CENTER);
        scoreCounterTextBottomLeft.setLayoutParams(counterTextParams);
        scoreCounterTextBottomRight.setLayoutParams(counterTextParams);
        float counterTextSizeF = counterTextSize;
        FrameLayout.LayoutParams scaledCounterTextParams = new FrameLayout.LayoutParams((int) (scoreScale * counterTextSizeF),
                (int) (scoreScale * counterTextSizeF), Gravity.CENTER);
        scoreCounterTextLeft.setLayoutParams(scaledCounterTextParams);
        scoreCounterTextRight.setLayoutParams(scaledCounterTextParams);

        // Pile size depends on the tutorial flag: 65 by 88 normally, 76 by 109 in the tutorial.
        // The pile sits 357/1280 of the width from the left, and topOffset is added to its top
        // only outside the tutorial.
        int pileWidth;
        int pileHeight;
        if (!isTutorial) {
            pileWidth = screenMetrics.baseWidth * 65 / 1280;
            pileHeight = pileWidth * 88 / 65;
        } else {
            pileWidth = screenMetrics.baseWidth * 76 / 1280;
            pileHeight = pileWidth * 109 / 76;
        }
        FrameLayout.LayoutParams pileParams = new FrameLayout.LayoutParams(pileWidth, pileHeight, Gravity.TOP | Gravity.LEFT);
        pileParams.leftMargin = screenMetrics.baseWidth * 357 / 1280;
        pileParams.topMargin = !isTutorial ? screenMetrics.baseHeight * 124 / 720 + topOffset
                : screenMetrics.baseHeight * 124 / 720;
        pileCountText.setLayoutParams(pileParams);
        for (int index = 0; index < pileCardViews.length; index++) {
            pileCardViews[index].setLayoutParams(pileParams);
        }

        // Without the ad shift the bottom marker is at (47, 539) on a 1280 by 720 screen. With ads
        // and outside the tutorial, its y also gains topOffset / 5.
        bottomMarkerX = screenMetrics.baseWidth * 47 / 1280;
        bottomMarkerY = canShowAd() && !isTutorial ? screenMetrics.baseHeight * 539 / 720 + topOffset / 5
                : screenMetrics.baseHeight * 539 / 720;
        leftMarkerX = screenMetrics.baseWidth * 99 / 1280;
        // In the shifted case the left and right markers scale topOffset by 1.3 and 1.34. With
        // topOffset 100, the left y becomes 202 + 130 = 332 and the right y 207 + 134 = 341.
        if (canShowAd() && !isTutorial)
            leftMarkerY = (int) (screenMetrics.baseHeight * 202 / 720 + topOffset * 1.3);
        else
            leftMarkerY = screenMetrics.baseHeight * 202 / 720;
        topMarkerX = screenMetrics.baseWidth * 552 / 1280;
        // topMarkerY is 0 unless the ad shift applies; then it is topOffset / 1.2, truncated.
        if (canShowAd() && !isTutorial)
            topMarkerY = (int) (topOffset / 1.2);
        else
            topMarkerY = 0;
        rightMarkerX = screenMetrics.baseWidth * 1011 / 1280;
        if (canShowAd() && !isTutorial) {
            rightMarkerY = (int) (screenMetrics.baseHeight * 207 / 720 + topOffset * 1.34);
            rightMarkerX = screenMetrics.baseWidth * 1011 / 1280;
        } else {
            rightMarkerY = screenMetrics.baseHeight * 207 / 720;
        }

        // With ads, the profile icon, coins bar and action frame are dropped by topOffset.
        // coinsBar and actionButtonFrame share one params object of 307 by 83 at 1280.
        int profileIconSize = screenMetrics.baseWidth * 86 / 1280;
        LinearLayout.LayoutParams profileParams = new LinearLayout.LayoutParams(profileIconSize, profileIconSize);
        if (canShowAd())
            profileParams.topMargin = topOffset;
        profileIcon.setLayoutParams(profileParams);

        int barWidth = screenMetrics.baseWidth * 307 / 1280;
        int barHeight = barWidth * 83 / 307;
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(barWidth, barHeight);
        if (canShowAd())
            barParams.topMargin = topOffset;
        coinsBar.setLayoutParams(barParams);
        actionButtonFrame.setLayoutParams(barParams);
        new LinearLayout.LayoutParams(barWidth, barHeight);
        // The action button fills the bar area and is centered in its frame.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(barWidth, barHeight, Gravity.CENTER);
        actionButton.setLayoutParams(buttonParams);

        // The action icon is 37 by 34, vertically centered and 22/1280 of the width in from the
        // left.
        int actionIconWidth = screenMetrics.baseWidth * 37 / 1280;
        int actionIconHeight = actionIconWidth * 34 / 37;
        FrameLayout.LayoutParams actionIconParams = new FrameLayout.LayoutParams(actionIconWidth, actionIconHeight,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        actionIconParams.leftMargin = screenMetrics.baseWidth * 22 / 1280;
        actionIcon.setLayoutParams(actionIconParams);

        // Both tool icons share an 86-pixel square. Their top margin is topOffset with ads, or 86
        // / 17 = 5 without.
        int toolIconSize = screenMetrics.baseWidth * 86 / 1280;
        FrameLayout.LayoutParams toolIconParams = new FrameLayout.LayoutParams(toolIconSize, toolIconSize);
        toolIconParams.topMargin = canShowAd() ? topOffset : toolIconSize / 17;
        toolIconPrimary.setLayoutParams(toolIconParams);
        toolIconSecondary.setLayoutParams(toolIconParams);

        // The dialog frame is twice 227 by 146, so 454 by 292 at 1280. The message fills it with
        // margins taken from the undoubled width: 15 on the sides, 10 on top and (int)(227 / 3.1)
        // = 73 at the bottom.
        int dialogWidth = screenMetrics.baseWidth * 227 / 1280;
        int dialogHeight = dialogWidth * 146 / 227;
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight * 2, Gravity.CENTER);
        dialogFrame.setLayoutParams(dialogParams);

        FrameLayout.LayoutParams messageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        messageParams.leftMargin = messageParams.rightMargin = dialogWidth / 15;
        messageParams.topMargin = dialogWidth / 22;
        messageParams.bottomMargin = (int) (dialogWidth / 3.1);
        dialogMessage.setLayoutParams(messageParams);

        // The dialog button is twice 90 by 33, so 180 by 66, anchored bottom-right.
        int dialogButtonWidth = screenMetrics.baseWidth * 90 / 1280;
        int dialogButtonHeight = dialogButtonWidth * 33 / 90;
        FrameLayout.LayoutParams dialogButtonParams = new FrameLayout.LayoutParams(dialogButtonWidth * 2,
                dialogButtonHeight * 2, Gravity.BOTTOM | Gravity.RIGHT);
        dialogButton.setLayoutParams(dialogButtonParams);

        // loaderFrame and loaderImage share one centered square params object, 100 pixels on a
        // side at 1280.
        int loaderSize = screenMetrics.baseWidth * 100 / 1280;
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, Gravity.CENTER);
        loaderFrame.setLayoutParams(loaderParams);
        loaderImage.setLayoutParams(loaderParams);

        // The popup message is 620/1280 of the width wide, wraps its height and has 10/1280-width
        // padding on every side.
        int popupWidth = screenMetrics.baseWidth * 620 / 1280;
        LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams(popupWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupMessage.setLayoutParams(popupParams);
        int popupPadding = screenMetrics.baseWidth * 10 / 1280;
        popupMessage.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);

        // The popup button is twice 90 by 33, so 180 by 66, matching the dialog button.
        int popupButtonWidth = screenMetrics.baseWidth * 90 / 1280;
        int popupButtonHeight = popupButtonWidth * 33 / 90;
        LinearLayout.LayoutParams popupButtonParams = new LinearLayout.LayoutParams(popupButtonWidth * 2, popupButtonHeight * 2);
        popupButton.setLayoutParams(popupButtonParams);

        int hintWidth = screenMetrics.baseWidth * 239 / 1280;
        int hintHeight = hintWidth * 65 / 239;
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight, Gravity.TOP | Gravity.LEFT);
        hintParams.leftMargin = screenMetrics.baseWidth * 804 / 1280;
        hintParams.topMargin = screenMetrics.baseHeight * 107 / 720;

        // The small header icon is 48 by 44 at 1280.
        int headerIconWidth = screenMetrics.baseWidth * 48 / 1280;
        int headerIconHeight = headerIconWidth * 44 / 48;
        LinearLayout.LayoutParams headerIconParams = new LinearLayout.LayoutParams(headerIconWidth, headerIconHeight);
        headerIconSmall.setLayoutParams(headerIconParams);

        // The settings icon is 84 by 83, with margins of 84 / 7 = 12 on the left, 83 / 7 = 11 on
        // top and 83 / 6 = 13 at the bottom.
        int settingsIconWidth = screenMetrics.baseWidth * 84 / 1280;
        int settingsIconHeight = settingsIconWidth * 83 / 84;
        LinearLayout.LayoutParams settingsIconParams = new LinearLayout.LayoutParams(settingsIconWidth, settingsIconHeight);
        settingsIconParams.leftMargin = settingsIconWidth / 7;
        settingsIconParams.topMargin = settingsIconHeight / 7;
        settingsIconParams.bottomMargin = settingsIconHeight / 6;
        settingsIcon.setLayoutParams(settingsIconParams);

        // The five option icons share one square params object, 77 pixels on a side at 1280.
        int optionIconSize = screenMetrics.baseWidth * 77 / 1280;
        LinearLayout.LayoutParams optionIconParams = new LinearLayout.LayoutParams(optionIconSize, optionIconSize);
        optionIcon1.setLayoutParams(optionIconParams);
        optionIcon2.setLayoutParams(optionIconParams);
        optionIcon3.setLayoutParams(optionIconParams);
        optionIcon4.setLayoutParams(optionIconParams);
        optionIcon5.setLayoutParams(optionIconParams);

        // Check boxes are 77 by 47 and sit 100 in from the left. Their top and bottom margins
        // scale the width by 10/720, which gives 17 at 1280.
        int checkBoxWidth = screenMetrics.baseWidth * 77 / 1280;
        int checkBoxHeight = screenMetrics.baseWidth * 47 / 1280;
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(checkBoxWidth, checkBoxHeight);
        checkBoxParams.topMargin = checkBoxParams.bottomMargin = screenMetrics.baseWidth * 10 / 720;
        checkBoxParams.leftMargin = screenMetrics.baseWidth * 100 / 1280;
        optionCheckBox1.setLayoutParams(checkBoxParams);
        optionCheckBox2.setLayoutParams(checkBoxParams);

        LinearLayout.LayoutParams optionLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        optionLabel1.setLayoutParams(optionLabelParams);
        optionLabel2.setLayoutParams(optionLabelParams);

        // The bullet icon is a 38/1280-width square.
        int bulletSize = screenMetrics.baseWidth * 38 / 1280;
        LinearLayout.LayoutParams bulletParams = new LinearLayout.LayoutParams(bulletSize, bulletSize);
        bulletIcon.setLayoutParams(bulletParams);

        // All menu items share one params object 365 wide with wrap-content height. Every entry of
        // menuItemViews must already hold a view.
        int menuItemWidth = screenMetrics.baseWidth * 365 / 1280;
        LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(menuItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < menuItemViews.length; index++) {
            menuItemViews[index].setLayoutParams(menuItemParams);
        }

        // The top-right text wraps its content, 15/720 of the height from the top and 135/1280 of
        // the width from the right.
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        topRightParams.topMargin = screenMetrics.baseHeight * 15 / 720;
        topRightParams.rightMargin = screenMetrics.baseWidth * 135 / 1280;
        topRightText.setLayoutParams(topRightParams);

        // headerText gets a 437 by 168 box centered horizontally, 60/720 of the height down.
        int headerWidth = screenMetrics.baseWidth * 437 / 1280;
        int headerHeight = headerWidth * 168 / 437;
        FrameLayout.LayoutParams headerImageParams = new FrameLayout.LayoutParams(headerWidth, headerHeight, Gravity.CENTER_HORIZONTAL);
        headerImageParams.topMargin = screenMetrics.baseHeight * 60 / 720;
        headerText.setLayoutParams(headerImageParams);

        // Badges are 50 by 48 with ads and 55 by 53 without.
        int badgeWidth;
        int badgeHeight;
        if (canShowAd()) {
            badgeWidth = screenMetrics.baseWidth * 50 / 1280;
            badgeHeight = badgeWidth * 48 / 50;
        } else {
            badgeWidth = screenMetrics.baseWidth * 55 / 1280;
            badgeHeight = badgeWidth * 53 / 55;
        }
        // A negative right margin of half the badge width makes half of each badge hang past the
        // right edge of its parent, vertically centered.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        badgeParams.rightMargin = -badgeWidth / 2;
        badgeText1.setLayoutParams(badgeParams);
        badgeText3.setLayoutParams(badgeParams);
        badgeText2.setLayoutParams(badgeParams);
        badgeText4.setLayoutParams(badgeParams);

        // Dealer icons are 55 by 45 with ads and 59 by 49 without; the size is kept in the fields
        // for movingDealerIcon.
        if (canShowAd()) {
            dealerIconWidth = screenMetrics.baseWidth * 55 / 1280;
            dealerIconHeight = dealerIconWidth * 45 / 55;
        } else {
            dealerIconWidth = screenMetrics.baseWidth * 59 / 1280;
            dealerIconHeight = dealerIconWidth * 49 / 59;
        }
        // The four fixed dealer icons sit 33 in from the left with a negative top margin of 20, so
        // they reach above their parent's top edge. They start INVISIBLE, which hides them while
        // still reserving their space.
        FrameLayout.LayoutParams dealerParams = new FrameLayout.LayoutParams(dealerIconWidth, dealerIconHeight, Gravity.TOP | Gravity.LEFT);
        dealerParams.leftMargin = screenMetrics.baseWidth * 33 / 1280;
        dealerParams.topMargin = -screenMetrics.baseWidth * 20 / 1280;
        dealerIcon1.setLayoutParams(dealerParams);
        dealerIcon3.setLayoutParams(dealerParams);
        dealerIcon2.setLayoutParams(dealerParams);
        dealerIcon4.setLayoutParams(dealerParams);
        dealerIcon1.setVisibility(View.INVISIBLE);
        dealerIcon3.setVisibility(View.INVISIBLE);
        dealerIcon2.setVisibility(View.INVISIBLE);
        dealerIcon4.setVisibility(View.INVISIBLE);

        // movingDealerIcon gets the same size with no margins or gravity, so it is laid out at its
        // parent's top-left.
        FrameLayout.LayoutParams movingDealerParams = new FrameLayout.LayoutParams(dealerIconWidth, dealerIconHeight);
        movingDealerIcon.setLayoutParams(movingDealerParams);

        // The two mode badges are looked up here rather than with the other views, so they stay
        // null until this method runs. Both get a 399 by 97 box and start GONE.
        int modeBadgeWidth = screenMetrics.baseWidth * 399 / 1280;
        int modeBadgeHeight = modeBadgeWidth * 97 / 399;
        FrameLayout.LayoutParams modeBadgeParams = new FrameLayout.LayoutParams(modeBadgeWidth, modeBadgeHeight);
        cards52Badge = (ImageView) findViewById(R.id.c52);
        courtBadge = (ImageView) findViewById(R.id.ccourt);
        cards52Badge.setLayoutParams(modeBadgeParams);
        cards52Badge.setVisibility(View.GONE);
        courtBadge.setLayoutParams(modeBadgeParams);
        courtBadge.setVisibility(View.GONE);
    }
}
