/*
 * Robolectric tests of the Profile screen opened on the player's own record. openOwnProfile seeds
 * a UserDatabase row and builds the activity before each test, and the tests then drive its views.
 * They check the displayed statistics and the rename dialog, which must reject blank input and
 * write a trimmed name to preferences, the title and the database row. They also check the avatar
 * change, which runs from a confirm dialog to a gallery pick, then to CropImage, and back through
 * activity results. The tap helper advances the main looper before each click so the screen's
 * one-second debounce lets it through.
 */
package com.fensabex.card.games.coat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensabex.card.games.database.UserDatabase;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * These qualifiers give a 1280 by 720 landscape mdpi screen, which matches the base sizes that
 * StoreTest.prepareScreens puts into GameConfig.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProfileTest {
	/**
	 * This database is opened on the application context, so getPlayer sees the row the activity
	 * writes back, as the rename test checks.
	 */
	UserDatabase users;
	Profile profile;

	/** The player's own row, as Dashboard writes it, with 7 wins of 20 games. */
	@Before
	public void openOwnProfile() {
		// This runs before the activity is built, so GameConfig's base sizes and the faked running
		// task are already in place when Profile sets itself up.
		StoreTest.prepareScreens();
		users = new UserDatabase(RuntimeEnvironment.getApplication());
		GameConfig keys = GameConfig.getInstance();
		// Map.of returns an immutable map, so it is copied into a HashMap for insertUser. The
		// statistics are strings, and 7 wins of 20 games should show as 35 percent.
		users.insertUser(new HashMap<>(Map.of(keys.idSuffix, "ifjaffiggb7777", keys.nameKey, "Self User", keys.imageKey, "",
				keys.chipsKey, "10000", keys.playedKey, "20", keys.winKey, "7", keys.bigWonKey, "250000")));
		// setup takes the activity through create, start and resume, so its views are filled by
		// the time a test reads them. The two extras select the own-profile case.
		profile = Robolectric.buildActivity(Profile.class,
				new Intent().putExtra("MyProfile", true).putExtra("FromWhere", false)).setup().get();
	}

	/** Profile drops a tap within a second of the last one (and of the boot). */
	void tap(View view) {
		// Two seconds of fake time is past the one-second window, so a click still counts when
		// taps follow each other or come right after launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		view.performClick();
	}

	void enterName(String name) {
		tap(profile.changeNameButton);
		// The rename dialog is the latest one shown, and its button1 submits the typed text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
		dialog.findViewById(R.id.button1).performClick();
	}

	@Test
	public void showsTheNameChipsAndStatistics() {
		assertEquals("Self User", profile.titleView.getText().toString());
		assertEquals("20 games", profile.gamesPlayedValue.getText().toString());
		// 7 wins out of 20 games is 7 * 100 / 20 = 35, so the value shows as "7 (35%)". The big
		// win of 250000 is shown with a grouping comma.
		assertEquals("7 (35%)", profile.gamesWonValue.getText().toString());
		assertEquals("250,000", profile.bigWonValue.getText().toString());
		assertEquals("10,000", ((TextView) profile.findViewById(R.id.mychips_text)).getText().toString());
		// An empty image key must still leave a drawable in the avatar view.
		assertNotNull(profile.userImage.getDrawable());
	}

	@Test
	public void anEmptyNameIsRefusedAndANameIsSaved() {
		// Two spaces count as empty, so the refusal message shows and the stored name stays
		// unchanged.
		enterName("  ");
		assertEquals("You Can't leave Empty Name", StoreTest.shownMessage());
		assertEquals("Self User", PreferenceManager.getUserName());
		// The surrounding spaces are trimmed, and the same trimmed name reaches the preference,
		// the title and the database row.
		enterName(" Ace ");
		assertEquals("Ace", PreferenceManager.getUserName());
		assertEquals("Ace", profile.titleView.getText().toString());
		assertEquals("Ace", users.getPlayer("ifjaffiggb7777").get(GameConfig.getInstance().nameKey));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changeCropsAGalleryPictureSquareIntoTheAvatar() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		File picture = new File(profile.getCacheDir(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 300 by 200 PNG is written to the cache directory, and the gallery result below
			// points at this file.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tap(profile.changeProfileButton);
		// Confirming the dialog makes Profile start a gallery pick for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		// The pick result makes Profile start CropImage for a result, and that activity is then
		// run here on the same intent.
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		ArrayList<View> save = new ArrayList<>();
		cropper.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
		save.get(0).performClick();
		// The cropper's result code and data are handed back to Profile, as the framework would
		// do.
		shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		Bitmap cropped = BitmapFactory.decodeFile(crop.getStringExtra("image-path"));
		// The crop is a square on the shorter side, so a 300 by 200 picture gives 200 by 200. The
		// saved file's path becomes the stored user picture.
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
		assertEquals(crop.getStringExtra("image-path"), PreferenceManager.getUserPicture());
		// The avatar that is shown is 256 pixels wide, not the 200 pixel size of the crop.
		assertEquals(256, ((BitmapDrawable) profile.userImage.getDrawable()).getBitmap().getWidth());
	}
}
