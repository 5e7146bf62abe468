/*
 * Robolectric tests of Playing, the four-seat table. One plays a full round from Dashboard through
 * PlayTable by tapping legal cards until Winner is started. Along the way it checks the deal, that
 * robots follow suit, the trick count and the boot moved between the player and the robots'
 * database rows, then Continue, the exit dialog and Back. Another checks that a stored picture
 * that fails to decode still lets the robots be seated. The rest build an unstarted Playing
 * through table, preset trump, lead seat and trick, and call its private rules through call, or
 * tap cards on a started table.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The four-seat table: one round played from the table list to Winner and on to the next round,
 * then the trick-winner and the high-card rules that Playing decides with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayingTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// The app's task is in front, as Dashboard and the sounds check.
	private static Context foreground() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		return app;
	}

	@Test
	public void roundFromTheTableListEndsInWinnerWithTheBootSettledAndContinueDealsAgain() throws Exception {
		Context app = foreground();
		GameConfig.getInstance().baseWidth = 1280;
		GameConfig.getInstance().baseHeight = 720;
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(2000);
		long chips = PreferenceManager.getChips();
		// Each robot's chips before the round, keyed by row id, to compare with the database after
		// the boot is settled.
		HashMap<String, Long> robotChips = new HashMap<>();
		for (HashMap<String, String> robot : new UserDatabase(app).getPlayerList()) {
			robotChips.put(robot.get("_id"), Long.parseLong(robot.get("chips")));
		}
		dashboard.findViewById(R.id.select_table).performClick();
		PlayTable table = Robolectric.buildActivity(PlayTable.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		idle(2000);
		((GridView) table.findViewById(R.id.table_list)).getChildAt(0).findViewById(R.id.select).performClick();
		Playing playing = Robolectric.buildActivity(Playing.class, shadowOf(table).getNextStartedActivity()).setup().get();
		long boot = playing.minBet;
		boolean dealt = false;
		Intent result = null;
		// The robots' hands at the last look, and how many cards had gone then.
		ArrayList<ArrayList<String>> robotHands = new ArrayList<>();
		int gone = 0;
		// At most 1,200 steps of 250 ms, 300 seconds of looper time.
		for (int t = 0; t < 1200 && result == null; t++) {
			idle(250);
			// Every robot card played since then follows the led suit when its hand held one.
			ArrayList<String> played = playing.gameState.goneCards;
			// Only cards gone since the last step are checked, starting again from index 0 if the
			// list shrank for a new deal. i - i % 4 is the first, led card of i's trick: for i = 6
			// it is 4.
			for (int i = played.size() < gone ? 0 : gone; i < played.size(); i++) {
				String led = CardHelper.suitOf(played.get(i - i % 4));
				for (ArrayList<String> robotHand : robotHands) {
					// A card is checked against the robot whose hand at the last look held it; a
					// robot without the led suit may play anything.
					if (robotHand.contains(played.get(i)) && CardHelper.hasSuit(robotHand, led)) {
						assertEquals(played.get(i), led, CardHelper.suitOf(played.get(i)));
					}
				}
			}
			gone = played.size();
			robotHands.clear();
			// Copies, so plays after this step leave the snapshots as they were.
			robotHands.add(new ArrayList<>(playing.gameState.secondSeatCards));
			robotHands.add(new ArrayList<>(playing.gameState.thirdSeatCards));
			robotHands.add(new ArrayList<>(playing.gameState.fourthSeatCards));
			// Pressed whenever the banner is visible and the button enabled.
			if (playing.bannerFrame.getVisibility() == View.VISIBLE && playing.rungBtnLal.isEnabled()) {
				playing.rungBtnLal.performClick();
			}
			ArrayList<String> hand = playing.gameState.firstSeatCards;
			if (playing.canPlay && playing.isMyTurn && playing.bottomUserProgressRing.getVisibility() == View.VISIBLE) {
				if (!dealt) {
					// On the player's first turn every card is in some hand or already gone, and
					// the union is 52 distinct cards.
					HashSet<String> cards = new HashSet<>(hand);
					cards.addAll(playing.gameState.secondSeatCards);
					cards.addAll(playing.gameState.thirdSeatCards);
					cards.addAll(playing.gameState.fourthSeatCards);
					cards.addAll(playing.gameState.goneCards);
					assertEquals(52, cards.size());
					dealt = true;
				}
				// The last led-suit card in the hand, else index 0.
				int legal = 0;
				for (int i = 0; i < hand.size(); i++) {
					if (hand.get(i).startsWith(playing.gameState.leadSuit + "-")) legal = i;
				}
				playing.cardViews[legal].performClick();
				// A legal play ends the turn at once.
				assertFalse(playing.canPlay);
			}
			result = shadowOf(playing).getNextStartedActivity();
		}
		assertTrue(dealt);
		assertEquals(Winner.class.getName(), result.getComponent().getClassName());
		int mine = result.getIntExtra("MY_HAND", -1), theirs = result.getIntExtra("OPPO_HAND", -1);
		boolean won = result.getBooleanExtra("WINNER", false);
		// Thirteen tricks in all, or one side reached seven.
		assertTrue(mine + theirs == 13 || Math.max(mine, theirs) >= 7);
		assertEquals(mine > theirs, won);
		// The boot is staked, and a win brings back twice the boot: with 10,000 chips and a boot
		// of 1,000, that is 11,000 won or 9,000 lost.
		assertEquals(chips - boot + (won ? 2 * boot : 0), PreferenceManager.getChips());
		UserDatabase users = new UserDatabase(app);
		// top is the partner, who gains or loses with the player; left is an opponent, who gains
		// when the player loses.
		String partner = playing.cardMap.get("top_user_id"), opponent = playing.cardMap.get("left_user_id");
		assertEquals(robotChips.get(partner) - boot + (won ? 2 * boot : 0), Long.parseLong(users.getPlayer(partner).get("chips")));
		assertEquals(robotChips.get(opponent) - boot + (won ? 0 : 2 * boot), Long.parseLong(users.getPlayer(opponent).get("chips")));

		// Continue starts the next round, which collects the boot again.
		Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
		idle(1000);
		chips = PreferenceManager.getChips();
		winner.findViewById(R.id.continu).performClick();
		// Up to 40 tries, each sleeping 50 ms of real time and idling 250 ms, until the chips
		// change.
		for (int t = 0; t < 40 && PreferenceManager.getChips() == chips; t++) {
			Thread.sleep(50);
			idle(250);
		}
		// The next round takes one boot, and Playing stays open.
		assertEquals(chips - boot, PreferenceManager.getChips());
		assertFalse(playing.isFinishing());

		// The back button and Back ask before leaving: No stays, Yes leaves the table.
		playing.findViewById(R.id.back_btn).performClick();
		idle(100);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals("Exit", ((TextView) exit.findViewById(R.id.title)).getText().toString());
		// button2 answers No and the table stays; button1 on the Back dialog answers Yes and
		// finishes it.
		exit.findViewById(R.id.button2).performClick();
		idle(1000);
		assertFalse(playing.isFinishing());
		playing.onBackPressed();
		idle(100);
		exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.button1).performClick();
		assertTrue(playing.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aStoredPictureThatNoLongerDecodesStillSeatsTheRobotsAndCollectsTheBoot() {
		foreground();
		GameConfig.getInstance().baseWidth = 1280;
		GameConfig.getInstance().baseHeight = 720;
		PreferenceManager.setUserPicture("/gone/photo.jpg");
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(2000);
		long chips = PreferenceManager.getChips();
		dashboard.findViewById(R.id.select_table).performClick();
		PlayTable table = Robolectric.buildActivity(PlayTable.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		idle(2000);
		((GridView) table.findViewById(R.id.table_list)).getChildAt(0).findViewById(R.id.select).performClick();
		Playing playing = Robolectric.buildActivity(Playing.class, shadowOf(table).getNextStartedActivity()).setup().get();
		idle(10000);
		// The first avatar still shows R.drawable.u1, and the boot is collected.
		assertEquals(R.drawable.u1, shadowOf(playing.avatar1.getDrawable()).getCreatedFromResId());
		assertEquals(chips - playing.minBet, PreferenceManager.getChips());
	}

	// A table whose trick so far was led by leadSeat, with the given trump.
	private static Playing table(String trump, int leadSeat, String... trick) {
		// Built without setup, so only the state made at construction is there.
		Playing playing = Robolectric.buildActivity(Playing.class).get();
		playing.gameState.trumpSuit = trump;
		playing.gameState.leadSeat = leadSeat;
		playing.gameState.trickCards.addAll(Arrays.asList(trick));
		return playing;
	}

	private static Object call(Playing playing, String rule, String card) throws Exception {
		// The rules are private methods taking a suit or card as a String; reflection lifts access
		// for the call.
		Method method = Playing.class.getDeclaredMethod(rule, String.class);
		method.setAccessible(true);
		return method.invoke(playing, card);
	}

	@Test
	public void theTrickGoesToTheHighestCardOfTheSuitAndTheRunnerUpIsRankedWithout() throws Exception {
		// The top seat leads, then the left seat, the player and the right seat.
		Playing playing = table("S", 3, "L-10-0", "L-14-0", "K-2-0", "L-12-0");
		assertEquals(playing.leftSeat, call(playing, "takeHighCardSeat", "L"));
		assertEquals("L-14-0", playing.highCard);
		assertEquals(playing.rightSeat, call(playing, "getWinnerSeat", "L"));
		// A trump takes the trick over every card of the led suit.
		playing = table("K", 3, "L-10-0", "L-14-0", "K-2-0", "L-12-0");
		// With K trump, the player's K-2 beats every L card.
		assertEquals(playing.mySeat, call(playing, "takeHighCardSeat", "K"));
		// The right seat leads: index 0 is right, then top, left and the player.
		playing = table("K", 2, "F-3-0", "F-9-0", "F-4-0", "F-13-0");
		// Right F-3, top F-9, left F-4, player F-13: the player holds the high card, and top, with
		// F-9, is next best.
		assertEquals(playing.mySeat, call(playing, "takeHighCardSeat", "F"));
		assertEquals(playing.topSeat, call(playing, "getWinnerSeat", "F"));
	}

	@Test
	public void aCardIsHighOnlyWhileItBeatsTheTrickSoFar() throws Exception {
		Playing playing = table("K", 1, "L-9-0");
		// L-11 beats L-9 and a K trump beats any L card; L-7 is lower, and S is neither led nor
		// trump.
		for (String card : new String[] {"L-11-0", "K-2-0"}) assertEquals(true, call(playing, "canPlayCard", card));
		for (String card : new String[] {"L-7-0", "S-14-0"}) assertEquals(false, call(playing, "canPlayCard", card));
		// Once the led suit is trumped, only a higher trump beats it.
		playing = table("K", 1, "L-9-0", "K-3-0");
		for (String card : new String[] {"L-14-0", "K-2-0"}) assertEquals(false, call(playing, "canPlayCard", card));
		// K-5 is above K-3, while K-2 is below it.
		assertEquals(true, call(playing, "canPlayCard", "K-5-0"));
		// A trump lead is beaten only by a higher trump.
		playing = table("K", 1, "K-5-0", "K-9-0", "L-2-0");
		assertEquals(true, call(playing, "canPlayCard", "K-10-0"));
		// K-7 is below K-9, and no L card beats a trump lead.
		for (String card : new String[] {"K-7-0", "L-14-0"}) assertEquals(false, call(playing, "canPlayCard", card));
	}

	@Test
	public void theHandFollowsTheLedSuitWhenItHoldsOne() {
		foreground();
		Dashboard.uiHandler = new android.os.Handler(Looper.getMainLooper());
		Playing playing = Robolectric.buildActivity(Playing.class).setup().get();
		playing.gameState.firstSeatCards = new ArrayList<>(Arrays.asList("S-9-0", "L-3-0"));
		playing.gameState.cardPlayed("L-8-0");
		// Both flags are set so the tap counts as the player's move.
		playing.canPlay = playing.isMyTurn = true;
		playing.cardViews[0].performClick();
		// S-9-0 is refused while L-3-0 is held, so canPlay stays true.
		assertTrue(playing.canPlay);
		playing.cardViews[1].performClick();
		assertFalse(playing.canPlay);
		assertEquals(Arrays.asList("L-8-0", "L-3-0"), playing.gameState.trickCards);
		// Without a card of the led suit, any card may be played.
		playing.gameState.firstSeatCards = new ArrayList<>(Arrays.asList("S-9-0", "F-2-0"));
		// newDeal clears the trick; isMyTurn is still true from before.
		playing.gameState.newDeal();
		playing.gameState.cardPlayed("L-8-0");
		playing.canPlay = true;
		playing.cardViews[0].performClick();
		assertEquals(Arrays.asList("L-8-0", "S-9-0"), playing.gameState.trickCards);
	}
}
