/*
 * Robolectric tests of the PlayTable grid. With chips set through PreferenceManager, they tap a
 * row or its Select button. They then check that either Playing starts with the boot, names and
 * hand code written into GameConfig, or the Out of Chips dialog appears. open runs before each
 * test, builds the screen and idles two seconds so taps are not dropped.
 */
package com.fensabex.card.games.coat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The table grid: a row or its Select button takes the highest boot of the row the chips cover twice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayTableTest {
	GameConfig config = GameConfig.getInstance();
	PlayTable table;
	GridView grid;

	@Before
	public void open() {
		config.baseWidth = 1280;
		config.baseHeight = 720;
		table = Robolectric.buildActivity(PlayTable.class).setup().get();
		// Taps within the first second of the clock are dropped.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		grid = table.findViewById(R.id.table_list);
	}

	@Test
	public void rowOpensPlayingAtTheHighestBootTheChipsCoverTwice() {
		// 3,999 covers 1,500 twice (3,000), so row 0 takes that boot, and the screen finishes
		// after starting Playing.
		PreferenceManager.setChips(3999);
		grid.getChildAt(0).performClick();
		assertEquals(Playing.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1500, config.minBet);
		assertEquals("Rookie", config.gameName);
		assertEquals("SingleSir", config.gameModeName);
		assertEquals("K", config.handCode);
		assertTrue(table.isFinishing());
	}

	@Test
	public void selectWhereTheChipsCoverNoBootTwiceShowsOutOfChips() {
		// 5,999 covers no boot of row 1 twice, so each boot there is above 2,999; nothing starts
		// and the screen stays open.
		PreferenceManager.setChips(5999);
		grid.getChildAt(1).findViewById(R.id.select).performClick();
		assertNull(shadowOf(table).getNextStartedActivity());
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("Out of Chips", ((TextView) alert.findViewById(R.id.title)).getText().toString());
		assertFalse(table.isFinishing());
	}

	@Test
	public void closeAndBackFinish() {
		table.findViewById(R.id.close).performClick();
		assertTrue(table.isFinishing());
		// A fresh instance is needed, since the first is already finishing after close.
		PlayTable other = Robolectric.buildActivity(PlayTable.class).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}
