/*
 * Robolectric tests of the daily bonus screen at a fixed landscape size. Each test stores the last
 * collection day and streak count, opens Dailybonus through Dashboard or directly, then checks the
 * rows, the offered chips and what collecting stores. Chips start at 10000, so each later balance
 * shows what one collect paid.
 */
package com.fensabex.card.games.coat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The seven-day streak of 250 ... 5000 chips, opened by Dashboard on a new day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DailybonusTest {
	GameConfig config = GameConfig.getInstance();

	@Before
	public void setUp() {
		// Base size matching the 1280x720 qualifier of the test configuration.
		config.baseWidth = 1280;
		config.baseHeight = 720;
		PreferenceManager.setChips(10000);
	}

	/** Opens the bonus as Dashboard does: streak index and today's day of the year in GameConfig. */
	Dailybonus open(int lastCollectDay, int today, int streak) {
		PreferenceManager.setDbCollectDay(lastCollectDay);
		PreferenceManager.setDbCount(streak);
		config.waitSeconds = streak;
		config.retryCount = today;
		return Robolectric.buildActivity(Dailybonus.class).setup().get();
	}

	@Test
	public void dashboardOpensTheNextDaysBonusAndCollectPaysItOnce() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_YEAR);
		// Yesterday's bonus was the third of the streak.
		PreferenceManager.setDbDate(now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
		// The collect day is today's day of the year less one, with day 1 falling back to 365, so
		// the streak continues. The stored date set above never equals today's day of the month: 2
		// on the 1st, else 1.
		PreferenceManager.setDbCollectDay(today == 1 ? 365 : today - 1);
		PreferenceManager.setDbCount(2);
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Dashboard must have started Dailybonus, and its intent opens the bonus here.
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Dailybonus.class.getName(), next.getComponent().getClassName());
		Dailybonus bonus = Robolectric.buildActivity(Dailybonus.class, next).setup().get();

		// With a count of 2, row 2 is today's, rows 0 and 1 show collected at alpha 0.6, and row 3
		// is tomorrow at full alpha.
		assertEquals(View.VISIBLE, bonus.todayImages[2].getVisibility());
		assertEquals("Today", bonus.todayTexts[2].getText().toString());
		assertEquals("Tomorrow", bonus.todayTexts[3].getText().toString());
		for (int i : new int[] { 0, 1 }) {
			assertEquals("Collected", bonus.todayTexts[i].getText().toString());
			assertEquals(0.6f, bonus.rewardRows[i].getAlpha(), 0.001f);
			assertEquals(View.INVISIBLE, bonus.todayImages[i].getVisibility());
		}
		assertEquals(1f, bonus.rewardRows[3].getAlpha(), 0.001f);

		// Two clicks pay once: 10000 + 1000 = 11000, the count goes from 2 to 3 and the collect
		// day becomes today.
		bonus.collectButton.performClick();
		bonus.collectButton.performClick();
		assertEquals(11000, PreferenceManager.getChips());
		assertEquals(3, PreferenceManager.getDbCount());
		assertEquals(today, PreferenceManager.getDbCollectDay());
		// Two seconds of main-looper time let the screen finish and show its message dialog.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(bonus.isFinishing());
		Dialog told = ShadowDialog.getLatestDialog();
		assertEquals("You Have Collect 1,000 Chips...", ((TextView) told.findViewById(R.id.tvMessage)).getText().toString());
	}

	@Test
	public void aMissedDayRestartsTheStreak() {
		// Day 98 to day 100 skips day 99, so the count resets to 0 and row 0 offers 250.
		Dailybonus bonus = open(98, 100, 4);
		assertEquals(0, PreferenceManager.getDbCount());
		assertEquals(View.VISIBLE, bonus.todayImages[0].getVisibility());
		assertEquals(View.INVISIBLE, bonus.todayImages[4].getVisibility());
		assertEquals("250", bonus.youWinChips.getText().toString().trim());
	}

	@Test
	public void theStreakRunsOnOverNewYearAndWrapsAfterTheSeventhDay() {
		// Day 365 to day 1 keeps the streak; index 6 pays 5000, then the count wraps to 0 and row
		// 0 reads tomorrow.
		Dailybonus bonus = open(365, 1, 6);
		assertEquals("5000", bonus.youWinChips.getText().toString().trim());
		assertEquals("Tomorrow", bonus.todayTexts[0].getText().toString());
		bonus.collectButton.performClick();
		assertEquals(15000, PreferenceManager.getChips());
		assertEquals(0, PreferenceManager.getDbCount());
	}
}
