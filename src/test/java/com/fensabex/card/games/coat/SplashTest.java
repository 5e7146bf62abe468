/*
 * Robolectric test of Splash's permission flow. It refuses the first request, dismisses the Stop
 * dialog that follows, and then grants each further request in a loop until Splash asks no more.
 * It then checks the order of the requests, that Dashboard was started, and that Splash is
 * finishing. The loop compares request objects by identity, because every new ask yields a new
 * request while a request with no new ask after it stays the last.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SplashTest {
	@Test
	public void itAsksForEachPermissionShowsStopOnARefusalAndOpensDashboardOnceAllAreGranted() {
		DashboardTest.inFront(Splash.class);
		// WAKE_LOCK is granted up front, so it never shows up among the permissions asked.
		shadowOf(DashboardTest.app()).grantPermissions(Manifest.permission.WAKE_LOCK);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Five seconds of fake time lets the splash delay pass and the first request go out.
		DashboardTest.idle(5000);
		ShadowActivity.PermissionsRequest refused = shadowOf(splash).getLastRequestedPermission();
		// This answers the first request, which asks for INTERNET alone, with a denial.
		splash.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		Dialog stop = ShadowDialog.getLatestDialog();
		assertEquals("Stop!", DashboardTest.text(stop, R.id.title));
		// Dismissing Stop makes Splash ask again, starting with the permission it was refused.
		stop.findViewById(R.id.button1).performClick();
		List<String> asked = new ArrayList<String>();
		// Each pass grants the permission for real as well as reporting it granted, so the next
		// check Splash makes sees it as held.
		for (ShadowActivity.PermissionsRequest last = refused, request; (request = shadowOf(splash).getLastRequestedPermission()) != last; last = request) {
			asked.addAll(Arrays.asList(request.requestedPermissions));
			shadowOf(DashboardTest.app()).grantPermissions(request.requestedPermissions);
			splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		}
		// The refused one is asked again; the one already granted is skipped.
		assertEquals(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.VIBRATE, Manifest.permission.READ_EXTERNAL_STORAGE), asked);
		assertEquals(Arrays.asList(Manifest.permission.INTERNET), Arrays.asList(refused.requestedPermissions));
		assertEquals(".Dashboard", shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName());
		assertTrue(splash.isFinishing());
	}
}
