/*
 * Robolectric tests drive the Dashboard hub through taps, its static uiHandler and fresh launches.
 * They check the screen or intent each action starts, the fields Dashboard leaves in the
 * GameConfig singleton, the players written to UserDatabase and the dialogs it raises. Each test
 * builds its dashboard through open, which lets the first second of dropped taps pass. It then
 * acts through tap, which clicks, advances the main looper and reports what was started. setUp
 * puts Dashboard in front of the task list, makes binding to the billing action fail and runs
 * AsyncTask work inline, all before any screen exists.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fensabex.card.games.database.UserDatabase;
import com.utils.DailyBonusStore;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class DashboardTest {
	/**
	 * One shared instance: Dashboard writes minBet, gameModeName and handCode here, and the tests
	 * read them back after a tap.
	 */
	GameConfig game = GameConfig.getInstance();

	/** The task in front, which Dashboard.onStart and the click sound read. */
	static void inFront(Class<?> screen) {
		// The shadow ActivityManager's task list is replaced by a single task whose top activity
		// is the given screen.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), screen);
		shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle(long millis) {
		// Moves the paused main looper's clock forward, running every message and delayed post
		// that falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() {
		inFront(Dashboard.class);
		// Any bind to this action returns false, so no in-app billing connection is made under
		// Robolectric.
		shadowOf(app()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		// AsyncTask work runs at once on the calling thread, so its results are already in place
		// when the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The 1280 by 720 base size is set before any screen is built.
		game.baseWidth = 1280;
		game.baseHeight = 720;
	}

	/** Opens the dashboard and lets the first second pass, in which it drops taps. */
	Dashboard open() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle(1100);
		return dashboard;
	}

	String tap(Dashboard dashboard, View view) {
		// The 1100 ms idle lets a delayed start fire before the check.
		view.performClick();
		idle(1100);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		// Returns the short class name of the started screen, the action of an intent with no
		// component (rate and share), or null when the tap started nothing.
		return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
	}

	@Test
	public void aModeTileOpensPlayingAtTheHighestBootTheChipsCoverTwiceElseTheOutOfChipsAlertLeadsToStore() {
		Dashboard dashboard = open();
		// A new player's 10,000 chips cover 5,000 twice.
		assertEquals(".Playing", tap(dashboard, dashboard.doubleWithAceButton));
		assertEquals(5000, game.minBet);
		assertEquals("DoubleSirWithAceRule", game.gameModeName);
		assertEquals("K", game.handCode);
		// 999 chips cover no boot (500 twice is 1,000).
		PreferenceManager.setChips(999);
		// Nothing starts; the Out of Chips dialog shows instead, and its button2 opens the Store.
		assertNull(tap(dashboard, dashboard.singleSirButton));
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Out of Chips", text(alert, R.id.title));
		alert.findViewById(R.id.button2).performClick();
		assertEquals(".Store", shadowOf(dashboard).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void theHubTapsOpenTheirScreensAndIntentsAndBackAsksToConfirmExit() {
		Dashboard dashboard = open();
		assertEquals(".PlayTable", tap(dashboard, dashboard.selectTableButton));
		assertEquals(".Store", tap(dashboard, dashboard.chipButton));
		assertEquals(".Store", tap(dashboard, dashboard.removeAdBg));
		assertEquals(".Profile", tap(dashboard, dashboard.profileName));
		assertEquals(".Setting", tap(dashboard, dashboard.settingButton));
		assertEquals(".Help", tap(dashboard, dashboard.howToPlayButton));
		assertEquals(Intent.ACTION_VIEW, tap(dashboard, dashboard.rateBg));
		assertEquals(Intent.ACTION_SEND, tap(dashboard, dashboard.shareBg));
		// Back shows Confirm Exit; its button2 only dismisses the dialog and leaves the hub open.
		dashboard.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Confirm Exit", text(exit, R.id.title));
		exit.findViewById(R.id.button2).performClick();
		assertFalse(exit.isShowing());
	}

	@Test
	public void theFirstStartLoadsTheRobotsOfLeaderJsonAndOffersSignInOnce() throws Exception {
		open();
		// The \A delimiter makes the Scanner return the whole asset as one token, which is parsed
		// as the robots' array.
		JSONArray leader = new JSONArray(new Scanner(app().getAssets().open("tutorial/leader.json")).useDelimiter("\\A").next());
		UserDatabase users = new UserDatabase(app());
		// Row 0 of the player list holds the first entry of leader.json, with its un and chip
		// fields stored under the config's name and chips keys.
		HashMap<String, String> first = users.getPlayerList().get(0);
		assertEquals(leader.getJSONObject(0).getString("un"), first.get(game.nameKey));
		assertEquals(leader.getJSONObject(0).getString("chip"), first.get(game.chipsKey));
		assertEquals("Self User", users.getPlayer(PreferenceManager.getId()).get(game.nameKey));
		// One row for each leader.json entry plus one for the player.
		assertEquals(leader.length() + 1, DatabaseUtils.queryNumEntries(users.getReadableDatabase(), "User"));
		Dialog signIn = ShadowDialog.getLatestDialog();
		assertEquals(" Google Play Sign In", text(signIn, R.id.title));
		signIn.findViewById(R.id.button1).performClick();
		assertFalse(signIn.isShowing());
		// A second start raises no new sign-in dialog, so the latest is still the dismissed one,
		// and it adds no rows.
		open();
		assertSame(signIn, ShadowDialog.getLatestDialog());
		assertEquals(leader.length() + 1, DatabaseUtils.queryNumEntries(users.getReadableDatabase(), "User"));
	}

	@Test
	public void theDailyBonusOpensOnceADay() {
		// The first day has none; the next day (another last bonus day) opens it.
		open();
		assertNull(shadowOf(app()).getNextStartedActivity());
		// setDbDate stores a day of the month, and any day other than today counts as another day:
		// today's 1 gives 2, any other day gives yesterday's number.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		PreferenceManager.setDbDate(today == 1 ? 2 : today - 1);
		Intent bonus = shadowOf(open()).getNextStartedActivity();
		assertEquals(".Dailybonus", bonus.getComponent().getShortClassName());
		// Dailybonus must be in front before its collect button is tapped; the 2000 ms idle lets
		// its delayed work finish.
		inFront(Dailybonus.class);
		Robolectric.buildActivity(Dailybonus.class, bonus).setup().get().collectButton.performClick();
		idle(2000);
		// Message 7777 keeps the day in the history; the next start that day opens none.
		assertEquals(String.valueOf(today), new DailyBonusStore(app()).getHistory().get(0).get(game.dateSuffix));
		open();
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void itsMessagesReloadTheChipsShowTheOutOfChipsAlertAndConnectPlayGames() {
		Dashboard dashboard = open();
		// Once handled, 1,510,000 chips read as 1.51 M on the chip button.
		PreferenceManager.setChips(1510000);
		Dashboard.uiHandler.sendEmptyMessage(1033);
		Dashboard.uiHandler.sendMessage(Message.obtain(Dashboard.uiHandler, 2009, 1, 0));
		PreferenceManager.setPlayServicesConnected(false);
		Message connect = new Message();
		connect.arg1 = 5252552;
		// The three messages queue on the main looper and run in order during the 100 ms idle;
		// each of the asserts that follow checks one effect.
		Dashboard.uiHandler.sendMessage(connect);
		idle(100);
		assertEquals("1.51 M", dashboard.chipButton.getText().toString());
		assertEquals("Out of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));
		assertTrue(PreferenceManager.isPlayServicesConnected());
	}
}
