/*
 * Runs the main menu: it sizes every view from a 1280x720 design, sends taps to other screens, and
 * for the three game buttons picks a boot value the player can afford before opening a table.
 * onCreate does the start-up work: it repairs negative chip rows once, seeds the leaderboard table
 * and shows a sign-in prompt on first run, builds the Google API client, decides whether to open
 * the daily bonus and binds billing. Cloud saves go through syncGameData, which starts the
 * Dashboard$17 load on the first connection and otherwise uploads. onCloudDataLoaded compares a
 * loaded copy with the local record and either applies it through applyCloudData or uploads the
 * local one. uploadSavedGame writes buildUserJson into a snapshot and settles conflicts in
 * resolveSnapshot. The static fields these paths share (gameState, dbHelper, googleApiClient,
 * uiHandler, profileBitmap) are filled in onCreate and loadProfilePicture, so the static helpers
 * rely on onCreate having run first.
 */
package com.fensabex.card.games.coat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.AdManager;
import com.utils.CircularImageView;
import com.utils.DailyBonusStore;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.JsonKeys;
import com.utils.PreferenceManager;
import com.utils.ProgressHelper;
import com.utils.SoundPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All menu views send their taps to this activity's onClick. The three overloads of a(...) further
 * down are the callbacks required by the two interfaces it implements, and onCreate adds this
 * activity to the client builder's lists before the client is built.
 */
public class Dashboard extends Activity
		implements View.OnClickListener, com.google.android.gms.common.api.f.b, com.google.android.gms.common.api.f.c {

	/**
	 * Assigned only in onCreate, so showProgress, hideProgress and the connection-failure path
	 * must not run before it. onResume copies it into gameState.uiHandler so other screens can
	 * post to it, and every message refreshes the chip label and the profile image.
	 */
	public static Handler uiHandler;
	/**
	 * Built only in onCreate. The static methods uploadSavedGame, resolveSnapshot and
	 * disconnectGoogleClient read it directly; disconnectGoogleClient dereferences it with no null
	 * check, so it must only be called after onCreate.
	 */
	static f googleApiClient;
	/**
	 * Set by loadProfilePicture, either from the stored picture path or from the user_default
	 * resource. uploadSavedGame wraps it in a BitmapTeleporter when it commits a snapshot, so an
	 * upload that runs before loadProfilePicture passes whatever value is held at that moment.
	 */
	private static Bitmap profileBitmap;
	public static boolean initialized = true;
	/**
	 * Created in onCreate from the application context. buildUserJson, applyCloudData,
	 * onCloudDataLoaded and LoadLeaderTask all read or write the User table through it.
	 */
	static UserDatabase dbHelper;
	/**
	 * Process-wide GameConfig singleton shared with the game screens. This class writes the chosen
	 * boot value, the table settings, the base screen size used for scaling and today's date
	 * fields into it.
	 */
	static GameConfig gameState = GameConfig.getInstance();
	/**
	 * Holds the player row read by id. buildUserJson and onCloudDataLoaded each replace it with a
	 * fresh read before using it.
	 */
	static HashMap<String, String> userRecords = new HashMap<String, String>();
	/**
	 * Request code passed when starting a sign-in resolution in a(ConnectionResult);
	 * onActivityResult matches it to clear the sign-in flags.
	 */
	private static int errorRequestCode = 6005;
	/**
	 * onActivityResult only logs success or failure for this request code and then returns.
	 */
	private static int alternateRequestCode = 6018;
	/**
	 * Name under which uploadSavedGame opens the cloud snapshot. Changing it makes uploads target
	 * a different save slot from any data stored earlier.
	 */
	static final String SNAPSHOT_NAME = "CallBreak-0";
	ImageView bannerImageA;
	ImageView bannerImageB;
	Button bannerButtonA;
	Button bannerButtonB;
	FontHolder fontLoader;
	SoundPlayer soundPlayer;
	FrameLayout overlayFrame;
	ImageView sideImageA;
	ImageView sideImageB;
	Button sideButtonA;
	Button sideButtonB;
	Button sideButtonC;
	Button sideButtonD;
	FrameLayout adsFrame;
	ImageView adsUnit;
	AdManager adManager;
	ImageView singleSirButton;
	ImageView doubleSirButton;
	ImageView doubleWithAceButton;
	ImageView selectTableButton;
	ImageView htmlBack;
	ImageView htmlUp;
	/**
	 * Set once in onCreate from isBonusCollectedToday, before the decision whether to open the
	 * daily bonus screen.
	 */
	private boolean dailyBonusCollected;
	// Set by Dashboard$5 when Remove Ads is owned and was restored.
	boolean pendingReward;
	// A snapshot load that Dashboard$19 runs before it syncs.
	Dashboard$17 pendingAction;
	ProgressHelper progressHelper;
	/**
	 * Set to true right after the client is built in onCreate. The connected callback a(Bundle)
	 * syncs only while it is true, and syncGameData clears it when it starts the first-run load.
	 * onStart reconnects only once it has been cleared.
	 */
	boolean connectPending;
	byte[] pendingData;
	IInAppBillingService billingService;
	BillingHelper billingHelper;
	private ImageView videoIcon;
	private TextView addedChipsText;
	/**
	 * The coin start and end coordinates are computed in layoutViews from the screen base size;
	 * only the start point is applied to the coin views.
	 */
	private int coinStartX;
	private int coinStartY;
	private int coinEndX;
	private int coinEndY;
	/**
	 * Only one message dialog exists at a time: showMessageDialog dismisses and replaces the
	 * previous one before building a new one.
	 */
	Dialog messageDialog;
	TextView doubleSirText;
	TextView doubleWithAceText;
	TextView selectTableText;
	Button discoverDeviceButton;
	ImageView playOfflineTut;
	ImageView arrowTutOff;
	FrameLayout tutorialFrameOff;
	FrameLayout htmlBtnFrame;
	DailyBonusStore dailyBonusHelper;
	LinearLayout bottomRightLayout;
	ImageView rateBg;
	ImageView shareBg;
	ImageView removeAdBg;
	ServiceConnection billingConnection;
	Animation buttonClickAnim;
	Animation magicBoxShakeAnim;
	Animation specialAnim;
	Animation shakeAnim;
	FrameLayout mainFrame;
	FrameLayout profileFrame;
	CircularImageView profileImage;
	TextView profileName;
	FrameLayout chipsFrame;
	Button chipButton;
	ImageView chipsIconBuy;
	LinearLayout topMenuRight;
	ImageView leaderButton;
	ImageView settingButton;
	ImageView howToPlayButton;
	HorizontalScrollView menuScrollView;
	LinearLayout menuButtonLayout;
	LinearLayout rateLayout;
	ImageView rateIcon;
	TextView rateText;
	TextView versionText;
	/**
	 * selectedBootValue is first set in onCreate with a five-times rule and a 500/100 fallback,
	 * then reset to 0 and recomputed with a two-times rule every time startGame runs.
	 */
	int coinCount = 0;
	/**
	 * actionStatus and actionUrl drive the htmlBtnFrame listener. An empty status only logs,
	 * "REDIRECT" opens actionUrl, and any other value does nothing.
	 */
	String actionStatus = "";
	String actionUrl = "";
	int dimColor = Color.argb(150, 77, 77, 77);
	int clearColor = Color.argb(0, 0, 0, 0);
	long selectedBootValue = 0;
	/**
	 * Passed unchanged as the mode to startGame. gameVariant is overwritten by whichever of the
	 * three game buttons was tapped.
	 */
	String gameMode = "Fish";
	String gameVariant = "SingleSir";
	/**
	 * startGame dismisses this dialog, when it is set, before launching the table screen.
	 */
	Dialog gameDialog = null;
	/**
	 * Replaced in onCreate with the stored daily-bonus history. isBonusCollectedToday scans it for
	 * an entry that matches today.
	 */
	ArrayList<HashMap<String, String>> dailyBonusHistory = new ArrayList<HashMap<String, String>>();
	Bundle extraBundle = new Bundle();
	/**
	 * inventoryListener checks these ids in order. Owning any one of them, not only the last, sets
	 * the remove-ad flag.
	 */
	String[] productIds = { "coatindiancardgames4", "coatindiancardgames3", "coatindiancardgamesremoveads" };
	/**
	 * Built lazily on the first back press and reused on later presses, so its text and layout are
	 * set only once.
	 */
	Dialog exitDialog = null;
	/**
	 * Ten hidden coin views are created in bindViews. layoutViews gives them all one shared
	 * LayoutParams object placed at the coin start point.
	 */
	ImageView[] coinImages = new ImageView[10];
	int offLineAdsClickCount = 0;
	boolean disMiss = false;
	/**
	 * These three flags gate sign-in resolution in a(ConnectionResult). resolveAllowed starts
	 * true, so the first failure may try a resolution; after that, resolveRequested must be set.
	 * signInInProgress blocks a second attempt until onActivityResult clears it.
	 */
	private boolean signInInProgress = false;
	private boolean resolveAllowed = true;
	private boolean resolveRequested = false;
	/**
	 * On a failed query it shows an error dialog and stops. Otherwise it walks productIds and
	 * stops at the first owned id after recording the remove-ad purchase. A null inventory throws
	 * inside the try, and the empty catch swallows it, so nothing is recorded.
	 */
	BillingHelper.QueryInventoryFinishedListener inventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
			if (result != null && result.isFailure()) {
				showError("Failed to query inventory: " + result);
				return;
			}
			try {
				for (String productId : productIds) {
					assert inventory != null;
					if (inventory.hasPurchase(productId)) {
						PreferenceManager.setRemoveAdPurchased();
						return;
					}
				}
			} catch (Exception e) {
			}
		}
	};
	private String marker = "MMMMMMMMMMMMMMMM>>>";
	private Handler handler = new Handler();
	/**
	 * onClick drops any tap that arrives within 1000 ms of the last accepted one, measured with
	 * elapsedRealtime, which does not change when the wall clock is changed.
	 */
	private long lastClickTime = 0;
	private long stepDelay = 10;

	/**
	 * Opens a blocking HTTP connection and decodes the response body as a bitmap, so it must run
	 * off the main thread; Android throws NetworkOnMainThreadException for network access there.
	 * It returns null after any exception, and null also when BitmapFactory cannot decode the
	 * stream.
	 */
	public static Bitmap downloadBitmap(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoInput(true);
			con.connect();
			return BitmapFactory.decodeStream(con.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Resolves a snapshot open result by recursing until the status is no longer 4004. Statuses 0
	 * and 4002 return result.c(), any other status returns null, and any exception in the 4004
	 * branch also returns null. retryCount is used only in the log line, so the recursion has no
	 * depth cap.
	 */
	static Snapshot resolveSnapshot(com.google.android.gms.games.snapshot.c.b result, int retryCount) {
		retryCount++;
		Log.i("KKKKKK", "processSnapshotOpenResult >>> retryCount " + retryCount);
		int status = result.b().g;
		Log.i("KKKKKK", "Save Result status: " + status);
		if (status == 0) {
			return result.c();
		} else if (status == 4002) {
			return result.c();
		} else if (status == 4004) {
			// Snapshot conflict: keep the version with more hands played
			try {
				// Both copies are parsed as JSON from their byte contents. Payloads written by
				// buildUserJson store the played count as a string, and org.json's getInt converts
				// numeric strings, so the two counts still compare as numbers.
				Snapshot snapshot = result.c();
				Snapshot snapshotConflict = result.e();
				byte[] url = snapshot.b().d();
				String fileToUpload = new String(url);
				byte[] url1 = snapshotConflict.b().d();
				String fileToUploadConflict = new String(url1);
				JSONObject userobj = new JSONObject(fileToUpload);
				JSONObject userobjconflic = new JSONObject(fileToUploadConflict);
				// The built string is thrown away, but getInt still runs, so a copy without the
				// played key throws JSONException here and the method returns null.
				new StringBuilder("KKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>>  userobj: ")
						.append(userobj.getInt(JsonKeys.userPlayedKey));
				new StringBuilder("KKKKKKKKK>>> Google Play Service >>> processSnapshotOpenResult >>>  userobjconflic: ")
						.append(userobjconflic.getInt(JsonKeys.userPlayedKey));
				Snapshot selectedSnapshot = snapshot;
				// Ties go to the conflicting copy. For example, with 15 played against 12 the
				// first copy is kept; with 12 against 12, or 12 against 15, the conflicting copy
				// is chosen.
				if (userobj.getInt(JsonKeys.userPlayedKey) <= userobjconflic.getInt(JsonKeys.userPlayedKey)) {
					selectedSnapshot = snapshotConflict;
				}
				// The chosen copy is handed back through a_2.q.a along with result.d(), and the
				// method recurses on the result that call returns, passing the incremented count.
				return resolveSnapshot((com.google.android.gms.games.snapshot.c.b) a_2.q
						.a(googleApiClient, result.d(), selectedSnapshot).a(), retryCount);
			} catch (IOException e2) {
				e2.printStackTrace();
				return null;
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			} catch (Exception e5) {
				e5.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Runs only while the client exists and d() returns true; otherwise it logs and returns. The
	 * JSON is built on the calling thread from the database before the task starts, so changes
	 * made after this call are not part of the upload. Because it reads dbHelper, onCreate must
	 * have run first.
	 */
	public static void uploadSavedGame() {
		if (googleApiClient != null && googleApiClient.d()) {
			final byte[] data = buildUserJson().getBytes();
			new AsyncTask<Void, Void, Boolean>() {
				// Runs in doInBackground. It checks the client again, since the connection state
				// can change between scheduling the task and running it.
				private Boolean commitSnapshot() {
					if (googleApiClient != null && googleApiClient.d()) {
						com.google.android.gms.games.snapshot.c.b currentResult = (com.google.android.gms.games.snapshot.c.b) a_2.q
								.a(googleApiClient, SNAPSHOT_NAME).a();
						Log.w("KKKKKK", "KKKKKKKK>>> DATA UPLOAD >>> " + data);
						Log.w("KKKKKK", "KKKKKKKK>>> SNAP SHOT RESULT  >>> " + currentResult.b().h + " : "
								+ currentResult.b().g);
						try {
							Snapshot snapshot;
							// Only status 4004 goes through resolveSnapshot. When resolution
							// returns null, the code falls back to the snapshot held by the first
							// open result.
							if (currentResult.b().g == 4004) {
								snapshot = resolveSnapshot(currentResult, 0);
							} else {
								snapshot = currentResult.c();
							}
							if (snapshot == null) {
								snapshot = currentResult.c();
							}
							if (snapshot != null) {
								// The whole serialised record replaces the snapshot's contents;
								// nothing is merged with the earlier contents.
								snapshot.b().a(data);
								// The builder receives the current profile bitmap wrapped in a
								// BitmapTeleporter and the user name and id joined by " : ", then
								// is turned into the change passed with the commit.
								com.google.android.gms.games.snapshot.b.a metadataBuilder = new com.google.android.gms.games.snapshot.b.a();
								Bitmap bitmap = profileBitmap;
								metadataBuilder.d = new BitmapTeleporter(bitmap);
								metadataBuilder.e = null;
								metadataBuilder.a = PreferenceManager.getUserName() + " : " + PreferenceManager.getId();
								com.google.android.gms.games.snapshot.b metadataChange = metadataBuilder.a();
								// FALSE is returned only when the commit result reports failure.
								// Exceptions, a missing snapshot and a null client all still
								// return TRUE, and onPostExecute ignores the value either way.
								if (!((com.google.android.gms.games.snapshot.c.a) a_2.q
										.a(googleApiClient, snapshot, metadataChange).a()).b().a()) {
									Log.w("KKKKKK", "KKKKKKKK>>> Failed to commit Snapshot.");
									return Boolean.FALSE;
								}
								Log.w("KKKKKK", "KKKKKKKK>>> Success commit Snapshot.");
							}
						} catch (Exception e11) {
							e11.printStackTrace();
						}
					} else if (googleApiClient == null) {
						Log.e("KKKKKK", "KKKKKKKK>>> GoogleClient Null...");
					}
					return Boolean.TRUE;
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					return commitSnapshot();
				}

				@Override
				protected void onPostExecute(Boolean result) {
				}

				@Override
				protected void onPreExecute() {
				}
			}.execute();
			return;
		}
		Log.w("KKKKKK", "KKKKKKKK>>> savedGamesUpdate  >>> Return At Strating Point ");
	}

	/**
	 * Picks the boot value and launches the table. It scans rankThresholds from the last row and,
	 * within a row, from the last entry backwards, and takes the first value the player can cover
	 * twice. For example, with 1500 chips and rows [[100,200],[500,1000]], 1000 fails (2000 >
	 * 1500) and 500 passes (1000 <= 1500), so the boot value is 500. When no value qualifies, it
	 * shows the out-of-chips alert instead.
	 */
	final void startGame(int gameType, String tableCode, String mode, String variant) {
		new StringBuilder(".....WWWWWWWWWW BOOTVALUE:: ").append(gameState.minBet);
		long chips = PreferenceManager.getChips();
		selectedBootValue = 0L;
		// Highest boot value the player can cover twice
		search:
		for (int i = gameState.rankThresholds.length - 1; i >= 0; i--) {
			for (int j = gameState.rankThresholds[i].length - 1; j >= 0; j--) {
				long value = gameState.rankThresholds[i][j];
				// The balance is read again on each test rather than taken from the chips value
				// read above; the two match unless the balance changes during the loop.
				if (2L * value <= PreferenceManager.getChips()) {
					selectedBootValue = value;
					break search;
				}
			}
		}
		long bootValue = selectedBootValue;
		new StringBuilder(">>>>>>  a = ").append(chips).append(" tempBootValue ").append(bootValue);
		if (bootValue > 0L) {
			gameState.minBet = bootValue;
			new StringBuilder(">>>>>>  a = ").append(chips).append(" myData.bootValue = ").append(gameState.minBet);
			// gameType goes into dealerIndex. Every game button in onClick passes 1 and table code
			// "K".
			gameState.dealerIndex = gameType;
			gameState.handCode = tableCode;
			gameState.gameName = mode;
			gameState.gameModeName = variant;
			try {
				if (gameDialog != null) {
					gameDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The shared state must be filled in before this point, because the game screen reads
			// the table settings from it. Table code "H" opens the six-seat table, which reads
			// its extras without a null check.
			startActivity(new Intent(getApplicationContext(), tableCode.equals("H") ? Playing2.class : Playing.class).putExtra("ReloadData", false));
			// Slides the next screen in from the right, with no exit animation for this one.
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			return;
		}
		gameState.showAlertDialog(this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
	}

	/**
	 * The SKU details request (Dashboard$21) is posted to the UI thread, so its reply only appears
	 * in extraBundle after this call has returned.
	 */
	void applyBundle(final Bundle bundle) {
		runOnUiThread(new Dashboard$21(this, bundle));
	}

	/**
	 * Must run on the UI thread because it ends by updating views through loadProfilePicture;
	 * onCloudDataLoaded posts it with runOnUiThread. Each field is applied only when its key is
	 * present. A JSONException from any getter skips every later step, the photo and the re-upload
	 * included. Finally it re-uploads, so the cloud copy picks up the merged local state.
	 */
	void applyCloudData(String data, Bitmap bitmap) {
		try {
			JSONObject userobj = new JSONObject(data);
			new StringBuilder("KKKKKKKKK>>> Google Play Service >>> updatedataFromGooglrPlay >>>  userobj: ")
					.append(userobj);
			if (userobj.has(JsonKeys.userNameFullKey)) {
				PreferenceManager.setUserName(userobj.getString(JsonKeys.userNameFullKey));
			}
			if (userobj.has(JsonKeys.userChipsKey)) {
				PreferenceManager.setChips(userobj.getLong(JsonKeys.userChipsKey));
			}
			if (userobj.has(JsonKeys.userBigWinKey)) {
				// Big wins go through a dbHelper helper, while wins and played counts are written
				// below as strings into the User row whose user_id matches the stored id. The
				// database is closed after each write.
				dbHelper.updateBigWon(PreferenceManager.getId(), userobj.getLong(JsonKeys.userBigWinKey));
			}
			if (userobj.has(JsonKeys.userWonKey)) {
				UserDatabase database = dbHelper;
				String id = PreferenceManager.getId();
				long won = userobj.getLong(JsonKeys.userWonKey);
				SQLiteDatabase writableDatabase = database.getWritableDatabase();
				try {
					String value = String.valueOf(won);
					ContentValues values = new ContentValues();
					values.put("user_win", value);
					writableDatabase.update("User", values, "user_id=?", new String[] { id });
					writableDatabase.close();
					database.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (userobj.has(JsonKeys.userPlayedKey)) {
				UserDatabase database = dbHelper;
				String id = PreferenceManager.getId();
				long played = userobj.getLong(JsonKeys.userPlayedKey);
				SQLiteDatabase writableDatabase = database.getWritableDatabase();
				writableDatabase.rawQuery("SELECT * FROM User", null).close();
				try {
					String value = String.valueOf(played);
					ContentValues values = new ContentValues();
					values.put("user_played", value);
					writableDatabase.update("User", values, "user_id=?", new String[] { id });
					writableDatabase.close();
					database.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The old photo is removed and the path cleared first. The new path is stored before
			// the file is written, and is cleared again if writing fails.
			deleteTempPhoto();
			PreferenceManager.setUserPicture("");
			File storageDir = Environment.getExternalStorageDirectory();
			File dir = new File(storageDir.getAbsoluteFile(), "");
			dir.mkdir();
			File photo = new File(dir.getAbsoluteFile(), "temp_photo.jpg");
			new StringBuilder("PPPPPPPPPPPPP >>>>> path >>> ").append(photo.getPath());
			PreferenceManager.setUserPicture(photo.getPath());
			try {
				FileOutputStream stream = new FileOutputStream(photo);
				// Writes JPEG at quality 90. A null bitmap throws here; the catch below removes
				// the file and clears the stored path, so the profile falls back to the default
				// image.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				stream.flush();
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
				deleteTempPhoto();
				PreferenceManager.setUserPicture("");
			}
			// Reloads the chip label, the profile view and profileBitmap from the new file before
			// the upload, so the snapshot carries the new picture.
			loadProfilePicture();
			uploadSavedGame();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any open message dialog with a new one that shows only the Ok button. Sizes are
	 * scaled from the 1280x720 design; for example, a base width of 1920 gives a title text size
	 * of scaleWidth(36) = 1920*36/1280 = 54 px. The dialog is shown only while the activity is not
	 * finishing.
	 */
	void showMessageDialog(String title, String message) {
		if (messageDialog != null) {
			if (messageDialog.isShowing()) {
				messageDialog.dismiss();
			}
			messageDialog = null;
		}
		messageDialog = new Dialog(this, R.style.Theme_Transparent);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = messageDialog.getWindow();
		window.getAttributes().windowAnimations = R.style.DialogAnimation;
		messageDialog.setContentView(R.layout.alert_dialog);
		TextView titleView = (TextView) messageDialog.findViewById(R.id.tvTitle);
		titleView.setPadding(scaleWidth(20), scaleHeight(20), scaleWidth(20), scaleHeight(20));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
		titleView.setTypeface(fontLoader.typeface);
		titleView.setText(title);
		LinearLayout.LayoutParams lineParam = (LinearLayout.LayoutParams) messageDialog.findViewById(R.id.line)
				.getLayoutParams();
		lineParam.height = scaleHeight(4);
		lineParam.width = scaleWidth(600);
		TextView messageView = (TextView) messageDialog.findViewById(R.id.tvMessage);
		messageView.setTypeface(fontLoader.typeface);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
		Button buttonOk = (Button) messageDialog.findViewById(R.id.button1);
		buttonOk.setTypeface(fontLoader.typeface);
		buttonOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
		buttonOk.setText("Ok");
		((Button) messageDialog.findViewById(R.id.button2)).setVisibility(View.GONE);
		LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) messageDialog.findViewById(R.id.button1)
				.getLayoutParams();
		buttonParam.height = scaleHeight(60);
		buttonParam.width = scaleWidth(120);
		((LinearLayout.LayoutParams) messageDialog.findViewById(R.id.tvMessage).getLayoutParams()).topMargin = scaleHeight(30);
		((LinearLayout.LayoutParams) messageDialog.findViewById(R.id.llButtons).getLayoutParams()).topMargin = scaleHeight(30);
		messageView.setText(message);
		// Dashboard$6 reads the field, not a captured copy, so it dismisses whatever dialog is
		// current when the button is tapped.
		buttonOk.setOnClickListener(new Dashboard$6(this));
		if (!isFinishing()) {
			messageDialog.show();
		}
	}

	@SuppressLint("SetTextI18n")
	void showBuyChipsDialog(final String msgValue, final String titleValue) {
		try {
			final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(40));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			title.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			button2.setTypeface(fontLoader.typeface);
			title.setText(String.valueOf(titleValue));
			message.setText(String.valueOf(msgValue));
			button1.setText("Ok");
			button2.setText("Buy Chips");
			// Design sizes are converted to pixels as base size times value over 1280 or 720. With
			// a 1920x1080 base, the 700x360 frame becomes 1050x540, and the line becomes 240 wide
			// and 240*6/160 = 9 high.
			int mainFrameWidth = 700;
			int mainFrameHeight = 360;
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainFrameWidth / 1280,
					gameState.baseHeight * mainFrameHeight / 720, Gravity.CENTER));
			int mainLinearWidth = 650;
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainLinearWidth / 1280,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			int lineWidth = gameState.baseWidth * 160 / 1280;
			int lineHeight = lineWidth * 6 / 160;
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(lineWidth, lineHeight);
			lineParam.bottomMargin = lineParam.topMargin = 15;
			line.setLayoutParams(lineParam);
			LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			messageParam.topMargin = messageParam.bottomMargin = gameState.baseHeight * 15 / 720;
			message.setLayoutParams(messageParam);
			int buttonWidth = gameState.baseWidth * 177 / 1280;
			int buttonHeight = buttonWidth * 77 / 177;
			LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam.topMargin = buttonHeight / 5;
			button1.setLayoutParams(buttonParam);
			LinearLayout.LayoutParams button2Param = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			button2Param.topMargin = buttonHeight / 5;
			button2Param.leftMargin = buttonWidth / 10;
			button2.setLayoutParams(button2Param);
			// The second button is hidden, so only Ok is visible; its Store listener below runs
			// only if the button is made visible.
			button2.setVisibility(View.GONE);
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					soundPlayer.playButtonClick();
					dialog.dismiss();
				}
			});
			button2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					soundPlayer.playButtonClick();
					Intent intent = new Intent(getApplicationContext(), Store.class);
					startActivity(intent);
					overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			});
			if (!isFinishing()) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When d() returns true it passes the client to a_2.a and then calls c(); otherwise it does
	 * nothing. It throws NullPointerException if called before onCreate has built the client.
	 */
	public static void disconnectGoogleClient() {
		if (googleApiClient.d()) {
			a_2.a(googleApiClient);
			googleApiClient.c();
		}
	}

	/**
	 * Phase 1 passes the stored pending chips to the bonus screen; any other phase passes 0.
	 */
	private void openDailyBonus(int phase) {
		long startValue = 0L;
		if (phase == 1) {
			startValue = PreferenceManager.getPendingChips();
		}
		Intent intent = new Intent(this, Dailybonus.class);
		intent.putExtra("PendingChips", startValue);
		startActivity(intent);
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}

	/**
	 * Decides whether the loaded cloud copy wins. Only when its played count is strictly greater
	 * than the local row's is it applied, on the UI thread. Otherwise, and also when the key is
	 * missing or the text is not valid JSON, the local record is uploaded. For example, cloud 40
	 * against local 25 applies the cloud copy, while 25 against 25 uploads the local one. Every
	 * path ends with hideProgress.
	 */
	void onCloudDataLoaded(final String data, final Bitmap bitmap) {
		try {
			JSONObject userobj = new JSONObject(data);
			new StringBuilder("KKKKKKKKK>>> Google Play Service >>> LoadDataFromGooglePlayGames >>>  userobj: ")
					.append(userobj);
			if (userobj.has(JsonKeys.userPlayedKey)) {
				userRecords = new HashMap<String, String>();
				userRecords = dbHelper.getPlayer(PreferenceManager.getId());
				int localPlayed = Integer.valueOf(userRecords.get(gameState.playedKey));
				// Cloud data is newer than the local record
				if (userobj.getLong(JsonKeys.userPlayedKey) > localPlayed) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							applyCloudData(data, bitmap);
							hideProgress();
						}
					});
					return;
				}
				uploadSavedGame();
				hideProgress();
				return;
			}
			uploadSavedGame();
			hideProgress();
		} catch (JSONException e) {
			e.printStackTrace();
			uploadSavedGame();
			hideProgress();
		}
	}

	/**
	 * Scales a height given in 720-high design units. Multiplying before dividing keeps precision:
	 * a base height of 1080 gives scaleHeight(20) = 1080*20/720 = 30.
	 */
	private static int scaleHeight(int gmScHight) {
		return gameState.baseHeight * gmScHight / 720;
	}

	/**
	 * Creates the helper on first use and closes any dialog it already shows. The new dialog is
	 * built and shown 100 ms later on uiHandler. hideProgress dismisses after 1000 ms, so a hide
	 * requested right after a show still runs after the dialog appears.
	 */
	private void showProgress(final String message) {
		if (progressHelper == null) {
			progressHelper = new ProgressHelper(this, this);
		}
		if (progressHelper != null) {
			progressHelper.dismissDialog();
		}
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ProgressHelper helper = progressHelper;
				// The label is stored on the helper and shown in the progress text. The helper's
				// dialog, image and text views are filled in directly here rather than through a
				// helper method.
				String text = helper.label = message;
				helper.dialog = new Dialog(helper.context, R.style.Theme_Transparent);
				helper.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				View view = helper.activity.getLayoutInflater().inflate(R.layout.progress, null, false);
				helper.image = (ImageView) view.findViewById(R.id.progessimg);
				helper.textView = (TextView) view.findViewById(R.id.tvLodingText);
				helper.textView.setText(text);
				helper.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.displayScale.scaleWidthPx(30));
				helper.textView.setTypeface(helper.displayScale.typeface, Typeface.BOLD);
				LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) view.findViewById(R.id.progessimg)
						.getLayoutParams();
				imageParam.width = helper.displayScale.scaleWidthPx(100);
				imageParam.height = helper.displayScale.scaleHeight(100);
				Animation animation = AnimationUtils.loadAnimation(helper.context, R.anim.progress);
				animation.setInterpolator(new LinearInterpolator());
				helper.image.startAnimation(animation);
				helper.dialog.setContentView(view);
				helper.dialog.setCancelable(false);
				try {
					helper.dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 100);
	}

	/**
	 * Scales a width given in 1280-wide design units; for example, a base width of 1920 gives
	 * scaleWidth(36) = 54. Integer division truncates the result.
	 */
	static int scaleWidth(int gmScWidth) {
		return gameState.baseWidth * gmScWidth / 1280;
	}

	/**
	 * Serialises the local player for upload. The name and chips come from preferences; played,
	 * won and big-win come from the database row as strings. A JSONException only skips the fields
	 * not yet put, and the partial object is still returned.
	 */
	private static String buildUserJson() {
		JSONObject userObj = new JSONObject();
		userRecords = new HashMap<String, String>();
		userRecords = dbHelper.getPlayer(PreferenceManager.getId());
		try {
			userObj.put(JsonKeys.userNameFullKey, PreferenceManager.getUserName());
			long chips = PreferenceManager.getChips();
			userObj.put(JsonKeys.userChipsKey, chips);
			userObj.put(JsonKeys.userPlayedKey, userRecords.get(gameState.playedKey));
			userObj.put(JsonKeys.userWonKey, userRecords.get(gameState.winKey));
			userObj.put(JsonKeys.userBigWinKey, userRecords.get(gameState.bigWonKey));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new String(String.valueOf(userObj));
	}

	/**
	 * Clears the stored picture path first, then deletes temp_photo.jpg from the external storage
	 * directory when that file exists.
	 */
	static void deleteTempPhoto() {
		PreferenceManager.setUserPicture("");
		File d = Environment.getExternalStorageDirectory();
		File file = new File(d.getAbsoluteFile(), "");
		file.mkdir();
		file = new File(file.getAbsoluteFile(), "temp_photo.jpg");
		if (file.exists()) {
			new StringBuilder("KKKKKKKK >>> DeleteFromSdCard >>> ").append(file.exists());
			file.delete();
		} else {
			new StringBuilder("KKKKKKKK >>> DeleteFromSdCard >>> ").append(file.exists());
		}
	}

	@SuppressLint("SetTextI18n")
	final void loadProfilePicture() {
		chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
		updateProfileImage();
		Drawable d = null;
		try {
			new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> REFRECE DATA >>> onresume >>> get_picPath")
					.append(PreferenceManager.getUserPicture());
			if (PreferenceManager.getUserPicture().length() > 0) {
				d = Drawable.createFromPath(PreferenceManager.getUserPicture());
				if (d != null) {
					BitmapDrawable bit = (BitmapDrawable) d;
					profileBitmap = bit.getBitmap();
				} else {
					new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> REFRECE DATA >>> onresume >>> coverImage22")
							.append(d);
					profileBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.user_default);
				}
			} else {
				profileBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.user_default);
			}
		} catch (Exception e) {
			e.printStackTrace();
			profileBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.user_default);
		}
	}

	/**
	 * Posts the dismissal 1000 ms later on uiHandler; it has no effect when no progress helper was
	 * ever created.
	 */
	final void hideProgress() {
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (progressHelper != null) {
					progressHelper.dismissDialog();
				}
			}
		}, 1000);
	}

	/**
	 * Needs onCreate to have stored today's day of month, month, year and day of year in gameState
	 * first. Any day before the recorded install date counts as collected: for an install on day
	 * 100 of year Y, day 90 of year Y returns true. Otherwise it returns true only when a history
	 * entry matches all four of today's fields.
	 */
	private boolean isBonusCollectedToday() {
		if (gameState.roundCount < PreferenceManager.getInstallYear()) {
			return true;
		} else if (gameState.roundCount == PreferenceManager.getInstallYear()) {
			if (gameState.retryCount < PreferenceManager.getInstallDay()) {
				return true;
			}
		}
		if (dailyBonusHistory.size() > 0) {
			for (int i = 0; i < dailyBonusHistory.size(); i++) {
				// The history stores its values as strings; Integer.valueOf throws on an entry
				// that is not numeric.
				int date = Integer.valueOf(dailyBonusHistory.get(i).get(gameState.dateSuffix));
				int month = Integer.valueOf(dailyBonusHistory.get(i).get(gameState.monthSuffix));
				int year = Integer.valueOf(dailyBonusHistory.get(i).get(gameState.yearSuffix));
				int internalDayOfYear = Integer.valueOf(dailyBonusHistory.get(i).get(gameState.daySuffix));
				new StringBuilder("MMMMMMMMMMMMMM>>>> Date:    ").append(date).append("-").append(month).append("-")
						.append(year);
				if (gameState.coinsLeft == date && gameState.pendingCount == month && gameState.roundCount == year
						&& gameState.retryCount == internalDayOfYear) {
					new StringBuilder("MMMMMMMMMMMMMM>>>> Already Collected on Date:>> ").append(date).append("-")
							.append(month).append("-").append(year);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Must run after setContentView, because it looks up every view before layoutViews sizes them;
	 * layoutViews would fail on views not yet found. It then wires the click listeners and fills
	 * the chip and profile texts.
	 */
	private void bindViews() {
		bottomRightLayout = (LinearLayout) findViewById(R.id.bottom_right_linear1);
		rateBg = (ImageView) findViewById(R.id.rate_bg);
		shareBg = (ImageView) findViewById(R.id.share_bg);
		removeAdBg = (ImageView) findViewById(R.id.removead_bg);
		rateBg.setOnClickListener(this);
		shareBg.setOnClickListener(this);
		removeAdBg.setOnClickListener(this);
		FrameLayout.LayoutParams bottomRightParam = (FrameLayout.LayoutParams) bottomRightLayout.getLayoutParams();
		bottomRightParam.bottomMargin = gameState.scaleWidthPx(10);
		bottomRightParam.rightMargin = gameState.scaleWidthPx(60);
		tutorialFrameOff = (FrameLayout) findViewById(R.id.tutorial_frame_off);
		playOfflineTut = (ImageView) findViewById(R.id.play_offline_tut);
		arrowTutOff = (ImageView) findViewById(R.id.arrow_tut_off);
		tutorialFrameOff.setVisibility(View.GONE);
		discoverDeviceButton = (Button) findViewById(R.id.discover_device);
		discoverDeviceButton.setOnClickListener(this);
		adsUnit = (ImageView) findViewById(R.id.ads_unit_greedy);
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		menuScrollView = (HorizontalScrollView) findViewById(R.id.hsl_view);
		adsFrame = (FrameLayout) findViewById(R.id.ads_frame);
		profileFrame = (FrameLayout) findViewById(R.id.profile_frame);
		profileName = (TextView) findViewById(R.id.profile_name);
		try {
			profileImage = (CircularImageView) findViewById(R.id.profile_image);
			profileImage.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);
		chipsIconBuy = (ImageView) findViewById(R.id.chips_icon_buy);
		chipButton = (Button) findViewById(R.id.chip_btn);
		topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);
		leaderButton = (ImageView) findViewById(R.id.leader_btn);
		howToPlayButton = (ImageView) findViewById(R.id.howtoplay_btn);
		settingButton = (ImageView) findViewById(R.id.setting_btn);
		menuButtonLayout = (LinearLayout) findViewById(R.id.hsl_btn_layout);
		doubleSirButton = (ImageView) findViewById(R.id.double_sir);
		singleSirButton = (ImageView) findViewById(R.id.single_sir);
		doubleWithAceButton = (ImageView) findViewById(R.id.double_with_ace);
		selectTableButton = (ImageView) findViewById(R.id.select_table);
		doubleSirText = (TextView) findViewById(R.id.double_sir_text);
		doubleWithAceText = (TextView) findViewById(R.id.double_with_ace_text);
		selectTableText = (TextView) findViewById(R.id.select_table_text);
		htmlBack = (ImageView) findViewById(R.id.html_back);
		htmlUp = (ImageView) findViewById(R.id.html_up);
		htmlBtnFrame = (FrameLayout) findViewById(R.id.html_btn_fram);
		rateLayout = (LinearLayout) findViewById(R.id.rate_layout);
		rateIcon = (ImageView) findViewById(R.id.rate_icon);
		rateText = (TextView) findViewById(R.id.rate_text);
		versionText = (TextView) findViewById(R.id.version);
		addedChipsText = (TextView) findViewById(R.id.added_chips);
		videoIcon = (ImageView) findViewById(R.id.video_iconcircle);

		videoIcon.setOnClickListener(this);
		addedChipsText.setVisibility(View.GONE);
		// Coins are created hidden from the application context; layoutViews later places them all
		// at the coin start point.
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i] = new ImageView(getApplicationContext());
			coinImages[i].setImageResource(R.drawable.coin_icon);
			coinImages[i].setVisibility(View.GONE);
		}

		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText("" + pInfo.versionName);
		// Text sizes use the same 1280-wide scaling as the layout, so the texts keep their
		// proportions across screens.
		profileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
		chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(33));
		rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(25));
		profileName.setTypeface(fontLoader.typeface);
		chipButton.setTypeface(fontLoader.typeface);
		rateText.setTypeface(fontLoader.typeface);
		versionText.setTypeface(fontLoader.typeface);
		addedChipsText.setTypeface(fontLoader.typeface);

		layoutViews();

		profileFrame.setOnClickListener(this);
		try {
			profileImage.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		profileName.setOnClickListener(this);
		chipButton.setOnClickListener(this);
		leaderButton.setOnClickListener(this);
		howToPlayButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		singleSirButton.setOnClickListener(this);
		doubleSirButton.setOnClickListener(this);
		doubleWithAceButton.setOnClickListener(this);
		selectTableButton.setOnClickListener(this);
		rateIcon.setOnClickListener(this);
		rateText.setOnClickListener(this);
		// Only the action status decides what a tap on the HTML banner does. An empty status logs,
		// "REDIRECT" opens actionUrl in a viewer activity, and any other status is ignored after
		// the click sound.
		htmlBtnFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				soundPlayer.playButtonClick();
				if (actionStatus.equalsIgnoreCase("")) {
					Log.e("action status", "" + actionStatus);
				} else if (actionStatus.equalsIgnoreCase("REDIRECT")) {
					Log.e("action status", "" + actionStatus);
					getPackageName();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
					}
				}
			}
		});
		updateProfileImage();
		chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
	}

	/**
	 * Shows the stored name and picture. An empty path uses the u1 resource. Otherwise the file is
	 * decoded and scaled to 256x256 without filtering, and the same scaled bitmap is stored as the
	 * avatar in gameState for other screens. A file that cannot be decoded throws in
	 * createScaledBitmap and leaves the current image, as does running out of memory.
	 */
	private void updateProfileImage() {
		profileName.setText(PreferenceManager.getUserName());
		try {
			if (PreferenceManager.getUserPicture().equals("")) {
				profileImage.setImageResource(R.drawable.u1);
			} else {
				Bitmap bitmap;
				bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());

				Bitmap mbitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
				profileImage.setImageBitmap(mbitmap);
				gameState.setAvatar(mbitmap);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts design sizes to pixels for the menu. For example, with a base width of 1280 the
	 * profile frame is 291 x 291*120/291 = 120. The ads frame is hidden once a remove-ad purchase
	 * is recorded.
	 */
	private void layoutViews() {

		if (GameConfig.isNetworkConnected(this)) {
			PreferenceManager.isRemoveAdPurchased();
		}

		int adsBgWidth = gameState.baseWidth * 284 / 1280;
		int adsBgHeight = adsBgWidth * 232 / 384;

		FrameLayout.LayoutParams adsFrameParam = (FrameLayout.LayoutParams) adsFrame.getLayoutParams();
		adsFrameParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		adsFrameParam.bottomMargin = adsFrameParam.rightMargin = gameState.baseWidth * 15 / 1280;
		FrameLayout.LayoutParams adsUnitParam = (FrameLayout.LayoutParams) adsUnit.getLayoutParams();
		adsUnitParam.width = gameState.baseWidth * 1000 / 1280;
		adsUnitParam.height = gameState.baseHeight * 100 / 720;
		adsUnitParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		adsUnitParam.topMargin = gameState.baseHeight * 135 / 720;
		adsUnit.setLayoutParams(adsUnitParam);
		int fullAdsWidth = gameState.baseWidth * 114 / 1280;
		int fullAdsHeight = fullAdsWidth * 127 / 114;
		FrameLayout.LayoutParams fullAdsIconParam = new FrameLayout.LayoutParams(fullAdsWidth, fullAdsHeight,
				Gravity.BOTTOM | Gravity.RIGHT);
		fullAdsIconParam.bottomMargin = gameState.baseHeight * 15 / 720;
		fullAdsIconParam.rightMargin = gameState.baseWidth * 335 / 1280;

		FrameLayout.LayoutParams adsBgParam = new FrameLayout.LayoutParams(adsBgWidth, adsBgHeight);
		if (PreferenceManager.isRemoveAdPurchased()) {
			adsFrame.setVisibility(View.GONE);
		}

		int profileFrameWidth = gameState.baseWidth * 291 / 1280;
		int profileFrameHeight = profileFrameWidth * 120 / 291;
		FrameLayout.LayoutParams profileFrameParam = new FrameLayout.LayoutParams(profileFrameWidth,
				profileFrameHeight);
		profileFrameParam.gravity = Gravity.BOTTOM;
		profileFrame.setLayoutParams(profileFrameParam);
		int fparwidth = profileFrameWidth;
		int fparheight = profileFrameHeight;
		FrameLayout.LayoutParams nameParam = new FrameLayout.LayoutParams(fparwidth, fparheight);
		// The params object is set before its gravity and margin change. Because this runs from
		// onCreate before the first layout pass, the later changes still take effect.
		profileName.setLayoutParams(nameParam);
		nameParam.gravity = Gravity.TOP;
		nameParam.leftMargin = gameState.baseWidth * 40 / 1280;

		profileName.setPadding(fparwidth / 3, 10, 0, 0);

		int profileImageWidth = gameState.baseWidth * 130 / 1280;
		int profileImageHeight = profileImageWidth * 130 / 63;
		FrameLayout.LayoutParams profileImageParam = new FrameLayout.LayoutParams(profileImageWidth, profileImageHeight,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		profileImageParam.topMargin = gameState.baseHeight * 70 / 720;
		profileImage.setLayoutParams(profileImageParam);
		FrameLayout.LayoutParams topRightParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		topRightParam.rightMargin = gameState.baseHeight * 20 / 720;
		topMenuRight.setLayoutParams(topRightParam);
		FrameLayout.LayoutParams chipFrameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		chipFrameParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		chipsFrame.setLayoutParams(chipFrameParam);
		FrameLayout.LayoutParams chipButtonParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		chipButton.setLayoutParams(chipButtonParam);
		chipButtonParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

		int chipsIconBuyWidth = gameState.baseWidth * 63 / 1280;
		int chipsIconBuyHeight = chipsIconBuyWidth * 44 / 63;
		FrameLayout.LayoutParams chipIconParam = new FrameLayout.LayoutParams(chipsIconBuyWidth, chipsIconBuyHeight,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		chipIconParam.leftMargin = gameState.baseWidth * 30 / 1280;
		chipsIconBuy.setLayoutParams(chipIconParam);
		LinearLayout.LayoutParams leaderButtonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		leaderButton.setLayoutParams(leaderButtonParam);
		LinearLayout.LayoutParams howToPlayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		howToPlayParam.leftMargin = 0;
		howToPlayButton.setLayoutParams(howToPlayParam);

		LinearLayout.LayoutParams settingButtonParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		settingButtonParam.leftMargin = 0;

		int singleSirButtonWidth = gameState.baseWidth * 389 / 1280;
		int singleSirButtonHeight = singleSirButtonWidth * 277 / 389;

		int bgBannerButton = gameState.baseWidth * 409 / 1280;
		int bgBannerButtonheight = singleSirButtonWidth * 290 / 389;
		int mainOverlapImageHeight = gameState.baseHeight * 5 / 720;
		FrameLayout.LayoutParams menuButtonParam = new FrameLayout.LayoutParams(bgBannerButton, bgBannerButtonheight,
				Gravity.CENTER);
		menuButtonParam.setMargins(0, -mainOverlapImageHeight, 0, 0);

		FrameLayout.LayoutParams menuButtonTextParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// One LayoutParams instance is shared by all nine menu images and texts, so changing it
		// for one view changes all of them.
		singleSirButton.setLayoutParams(menuButtonTextParam);
		doubleSirButton.setLayoutParams(menuButtonTextParam);
		doubleWithAceButton.setLayoutParams(menuButtonTextParam);
		selectTableButton.setLayoutParams(menuButtonTextParam);
		htmlBack.setLayoutParams(menuButtonTextParam);
		htmlUp.setLayoutParams(menuButtonTextParam);
		doubleSirText.setLayoutParams(menuButtonTextParam);
		doubleWithAceText.setLayoutParams(menuButtonTextParam);
		selectTableText.setLayoutParams(menuButtonTextParam);
		FrameLayout.LayoutParams tutOnParam = new FrameLayout.LayoutParams(singleSirButtonWidth, singleSirButtonHeight);
		playOfflineTut.setLayoutParams(tutOnParam);
		FrameLayout.LayoutParams rateLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		rateLayoutParam.rightMargin = gameState.baseWidth * 280 / 1280;
		rateLayout.setLayoutParams(rateLayoutParam);
		int rateIconWidth = gameState.baseWidth * 111 / 1280;
		int rateIconHeight = rateIconWidth * 114 / 111;
		LinearLayout.LayoutParams rateIconParam = new LinearLayout.LayoutParams(rateIconWidth, rateIconHeight);
		rateIcon.setLayoutParams(rateIconParam);
		int logoWidth = gameState.baseWidth * 75 / 1280;
		int logoHeight = logoWidth * 76 / 75;
		LinearLayout.LayoutParams logoParam = new LinearLayout.LayoutParams(logoWidth, logoHeight);
		logoParam.gravity = Gravity.BOTTOM;
		int adsLogoWidth = gameState.baseWidth * 160 / 1280;
		int adsLogoHeight = adsLogoWidth * 46 / 160;
		LinearLayout.LayoutParams textBgParam = new LinearLayout.LayoutParams(adsLogoWidth, adsLogoHeight);
		textBgParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams imgAdsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		videoIcon.setLayoutParams(imgAdsParam);
		int height = gameState.baseWidth * 114 / 1280;
		int width = height * 127 / 114;
		LinearLayout.LayoutParams imgAdsFrmaParam = new LinearLayout.LayoutParams(height, width);
		imgAdsFrmaParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		imgAdsFrmaParam.rightMargin = gameState.scaleWidthPx(200);
		imgAdsFrmaParam.bottomMargin = gameState.scaleHeight(15);

		// With a 1280x720 base the coin start point is (70, 15) and the end point is (415, -580);
		// the negative end y lies above the start.
		coinStartX = gameState.baseWidth * 70 / 1280;
		coinStartY = gameState.baseHeight * 15 / 720;
		coinEndX = gameState.baseWidth * 415 / 1280;
		coinEndY = gameState.baseHeight * -580 / 720;
		int shuffledCardWidth = gameState.baseWidth * 48 / 1280;
		// The ten coins share this single params object, so moving one moves them all.
		FrameLayout.LayoutParams shuffledCardParam = new FrameLayout.LayoutParams(shuffledCardWidth, shuffledCardWidth);
		shuffledCardParam.leftMargin = coinStartX;
		shuffledCardParam.topMargin = coinStartY;
		for (int i = 0; i < coinImages.length; i++) {
			coinImages[i].setLayoutParams(shuffledCardParam);
		}

		FrameLayout.LayoutParams messageParam = (FrameLayout.LayoutParams) addedChipsText.getLayoutParams();
		messageParam.leftMargin = gameState.scaleWidthPx(390);
	}

	/**
	 * Reads the bundled tutorial/leader.json as UTF-8 in one read, sizing the buffer from
	 * available(). It returns null on IOException, and the catch in LoadLeaderTask also covers
	 * that null.
	 */
	private String readLeaderJson() {
		String json = null;
		try {
			InputStream is;
			is = getAssets().open("tutorial/leader.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	@Override
	public final void a(int cause) {
		if (isNetworkConnected()) {
			googleApiClient.b();
		}
	}

	@Override
	public final void a(Bundle connectionHint) {
		if (connectPending) {
			syncGameData();
		}
	}

	@Override
	public final void a(ConnectionResult connectionResult) {
		new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> connectionResult >>> ")
				.append(connectionResult.d).append(" : ").append(connectionResult.b_3);
		new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> onConnectionFailed >>> mGoogleApiClient.isConnected() >>> ")
				.append(googleApiClient.d());
		if (googleApiClient.d() && connectPending) {
			syncGameData();
		}

		if (signInInProgress) {
			return;
		}
		// Both gates are cleared before the attempt, so a later failure can try again only if
		// resolveRequested is set.
		boolean resolveReq = (resolveRequested || resolveAllowed);
		if (resolveReq) {
			resolveAllowed = false;
			resolveRequested = false;
			signInInProgress = true;
			if (isNetworkConnected()) {
				googleApiClient.b();
			}
			boolean started = com.google.a.a.a.a.a(this, googleApiClient, connectionResult, errorRequestCode,
					"2131558482");

			// When the resolution could not be started, no activity result will clear the flag, so
			// it is reset here.
			if (!started) {
				signInInProgress = false;
			}
		}
		if (isNetworkConnected()) {
			googleApiClient.b();
			showProgress("Please Wait...");
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgress();
					Toast.makeText(Dashboard.this.getApplicationContext(), " Please Try Again",
							Toast.LENGTH_LONG).show();
				}
			}, 5000);
		}
	}

	/**
	 * Shows a plain system alert prefixed with "Error: ", only while the activity is not
	 * finishing.
	 */
	final void showError(String mssg) {
		String buttonText = "OK";
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Error: " + mssg);
		alertDialogBuilder.setNeutralButton(buttonText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		if (!isFinishing()) {
			alertDialogBuilder.create().show();
		}
	}

	/**
	 * On first run only, it marks first time as done and, when the client exists and d() returns
	 * true (or the client is null), starts the Dashboard$17 load behind a progress dialog. The
	 * flag is set before the connection check, so if that check returns early the load is not
	 * retried, and later calls upload instead. On every run after the first it uploads the local
	 * copy.
	 */
	final void syncGameData() {
		if (PreferenceManager.getFirstTime() == 0) {
			PreferenceManager.setFirstTime();

			if (googleApiClient != null && !googleApiClient.d()) {
				return;
			}

			connectPending = false;
			showProgress("Load User Data...");
			new Dashboard$17(this).execute();
			return;
		}
		uploadSavedGame();
	}

	/**
	 * Returns true if any network is in the CONNECTED state, and false when the service or the
	 * network list is unavailable.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] allNetInfo = cm.getAllNetworkInfo();
			if (allNetInfo != null) {
				for (int i = 0; i < allNetInfo.length; i++) {
					if (allNetInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		if (requestCode == errorRequestCode) {
			resolveRequested = false;
			signInInProgress = false;

			// -1 is Activity.RESULT_OK. On success it calls b() again if d() returns false and a
			// network is up; this branch leaves the stored play-services flag unchanged.
			if (responseCode == -1) {
				new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> onActivityResult >>> 1111 >>> mGoogleApiClient.isConnected() >>> ")
						.append(googleApiClient.d());
				if (!googleApiClient.d() && isNetworkConnected()) {
					googleApiClient.b();
				}
			} else if (googleApiClient.d()) {
				// For any other response it stores whether d() returns true. onCreate reads this
				// flag on later launches to decide whether to call b() at once.
				PreferenceManager.setPlayServicesConnected(true);
			} else {
				PreferenceManager.setPlayServicesConnected(false);
				if (isNetworkConnected()) {
					googleApiClient.b();
				}
			}
		}

		if (requestCode == alternateRequestCode) {
			String resultDescription;
			if (responseCode == RESULT_OK) {
				resultDescription = "Sucsses";
			} else {
				if (responseCode != RESULT_CANCELED) {
					return;
				}
				resultDescription = "Fail";
			}
			Log.e("Google Play Service", resultDescription);
			return;
		}

		// After an OK result for request 9009, it syncs when a_2.q.a returns non-null for the
		// result extras; in every other case it uploads the local copy.
		if (requestCode == 9009 && responseCode == -1) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (a_2.q.a(extras) != null) {
					syncGameData();
					return;
				}
			}
			uploadSavedGame();
		}
	}

	@Override
	public void onBackPressed() {
		if (overlayFrame != null && overlayFrame.getVisibility() == View.VISIBLE) {
			overlayFrame.setVisibility(View.GONE);
			return;
		}
		if (exitDialog == null) {
			exitDialog = new Dialog(this, R.style.Theme_Transparent);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.alert);
			exitDialog.setCancelable(true);

			exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) exitDialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) exitDialog.findViewById(R.id.main_linear);
			TextView title = (TextView) exitDialog.findViewById(R.id.title);
			ImageView line = (ImageView) exitDialog.findViewById(R.id.line);
			TextView message = (TextView) exitDialog.findViewById(R.id.message);
			Button buttonOk = (Button) exitDialog.findViewById(R.id.button1);
			Button buttonClose = (Button) exitDialog.findViewById(R.id.button2);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(40));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			buttonOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			buttonClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			title.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			buttonOk.setTypeface(fontLoader.typeface);
			buttonClose.setTypeface(fontLoader.typeface);
			title.setText("Confirm Exit");
			buttonClose.setVisibility(View.VISIBLE);
			message.setText("Are you sure you want to quit this great game?");
			buttonOk.setText("Yes");
			buttonClose.setText("No");

			int mainFrameWidth = 700;
			int mainFrameHeight = 360;
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainFrameWidth / 1280,
					gameState.baseHeight * mainFrameHeight / 720, Gravity.CENTER));

			int mainLinearWidth = 650;
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainLinearWidth / 1280,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			int lineWidth = gameState.baseWidth * 160 / 1280;
			int lineHeight = lineWidth * 6 / 160;

			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(lineWidth, lineHeight);
			lineParam.bottomMargin = lineParam.topMargin = 15;
			line.setLayoutParams(lineParam);

			LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			messageParam.topMargin = messageParam.bottomMargin = gameState.baseHeight * 15 / 720;
			message.setLayoutParams(messageParam);

			int buttonWidth = gameState.baseWidth * 177 / 1280;
			int buttonHeight = buttonWidth * 77 / 177;

			LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam.topMargin = buttonHeight / 5;
			buttonOk.setLayoutParams(buttonParam);

			LinearLayout.LayoutParams buttonParam2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam2.topMargin = buttonHeight / 5;
			buttonParam2.leftMargin = buttonWidth / 10;
			buttonClose.setLayoutParams(buttonParam2);

			buttonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					exitDialog.dismiss();
					// Kills this process and exits, so no later lifecycle callbacks such as
					// onDestroy are guaranteed to run.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			buttonClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					exitDialog.dismiss();
				}
			});
			if (!isFinishing()) {
				exitDialog.show();
			}
		} else {
			if (exitDialog.isShowing()) {
				exitDialog.dismiss();
			} else {
				if (!isFinishing()) {
					GameConfig.showDialogSafely(exitDialog);
				}
			}
		}
	}

	@Override
	public void onClick(final View view) {
		if (overlayFrame != null) {
			if (overlayFrame.getVisibility() == View.VISIBLE) {
				overlayFrame.setVisibility(View.GONE);
				return;
			}
		}
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (view == profileFrame || (view == profileImage) || (view == profileName)) {
			soundPlayer.playButtonClick();
			Intent intent = new Intent(getApplicationContext(), Profile.class);
			intent.putExtra("MyProfile", true);
			intent.putExtra("FromWhere", false);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		} else if (view == chipButton) {
			soundPlayer.playButtonClick();

			Intent intent = new Intent(getApplicationContext(), Store.class);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		} else if (view == removeAdBg) {
			soundPlayer.playButtonClick();
			startActivity(new Intent(getApplicationContext(), Store.class));
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		} else if (view == leaderButton) {
			soundPlayer.playButtonClick();
			leaderButton.startAnimation(buttonClickAnim);
			soundPlayer.playButtonClick();

			// Without a network it shows a "No Internet" alert; with a network nothing more
			// happens in this branch.
			if (!isNetworkConnected()) {
				showBuyChipsDialog("Please check your Internet Connection.", "No Internet");
				return;
			}

		} else if (view == settingButton) {
			soundPlayer.playButtonClick();
			Intent intent = new Intent(getApplicationContext(), Setting.class);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		} else if (view == singleSirButton) {
			// The three game buttons differ only in the variant name; each passes game type 1,
			// table code "K" and the current gameMode to startGame.
			soundPlayer.playButtonClick();
			gameVariant = "SingleSir";
			startGame(1, "K", gameMode, gameVariant);
			return;
		} else if (view == doubleSirButton) {
			soundPlayer.playButtonClick();
			gameVariant = "DoubleSir";
			startGame(1, "K", gameMode, gameVariant);
			return;
		} else if (view == doubleWithAceButton) {
			soundPlayer.playButtonClick();
			gameVariant = "DoubleSirWithAceRule";
			startGame(1, "K", gameMode, gameVariant);
			return;
		} else if (view == selectTableButton) {
			soundPlayer.playButtonClick();
			selectTableButton.startAnimation(buttonClickAnim);
			Intent intent = new Intent(getApplicationContext(), PlayTable.class);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		} else if (view == rateBg) {
			soundPlayer.playButtonClick();
			try {
				final String appPackageName = getApplicationContext().getPackageName();
				startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view == shareBg) {
			soundPlayer.playButtonClick();
			// Sharing is offered only while a network is connected, and a missing share target is
			// silently ignored.
			if (GameConfig.isNetworkConnected(this)) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Join me on Court Piece https://play.google.com/store/apps/details?id=com.texas.court.hokm");
				try {
					startActivityForResult(sendIntent, 1);
				} catch (ActivityNotFoundException e) {
				}
			}
		} else if (view == overlayFrame) {
			overlayFrame.setVisibility(View.GONE);
			return;
		} else if (view == howToPlayButton) {
			// Sets isBigWin on the shared state before opening the help screen, which receives
			// DATA = false.
			gameState.isBigWin = true;
			soundPlayer.playButtonClick();
			Intent intent = new Intent(getApplicationContext(), Help.class);
			intent.putExtra("DATA", false);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		adManager = new AdManager(this);
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fontLoader = new FontHolder(this.getAssets());
		gameState.typeface = fontLoader.typeface;
		soundPlayer = SoundPlayer.getInstance(this.getApplicationContext());
		dbHelper = new UserDatabase(this.getApplicationContext());
		// Runs only while the firstTimePlus counter is 0. Each User row whose chip column (index
		// 4) is negative gets nextInt(max - min + 1) + min, which is uniform and inclusive: with
		// min 1000 and max 5000 any value from 1000 to 5000.
		if (PreferenceManager.getFirstTimePlus() == 0) {
			// Replace negative chip balances with a random amount
			UserDatabase database = dbHelper;
			try {
				SQLiteDatabase readableDatabase = database.getReadableDatabase();
				Cursor cursor = readableDatabase.rawQuery("SELECT * FROM User", null);
				if (cursor.moveToFirst()) {
					do {
						if (Long.parseLong(cursor.getString(4)) < 0L) {
							int chips = database.random.nextInt(database.maxChips - database.minChips + 1)
									+ database.minChips;
							ContentValues values = new ContentValues();
							values.put("user_chip", Integer.valueOf(chips));
							readableDatabase.update("User", values, "user_id=?", new String[] { cursor.getString(1) });
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
				readableDatabase.close();
			} catch (SQLiteDatabaseLockedException e) {
			}
			// The counter is bumped even when the database was locked, so a skipped repair is not
			// retried.
			PreferenceManager.setFirstTimePlus(PreferenceManager.getFirstTimePlus() + 1);
		}

		initialized = true;
		bindViews();
		// Dashboard$5 handles each message first and returns false, so the chips and the profile
		// image are refreshed after every message.
		uiHandler = new Handler(new Dashboard$5(this)) {

			@Override
			public void handleMessage(Message msg) {
				chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
				updateProfileImage();
			}
		};

		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			gameState.titleText = pInfo.versionName;
			versionText.setText("" + pInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new IdleTask().execute();
		// First run only: LoadLeaderTask seeds the User table in the background while a
		// non-cancelable sign-in dialog is shown. Its Cancel and Sign In buttons are handled by
		// Dashboard$13 and Dashboard$14.
		if (PreferenceManager.getFirstTime() == 0) {
			new LoadLeaderTask().execute();
			// Google Play sign-in prompt
			final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert2);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			// Local copies shadow the soundPlayer and fontLoader fields; the buttons receive this
			// soundPlayer.
			final SoundPlayer soundPlayer = SoundPlayer.getInstance(Dashboard.this.getApplicationContext());
			FontHolder fontLoader = new FontHolder(Dashboard.this.getAssets());
			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			TextView tvDis = (TextView) dialog.findViewById(R.id.tv_dis);
			tvDis.setVisibility(View.VISIBLE);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			ImageView close = (ImageView) dialog.findViewById(R.id.close);
			close.setVisibility(View.GONE);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(40));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			tvDis.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(28));
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			title.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			button1.setTypeface(fontLoader.typeface);
			button2.setTypeface(fontLoader.typeface);
			tvDis.setTypeface(fontLoader.typeface);
			title.setText(" Google Play Sign In");
			tvDis.setText("Do it later from settings.");
			message.setText(
					"Sign in using your Google Play account to safeguard your progress and play with multiple devices.");
			button1.setText("Cancel");
			button1.setVisibility(View.VISIBLE);
			button2.setText("Sign In");
			button2.setBackgroundResource(R.drawable.btn);
			button2.setVisibility(View.VISIBLE);
			// The sign-in dialog is 700x410 design units; with a 1920x1080 base that is 1050x615.
			int mainFrameWidth = 700;
			int mainFrameHeight = 410;
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainFrameWidth / 1280,
					gameState.baseHeight * mainFrameHeight / 720, Gravity.CENTER));
			FrameLayout.LayoutParams closeParam = (FrameLayout.LayoutParams) close.getLayoutParams();
			closeParam.height = closeParam.width = gameState.scaleWidthPx(70);
			closeParam.topMargin = gameState.scaleWidthPx(10);
			closeParam.rightMargin = gameState.scaleWidthPx(10);
			int mainLinearWidth = 650;
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainLinearWidth / 1280,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			int lineWidth = gameState.baseWidth * 330 / 1280;
			int lineHeight = lineWidth * 5 / 160;
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(lineWidth, lineHeight);
			lineParam.bottomMargin = lineParam.topMargin = 15;
			line.setLayoutParams(lineParam);
			LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			messageParam.topMargin = gameState.baseHeight * 25 / 720;
			messageParam.bottomMargin = gameState.baseHeight * 25 / 720;
			message.setLayoutParams(messageParam);

			LinearLayout.LayoutParams disParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			disParam.topMargin = gameState.baseHeight * 10 / 720;
			disParam.bottomMargin = gameState.baseHeight * 10 / 720;
			tvDis.setLayoutParams(disParam);
			int buttonWidth = gameState.baseWidth * 177 / 1280;
			int buttonHeight = buttonWidth * 77 / 177;
			LinearLayout.LayoutParams buttonParam1 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam1.leftMargin = buttonHeight / 5;
			buttonParam1.topMargin = buttonHeight / 5;
			buttonParam1.bottomMargin = gameState.getHeightTenth();
			button1.setLayoutParams(buttonParam1);
			LinearLayout.LayoutParams buttonParam2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam2.topMargin = buttonHeight / 5;
			buttonParam2.leftMargin = buttonWidth / 10;
			buttonParam2.bottomMargin = gameState.getHeightTenth();
			button2.setLayoutParams(buttonParam2);
			button1.setOnClickListener(new Dashboard$13(this, soundPlayer, dialog));
			button2.setOnClickListener(new Dashboard$14(this, soundPlayer, dialog));
			if (!isFinishing()) {
				dialog.show();
			}
		}
		// The activity is added to both of the builder's lists (b_3 and c), and the client is
		// assigned only here, so static helpers that use googleApiClient need this to have run.
		f.a aBuilder = new f.a(this);
		q.a(this, "Listener must not be null");
		aBuilder.b_3.add(this);
		q.a(this, "Listener must not be null");
		aBuilder.c.add(this);
		aBuilder.a_4 = 48;
		googleApiClient = aBuilder.a(a_2.d).a(a_2.b)
				.a((com.google.android.gms.common.api.a) com.google.android.gms.drive.a.d)
				.a(com.google.android.gms.drive.a.c).a();
		connectPending = true;

		new StringBuilder("KKKKKK is InterNet Connected ").append(isNetworkConnected());
		PrintStream out = System.out;
		new StringBuilder("KKKKKK 222 is InterNet Connected ").append(isNetworkConnected());

		// b() is called right away only after first run and only when the stored play-services
		// flag is true; first run waits for the sign-in dialog.
		if (PreferenceManager.getFirstTime() != 0 && PreferenceManager.isPlayServicesConnected()) {
			googleApiClient.b();
		}

		// Highest boot value the player can cover five times
		search:
		for (int i2 = gameState.rankThresholds.length - 1; i2 >= 0; i2--) {
			// Unlike startGame, this scan goes forward within each row and needs five times the
			// value. With 10000 chips and a last row [1000, 2000], 1000 passes (5000 <= 10000) and
			// is taken, while startGame's backward two-times scan would take 2000.
			for (int j2 = 0; j2 < gameState.rankThresholds[i2].length; j2++) {
				long cur2 = gameState.rankThresholds[i2][j2];

				if (5 * cur2 <= PreferenceManager.getChips()) {
					selectedBootValue = cur2;
					break search;
				}
			}
		}
		// When nothing qualifies, more than 500 chips gives 500 and anything else gives 100.
		if (selectedBootValue == 0) {
			if (PreferenceManager.getChips() > 500) {
				selectedBootValue = 500;
			} else {
				selectedBootValue = 100;
			}
		}

		getIntent().getExtras();
		dailyBonusHelper = new DailyBonusStore(this.getApplicationContext());
		dailyBonusHistory = this.dailyBonusHelper.getHistory();
		new StringBuilder("MMMMMMMMMMMMMM>>>> dailybonusCollectinfo ").append(dailyBonusHistory);
		gameState.waitSeconds = PreferenceManager.getDbCount();

		// Calendar.MONTH is zero-based, so 1 is added to give 1 to 12. These four fields are what
		// isBonusCollectedToday compares and what DailyBonusTask saves.
		Calendar c = Calendar.getInstance();
		gameState.coinsLeft = c.get(Calendar.DAY_OF_MONTH);
		gameState.pendingCount = c.get(Calendar.MONTH) + 1;
		gameState.roundCount = c.get(Calendar.YEAR);
		gameState.retryCount = c.get(Calendar.DAY_OF_YEAR);

		// The install date is recorded on the first launch only, while the stored day is still 0.
		if (PreferenceManager.getInstallDay() == 0) {
			PreferenceManager.setInstallDay(gameState.retryCount);
			PreferenceManager.setInstallYear(gameState.roundCount);
		}
		dailyBonusCollected = isBonusCollectedToday();

		// On the very first launch the bonus date becomes today and is marked collected, so
		// neither branch below opens the bonus screen.
		if (PreferenceManager.getDbDate() == 0) {
			PreferenceManager.setDbDate(gameState.coinsLeft);
			PreferenceManager.setDbCollected();
			PreferenceManager.resetDailyNotiCount();
		}

		new StringBuilder(">>>>>  db date =").append(PreferenceManager.getDbDate()).append(" ;; db collected or not =")
				.append(PreferenceManager.isDbCollected());
		new StringBuilder(">>>>>>>>>>>> current date : ").append(gameState.coinsLeft).append(" , Cal date : ")
				.append(c.get(Calendar.DAY_OF_MONTH));

		// A new day of month resets the daily notification count.
		if (gameState.coinsLeft != PreferenceManager.getDate()) {
			PreferenceManager.setDate(gameState.coinsLeft);
			PreferenceManager.resetDailyNotiCount();
		}
		// Phase 0 opens a fresh bonus when the day of month differs from the stored bonus date and
		// the history has no entry for today. Otherwise, after first run, an uncollected bonus
		// reopens in phase 1 with the pending chips.
		if (gameState.coinsLeft != PreferenceManager.getDbDate() && !dailyBonusCollected) {
			openDailyBonus(0);
		} else if (!PreferenceManager.isDbCollected() && PreferenceManager.getFirstTime() != 0) {
			openDailyBonus(1);
		}

		magicBoxShakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.magic_box_shake);
		specialAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.special_anim);
		shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

		buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

		try {
			billingConnection = new Dashboard$20(this);
			// The billing service is bound by explicit package, which Android requires for service
			// intents. onDestroy unbinds only when billingService is non-null.
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

			String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
			// The inventory query runs only after setup succeeds, so inventoryListener is not
			// called during onCreate itself.
			billingHelper = new BillingHelper(this, base64EncodedPublicKey);
			billingHelper.initialize();
			// The inventory is queried only after setup succeeds (Dashboard$2).
			billingHelper.startSetup(new Dashboard$2(this));
		} catch (Exception e) {
			new StringBuilder(">>>>   exception at cathch in initapp  ,,,error ==").append(e.toString());
			e.printStackTrace();
		}

		new StringBuilder(">>>>>> ERROR BACKGROUND CHIPS AT DAShBOARD >>>>>> ").append(PreferenceManager.getChips());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			if (billingHelper != null) {
				billingHelper.dispose();
			}
			if (billingService != null) {
				unbindService(billingConnection);
			}
			billingHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			gameState.isReady = false;
			findViewById(R.id.chip_btn).setBackgroundResource(0);
			findViewById(R.id.chips_icon_buy).setBackgroundResource(0);
			findViewById(R.id.main_frame).setBackgroundResource(0);
			leaderButton.setImageResource(0);
			settingButton.setImageResource(0);
			rateIcon.setBackgroundResource(0);

			sideImageA.setImageResource(0);
			sideImageB.setImageResource(0);
			sideButtonA.setBackgroundResource(0);
			sideButtonC.setBackgroundResource(0);
			sideButtonB.setBackgroundResource(0);
			sideButtonD.setBackgroundResource(0);

			bannerImageA.setImageResource(0);
			bannerImageB.setImageResource(0);
			bannerButtonA.setBackgroundResource(0);
			bannerButtonB.setBackgroundResource(0);

			profileImage.setImageResource(0);
			profileImage.setImageDrawable(null);
			CircularImageView circle = profileImage;
			try {
				circle.sourceBitmap = null;
			} catch (Exception ex) {
			}
			profileImage.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameConfig.doNothing();
		updateProfileImage();
		gameState.uiHandler = uiHandler;

		// The rate reward is flagged as given before the 5000 chips are added to preferences and
		// the database, so later resumes do not grant it again.
		if ((PreferenceManager.isRate() || PreferenceManager.isAuto()) && !PreferenceManager.isFirstTimeChipForRate()) {
			PreferenceManager.setFirstTimeChipForRate();
			PreferenceManager.setChips(PreferenceManager.getChips() + 5000);
			dbHelper.updateChips(PreferenceManager.getId(), 5000L, true);

			final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);

			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button buttonOk = (Button) dialog.findViewById(R.id.button1);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(40));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));
			buttonOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleWidth(30));

			title.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);
			buttonOk.setTypeface(fontLoader.typeface);
			title.setText(String.valueOf("Message"));
			message.setText(String.valueOf("Congratulations! You earned " + "5,000" + " chips as rated this App"));
			buttonOk.setText(String.valueOf("OK"));

			int mainFrameWidth = 700;
			int mainFrameHeight = 360;
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainFrameWidth / 1280,
					gameState.baseHeight * mainFrameHeight / 720, Gravity.CENTER));

			int mainLinearWidth = 650;
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(gameState.baseWidth * mainLinearWidth / 1280,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			int lineWidth = gameState.baseWidth * 160 / 1280;
			int lineHeight = lineWidth * 6 / 160;
			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(lineWidth, lineHeight);
			lineParam.bottomMargin = lineParam.topMargin = 15;
			line.setLayoutParams(lineParam);

			LinearLayout.LayoutParams messageParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			messageParam.topMargin = messageParam.bottomMargin = gameState.baseHeight * 15 / 720;
			message.setLayoutParams(messageParam);

			int buttonWidth = gameState.baseWidth * 177 / 1280;
			int buttonHeight = buttonWidth * 77 / 177;
			LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
			buttonParam.topMargin = buttonHeight / 5;
			buttonOk.setLayoutParams(buttonParam);

			buttonOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			if (!isFinishing()) {
				dialog.show();
			}
		}
		chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));

		// After more than four launches without auto mode, the count is reset to 0 and only a
		// click sound and a transition are played here.
		if (!PreferenceManager.isAuto() && PreferenceManager.getLaunchCount() > 4) {
			PreferenceManager.setLaunchCount(0);
			soundPlayer.playButtonClick();
			overridePendingTransition(R.anim.from_righttoleft2, R.anim.none);
		}
		loadProfilePicture();
		try {
			if (GameConfig.isNetworkConnected(getApplicationContext())) {
				PreferenceManager.isRemoveAdPurchased();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
		String s = taskInfo.get(0).topActivity.getPackageName();
		if (s.equalsIgnoreCase(getPackageName()) && !connectPending && !googleApiClient.d()
				&& isNetworkConnected()) {
			googleApiClient.b();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Started from onCreate; its background step returns null at once.
	 */
	final private class IdleTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}

	/**
	 * Copies each entry from the bundled leader JSON into the User table under gameState's keys,
	 * then inserts the current player with current chips and zero played, won and big-win counts.
	 * An exception at any entry stops the loop, and the player row is not inserted either.
	 */
	final private class LoadLeaderTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				JSONArray ranks = new JSONArray(readLeaderJson());
				for (int i = 0; i < ranks.length(); i++) {
					HashMap<String, String> p = new HashMap<String, String>();
					p.put(gameState.idSuffix, ranks.getJSONObject(i).getString("_id"));
					p.put(gameState.nameKey, ranks.getJSONObject(i).getString("un"));
					p.put(gameState.imageKey, ranks.getJSONObject(i).getString("pp"));
					p.put(gameState.chipsKey, ranks.getJSONObject(i).getString("chip"));
					p.put(gameState.playedKey, ranks.getJSONObject(i).getString("HP"));
					p.put(gameState.winKey, ranks.getJSONObject(i).getString("HW"));
					p.put(gameState.bigWonKey, ranks.getJSONObject(i).getString("BHW"));
					dbHelper.insertUser(p);
				}
				HashMap<String, String> p = new HashMap<String, String>();
				p.put(gameState.idSuffix, PreferenceManager.getId());
				p.put(gameState.nameKey, PreferenceManager.getUserName());
				p.put(gameState.imageKey, PreferenceManager.getUserPicture());
				p.put(gameState.chipsKey, "" + PreferenceManager.getChips());
				p.put(gameState.playedKey, "" + 0);
				p.put(gameState.winKey, "" + 0);
				p.put(gameState.bigWonKey, "" + 0);
				dbHelper.insertUser(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Saves today's day of month, month, year and day of year as strings into the daily-bonus
	 * store. These are the four fields isBonusCollectedToday matches to treat today as collected.
	 */
	final class DailyBonusTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				new StringBuilder("MMMMMMMMMMMMMM>>>> Inserted Date:  ").append(gameState.coinsLeft);
				new StringBuilder("MMMMMMMMMMMMMM>>>> Inserted Month: ").append(gameState.pendingCount);
				new StringBuilder("MMMMMMMMMMMMMM>>>> Inserted Year:  ").append(gameState.roundCount);
				new StringBuilder("MMMMMMMMMMMMMM>>>> Inserted Day:  ").append(gameState.retryCount);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(gameState.dateSuffix, "" + gameState.coinsLeft);
				map.put(gameState.monthSuffix, "" + gameState.pendingCount);
				map.put(gameState.yearSuffix, "" + gameState.roundCount);
				map.put(gameState.daySuffix, "" + gameState.retryCount);
				dailyBonusHelper.save(map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
