/*
 * Robolectric tests open Help two ways and check what it shows. Reached from Setting's help arrow,
 * it lists the rules in a ListView and hides the info block. Opened with DATA true, it hides the
 * list and fills its details views from the GameConfig singleton. Close and Back both finish the
 * screen.
 */
package com.fensabex.card.games.coat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.GameConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Help: the rules list from the menus (DATA false), the table information from a table (DATA true). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HelpTest {
	GameConfig config = GameConfig.getInstance();

	@Before
	public void setUp() {
		// Fixed base size, set before any screen is built, as the other screen tests do.
		config.baseWidth = 1280;
		config.baseHeight = 720;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsHelpListsTheRulesAndCloseFinishes() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Setting drops taps in the first second of the clock.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The arrow starts Help; that same intent is passed to a new Help, so it gets the extras
		// Setting sent.
		setting.findViewById(R.id.help_arrow).performClick();
		Help help = Robolectric.buildActivity(Help.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		// Runs the posts queued during setup, so the list rows exist before getChildAt reads them.
		shadowOf(getMainLooper()).idle();
		assertEquals("Help", help.titleView.getText().toString());
		assertEquals(View.GONE, help.findViewById(R.id.info_linear).getVisibility());
		ListView list = help.findViewById(R.id.list_view);
		assertEquals(16, list.getAdapter().getCount());
		View first = list.getChildAt(0), third = list.getChildAt(2);
		assertEquals("Introduction", text(first, R.id.heading));
		assertTrue(text(first, R.id.text).startsWith("Court piece is the card game whist"));
		// A paragraph that continues the previous topic shows no heading.
		assertEquals(View.GONE, third.findViewById(R.id.heading).getVisibility());
		help.findViewById(R.id.close).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void tableInformationShowsTheOpenTableAndBackFinishes() {
		// These three fields are set before the activity is built, since Help reads them when it
		// fills the details.
		config.minBet = 1500;
		config.gameName = "Rookie";
		config.gameModeName = "DoubleSirWithAceRule";
		Help help = Robolectric.buildActivity(Help.class,
				new Intent(RuntimeEnvironment.getApplication(), Help.class).putExtra("DATA", true)).setup().get();
		assertEquals("Table Information", help.titleView.getText().toString());
		assertEquals(View.GONE, help.findViewById(R.id.list_view).getVisibility());
		// minBet 1500 shows grouped as 1,500 and DoubleSirWithAceRule as Double Sir With Ace; the
		// other two values are not set here.
		String[] expected = { "1,500", "Fast", "4", "Rookie", "Double Sir With Ace" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], help.details[i].getText().toString());
		}
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}
}
