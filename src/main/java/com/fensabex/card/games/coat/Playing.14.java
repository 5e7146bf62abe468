/*
 * An Android card-table activity: the part shown here drives its lifecycle rather than the game.
 * onPause and onResume switch the animateCards flag, clear cardsRevealed on return, repaint the
 * chip balance on actionButton and call layoutTableCards again. onDestroy and onStop release view
 * drawables, running animations and held references, ask for a garbage collection and pass a
 * memory-trim level to the activity's own onTrimMemory. PreferenceManager holds the shared state
 * the screen reads and writes: the chip balance and a launch counter that goes up once per
 * destroy.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.HashMap;

public class Playing extends Activity implements View.OnClickListener {

    /**
     * Static, so every instance shares it. onDestroy sets it to null, so any code that posts
     * through it after the screen is gone must check for null first.
     */
    public static Handler handler;
    ImageView dealCard1;
    ImageView dealCard2;
    ImageView dealCard3;
    ImageView dealCard4;
    ImageView slideCard1;
    ImageView slideCard2;
    ImageView slideCard3;
    ImageView bottomCardTurn;
    ImageView bottomCardTurnBack;
    ImageView cardSlot1;
    ImageView tableCard8;
    ImageView cardSlot2;
    ImageView cardSlot3;
    ImageView cardSlot4;
    CircularImageView avatar0;
    CircularImageView avatar1;
    CircularImageView avatar2;
    CircularImageView avatar3;
    ImageView seatIcon1;
    ImageView seatIcon2;
    ImageView seatIcon3;
    ImageView seatIcon4;
    ImageView tableCard1;
    ImageView tableCard2;
    ImageView tableCard3;
    ImageView tableCard4;
    ImageView tableCard5;
    ImageView tableCard6;
    ImageView tableCard7;
    LinearLayout bottomInfoRow;
    FrameLayout bottomInfoFrame;
    TextView bottomInfoLabel;
    LinearLayout sideBadgeRow;
    FrameLayout sideBadgeFrame;
    TextView sideBadgeLabel;
    LinearLayout altBettingRow;
    FrameLayout altBettingFrame;
    TextView altBettingLabel;
    ImageView actionIcon;
    ImageView actionIconSecond;
    ImageView actionIconThird;
    Button actionButton;
    FlipImageView flipCard;
    LinearLayout bottomDealRow;
    FrameLayout bottomDealFrame;
    TextView bottomDealLabel;
    ImageView actionBackground;
    LinearLayout actionRow;
    ImageView arrowImage;
    ObjectAnimator arrowAnimator;
    FrameLayout overlayFrame;
    ImageView overlayIcon1;
    ImageView overlayIcon2;
    ImageView overlayIcon3;
    ImageView overlayIcon4;
    ImageView overlayBackground;
    TextView headerLabel;
    Button bottomButton;
    TextView bigLabel;
    TranslateAnimation moveAnimation1;
    TranslateAnimation moveAnimation2;
    TranslateAnimation moveAnimation3;
    TranslateAnimation moveAnimation4;
    ImageView animatedCard;
    Animation cardAnimation1;
    Animation cardAnimation2;
    TextView messageLabel;
    FrameLayout messageFrame;
    Button messageButton;
    FrameLayout rootLayout;
    Animation flipAnimation;
    FrameLayout contentLayout;
    ImageView contentImage;
    /**
     * Dropped to null in onDestroy together with the other animation objects.
     */
    StaggeredTranslator animator;
    int totalCards;
    int halfTopY;
    /**
     * onDestroy clears the image of every element. A null array or a null element throws, and the
     * surrounding catch then skips all the cleanup after it.
     */
    ImageView[] cardViews;
    /**
     * The cleanup loops index bottomAvatarb, bottomNameView and bottomNameTextView by
     * bottomAvatar.length. Each of those arrays must therefore be at least as long as this one.
     */
    ImageView[] bottomAvatar;
    TextView[] bottomNameView;
    ImageView[] bottomAvatarb;
    TextView[] bottomNameTextView;
    /**
     * sideDigitBadgeViews is indexed by this array's length during cleanup, so it must be at least
     * as long.
     */
    ImageView[] sideBadgeLayouts;
    /**
     * altBettingDigit2Texts is indexed by this array's length during cleanup, so it must be at
     * least as long.
     */
    TextView[] altBettingDigit1Texts;
    ImageView[] sideDigitBadgeViews;
    TextView[] altBettingDigit2Texts;
    ImageView[] overlaySlots;
    HashMap<String, String> cardMap;
    /**
     * True from onResume until the next onPause.
     */
    boolean animateCards;
    ImageView[] flipCards;
    /**
     * slotCards2 and slotCards3 are indexed by this array's length during cleanup, so both must be
     * at least as long.
     */
    ImageView[] slotCards1;
    ImageView[] slotCards2;
    ImageView[] slotCards3;
    ArrayList<HashMap<String, String>> deckEntries;
    /**
     * Set in onPause only when isAppInForeground returns false. onResume always leaves it false
     * again.
     */
    private boolean cardsRevealed;

    // Releases images, animations and references held by the screen's views
    @Override
    @TargetApi(14)
    protected void onDestroy()
    {
        // The superclass runs first, and the release steps below work on views that are still
        // referenced by this instance.
        super.onDestroy();
        handler = null;
        // Counts destroys, not launches in any narrower sense: a stored count of 3 becomes 4 each
        // time this method runs.
        PreferenceManager.setLaunchCount(PreferenceManager.getLaunchCount() + 1);
        // Kept in its own try so a failure on avatar0 cannot stop the larger cleanup block below.
        try {
            avatar0.setImageBitmap(null);
        } catch (Exception loadInt1) {

        }
        // One try guards most of the cleanup. The first exception, such as a null view, abandons
        // every later step in this block, prints the trace, and execution moves on to the
        // sourceBitmap section.
        try {
            if (rootLayout != null) {
                // A resource id of 0 removes the background drawable.
                rootLayout.setBackgroundResource(0);
            }
            int loadInt2;
            for (loadInt2 = 0; loadInt2 < cardViews.length; loadInt2++)
                this.cardViews[loadInt2].setImageResource(0);
            // Each running view animation is stopped before the drawable it moves is removed.
            if (dealCard1.getAnimation() != null)
                dealCard1.clearAnimation();
            if (dealCard2.getAnimation() != null)
                dealCard2.clearAnimation();
            if (dealCard3.getAnimation() != null)
                dealCard3.clearAnimation();
            if (dealCard4.getAnimation() != null)
                dealCard4.clearAnimation();
            dealCard1.setBackgroundResource(0);
            dealCard2.setBackgroundResource(0);
            dealCard3.setBackgroundResource(0);
            dealCard4.setBackgroundResource(0);
            if (slideCard1.getAnimation() != null)
                slideCard1.clearAnimation();
            if (slideCard2.getAnimation() != null)
                slideCard2.clearAnimation();
            if (slideCard3.getAnimation() != null)
                slideCard3.clearAnimation();
            slideCard1.setBackgroundResource(0);
            slideCard2.setBackgroundResource(0);
            slideCard3.setBackgroundResource(0);
            if (bottomCardTurn.getAnimation() != null)
                bottomCardTurn.clearAnimation();
            this.bottomCardTurn.setImageResource(0);
            bottomCardTurnBack.setImageResource(0);
            if (cardSlot4.getAnimation() != null)
                cardSlot4.clearAnimation();
            if (cardSlot2.getAnimation() != null)
                cardSlot2.clearAnimation();
            if (cardSlot1.getAnimation() != null)
                cardSlot1.clearAnimation();
            if (cardSlot3.getAnimation() != null)
                cardSlot3.clearAnimation();
            cardSlot1.setBackgroundResource(0);
            cardSlot2.setBackgroundResource(0);
            cardSlot3.setBackgroundResource(0);
            cardSlot4.setBackgroundResource(0);
            // Nested try, so a failure on the avatars still lets the seat icons and all later
            // views be cleared.
            try {
                avatar0.setImageResource(0);
                avatar1.setImageResource(0);
                avatar2.setImageResource(0);
                avatar3.setImageResource(0);
                // avatar0 is also given a null drawable, after its resource was already set to 0.
                avatar0.setImageDrawable(null);
            } catch (Exception loadInt3) {

            }
            seatIcon1.setImageResource(0);
            seatIcon2.setImageResource(0);
            seatIcon3.setImageResource(0);
            seatIcon4.setImageResource(0);
            if (tableCard1.getAnimation() != null)
                tableCard1.clearAnimation();
            if (tableCard2.getAnimation() != null)
                tableCard2.clearAnimation();
            if (tableCard3.getAnimation() != null)
                tableCard3.clearAnimation();
            if (tableCard4.getAnimation() != null)
                tableCard4.clearAnimation();
            tableCard1.setBackgroundResource(0);
            tableCard2.setBackgroundResource(0);
            tableCard3.setBackgroundResource(0);
            tableCard4.setBackgroundResource(0);
            if (tableCard5.getAnimation() != null)
                tableCard5.clearAnimation();
            if (tableCard6.getAnimation() != null)
                tableCard6.clearAnimation();
            if (tableCard7.getAnimation() != null)
                tableCard7.clearAnimation();
            if (tableCard8.getAnimation() != null)
                tableCard8.clearAnimation();
            tableCard5.setBackgroundResource(0);
            tableCard6.setBackgroundResource(0);
            tableCard7.setBackgroundResource(0);
            tableCard8.setBackgroundResource(0);
            if (flipCard.getAnimation() != null)
                flipCard.clearAnimation();
            flipCard.setImageResource(0);
            bottomDealRow.setBackgroundResource(0);
            bottomInfoRow.setBackgroundResource(0);
            // The avatar images are cleared in one pass and the name views' backgrounds in a
            // second pass, both bounded by bottomAvatar.length.
            for (loadInt2 = 0; loadInt2 < this.bottomAvatar.length; loadInt2++) {
                this.bottomAvatar[loadInt2].setImageResource(0);
                this.bottomAvatarb[loadInt2].setImageResource(0);
            }
            for (loadInt2 = 0; loadInt2 < this.bottomAvatar.length; loadInt2++)
            {
                this.bottomNameView[loadInt2].setBackgroundResource(0);
                this.bottomNameTextView[loadInt2].setBackgroundResource(0);
            }
            bottomDealFrame.setBackgroundResource(0);
            bottomDealLabel.setBackgroundResource(0);
            bottomInfoFrame.setBackgroundResource(0);
            bottomInfoLabel.setBackgroundResource(0);
            sideBadgeRow.setBackgroundResource(0);
            altBettingRow.setBackgroundResource(0);
            for (loadInt2 = 0; loadInt2 < sideBadgeLayouts.length; loadInt2++) {
                sideBadgeLayouts[loadInt2].setImageResource(0);
                sideDigitBadgeViews[loadInt2].setImageResource(0);
            }
            // Bounded by altBettingDigit1Texts.length, which is the same length used to index
            // altBettingDigit2Texts.
            for (loadInt2 = 0; loadInt2 < altBettingDigit1Texts.length; loadInt2++) {
                altBettingDigit1Texts[loadInt2].setBackgroundResource(0);
                altBettingDigit2Texts[loadInt2].setBackgroundResource(0);
            }
            sideBadgeFrame.setBackgroundResource(0);
            altBettingFrame.setBackgroundResource(0);
            sideBadgeLabel.setBackgroundResource(0);
            altBettingLabel.setBackgroundResource(0);
            actionIcon.setImageResource(0);
            actionIconSecond.setImageResource(0);
            actionIconThird.setImageResource(0);
            actionButton.setBackgroundResource(0);
            actionBackground.setBackgroundResource(0);
            actionRow.setBackgroundResource(0);
            if (arrowImage.getAnimation() != null)
                arrowImage.clearAnimation();
            arrowImage.setImageResource(0);
            arrowAnimator = null;
            overlayFrame.setBackgroundResource(0);
            overlayIcon1.setImageResource(0);
            overlayIcon2.setImageResource(0);
            overlayIcon3.setImageResource(0);
            overlayIcon4.setImageResource(0);
            overlayBackground.setBackgroundResource(0);
            // Clears the background of each overlay slot.
            for (loadInt2 = 0; loadInt2 < overlaySlots.length; loadInt2++)
                overlaySlots[loadInt2].setBackgroundResource(0);
            // From here on, anything that reads cardMap will find null.
            cardMap = null;
            bigLabel.setBackgroundResource(0);
            moveAnimation1 = null;
            moveAnimation2 = null;
            moveAnimation3 = null;
            moveAnimation4 = null;
            if (animatedCard.getAnimation() != null)
                animatedCard.clearAnimation();
            animatedCard.setImageResource(0);
            cardAnimation1 = null;
            cardAnimation2 = null;
            messageLabel.setBackgroundResource(0);
            messageFrame.setBackgroundResource(0);
            messageButton.setBackgroundResource(0);
            // headerLabel has its text emptied instead of its background.
            headerLabel.setText("");
            bottomButton.setBackgroundResource(0);
            animator = null;
            // Each flip card has its animation stopped before its image is cleared, the same order
            // used for the single views above.
            for (loadInt2 = 0; loadInt2 < flipCards.length; loadInt2++) {
                if (this.flipCards[loadInt2].getAnimation() != null)
                    this.flipCards[loadInt2].clearAnimation();
                this.flipCards[loadInt2].setImageResource(0);
            }
            flipAnimation = null;
            // The three slot-card arrays each lose both their image and their background in one
            // pass, so they are assumed to be the same length.
            for (loadInt2 = 0; loadInt2 < slotCards1.length; loadInt2++) {
                this.slotCards1[loadInt2].setImageResource(0);
                this.slotCards2[loadInt2].setImageResource(0);
                this.slotCards3[loadInt2].setImageResource(0);
                this.slotCards1[loadInt2].setBackgroundResource(0);
                this.slotCards2[loadInt2].setBackgroundResource(0);
                this.slotCards3[loadInt2].setBackgroundResource(0);
            }
            deckEntries = null;
            contentLayout.setBackgroundResource(0);
            contentImage.setImageResource(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when the block above failed. Each avatar's sourceBitmap is cleared in its own
        // inner try so that one failure does not skip the next. avatar3 is guarded only by the
        // outer try.
        try {
            CircularImageView loadImageview2_bm = this.avatar0;
            try {
                // sourceBitmap is a field of CircularImageView. Setting it to null drops this
                // screen's reference to that bitmap.
                loadImageview2_bm.sourceBitmap = null;
            } catch (Exception e) {}
            CircularImageView loadImageview2_bm1 = this.avatar1;
            try {
                loadImageview2_bm1.sourceBitmap = null;
            } catch (Exception e) {}
            CircularImageView loadImageview2_bm2 = this.avatar2;
            try {
                loadImageview2_bm2.sourceBitmap = null;
            } catch (Exception e) {}
            avatar3.sourceBitmap = null;
        } catch (Exception loadInt4) {

        }
        // Only a request: the runtime may run a collection later or not at all.
        System.gc();
        try {
            // onTrimMemory and the TRIM_MEMORY_* levels exist from API 14, hence the version
            // check. The call goes directly to this activity's own handler with the most severe
            // level.
            if (Build.VERSION.SDK_INT >= 14)
                onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only passes the intent to the superclass. It is not stored, so getIntent() still returns the
     * intent that first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops card animation while the screen is not in front.
        animateCards = false;
        // The return value of isAppInForeground decides whether the pause is recorded in
        // cardsRevealed.
        if (!isAppInForeground())
            cardsRevealed = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is only reset here; nothing else on resume depends on its value.
        if (cardsRevealed)
            cardsRevealed = false;
        animateCards = true;
        // The chip balance is read again on every resume, so changes made while paused appear. The
        // "" + forces the formatted value into a String.
        actionButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
        // Runs after the chip text is set, and on every resume, not just the first.
        layoutTableCards();
    }

    @Override
    public void onStop()
    {
        // The superclass runs before this screen passes the UI-hidden trim level to its own
        // onTrimMemory.
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= 14)
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The collection request comes after the trim, as it does in onDestroy.
        System.gc();
    }
}
