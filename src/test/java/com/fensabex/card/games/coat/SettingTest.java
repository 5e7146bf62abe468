/*
 * Robolectric tests of the Setting screen. Each test starts from prepareScreens and a freshly
 * built activity, taps rows, and reads what the screen started, showed or stored. Checkbox state
 * is kept through PreferenceManager, so a second instance built afterwards reads it back. The tap
 * helper advances fake time past the screen's one-second debounce, clicks, and returns the next
 * activity Setting started, or null if it started none.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingTest {
	Setting setting;

	@Before
	public void openSetting() {
		StoreTest.prepareScreens();
		setting = Robolectric.buildActivity(Setting.class).setup().get();
	}

	/** Setting drops a tap within a second of the last one (and of the boot). */
	Intent tap(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		view.performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void checkboxesAreSavedAndReadBack() {
		// All three boxes start checked, so one click each turns them all off.
		setting.soundCheck.performClick();
		setting.vibrateCheck.performClick();
		setting.pushNotificationCheck.performClick();
		// A new instance holds no state of its own, so its unchecked boxes show that the values
		// were written to preferences.
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		assertFalse(again.soundCheck.isChecked() || again.vibrateCheck.isChecked() || again.pushNotificationCheck.isChecked());
		assertFalse(PreferenceManager.isSound());
	}

	@Test
	public void rowsOpenHelpTutorialStoreAndMail() {
		// Feedback starts a chooser, so the mail intent is the one carried as its EXTRA_INTENT.
		Intent mail = tap(setting.feedbackText).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(Store.class.getName(), tap(setting.removeAdsArrow).getComponent().getClassName());
		Intent tutorial = tap(setting.howToText);
		assertEquals(Playing.class.getName(), tutorial.getComponent().getClassName());
		assertEquals(1, tutorial.getIntExtra("TUT", 0));
		// Opening the tutorial finishes Setting, so a new instance is built before the help row is
		// tapped.
		assertTrue(setting.isFinishing());
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		Intent help = tap(setting.helpArrow);
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		// The default here is true, so a false result shows that the extra was set to false.
		assertFalse(help.getBooleanExtra("DATA", true));
	}

	@Test
	public void restoreReportsTheStoredPurchase() {
		tap(setting.restoreText);
		// Restore reads only the stored flag. Without the flag it shows the not-purchased message,
		// and after setRemoveAdPurchased it shows the success message.
		assertEquals("You have not purchased any Pack", StoreTest.shownMessage());
		PreferenceManager.setRemoveAdPurchased();
		tap(setting.restoreArrow);
		assertEquals("Remove Ads Successfully", StoreTest.shownMessage());
		// Once the mobile network is marked disconnected, restore reports no connection even
		// though the purchase flag is still set.
		StoreTest.goOffline(setting);
		tap(setting.restoreText);
		assertEquals("Please check your Internet Connection.", StoreTest.shownMessage());
	}

	@Test
	public void playGamesButtonSendsItsCodeToDashboard() {
		List<Integer> codes = new ArrayList<>();
		// This replaces Dashboard's static handler with one that records each message's arg1, so
		// the codes Setting posts can be read.
		Dashboard.uiHandler = new Handler(Looper.getMainLooper(), message -> codes.add(message.arg1));
		// Starting disconnected makes the first tap a connect.
		PreferenceManager.setPlayServicesConnected(false);
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		tap(setting.playServiceText);
		assertTrue(PreferenceManager.isPlayServicesConnected());
		setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals("Disconnect", setting.playServiceText.getText().toString());
		tap(setting.playIcon);
		// The posted messages are delivered only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		// Both taps post a code, the connect first and the disconnect second.
		assertEquals(List.of(5252552, 52525522), codes);
		assertFalse(PreferenceManager.isPlayServicesConnected());
		assertTrue(setting.isFinishing());
		// Clearing the static handler stops later tests from posting into this list.
		Dashboard.uiHandler = null;
	}
}
