/*
 * Robolectric tests of the Winner screen, opened with the extras that a four-seat round, the
 * six-seat table and the tutorial pass to it. setUp swaps the static Playing and Dashboard
 * handlers for ones that copy each message into a list, so a test reads what the screen sent after
 * idling the main looper. result builds the intent with a player list of names and image indexes,
 * and assertSeats and avatar read the four seats back. The checks cover seating on a win and on a
 * loss, the fallback avatar, the double-pay badge, and what Continue and Exit send.
 */
package com.fensabex.card.games.coat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The round result, opened with the extras that Playing$54, ShowWinnerTask and the tutorial send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WinnerTest {
	/**
	 * This is the shared singleton, so the base sizes set in setUp hold for the screen as well.
	 */
	GameConfig config = GameConfig.getInstance();
	List<Message> toTable = new ArrayList<Message>();
	List<Message> toDashboard = new ArrayList<Message>();

	@Before
	public void setUp() {
		config.baseWidth = 1280;
		config.baseHeight = 720;
		// Message.obtain copies each message, because a handled message is recycled after dispatch
		// and its fields would be cleared by the time a test reads them.
		Playing.handler = new Handler(m -> toTable.add(Message.obtain(m)));
		Dashboard.uiHandler = new Handler(m -> toDashboard.add(Message.obtain(m)));
	}

	static Intent result(boolean win, int myHand, int oppoHand, int players) {
		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < players; i++) {
			HashMap<String, String> player = new HashMap<String, String>();
			// Names such as "Bot1 X" are shown as "Bot1". The image value picks a card drawable
			// one index lower, so "10" shows cardDrawableIds[9].
			player.put("name", "Bot" + i + " X");
			player.put("image", "" + (10 + i));
			data.add(player);
		}
		return new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("MY_HAND", myHand)
				.putExtra("OPPO_HAND", oppoHand).putExtra("WINNER", win).putExtra("DATA", data);
	}

	static Winner open(Intent intent) {
		Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
		// Two seconds of fake time lets the screen's timed work run before a test taps.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		return winner;
	}

	void assertSeats(Winner w, int you, String... names) {
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], w.userNames[i].getText().toString());
			// Only the seat given as you carries the You tag, and every seat layout is visible.
			assertEquals(i == you ? View.VISIBLE : View.INVISIBLE, w.tagYouImages[i].getVisibility());
			assertEquals(View.VISIBLE, w.userLayouts[i].getVisibility());
		}
	}

	int avatar(Winner w, int seat) {
		// This is the resource id the seat's drawable was loaded from.
		return shadowOf(w.userImages[seat].getDrawable()).getCreatedFromResId();
	}

	@Test
	public void continueSendsTheNextRoundWhenTheChipsCoverTheBootTwiceElseLeaves() throws Exception {
		// A boot of 5000 against 10000 chips is exactly twice the boot. Continue then sends
		// message 1017, whose JSON has event GS and a time of 10000.
		Intent intent = result(true, 8, 5, 3).putExtra("BOOT_VALUE", 5000L);
		PreferenceManager.setChips(10000);
		Winner winner = open(intent);
		winner.continueButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1017, toTable.get(0).what);
		JSONObject json = (JSONObject) toTable.get(0).obj;
		assertEquals("GS", json.getString("en"));
		assertEquals(10000, json.getJSONObject("data").getInt("time"));
		assertTrue(winner.isFinishing());

		// 9999 chips is one short of twice the 5000 boot, so Continue sends 2010 instead.
		PreferenceManager.setChips(9999);
		winner = open(intent);
		winner.continueButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(2010, toTable.get(1).what);
		assertTrue(winner.isFinishing());
	}

	@Test
	public void exitSendsLeaveAndCloses() {
		Winner winner = open(result(false, 4, 9, 3).putExtra("BOOT_VALUE", 500L));
		winner.exitButton.performClick();
		shadowOf(getMainLooper()).idle();
		// Exit sends exactly one message to the table.
		assertEquals(1, toTable.size());
		assertEquals(2010, toTable.get(0).what);
		assertTrue(winner.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void seatsFollowTheResult() {
		// As Playing$54 sends a 13-0 win: own team (self, DATA[1]) on the winners' side.
		Winner win = open(result(true, 13, 0, 3).putExtra("BOOT_VALUE", 500L).putExtra("isShowDoublePay", true));
		// After a 13-0 win the seats read Self, Bot1, Bot0, Bot2, and the player's own seat shows
		// u1.
		assertSeats(win, 0, "Self", "Bot1", "Bot0", "Bot2");
		assertEquals(R.drawable.u1, avatar(win, 0));
		assertEquals(config.cardDrawableIds[10], avatar(win, 1));
		assertEquals(config.cardDrawableIds[9], avatar(win, 2));
		assertEquals(config.cardDrawableIds[11], avatar(win, 3));
		assertEquals("13", win.winnerHathCount.getText().toString());
		assertEquals("0", win.losserHathCount.getText().toString());
		// The isShowDoublePay extra makes the double-pay image visible.
		assertEquals(View.VISIBLE, win.findViewById(R.id.doublepayimage).getVisibility());
		// A stored picture that no longer decodes shows the default and still seats the others.
		PreferenceManager.setUserPicture("/gone/photo.jpg");
		Winner gone = open(result(true, 13, 0, 3).putExtra("BOOT_VALUE", 500L));
		assertEquals(R.drawable.u1, avatar(gone, 0));
		assertEquals(config.cardDrawableIds[10], avatar(gone, 1));

		// As the six-seat table's ShowWinnerTask sends a loss: five others, no boot, the tens taken.
		Intent six = result(false, 4, 9, 5).putExtra("MY_MINDI", 1).putExtra("OPPO_MINDI", 3).putExtra("Player", 6);
		Winner loss = open(six);
		// On a loss the player moves to seat 2. The winners' count then shows OPPO_HAND (9) and
		// the losers' count shows MY_HAND (4).
		assertSeats(loss, 2, "Bot0", "Bot2", "Self", "Bot1");
		assertEquals(config.cardDrawableIds[9], avatar(loss, 0));
		assertEquals(config.cardDrawableIds[11], avatar(loss, 1));
		assertEquals(R.drawable.u1, avatar(loss, 2));
		assertEquals(config.cardDrawableIds[10], avatar(loss, 3));
		assertEquals("9", loss.winnerHathCount.getText().toString());
		assertEquals("4", loss.losserHathCount.getText().toString());
		// Without isShowDoublePay the badge is gone entirely rather than just hidden.
		assertEquals(View.GONE, loss.findViewById(R.id.doublepayimage).getVisibility());
	}

	@Test
	public void tutorialShowsItsFourSeatsAndContinueTellsTheDashboard() {
		// The tutorial intent carries no player list, so the four seat names and avatars come from
		// the screen itself.
		Winner winner = open(new Intent(RuntimeEnvironment.getApplication(), Winner.class).putExtra("Tutorial", true));
		assertSeats(winner, 0, "Self", "Ghoonghroo", "Uday", "Majnu");
		assertEquals(R.drawable.ramesh, avatar(winner, 3));
		winner.continueButton.performClick();
		shadowOf(getMainLooper()).idle();
		// In the tutorial, Continue posts 1005 to Dashboard and sends nothing to the table.
		assertEquals(1005, toDashboard.get(0).what);
		assertTrue(toTable.isEmpty());
		assertTrue(winner.isFinishing());
	}
}
