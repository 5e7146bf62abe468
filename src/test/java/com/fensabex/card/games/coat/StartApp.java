/*
 * Each pass of the loop builds the activity named by the current intent and marks it as the
 * running top task. It draws the decor view to a PNG named after the class and advances fake time
 * five seconds. It then answers each permission request in turn, granting only those the manifest
 * declares, and takes the next activity started as the next intent. The walk ends at the first
 * screen that starts nothing.
 */
package com.fensabex.card.games.coat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: runs the app from the manifest's launcher intent, taps Allow on each permission it
 * asks for, lets the splash time pass and draws every screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// The manifest's requested permissions decide which requests are granted below, and any
		// permission not listed is denied.
		List<String> declared = Arrays.asList(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The same task object stays in the list, so setting its topActivity on each pass changes
		// what the activity manager reports.
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
		// No Play billing service answers here, as on a device without the Play Store.
		shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		// The output folder is relative to the working directory, and mkdirs creates it only if it
		// is missing.
		new File("target/screens").mkdirs();
		Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			task.topActivity = intent.getComponent();
			// The class comes from the intent's component and is narrowed to Activity so
			// buildActivity accepts it.
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("In front: " + activity.getClass().getName());
			View screen = activity.getWindow().getDecorView();
			// After setup the decor view has a size, and NATIVE graphics mode makes draw render
			// real pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screens/" + activity.getClass().getSimpleName().toLowerCase() + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// The loop ends when the last request is the one just answered, meaning the answer
			// produced no new request.
			for (ShadowActivity.PermissionsRequest asked = null, request; (request = shadowOf(activity).getLastRequestedPermission()) != asked;) {
				asked = request;
				int[] results = new int[request.requestedPermissions.length];
				for (int i = 0; i < results.length; i++) {
					boolean allow = declared.contains(request.requestedPermissions[i]);
					if (allow) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
					results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
				}
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
				// Idling lets the activity react to the answer before the next request is checked.
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The last screen started comes first; the permission dialogs were started too.
			intent = shadowOf(activity).getNextStartedActivity();
			// Everything else started is dropped, so a stale intent never becomes the next screen.
			shadowOf(app).clearNextStartedActivities();
		}
	}
}
