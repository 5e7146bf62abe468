/*
 * Robolectric tests of the Store screen, plus static helpers that the other screen tests share.
 * prepareScreens sets the base sizes, fakes Dashboard as the running top activity, and makes the
 * billing bind fail. goOffline disconnects the mobile network, idle advances fake time, and
 * shownMessage reads the latest dialog's message. By default no purchase is paid, so taps end in
 * the problem message. payEverything swaps in a BillingHelper subclass whose pay returns a
 * Purchase for the SKU, so the chip grants and the remove-ads flag can be checked.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.billing.util.Purchase;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StoreTest {
	Store store;

	/** What Splash and Dashboard leave for these screens: the sizes, and the app in front. */
	static void prepareScreens() {
		// 1280 by 720 matches the qualifiers used by every test class here.
		GameConfig.getInstance().baseWidth = 1280;
		GameConfig.getInstance().baseHeight = 720;
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		// The faked task list reports Dashboard as the activity in front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		// No Play Store answers the billing bind, as on a device without it.
		shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
	}

	static void goOffline(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the mobile network's state is changed, and that is enough for Store and Setting to
		// report no connection, as their tests check.
		shadowOf(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
	}

	@Before
	public void openStore() {
		prepareScreens();
		store = Robolectric.buildActivity(Store.class).setup().get();
		// Idling after setup lets delayed work from creation run before a test taps.
		idle();
	}

	static void idle() {
		// Two seconds also clears the screens' one-second tap debounce.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static String shownMessage() {
		// This throws if no dialog has been shown or the dialog has no message view, so call it
		// only after a dialog is expected.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	/** The one exception to unpaid billing: this test's helper hands back the purchase. */
	void payEverything() {
		// The activity's field is replaced after setup, so every later tap goes through this
		// helper.
		store.billingHelper = new BillingHelper(store, "") {
			@Override
			protected Purchase pay(Activity activity, String sku) {
				// This returns a Purchase for the requested SKU, so each pack's own grant is
				// applied.
				return new Purchase(sku);
			}
		};
	}

	@Test
	public void packsShowTheirPricesAndAPurchaseEndsUnpaid() {
		assertEquals("$4.99", store.buyButtons[1].getText().toString());
		ListView packs = store.packList;
		// Nothing lays out the list in this test, so it is measured and laid out by hand before
		// its rows are read.
		packs.measure(1280, 720);
		packs.layout(0, 0, 1280, 720);
		assertEquals(5, packs.getChildCount());
		assertEquals("$0.99", ((TextView) packs.getChildAt(3).findViewById(R.id.buy_button)).getText().toString());
		packs.getChildAt(3).findViewById(R.id.buy_button).performClick();
		idle();
		// The unbindable billing service leaves the purchase unpaid, so the problem message shows.
		// The pack frame tap below also leaves the chips at 10000.
		assertEquals("There is some problem purchasing this pack", shownMessage());
		store.packFrames[1].performClick();
		idle();
		assertEquals(10000, PreferenceManager.getChips());
	}

	@Test
	public void aPaidPackAddsItsChipsAndTheTwoLargestRemoveTheAds() {
		payEverything();
		store.buyButtons[3].performClick();
		idle();
		// Starting from 10000, buyButtons[3] adds 100000 and leaves the ads on. buyButtons[0] then
		// adds 5000000 to reach 5110000 and sets the remove-ads flag.
		assertEquals(110000, PreferenceManager.getChips());
		assertFalse(PreferenceManager.isRemoveAdPurchased());
		store.buyButtons[0].performClick();
		idle();
		assertEquals(5110000, PreferenceManager.getChips());
		assertTrue(PreferenceManager.isRemoveAdPurchased());
	}

	@Test
	public void ownedRemoveAdsIsNotBoughtAgain() {
		PreferenceManager.setRemoveAdPurchased();
		payEverything();
		store.buyButtons[4].performClick();
		idle();
		// An owned remove-ads pack is refused, and the restore flag is set instead.
		assertEquals("Already Purchased This Pack...", shownMessage());
		assertTrue(PreferenceManager.isRestoreBtnClicked());
	}

	@Test
	public void offlineTapAsksForTheConnection() {
		goOffline(store);
		payEverything();
		store.packFrames[0].performClick();
		idle();
		// The connection check comes before paying, so even the paying helper adds no chips.
		assertEquals("Please check your Internet Connection.", shownMessage());
		assertEquals(10000, PreferenceManager.getChips());
	}

	@Test
	public void closeAndBackFinish() {
		store.closeButton.performClick();
		assertTrue(store.isFinishing());
		Store again = Robolectric.buildActivity(Store.class).setup().get();
		// The back press finishes the screen just as the close button does.
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
