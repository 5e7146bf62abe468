/*
 * Sizes and places every view of a card-table screen from gameConfig.baseWidth and baseHeight,
 * treating them as a 1280 by 720 reference canvas so each size or margin is a reference number
 * rescaled with integer arithmetic. layoutViews reads views and arrays already held in the
 * activity's fields, assigns them LayoutParams, builds five rows of hidden small-card ImageViews,
 * and prepares six 500 ms TranslateAnimations that all end by re-centring animatedCard and
 * starting endAnimation. It also stores derived coordinates such as centerX, centerY,
 * centerOffsetX, rightOffsetX and the card fan positions in fields for other code to read.
 * gameConfig, every view field and all arrays must be set before it runs, and because it adds
 * views to the hand rows, a second call adds a second set.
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
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import java.io.PrintStream;

/**
 * Activity that is also its own click listener; the layout code works only on fields, so every
 * view and array field must be assigned before layoutViews runs or a NullPointerException stops
 * the layout part way.
 */
public class Playing2 extends Activity implements View.OnClickListener
{	
	int sideTopRight;
	int centerLeft;
	int centerTop;
	ImageView cardImageF;
	ImageView cardImageG;
	ImageView cardImageH;
	ImageView bottomHukamImage;
	ImageView cardImageJ;
	ImageView bottomCard;
	ImageView bottomRightCardView;
	ImageView cardImageM;
	ImageView cardImageN;
	ImageView bottomCardView;
	ImageView cardImageP;
	ImageView cardImageQ;
	ImageView cardImageR;
	ImageView cardImageS;
	ImageView cardImageT;
	ImageView cardImageU;
	ImageView cardImageV;
	ImageView cardImageW;
	ImageView bottomCardTurn;
	FrameLayout bottomLeftFrame;
	FrameLayout bottomFrame;
	ImageView leftUserBootAmount2;
	ImageView rightUserBootAmount2;
	ImageView animCardRight;
	ImageView animCardRightTop;
	ImageView animCardTop;
	ImageView animCardLeftTop;
	ImageView animCardLeft;
	ImageView animCardBottom;
	FlipImageView flipCard;
	int centerOffsetX;
	int rightOffsetX;
	FrameLayout bottomLeftBox;
	LinearLayout bottomPanel;
	FrameLayout deckRedHathFrame;
	TextView dealerLabel;
	FrameLayout bottomLayout;
	LinearLayout bottomLeftRow;
	FrameLayout handFrame;
	FrameLayout rightLayout;
	FrameLayout leftPanelMid;
	FrameLayout bottomLayout2;
	CircularImageView avatar1;
	CircularImageView avatar2;
	CircularImageView avatar3;
	CircularImageView avatar4;
	CircularImageView avatar5;
	CircularImageView avatar6;
	TextView bottomName;
	TextView nameLeft;
	TextView leftName;
	TextView nameRight;
	TextView leftNameAlt;
	TextView nameTopRight;
	ImageView badgeA;
	ImageView badgeB;
	ImageView badgeC;
	ImageView badgeD;
	ImageView badgeE;
	ImageView badgeF;
	ImageView bottomUserBootAmount;
	ImageView handImageAx;
	ImageView handImageAy;
	ImageView handImageAz;
	ImageView bootIcon;
	TextView statusText;
	TextView handLabel;
	CheckBox soundCheck;
	ImageView closeMenu;
	ImageView emblemA;
	ImageView emblemB;
	ImageView emblemC;
	/**
	 * Size of one table card in pixels, kept as floats after layoutViews computes them as
	 * integers, 195 by 267 on a 1920 by 1080 base.
	 */
	float cardHeight;
	float cardWidth;
	/**
	 * Both derive from the seat frame size; panelWidthF is the larger value and is passed as the
	 * height of the panel params, so those panels are 130 wide for every 178 tall.
	 */
	float panelWidthF;
	float panelHeightF;
	FrameLayout deckGreenHathFrame;
	TextView deckGreenHathCounter;
	FrameLayout deckRedWinnerFrame;
	LinearLayout deckRedWinnerLinear;
	FrameLayout deckRedHathWinnerFrame;
	TextView deckRedHathWinnerCounter;
	FrameLayout deckGreenWinnerFrame;
	LinearLayout bottomRightRow;
	FrameLayout bottomFramePanel;
	TextView bottomTitleText;
	ImageView backButton;
	ImageView chipA;
	ImageView chipB;
	Button actionButton;
	FrameLayout actionBox;
	ImageView chipsBuyIcon;
	LinearLayout bootValueFrame;
	/**
	 * Top-right square of seat frame size divided by 1.15, built in layoutViews and kept in a
	 * field for use outside it.
	 */
	FrameLayout.LayoutParams layoutCA;
	TextView labelCE;
	TextView labelCF;
	/**
	 * Six slides toward the table centre, one per starting point; all last 500 ms and all finish
	 * with the same end step.
	 */
	TranslateAnimation slideAnimationG;
	TranslateAnimation slideAnimationH;
	TranslateAnimation slideAnimationI;
	TranslateAnimation slideAnimationJ;
	TranslateAnimation slideK;
	TranslateAnimation slideL;
	ImageView animatedCard;
	Animation endAnimation;
	TextView chatBox;
	/**
	 * Six same-sized boxes anchored at different table positions; layoutViews only builds them, so
	 * the choice of which one a view gets is made elsewhere.
	 */
	FrameLayout.LayoutParams paramsCQ;
	FrameLayout.LayoutParams paramsCR;
	FrameLayout.LayoutParams paramsCS;
	FrameLayout.LayoutParams paramsCT;
	FrameLayout.LayoutParams paramsCU;
	FrameLayout.LayoutParams paramsCV;
	FrameLayout tutorialFrame;
	Button tutorialButton;
	TextView tutorialText;
	/**
	 * One params instance shared by six avatars and six badges, so changing its fields moves all
	 * twelve views.
	 */
	FrameLayout.LayoutParams avatarParams;
	LinearLayout bottomRowA;
	LinearLayout bottomRowB;
	FrameLayout hudFrameA;
	ImageView hudImageA;
	ImageView cornerImage;
	Button exitButton;
	LinearLayout handRowA;
	LinearLayout handRowB;
	LinearLayout handRowC;
	ImageView adsUnitTag;
	ImageView soundIcon;
	/**
	 * Top edge of the bottom card fan, chosen so a seventh of each card hangs below the screen
	 * bottom.
	 */
	int boardTopMargin;
	/**
	 * Left and top edges for a card at the table centre, in pixels from the parent's top-left
	 * corner.
	 */
	int centerX;
	int centerY;
	int fanStartLeft;
	int pileLeftX;
	int pileTopY;
	int seatLeftX;
	int dealtSlotA;
	int cardHeight3;
	int cardWidth3;
	int bottomRightHandSize;
	int dealtSlotE;
	int handOffset;
	public int activeSeat;
	public int dealerIndex;
	public int cardsDealt2;
	ImageView[] cardViews;
	/**
	 * Holds the left x positions of the fan slots, filled by layoutViews; it needs at least 13
	 * entries because index 12 is read.
	 */
	int[] cardIds;
	FrameLayout[] deckRedCardFrames;
	ImageView[] deckRedCards;
	TextView[] cardCountLabels;
	/**
	 * Factor applied to every winner frame, winner card and winner counter size; layoutViews does
	 * not assign it, and a value of 0 would size those views to nothing.
	 */
	float cardScale;
	FrameLayout[] deckGreenCardFrames;
	ImageView[] deckGreenCards;
	TextView[] deckGreenCounters;
	FrameLayout[] bidLayouts;
	ImageView[] bidImages;
	TextView[] bidLabels;
	FrameLayout[] deckGreenWinnerCardFrames;
	ImageView[] deckGreenWinnerCards;
	TextView[] deckGreenWinnerCounters;
	ImageView[] columnPanels;
	/**
	 * Supplies baseWidth and baseHeight, the pixel size every layout value is scaled from; it must
	 * be non-null before layoutViews.
	 */
	com.utils.GameConfig gameConfig;
	ImageView[] bottomHandImages;
	ImageView[] dealImagesD;
	ImageView[] dealImagesE;
	ImageView[] bottomCards;
	ImageView[] dealImagesG;
	/**
	 * Only row 0 is read here: a rotation in degrees and a vertical offset in 720ths of a card
	 * height for each fan slot.
	 */
	int[][] cardRotations;
	int[][] cardOffsets;

	/**
	 * Runs once after the views exist: computes each size from the base dimensions, applies it,
	 * fills several coordinate fields, creates the slide animations with their end listeners and
	 * builds the small-card rows.
	 */
	private void layoutViews()
    {
        // Scales baseWidth against 720 rather than 1280: at 1920 wide this is 346, and the second
        // value keeps a 70:130 ratio of it, 186.
        int hudTopSectionHeight = gameConfig.baseWidth * 130 / 720;
        int hudTopSectionHeight2 = hudTopSectionHeight * 70 / 130;
        int facebookButtonHeight = gameConfig.baseWidth * 650 / 1280;
        int facebookButtonWidth = facebookButtonHeight * 300 / 650;
        // The first LayoutParams argument is the width, so adsUnitTag gets facebookButtonHeight,
        // 975 at 1920 wide, as its width and facebookButtonWidth, 450, as its height, centred.
        LayoutParams svs = new LayoutParams(facebookButtonHeight, facebookButtonWidth,
                Gravity.CENTER);
        this.adsUnitTag.setLayoutParams(svs);
        // Stored reference positions; each multiplies first and divides last so truncation loses
        // under one pixel, e.g. pileLeftX = 1920 * 567 / 1280 = 850 and pileTopY = 1080 * 143 /
        // 720 = 214.
        this.pileLeftX = gameConfig.baseWidth * 567 / 1280;
        this.pileTopY = gameConfig.baseHeight * 143 / 720;
        this.centerLeft = gameConfig.baseWidth * 567 / 1280;
        this.centerTop = gameConfig.baseHeight * 536 / 720;
        this.seatLeftX = gameConfig.baseWidth * 273 / 1280;
        this.dealtSlotA = gameConfig.baseHeight * 296 / 720;
        this.bottomRightHandSize = gameConfig.baseWidth * 273 / 1280;
        this.dealtSlotE = gameConfig.baseHeight * 110 / 720;
        // cardHeight3 and handOffset scale with baseWidth and cardWidth3 with baseHeight, whatever
        // the names say; at 1920 by 1080 these are 1305, 1305 and 513.
        this.cardHeight3 = gameConfig.baseWidth * 870 / 1280;
        this.cardWidth3 = gameConfig.baseHeight * 342 / 720;
        this.handOffset = gameConfig.baseWidth * 870 / 1280;
        this.sideTopRight = gameConfig.baseHeight * 156 / 720;
        // Table card is 130 reference pixels wide with height kept at 178:130; at 1920 wide cardW
        // = 195 and cardH = 195 * 178 / 130 = 267.
        int cardW = gameConfig.baseWidth * 130 / 1280;
        int cardH = cardW * 178 / 130;
        this.cardHeight = cardH;
        this.cardWidth = cardW;
        int halfScreenW = gameConfig.baseWidth / 2;
        int halfCardW = cardW / 2;
        // Left edge that centres one card horizontally: 960 - 97 = 863 at 1920 wide.
        int centerCardLeft = halfScreenW - halfCardW;
        LayoutParams bottomCardParams = new LayoutParams(cardW, cardH);
        bottomCardParams.leftMargin = centerCardLeft;
        // 1080 * 347 / 720 = 520.5, truncated to 520 by integer division.
        bottomCardParams.topMargin = gameConfig.baseHeight * 347 / 720;
        this.bottomCard.setLayoutParams(bottomCardParams);
        LayoutParams paramsH = new LayoutParams(cardW, cardH);
        // The chained assignment also keeps the left column x for cardImageJ; it offsets by cardH,
        // not cardW: 863 + 97 - 267 = 693.
        int leftColumnX = paramsH.leftMargin = centerCardLeft + halfCardW - cardH;
        paramsH.topMargin = gameConfig.baseHeight * 315 / 720;
        this.cardImageH.setLayoutParams(paramsH);
        LayoutParams paramsJ = new LayoutParams(cardW, cardH);
        paramsJ.leftMargin = leftColumnX;
        paramsJ.topMargin = gameConfig.baseHeight * 200 / 720;
        this.cardImageJ.setLayoutParams(paramsJ);
        LayoutParams paramsF = new LayoutParams(cardW, cardH);
        paramsF.topMargin = gameConfig.baseHeight * 167 / 720;
        paramsF.leftMargin = centerCardLeft;
        this.cardImageF.setLayoutParams(paramsF);
        LayoutParams paramsG = new LayoutParams(cardW, cardH);
        // Right column x is the centred card's right edge, 863 + 195 = 1058; bottomHukamImage
        // reuses it higher up at 200/720 of the height.
        int rightColumnX = paramsG.leftMargin = centerCardLeft + cardW;
        paramsG.topMargin = gameConfig.baseHeight * 315 / 720;
        this.cardImageG.setLayoutParams(paramsG);
        LayoutParams hukamParams = new LayoutParams(cardW, cardH);
        hukamParams.leftMargin = rightColumnX;
        hukamParams.topMargin = gameConfig.baseHeight * 200 / 720;
        this.bottomHukamImage.setLayoutParams(hukamParams);
        LayoutParams paramsM = new LayoutParams(cardW, cardH);
        // Side cards sit at fixed fractions of the screen: cardImageM and bottomCardView near the
        // left edge, cardImageN and cardImageP at x = 1005/1280 of the width.
        paramsM.leftMargin = gameConfig.baseWidth * 70 / 1280;
        paramsM.topMargin = gameConfig.baseHeight * 300 / 720;
        this.cardImageM.setLayoutParams(paramsM);
        LayoutParams bottomCardViewParams = new LayoutParams(cardW, cardH);
        bottomCardViewParams.leftMargin = gameConfig.baseWidth * 90 / 1280;
        bottomCardViewParams.topMargin = gameConfig.baseHeight * 130 / 720;
        this.bottomCardView.setLayoutParams(bottomCardViewParams);
        LayoutParams paramsN = new LayoutParams(cardW, cardH);
        paramsN.leftMargin = gameConfig.baseWidth * 1005 / 1280;
        paramsN.topMargin = gameConfig.baseHeight * 310 / 720;
        this.cardImageN.setLayoutParams(paramsN);
        LayoutParams paramsP = new LayoutParams(cardW, cardH);
        paramsP.leftMargin = gameConfig.baseWidth * 1005 / 1280;
        paramsP.topMargin = gameConfig.baseHeight * 140 / 720;
        this.cardImageP.setLayoutParams(paramsP);
        LayoutParams bottomRightParams = new LayoutParams(cardW, cardH);
        bottomRightParams.leftMargin = gameConfig.baseWidth / 2 - halfCardW;
        double cardWD = cardW;
        // A negative top margin pushes this card above the parent's top: -(195 / 1.2) gives -162,
        // leaving 105 of its 267 pixels on screen.
        bottomRightParams.topMargin = (int) -(cardWD / 1.2);
        this.bottomRightCardView.setLayoutParams(bottomRightParams);
        double screenW = gameConfig.baseWidth;
        // The fan starts at a 5.3th of the width, 362 at 1920 wide; each further slot is cardW /
        // 1.8, about 108 pixels, to the right, so neighbouring cards overlap.
        int fanStart = (int) (screenW / 5.3);
        this.cardIds[0] = fanStart;
        for (int fanIndex = 1; fanIndex < this.cardIds.length; fanIndex++)
        {
            double firstLeft = this.cardIds[0];
            double step = fanIndex;
            // Each slot is computed from slot 0 rather than from the previous slot, so truncation
            // does not accumulate: slot 12 = (int)(362 + 12 * 108.33) = 1662.
            this.cardIds[fanIndex] = (int) (firstLeft + step * (cardWD / 1.8));
        }
        // Centres one card over the 13-card fan: the fan spans 362 to 1662 + 195 = 1857, its
        // midpoint is 362 + 747 = 1109, and subtracting half a card gives 1012.
        this.fanStartLeft = fanStart + (this.cardIds[12] + cardW - fanStart) / 2 - halfCardW;
        // 1080 - 267 + 38 = 851, so the fan's bottom edge lies 38 pixels below the screen.
        this.boardTopMargin = gameConfig.baseHeight - cardH + cardH / 7;
        // The loop runs over cardViews, so cardIds, cardOffsets[0] and cardRotations[0] must be at
        // least as long or an ArrayIndexOutOfBoundsException ends the layout.
        for (int fanIndex = 0; fanIndex < this.cardViews.length; fanIndex++)
        {
            LayoutParams p = new LayoutParams(cardW, cardH);
            p.leftMargin = this.cardIds[fanIndex];
            // The offset is in 720ths of a card height: an offset of 72 lowers that card by 72 *
            // 267 / 720 = 26 pixels.
            p.topMargin = this.boardTopMargin + this.cardOffsets[0][fanIndex] * cardH / 720;
            this.cardViews[fanIndex].setRotation(this.cardRotations[0][fanIndex]);
            this.cardViews[fanIndex].setLayoutParams(p);
        }
        this.centerX = gameConfig.baseWidth / 2 - halfCardW;
        int middleY = gameConfig.baseHeight / 2;
        int halfCardH = cardH / 2;
        this.centerY = middleY - halfCardH;
        // (1080 - 267) / 2 + 267 - 133 = 406 + 134 = 540, which is the screen's vertical middle,
        // so a card placed at centerY hangs just below the middle line.
        this.centerY = (gameConfig.baseHeight - cardH) / 2 + cardH - halfCardH;
        LayoutParams adLayout = new LayoutParams(cardW, cardH);
        adLayout.leftMargin = this.centerX;
        // The same params instance goes to cardImageQ, cardImageR and flipCard, so editing its
        // margins later moves all three; its top is raised from centerY by scaleWidth(78).
        adLayout.topMargin = this.centerY - this.scaleWidth(78);
        this.cardImageQ.setLayoutParams(adLayout);
        this.cardImageR.setLayoutParams(adLayout);
        this.flipCard.setLayoutParams(adLayout);
        // Six views share one params object at exactly (centerX, centerY) and all show the
        // back_card background, so they stack into one pile.
        LayoutParams roomAdLayout = new LayoutParams(cardW, cardH);
        roomAdLayout.leftMargin = this.centerX;
        roomAdLayout.topMargin = this.centerY;
        this.cardImageS.setLayoutParams(roomAdLayout);
        this.cardImageT.setLayoutParams(roomAdLayout);
        this.cardImageV.setLayoutParams(roomAdLayout);
        this.cardImageU.setLayoutParams(roomAdLayout);
        this.cardImageW.setLayoutParams(roomAdLayout);
        this.bottomCardTurn.setLayoutParams(roomAdLayout);
        this.cardImageS.setBackgroundResource(R.drawable.back_card);
        this.cardImageT.setBackgroundResource(R.drawable.back_card);
        this.cardImageU.setBackgroundResource(R.drawable.back_card);
        this.cardImageV.setBackgroundResource(R.drawable.back_card);
        this.cardImageW.setBackgroundResource(R.drawable.back_card);
        this.bottomCardTurn.setBackgroundResource(R.drawable.back_card);
        // The animated box is 514 reference pixels wide at a 265:514 aspect, 771 by 397 at 1920 by
        // 1080.
        int winWidth = gameConfig.baseWidth * 514 / 1280;
        int winHeight = winWidth * 265 / 514;
        LayoutParams winParams = new LayoutParams(winWidth, winHeight);
        // These params carry no gravity or margins, so animatedCard rests at the parent's top-left
        // and the pixel deltas of the TranslateAnimations below act as positions measured from
        // that corner.
        this.animatedCard.setLayoutParams(winParams);
        int sideMargin = cardW / 10;
        int screenMidX = gameConfig.baseWidth / 2;
        int halfWinWidth = winWidth / 2;
        float dealFromY = gameConfig.baseHeight - halfCardH;
        float dealToY = gameConfig.baseHeight / 2 - winHeight / 2;
        // Slides from near the bottom-left, (133 + 19, 947), to where the 771 by 397 box is
        // centred, (960 - 385, 540 - 198) = (575, 342); its x start uses halfCardH plus the side
        // margin.
        this.slideAnimationI = new TranslateAnimation(halfCardH + sideMargin, screenMidX - halfWinWidth, dealFromY, dealToY);
        this.slideAnimationI.setDuration(500L);
        // The other five slides all end where a 378-wide box, 567 by 381 at 1920 wide, would be
        // centred: midLeft = 960 - 283 = 677 and midTop = 540 - 190 = 350.
        int midWidth = gameConfig.baseWidth * 378 / 1280;
        int midHeight = midWidth * 254 / 378;
        float midLeft = gameConfig.baseWidth / 2 - midWidth / 2;
        float midTop = gameConfig.baseHeight / 2 - midHeight / 2;
        float topFromX = gameConfig.baseWidth / 2 - halfWinWidth;
        // Starts at the top centre: x = 575 and y = halfCardH = 133.
        this.slideAnimationH = new TranslateAnimation(topFromX, midLeft, halfCardH, midTop);
        // A failure to set the duration only prints a stack trace; building the rest of the layout
        // continues.
        try
        {
            this.slideAnimationH.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float leftFromX = gameConfig.baseWidth * 90 / 1280;
        float leftFromY = gameConfig.baseHeight * 320 / 720;
        // Starts from the left seat area, (135, 480) at 1920 by 1080.
        this.slideAnimationG = new TranslateAnimation(leftFromX, midLeft, leftFromY, midTop);
        try
        {
            this.slideAnimationG.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float leftTopFromX = gameConfig.baseWidth * 90 / 1280;
        float leftTopFromY = gameConfig.baseHeight * 173 / 720;
        // Starts from the upper-left seat area, (135, 259), where 1080 * 173 / 720 = 259.5
        // truncates to 259.
        this.slideK = new TranslateAnimation(leftTopFromX, midLeft, leftTopFromY, midTop);
        try
        {
            this.slideK.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float rightFromX = gameConfig.baseWidth - winWidth;
        float rightFromY = gameConfig.baseHeight * 300 / 720;
        // Starts from the right seat area: x = 1920 - 771 = 1149 keeps the whole box on screen, y
        // = 450.
        this.slideAnimationJ = new TranslateAnimation(rightFromX, midLeft, rightFromY, midTop);
        try
        {
            this.slideAnimationJ.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float rightTopFromX = gameConfig.baseWidth - winWidth;
        float rightTopFromY = gameConfig.baseHeight * 173 / 720;
        // Starts from the upper-right seat area, (1149, 259), mirroring slideK.
        this.slideL = new TranslateAnimation(rightTopFromX, midLeft, rightTopFromY, midTop);
        try
        {
            this.slideL.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        // One final centred params object is captured by all six listeners, so the card ends in
        // the middle whichever slide ran.
        final LayoutParams cardLayoutParams = new LayoutParams(winWidth, winHeight, Gravity.CENTER);
        // Six listeners with the same body follow; a change to the end behaviour has to be made in
        // each of them.
        this.slideAnimationI.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    // The finished slide is detached first, then the centred params replace the
                    // top-left ones so the card stays in the middle instead of returning to its
                    // resting corner, and endAnimation plays from there.
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the top centre.
        this.slideAnimationH.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the left seat.
        this.slideAnimationG.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the right seat.
        this.slideAnimationJ.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the upper-left seat.
        this.slideK.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the upper-right seat.
        this.slideL.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.endAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Small hand cards are 90 reference pixels wide at 123:90, so 135 by 184 at 1920 wide.
        int smallCardW = gameConfig.baseWidth * 90 / 1280;
        int smallCardH = smallCardW * 123 / 90;
        new LinearLayout.LayoutParams(smallCardW, smallCardH);
        // The loop length comes from dealImagesD; bottomHandImages, dealImagesE, dealImagesG and
        // bottomCards must be at least as long, and each slot gets a new ImageView, replacing any
        // earlier entry.
        for (int dealIndex = 0; dealIndex < this.dealImagesD.length; dealIndex++)
        {
            LinearLayout.LayoutParams smallCardParams;
            // Only the first card has no negative margin, so each row's left edge is its first
            // card's left edge and all later cards shift back over their predecessor.
            if (dealIndex == 0)
            {
                smallCardParams = new LinearLayout.LayoutParams(smallCardW, smallCardH);
            }
            else
            {
                smallCardParams = new LinearLayout.LayoutParams(smallCardW, smallCardH);
                // cards overlap by half their width
                smallCardParams.leftMargin = -(smallCardW / 2);
            }

            // New views use the application context, and one params object per index is shared by
            // all five views of that index.
            this.dealImagesD[dealIndex] = new ImageView(this.getApplicationContext());
            this.bottomHandImages[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesE[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesG[dealIndex] = new ImageView(this.getApplicationContext());
            this.bottomCards[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesD[dealIndex].setLayoutParams(smallCardParams);
            this.bottomHandImages[dealIndex].setLayoutParams(smallCardParams);
            this.dealImagesE[dealIndex].setLayoutParams(smallCardParams);
            this.dealImagesG[dealIndex].setLayoutParams(smallCardParams);
            this.bottomCards[dealIndex].setLayoutParams(smallCardParams);
            // All five start with the card_c_1 background and are added as GONE, so the rows take
            // no space until other code makes cards visible.
            this.dealImagesD[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.bottomHandImages[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.dealImagesE[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.dealImagesG[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.bottomCards[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.handRowA.addView(this.dealImagesD[dealIndex]);
            this.handRowB.addView(this.bottomHandImages[dealIndex]);
            this.handRowC.addView(this.dealImagesE[dealIndex]);
            this.bottomRowA.addView(this.dealImagesG[dealIndex]);
            this.bottomRowB.addView(this.bottomCards[dealIndex]);
            this.dealImagesD[dealIndex].setVisibility(View.GONE);
            this.bottomHandImages[dealIndex].setVisibility(View.GONE);
            this.dealImagesE[dealIndex].setVisibility(View.GONE);
            this.dealImagesG[dealIndex].setVisibility(View.GONE);
            this.bottomCards[dealIndex].setVisibility(View.GONE);
        }
        // handRowA hangs centred from the top, 30 px down at 1080 high; handRowB and handRowC
        // mirror each other left and right at 478 px down, bottomRowA and bottomRowB at 228 px
        // down, each 30 px from its side.
        LayoutParams handRowAParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        handRowAParams.topMargin = gameConfig.baseHeight * 20 / 720;
        this.handRowA.setLayoutParams(handRowAParams);
        LayoutParams handRowBParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        handRowBParams.topMargin = gameConfig.baseHeight * 319 / 720;
        handRowBParams.leftMargin = gameConfig.baseWidth * 20 / 1280;
        this.handRowB.setLayoutParams(handRowBParams);
        LayoutParams bottomRowAParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        bottomRowAParams.topMargin = gameConfig.baseHeight * 152 / 720;
        bottomRowAParams.leftMargin = gameConfig.baseWidth * 20 / 1280;
        this.bottomRowA.setLayoutParams(bottomRowAParams);
        LayoutParams handRowCParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        handRowCParams.topMargin = gameConfig.baseHeight * 319 / 720;
        handRowCParams.rightMargin = gameConfig.baseWidth * 20 / 1280;
        this.handRowC.setLayoutParams(handRowCParams);
        LayoutParams bottomRowBParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        bottomRowBParams.topMargin = gameConfig.baseHeight * 152 / 720;
        bottomRowBParams.rightMargin = gameConfig.baseWidth * 20 / 1280;
        this.bottomRowB.setLayoutParams(bottomRowBParams);
        // Seat frames are squares of 140/720 of the height, 210 at 1080 high.
        int seatFrameSize = gameConfig.baseHeight * 140 / 720;
        // Integer division happens before widening to double: 1920 * 129 / 1280 = 193, times 1.3
        // gives 250; the height starts from cardW, 195 * 61 / 129 = 92, times 1.5 gives 138.
        double chatWidthBase = gameConfig.baseWidth * 129 / 1280;
        int chatWidth = (int) (chatWidthBase * 1.3);
        double chatHeightBase = cardW * 61 / 129;
        int chatHeight = (int) (chatHeightBase * 1.5);
        // Anchored bottom-left, 186 px up and 145 px in at 1920 by 1080.
        this.paramsCS = new LayoutParams(chatWidth, chatHeight, Gravity.BOTTOM | Gravity.LEFT);
        this.paramsCS.bottomMargin = gameConfig.baseHeight * 124 / 720;
        this.paramsCS.leftMargin = gameConfig.baseWidth * 97 / 1280;
        // The bottom padding of 30 px is larger than the 7 px on the other sides at 1920 by 1080.
        this.chatBox.setPadding(gameConfig.baseWidth * 5 / 1280, gameConfig.baseHeight * 5 / 720,
                gameConfig.baseWidth * 5 / 1280, gameConfig.baseHeight * 20 / 720);
        // The bottom-left seat sits on the bottom edge, cardW / 10 = 19 px from the left.
        LayoutParams bottomLeftFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftFrameParams.leftMargin = sideMargin;
        this.bottomLeftFrame.setLayoutParams(bottomLeftFrameParams);
        this.paramsCT = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCT.leftMargin = gameConfig.baseWidth * 665 / 1280;
        LayoutParams bottomFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With CENTER_HORIZONTAL in a FrameLayout, a right margin shifts the centred frame to the
        // left, here by 195 / 6 = 32 px.
        bottomFrameParams.rightMargin = cardW / 6;
        this.bottomFrame.setLayoutParams(bottomFrameParams);
        // Further top-left boxes at (222, 372) and (291, 141) at 1920 by 1080, alongside paramsCT
        // at x = 997 on the top edge.
        this.paramsCQ = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCQ.leftMargin = gameConfig.baseWidth * 148 / 1280;
        this.paramsCQ.topMargin = gameConfig.baseHeight * 248 / 720;
        this.paramsCR = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCR.leftMargin = gameConfig.baseWidth * 194 / 1280;
        this.paramsCR.topMargin = gameConfig.baseHeight * 94 / 720;
        // Lower-left seat: 97 px in from the left and 456 px down.
        LayoutParams handFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.LEFT);
        handFrameParams.leftMargin = halfCardW;
        handFrameParams.topMargin = gameConfig.baseHeight * 304 / 720;
        this.handFrame.setLayoutParams(handFrameParams);
        LayoutParams leftPanelParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.LEFT);
        // The chained assignment keeps the side inset, (int)(195 / 1.15) = 169, which rightLayout
        // uses as a right margin so the two seats mirror each other.
        int sideSeatMargin = leftPanelParams.leftMargin = (int) (cardWD / 1.15);
        leftPanelParams.topMargin = gameConfig.baseHeight * 150 / 720;
        this.leftPanelMid.setLayoutParams(leftPanelParams);
        // Right-anchored boxes: 15 px from the right and 387 down, and 40 px from the right and
        // 141 down.
        this.paramsCU = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.RIGHT);
        this.paramsCU.rightMargin = gameConfig.baseWidth * 10 / 1280;
        this.paramsCU.topMargin = gameConfig.baseHeight * 258 / 720;
        this.paramsCV = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.RIGHT);
        this.paramsCV.rightMargin = gameConfig.baseWidth * 27 / 1280;
        this.paramsCV.topMargin = gameConfig.baseHeight * 94 / 720;
        LayoutParams rightLayoutParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        rightLayoutParams.rightMargin = sideSeatMargin;
        rightLayoutParams.topMargin = gameConfig.baseHeight * 309 / 720;
        this.rightLayout.setLayoutParams(rightLayoutParams);
        // Upper-right seat, cardW = 195 px from the right and 225 down, level with leftPanelMid.
        LayoutParams bottomLayout2Params = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        bottomLayout2Params.rightMargin = cardW;
        bottomLayout2Params.topMargin = gameConfig.baseHeight * 150 / 720;
        this.bottomLayout2.setLayoutParams(bottomLayout2Params);
        LayoutParams labelCFParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        labelCFParams.topMargin = gameConfig.baseHeight * 260 / 720;
        this.labelCF.setLayoutParams(labelCFParams);
        double frameSizeD = seatFrameSize;
        // layoutCA is the seat frame / 1.15 = 182; avatars are frame / 1.2 = 175, leaving a 35 px
        // strip that the panel centring below accounts for.
        int layoutCASize = (int) (frameSizeD / 1.15);
        this.layoutCA = new LayoutParams(layoutCASize, layoutCASize, Gravity.TOP | Gravity.RIGHT);
        double avatarSizeD = frameSizeD / 1.2;
        int avatarSize = (int) avatarSizeD;
        this.avatarParams = new LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.RIGHT);
        this.avatar2.setLayoutParams(this.avatarParams);
        this.avatar1.setLayoutParams(this.avatarParams);
        this.avatar3.setLayoutParams(this.avatarParams);
        this.avatar4.setLayoutParams(this.avatarParams);
        this.avatar5.setLayoutParams(this.avatarParams);
        this.avatar6.setLayoutParams(this.avatarParams);
        LayoutParams avatarParams_1 = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        // Negative margins push these frame-sized images 21 px (210 / 10) past the top-right
        // corner of their parent.
        avatarParams_1.rightMargin = avatarParams_1.topMargin = -(seatFrameSize / 10);
        this.animCardRightTop.setLayoutParams(avatarParams_1);
        this.animCardRight.setLayoutParams(avatarParams_1);
        this.animCardTop.setLayoutParams(avatarParams_1);
        this.animCardLeftTop.setLayoutParams(avatarParams_1);
        this.animCardLeft.setLayoutParams(avatarParams_1);
        this.animCardBottom.setLayoutParams(avatarParams_1);
        this.badgeA.setLayoutParams(this.avatarParams);
        this.badgeC.setLayoutParams(this.avatarParams);
        this.badgeD.setLayoutParams(this.avatarParams);
        this.badgeB.setLayoutParams(this.avatarParams);
        this.badgeF.setLayoutParams(this.avatarParams);
        this.badgeE.setLayoutParams(this.avatarParams);
        int amountIconW = gameConfig.baseWidth * 70 / 1280;
        int amountIconH = amountIconW * 84 / 70;
        new LayoutParams(amountIconW, amountIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL).bottomMargin = amountIconH / 7;
        // Requests a redraw of the six seat frames after their params were replaced.
        this.rightLayout.invalidate();
        this.bottomLayout2.invalidate();
        this.bottomLeftFrame.invalidate();
        this.bottomFrame.invalidate();
        this.handFrame.invalidate();
        this.leftPanelMid.invalidate();
        // Names share one bottom-right params object as wide as an avatar, so they sit along the
        // bottom of the seat frame under the top-right avatar.
        LayoutParams avatarParams_11 = new LayoutParams(avatarSize, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        this.bottomName.setLayoutParams(avatarParams_11);
        this.nameLeft.setLayoutParams(avatarParams_11);
        this.leftName.setLayoutParams(avatarParams_11);
        this.nameRight.setLayoutParams(avatarParams_11);
        this.leftNameAlt.setLayoutParams(avatarParams_11);
        this.nameTopRight.setLayoutParams(avatarParams_11);
        // (int)(210 / 1.7) = 123 and 123 * 130 / 178 = 89.8; the params below take (89, 123), so
        // panelHeightF is the width.
        this.panelWidthF = (int) (frameSizeD / 1.7);
        this.panelHeightF = this.panelWidthF * 130.0F / 178.0F;
        LayoutParams bottomPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        double sideMarginD = sideMargin;
        // Left edge of the bottom panel: 19 + 210 / 1.5 = 159.
        bottomPanelParams.leftMargin = (int) (sideMarginD + frameSizeD / 1.5);
        double screenH = gameConfig.baseHeight;
        double avatarGap = frameSizeD - avatarSizeD;
        double halfPanel = this.panelWidthF / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        // Centres the panel on the bottom-left avatar: the avatar's middle is at 1080 - 35 - 87.5
        // = 957.5, and subtracting half the panel, 61.5, gives 896.
        bottomPanelParams.topMargin = (int) (screenH - avatarGap - halfPanel - halfAvatar);
        // Fixed reference positions for the left, upper-left, right and upper-right panels, e.g.
        // the left one at (250, 480) at 1920 by 1080.
        LayoutParams leftPanelBoxParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        leftPanelBoxParams.leftMargin = gameConfig.baseWidth * 167 / 1280;
        leftPanelBoxParams.topMargin = gameConfig.baseHeight * 320 / 720;
        LayoutParams leftTopPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        leftTopPanelParams.leftMargin = gameConfig.baseWidth * 215 / 1280;
        leftTopPanelParams.topMargin = gameConfig.baseHeight * 168 / 720;
        LayoutParams topPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        topPanelParams.leftMargin = gameConfig.baseWidth / 2 + cardW / 12;
        double halfPanelTop = this.panelWidthF / 2.0F;
        // Same centring for the top seat measured from 0: 210 - 35 - 61.5 - 87.5 = 26, so the
        // panel's middle meets the avatar's middle at 87.5.
        topPanelParams.topMargin = (int) (frameSizeD - avatarGap - halfPanelTop - halfAvatar);
        LayoutParams rightPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        rightPanelParams.leftMargin = gameConfig.baseWidth * 1130 / 1280;
        rightPanelParams.topMargin = gameConfig.baseHeight * 327 / 720;
        LayoutParams rightTopPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        rightTopPanelParams.leftMargin = gameConfig.baseWidth * 1113 / 1280;
        rightTopPanelParams.topMargin = gameConfig.baseHeight * 168 / 720;
        // One centred 72 px square params object (48/1280 of 1920) shared by six icons.
        int badgeSize = gameConfig.baseWidth * 48 / 1280;
        LayoutParams imageParams = new LayoutParams(badgeSize, badgeSize, Gravity.CENTER);
        this.bottomUserBootAmount.setLayoutParams(imageParams);
        this.handImageAy.setLayoutParams(imageParams);
        this.leftUserBootAmount2.setLayoutParams(imageParams);
        this.handImageAx.setLayoutParams(imageParams);
        this.handImageAz.setLayoutParams(imageParams);
        this.rightUserBootAmount2.setLayoutParams(imageParams);
        int bootW = gameConfig.baseWidth * 110 / 1280;
        int bootH = bootW * 94 / 110;
        new LayoutParams(bootW, bootH, Gravity.BOTTOM | Gravity.LEFT);
        // The corner image takes the HUD section sizes, 346 by 186 at 1920 wide; its top margin
        // comes from scaleWidth and its left from scaleHeight.
        LayoutParams cornerParams = new LayoutParams(hudTopSectionHeight, hudTopSectionHeight2, Gravity.TOP | Gravity.LEFT);
        cornerParams.topMargin = this.scaleWidth(100);
        cornerParams.leftMargin = this.scaleHeight(270);
        this.cornerImage.setLayoutParams(cornerParams);
        // Box 240 reference pixels wide at 116:240, 360 by 174 at 1920 wide; a bottom margin of
        // one seat frame stacks it directly above the 210 px bottom-left seat.
        int boxWidth = gameConfig.baseWidth * 240 / 1280;
        int boxHeight = boxWidth * 116 / 240;
        LayoutParams bottomLeftBoxParams = new LayoutParams(boxWidth, boxHeight, Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftBoxParams.leftMargin = sideMargin;
        bottomLeftBoxParams.bottomMargin = seatFrameSize;
        this.bottomLeftBox.setLayoutParams(bottomLeftBoxParams);
        float boxWidthF = boxWidth;
        float boxHeightF = boxHeight;
        // The winner frame is the box scaled by cardScale, 240 px (360 / 1.5) from the left and
        // shifted 87 px down from vertical centre, since a top margin moves a CENTER_VERTICAL
        // child downward.
        LayoutParams redWinnerParams = new LayoutParams((int) (this.cardScale * boxWidthF), (int) (this.cardScale * boxHeightF), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        double boxWidthD = boxWidth;
        int winnerSideMargin = redWinnerParams.leftMargin = (int) (boxWidthD / 1.5);
        int winnerTopMargin = redWinnerParams.topMargin = boxHeight / 2;
        this.deckRedWinnerFrame.setLayoutParams(redWinnerParams);
        int halfBoxWidth = boxWidth / 2;
        // Horizontal screen centre of bottomLeftBox: 19 + 180 = 199.
        this.centerOffsetX = sideMargin + halfBoxWidth;
        LayoutParams bottomLayoutParams = new LayoutParams(boxWidth, boxHeight, Gravity.BOTTOM | Gravity.RIGHT);
        // Mirror box at the bottom-right, 195 / 4 = 48 px from the edge, also stacked above the
        // seat frame.
        int boxRightMargin = bottomLayoutParams.rightMargin = cardW / 4;
        bottomLayoutParams.bottomMargin = seatFrameSize;
        this.bottomLayout.setLayoutParams(bottomLayoutParams);
        int scaledBoxWidth = (int) (this.cardScale * boxWidthF);
        int scaledBoxHeight = (int) (this.cardScale * boxHeightF);
        LayoutParams greenWinnerParams = new LayoutParams(scaledBoxWidth, scaledBoxHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Mirrors the red winner frame with the same side and top offsets.
        greenWinnerParams.rightMargin = winnerSideMargin;
        greenWinnerParams.topMargin = winnerTopMargin;
        this.deckGreenWinnerFrame.setLayoutParams(greenWinnerParams);
        // Horizontal screen centre of bottomLayout: 1920 - 48 - 180 = 1692, the counterpart of
        // centerOffsetX.
        this.rightOffsetX = gameConfig.baseWidth - boxRightMargin - halfBoxWidth;
        // Each row gets its own params object; bottomPanel and deckRedWinnerLinear hang from the
        // top centre, the two bottom rows sit at the bottom centre.
        LayoutParams i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.bottomPanel.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.deckRedWinnerLinear.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.bottomLeftRow.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.bottomRightRow.setLayoutParams(i31_1);
        // Mini deck cards are 55 by 72 and counters 63 by 52 at 1920 wide.
        int cardWidth_4 = gameConfig.baseWidth * 37 / 1280;
        int cardHeight_4 = cardWidth_4 * 49 / 37;
        int counterW = gameConfig.baseWidth * 42 / 1280;
        int counterH = counterW * 35 / 42;
        // The loop length comes from deckRedCards, so the eleven other per-index arrays must be at
        // least as long; plain frames are 63 by 133 (174 / 1.3), winner copies use the same sizes
        // times cardScale.
        for (int index = 0; index < this.deckRedCards.length; index++)
        {
            double boxHeightD = boxHeight;
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(counterW, (int) (boxHeightD / 1.3));
            this.deckRedCardFrames[index].setLayoutParams(frameParams);
            this.deckGreenCardFrames[index].setLayoutParams(frameParams);
            float counterWF = counterW;
            double scaledBoxHeightD = this.cardScale * boxHeightF;
            LinearLayout.LayoutParams winnerFrameParams = new LinearLayout.LayoutParams((int) (this.cardScale * counterWF), (int) (scaledBoxHeightD / 1.3));
            this.bidLayouts[index].setLayoutParams(winnerFrameParams);
            this.deckGreenWinnerCardFrames[index].setLayoutParams(winnerFrameParams);
            LayoutParams cardParams = new LayoutParams(cardWidth_4, cardHeight_4, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.deckRedCards[index].setLayoutParams(cardParams);
            this.deckGreenCards[index].setLayoutParams(cardParams);
            int scaledCardW = (int) (this.cardScale * cardWidth_4);
            int scaledCardH = (int) (this.cardScale * cardHeight_4);
            LayoutParams winnerCardParams = new LayoutParams(scaledCardW, scaledCardH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.bidImages[index].setLayoutParams(winnerCardParams);
            this.deckGreenWinnerCards[index].setLayoutParams(winnerCardParams);
            LayoutParams counterParams = new LayoutParams(counterW, counterH, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.cardCountLabels[index].setLayoutParams(counterParams);
            this.deckGreenCounters[index].setLayoutParams(counterParams);
            // Bottom padding of an eighth of the counter, 6 px, lifts the count text inside its
            // box.
            int counterPadding = counterH / 8;
            this.deckGreenCounters[index].setPadding(0, 0, 0, counterPadding);
            this.cardCountLabels[index].setPadding(0, 0, 0, counterPadding);
            int scaledCounterW = (int) (this.cardScale * counterWF);
            float counterHF = counterH;
            LayoutParams winnerCounterParams = new LayoutParams(scaledCounterW, (int) (this.cardScale * counterHF), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.bidLabels[index].setLayoutParams(winnerCounterParams);
            // Winner counters get the same eighth-of-height padding, computed on the scaled
            // height.
            this.bidLabels[index].setPadding(0, 0, 0, (int) (this.cardScale * counterHF / 8.0F));
            this.deckGreenWinnerCounters[index].setLayoutParams(winnerCounterParams);
            this.deckGreenWinnerCounters[index].setPadding(0, 0, 0, (int) (this.cardScale * counterHF / 8.0F));
        }
        int panelIndex = 0;
        // Hath frames are 90 by 129 at 1920 wide; the winner variants are scaled by cardScale, and
        // their counters are 67 px squares scaled the same way.
        int hathW = gameConfig.baseWidth * 60 / 1280;
        int hathH = hathW * 86 / 60;
        LinearLayout.LayoutParams hathParams = new LinearLayout.LayoutParams(hathW, hathH);
        this.deckRedHathFrame.setLayoutParams(hathParams);
        this.deckGreenHathFrame.setLayoutParams(hathParams);
        int scaledHathW = (int) (this.cardScale * hathW);
        int scaledHathH = (int) (this.cardScale * hathH);
        LinearLayout.LayoutParams winnerHathParams = new LinearLayout.LayoutParams(scaledHathW, scaledHathH);
        this.deckRedHathWinnerFrame.setLayoutParams(winnerHathParams);
        this.bottomFramePanel.setLayoutParams(winnerHathParams);
        int hathCounterSize = gameConfig.baseWidth * 45 / 1280;
        LayoutParams hathCounterParams = new LayoutParams(hathCounterSize, hathCounterSize, Gravity.CENTER);
        this.dealerLabel.setLayoutParams(hathCounterParams);
        this.deckGreenHathCounter.setLayoutParams(hathCounterParams);
        float hathCounterSizeF = hathCounterSize;
        int scaledHathCounterSize = (int) (this.cardScale * hathCounterSizeF);
        LayoutParams winnerHathCounterParams = new LayoutParams((int) (this.cardScale * hathCounterSizeF), scaledHathCounterSize, Gravity.CENTER);
        this.deckRedHathWinnerCounter.setLayoutParams(winnerHathCounterParams);
        this.bottomTitleText.setLayoutParams(winnerHathCounterParams);
        // Back button 126 by 124; exitButton is 2.5 times as wide, 315, with equal top and left
        // margins of 22 px taken from the height.
        int backW = gameConfig.baseWidth * 84 / 1280;
        int backH = backW * 83 / 84;
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(backW, backH);
        this.backButton.setLayoutParams(backParams);
        double backWD = backW;
        LayoutParams exitParams = new LayoutParams((int) (backWD * 2.5), backH, Gravity.TOP | Gravity.LEFT);
        exitParams.topMargin = exitParams.leftMargin = gameConfig.baseHeight * 15 / 720;
        this.exitButton.setLayoutParams(exitParams);
        // actionBox and actionButton share the 460 by 124 size, the button centred inside the box.
        int actionW = gameConfig.baseWidth * 307 / 1280;
        int actionH = actionW * 83 / 307;
        LinearLayout.LayoutParams actionBoxParams = new LinearLayout.LayoutParams(actionW, actionH);
        this.actionBox.setLayoutParams(actionBoxParams);
        LayoutParams actionButtonParams = new LayoutParams(actionW, actionH, Gravity.CENTER);
        this.actionButton.setLayoutParams(actionButtonParams);
        int buyIconW = gameConfig.baseWidth * 37 / 1280;
        int buyIconH = buyIconW * 34 / 37;
        // Buy icon 55 by 50, vertically centred and 33 px from the left.
        LayoutParams buyIconParams = new LayoutParams(buyIconW, buyIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        buyIconParams.leftMargin = gameConfig.baseWidth * 22 / 1280;
        this.chipsBuyIcon.setLayoutParams(buyIconParams);
        // Both chips are 120 px squares nudged down 120 / 17 = 7 px.
        int chipSize = gameConfig.baseWidth * 80 / 1280;
        LayoutParams chipParams = new LayoutParams(chipSize, chipSize);
        chipParams.topMargin = chipSize / 17;
        this.chipA.setLayoutParams(chipParams);
        this.chipB.setLayoutParams(chipParams);
        // The tutorial frame is double the 340 by 218 reference box, 680 by 436, centred.
        int tutorialW = gameConfig.baseWidth * 227 / 1280;
        int tutorialH = tutorialW * 146 / 227;
        LayoutParams tutorialFrameParams = new LayoutParams(tutorialW * 2, tutorialH * 2, Gravity.CENTER);
        this.tutorialFrame.setLayoutParams(tutorialFrameParams);
        LayoutParams tutorialTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        // Text fills the frame inside margins of 22 px at the sides, 15 at the top and 109 (340 /
        // 3.1) at the bottom; the tutorialButton is 270 by 98 at the bottom-right.
        tutorialTextParams.leftMargin = tutorialTextParams.rightMargin = tutorialW / 15;
        tutorialTextParams.topMargin = tutorialW / 22;
        double tutorialWD = tutorialW;
        tutorialTextParams.bottomMargin = (int) (tutorialWD / 3.1);
        this.tutorialText.setLayoutParams(tutorialTextParams);
        int tutorialButtonW = gameConfig.baseWidth * 90 / 1280;
        int tutorialButtonH = tutorialButtonW * 33 / 90;
        LayoutParams tutorialButtonParams = new LayoutParams(tutorialButtonW * 2, tutorialButtonH * 2, Gravity.BOTTOM | Gravity.RIGHT);
        this.tutorialButton.setLayoutParams(tutorialButtonParams);
        int hudSize = gameConfig.baseWidth * 100 / 1280;
        // One centred 150 px square params object shared by hudFrameA and hudImageA.
        LayoutParams hudParams = new LayoutParams(hudSize, hudSize, Gravity.CENTER);
        this.hudFrameA.setLayoutParams(hudParams);
        this.hudImageA.setLayoutParams(hudParams);
        // Status text spans the full width at 125/720 of the height, 187 px, centred.
        int statusHeight = gameConfig.baseHeight * 125 / 720;
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, statusHeight, Gravity.CENTER);
        this.statusText.setLayoutParams(statusParams);
        int bootValueW = gameConfig.baseWidth * 239 / 1280;
        int bootValueH = bootValueW * 47 / 239;
        // 358 by 70 at x 1206 and y 160 for 1920 by 1080.
        LayoutParams bootValueParams = new LayoutParams(bootValueW, bootValueH, Gravity.TOP | Gravity.LEFT);
        bootValueParams.leftMargin = gameConfig.baseWidth * 804 / 1280;
        bootValueParams.topMargin = gameConfig.baseHeight * 107 / 720;
        this.bootValueFrame.setLayoutParams(bootValueParams);
        int bootIconW = gameConfig.baseWidth * 48 / 1280;
        int bootIconH = bootIconW * 44 / 48;
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(bootIconW, bootIconH);
        this.bootIcon.setLayoutParams(buttonLp);
        // Close menu 126 by 124 with left, top and bottom margins of 18, 17 and 20 px, a seventh,
        // a seventh and a sixth of its size.
        int closeW = gameConfig.baseWidth * 84 / 1280;
        int closeH = closeW * 83 / 84;
        buttonLp = new LinearLayout.LayoutParams(closeW, closeH);
        buttonLp.leftMargin = closeW / 7;
        buttonLp.topMargin = closeH / 7;
        buttonLp.bottomMargin = closeH / 6;
        this.closeMenu.setLayoutParams(buttonLp);
        // One 115 px square params object shared by the three emblems and soundIcon.
        int emblemSize = gameConfig.baseWidth * 77 / 1280;
        buttonLp = new LinearLayout.LayoutParams(emblemSize, emblemSize);
        this.emblemA.setLayoutParams(buttonLp);
        this.emblemB.setLayoutParams(buttonLp);
        this.emblemC.setLayoutParams(buttonLp);
        this.soundIcon.setLayoutParams(buttonLp);
        int checkW = gameConfig.baseWidth * 77 / 1280;
        int checkH = gameConfig.baseWidth * 47 / 1280;
        buttonLp = new LinearLayout.LayoutParams(checkW, checkH);
        // The vertical margins divide baseWidth by 720: 1920 * 10 / 720 = 26 px each.
        buttonLp.topMargin = buttonLp.bottomMargin = gameConfig.baseWidth * 10 / 720;
        buttonLp.leftMargin = gameConfig.baseWidth * 100 / 1280;
        this.soundCheck.setLayoutParams(buttonLp);
        buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.handLabel.setLayoutParams(buttonLp);
        // All columnPanels share one params object 547 px wide with wrapped height.
        int panelWidth = gameConfig.baseWidth * 365 / 1280;
        buttonLp = new LinearLayout.LayoutParams(panelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // panelIndex starts at 0 from its declaration earlier in the method.
        for (; panelIndex < this.columnPanels.length; panelIndex++)
        {
            this.columnPanels[panelIndex].setLayoutParams(buttonLp);
        }
        int labelW = gameConfig.baseWidth * 437 / 1280;
        int labelH = labelW * 168 / 437;
        // 655 by 251 at 1920 wide, centred horizontally and 90 px down.
        LayoutParams labelCEParams = new LayoutParams(labelW, labelH, Gravity.CENTER_HORIZONTAL);
        labelCEParams.topMargin = gameConfig.baseHeight * 60 / 720;
        this.labelCE.setLayoutParams(labelCEParams);
        int leftX = scaleHeight(190);
        int rightX = scaleHeight(1058);
        int[] location = new int[2];
        this.bottomFrame.getLocationOnScreen(location);
        int topX = scaleHeight(633);
        // debug text is built but never printed
        PrintStream printStream = System.out;
        new StringBuilder().append(leftX).append(" xl ").append(rightX).append(" xr ").append(topX).append("xt");
    }
}
