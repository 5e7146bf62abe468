/*
 * Robolectric tests of Playing2, the six-seat table. One starts it from Dashboard's uiHandler and
 * plays a whole round by taps until Winner is started, checking that the bet leaves the player's
 * chips and is settled. Another seats the players with a stored picture that fails to decode. The
 * rest build a bare table through table and set GameState fields directly to check the trick
 * winner from seatForward, which taps are accepted, and the trump flip. setUp puts Dashboard at
 * the top of the task list and fixes the base size before any screen is built.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The six-seat table: a round from Dashboard to Winner, then the trick winner and the rules on
 * the player's taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Playing2Test {

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		GameConfig.getInstance().baseWidth = 1280;
		GameConfig.getInstance().baseHeight = 720;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void roundFromDashboardEndsInWinnerWithTheBetSettled() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(2000);
		long chips = PreferenceManager.getChips();
		Message open = new Message();
		open.what = 1005;
		// Dashboard starts Playing2 when it handles this message; idle(0) runs it without moving
		// the clock.
		Dashboard.uiHandler.sendMessage(open);
		idle(0);
		Intent table = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Playing2.class.getName(), table.getComponent().getClassName());
		Playing2 p = Robolectric.buildActivity(Playing2.class, table).setup().get();
		long bet = p.betAmount;
		assertEquals(3, p.gameMode);
		Intent winner = null;
		// At most 4,000 steps of 250 ms, about 1,000 seconds of looper time, before giving up.
		for (int t = 0; t < 4000 && winner == null; t++) {
			idle(250);
			// At step 40, ten seconds in, the bet must already be taken from the chips.
			if (t == 40)
				assertEquals(chips - bet, PreferenceManager.getChips());
			// While cards are hidden and not yet cleared, the first card view is tapped; once they
			// are cleared in an active round, a card is played.
			if (!p.clearCards && p.hideCardMode) {
				p.cardViews[0].performClick();
			} else if (p.clearCards && p.hideCardMode && p.roundActive) {
				// A card of the led suit, else a trump, else the first card.
				ArrayList<String> hand = p.gameState.firstSeatCards;
				int pick = 0;
				// Scanning from the end, each led-suit card overwrites pick, so the lowest-index
				// one wins, and a trump is taken only while pick is still 0. With F led and K
				// trump, hand L-9, K-5, F-2 gives 2; without F-2 it gives 1.
				for (int i = hand.size() - 1; i >= 0; i--) {
					if (hand.get(i).startsWith(p.gameState.leadSuit + "-")
							|| (pick == 0 && hand.get(i).startsWith(p.gameState.trumpSuit + "-")))
						pick = i;
				}
				// The first tap selects the card and the second plays it.
				p.cardViews[pick].performClick();
				p.cardViews[pick].performClick();
			}
			winner = shadowOf(p).getNextStartedActivity();
		}
		assertNotNull(winner);
		assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
		// Player carries 6, the seat count of this table.
		assertEquals(6, winner.getIntExtra("Player", 0));
		boolean won = winner.getBooleanExtra("WINNER", false);
		// A win returns the bet on top of the stake, a loss leaves it taken: with 10,000 chips and
		// a bet of 500, that is 10,500 or 9,500.
		assertEquals(chips + (won ? bet : -bet), PreferenceManager.getChips());
		assertTrue(winner.getIntExtra("MY_HAND", 0) + winner.getIntExtra("OPPO_HAND", 0) > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aStoredPictureThatNoLongerDecodesStillSeatsThePlayersAndTakesTheBet() {
		PreferenceManager.setUserPicture("/gone/photo.jpg");
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(2000);
		long chips = PreferenceManager.getChips();
		Dashboard.uiHandler.sendEmptyMessage(1005);
		idle(0);
		Playing2 p = Robolectric.buildActivity(Playing2.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		idle(10000);
		assertEquals(R.drawable.user_default, shadowOf(p.bottomUserImage.getDrawable()).getCreatedFromResId());
		assertEquals(chips - p.betAmount, PreferenceManager.getChips());
	}

	private Playing2 table() {
		// A handler with no callback, so the messages Playing2 sends to Dashboard do nothing here.
		Dashboard.uiHandler = new Handler(Looper.getMainLooper());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playing2.class).putExtra("ReloadData", false);
		return Robolectric.buildActivity(Playing2.class, intent).setup().get();
	}

	private static void trick(Playing2 p, int leadSeat, String trump, String... cards) {
		p.gameState.trumpSuit = trump;
		p.gameState.trickCards.clear();
		p.gameState.trickCards.addAll(Arrays.asList(cards));
		p.gameState.leadSeat = leadSeat;
	}

	@Test
	public void trickGoesToTheBestTrumpElseTheLastOfTheBestLedCards() {
		Playing2 p = table();
		// Led by the player: the seats follow as left, top, right, bottomSection, bottomRight.
		trick(p, p.mySeat, "N", "S-10-0", "S-14-0", "F-14-0", "S-12-0", "S-14-1", "K-9-0");
		assertEquals(p.bottomSection, Playing2.seatForward(p));
		// With K trump, K-9-0 at index 5, bottomRight, beats every spade.
		trick(p, p.mySeat, "K", "S-10-0", "S-14-0", "F-14-0", "S-12-0", "S-14-1", "K-9-0");
		assertEquals(p.bottomRightSeat, Playing2.seatForward(p));
		// Led by the top seat, the trick wraps round to the player and the left seat; of two equal
		// trumps the later one takes it.
		trick(p, p.topSeat, "F", "L-9-0", "F-8-0", "F-11-0", "L-14-0", "F-11-1", "F-10-0");
		assertEquals(p.mySeat, Playing2.seatForward(p));
	}

	@Test
	public void tapsFollowTheLedSuitAndThenTheOpenedTrump() {
		Playing2 p = table();
		p.gameState.firstSeatCards = new ArrayList<>(Arrays.asList("S-9-0", "F-12-0", "K-10-0", "L-13-0"));
		p.clearCards = true;
		p.roundActive = true;
		p.hideCardMode = true;
		p.gameState.leadSuit = "F";
		p.gameState.trumpSuit = "K";
		p.selectedCard = -1;
		// S-9-0 is refused while the hand holds an F card; F-12-0 at index 1 is selected.
		p.cardViews[0].performClick();
		assertEquals(-1, p.selectedCard);
		p.cardViews[1].performClick();
		assertEquals(1, p.selectedCard);
		// Void in the led suit once the trump is opened by this player: only a trump card.
		p.gameState.firstSeatCards.remove("F-12-0");
		p.cardsDealt = true;
		p.autoPlayEnabled = false;
		p.selectedCard = -1;
		// After the removal, index 0 is S-9-0 and index 1 is K-10-0.
		p.cardViews[0].performClick();
		assertEquals(-1, p.selectedCard);
		p.cardViews[1].performClick();
		assertEquals(1, p.selectedCard);
		// The second tap plays the card on the table.
		p.cardViews[1].performClick();
		assertEquals(Arrays.asList("K-10-0"), p.gameState.trickCards);
	}

	@Test
	public void theOpenedTrumpCardEndsFacingThePlayer() {
		Playing2 p = table();
		p.lastMessage = "K-12";
		Playing2.startCardFlip(p);
		// The flip starts at 300 ms, while the turn that the back image began is still running.
		idle(800);
		// A whole number of turns leaves the card face toward the player.
		assertEquals(0, p.flipCard.getRotationY() % 360, 0.01);
	}
}
