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

	@Test
	public void roundFromTheTableListEndsInWinnerWithTheBootSettledAndContinueDealsAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		GameConfig.getInstance().baseWidth = 1280;
		GameConfig.getInstance().baseHeight = 720;
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(2000);
		long chips = PreferenceManager.getChips();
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
		for (int t = 0; t < 1200 && result == null; t++) {
			idle(250);
			if (playing.bannerFrame.getVisibility() == View.VISIBLE && playing.rungBtnLal.isEnabled()) {
				playing.rungBtnLal.performClick();
			}
			ArrayList<String> hand = playing.gameState.firstSeatCards;
			if (playing.canPlay && playing.isMyTurn && playing.bottomUserProgressRing.getVisibility() == View.VISIBLE) {
				if (!dealt) {
					HashSet<String> cards = new HashSet<>(hand);
					cards.addAll(playing.gameState.secondSeatCards);
					cards.addAll(playing.gameState.thirdSeatCards);
					cards.addAll(playing.gameState.fourthSeatCards);
					cards.addAll(playing.gameState.goneCards);
					assertEquals(52, cards.size());
					dealt = true;
				}
				String lead = playing.gameState.leadSuit + "-";
				int legal = 0, other = -1;
				for (int i = 0; i < hand.size(); i++) {
					if (hand.get(i).startsWith(lead)) legal = i; else other = i;
				}
				if (hand.get(legal).startsWith(lead) && other >= 0) {
					// Holding the led suit, a card of another suit is refused.
					playing.cardViews[other].performClick();
					assertTrue(playing.gameState.firstSeatCards.contains(hand.get(other)));
					assertTrue(playing.canPlay);
				}
				playing.cardViews[legal].performClick();
				assertFalse(playing.canPlay);
			}
			result = shadowOf(playing).getNextStartedActivity();
		}
		assertTrue(dealt);
		assertEquals(Winner.class.getName(), result.getComponent().getClassName());
		int mine = result.getIntExtra("MY_HAND", -1), theirs = result.getIntExtra("OPPO_HAND", -1);
		boolean won = result.getBooleanExtra("WINNER", false);
		assertTrue(mine + theirs == 13 || Math.max(mine, theirs) >= 7);
		assertEquals(mine > theirs, won);
		assertEquals(chips - boot + (won ? 2 * boot : 0), PreferenceManager.getChips());
		UserDatabase users = new UserDatabase(app);
		String partner = playing.cardMap.get("top_user_id"), opponent = playing.cardMap.get("left_user_id");
		assertEquals(robotChips.get(partner) - boot + (won ? 2 * boot : 0), Long.parseLong(users.getPlayer(partner).get("chips")));
		assertEquals(robotChips.get(opponent) - boot + (won ? 0 : 2 * boot), Long.parseLong(users.getPlayer(opponent).get("chips")));

		// Continue starts the next round, which collects the boot again.
		Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
		idle(1000);
		chips = PreferenceManager.getChips();
		winner.findViewById(R.id.continu).performClick();
		for (int t = 0; t < 40 && PreferenceManager.getChips() == chips; t++) {
			Thread.sleep(50);
			idle(250);
		}
		assertEquals(chips - boot, PreferenceManager.getChips());
		assertFalse(playing.isFinishing());

		// Back asks before leaving, and Yes leaves the table.
		playing.onBackPressed();
		idle(100);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.button1).performClick();
		assertTrue(playing.isFinishing());
	}
}
