/*
 * Background task that reads the saved-game snapshot named Dashboard.SNAPSHOT_NAME and hands its
 * contents to the UI thread. doInBackground runs loadFromSnapshot, which takes the snapshot
 * directly from a successful result or from Dashboard.resolveSnapshot otherwise. It then stores
 * the snapshot bytes in dashboard.pendingData, downloads the cover image when a URL exists, and
 * posts Dashboard$17$1 to Dashboard.uiHandler. When no snapshot results, it calls uploadSavedGame
 * and hides the progress indicator instead.
 */
package com.fensabex.card.games.coat;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.a_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.c;

import java.io.IOException;

class Dashboard$17
  extends AsyncTask<Object, Void, Integer>
{
  final Dashboard dashboard;
  
  final boolean fromSaved;
  
  Dashboard$17(Dashboard dashboard)
  {
    this.dashboard = dashboard;
    this.fromSaved = false;
  }
  
  /**
   * Returns the load result's status code whichever branch is taken, so callers cannot tell from
   * the value alone whether data was delivered.
   */
  private Integer loadFromSnapshot()
  {
    c.b result = (c.b)a_2.q.a(Dashboard.googleApiClient, Dashboard.SNAPSHOT_NAME).a();
    Log.w("KKKKKK", "KKKKKKKK>>> loadFromSnapshot >>> RESULT  >>> " + result.b().h + " : " + result.b().g);
    try
    {
      int statusCode = result.b().g;
      Bitmap coverImage = null;
      Snapshot snapshot;
      // Status 4000 skips reading and leaves snapshot null, which also sends control to the
      // no-snapshot branch below.
      if (statusCode == 4000)
      {
        Dashboard.uploadSavedGame();
        this.dashboard.hideProgress();
        snapshot = null;
      }
      else if (result.b().a())
      {
        snapshot = result.c();
      }
      else
      {
        Log.e("KKKKKK", "Error while loading: " + result.b().g);
        Log.e("KKKKKK", "Error while loading: " + result.b().h);
        // Any other failing status goes to Dashboard.resolveSnapshot with 0 as the second
        // argument; a null return falls to the no-snapshot branch.
        snapshot = Dashboard.resolveSnapshot(result, 0);
      }
      if (snapshot != null)
      {
        try
        {
          // The raw bytes stay on the dashboard in pendingData, and savedData decodes them with
          // the platform default charset.
          this.dashboard.pendingData = snapshot.b().d();
          String savedData = new String(this.dashboard.pendingData);
          SnapshotMetadata metadata = snapshot.a();
          String coverImageUrl = metadata.getCoverImageUrl();
          new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  Name : ").append(metadata.f());
          // Without a cover URL, coverImage stays null and is passed on as null.
          if (coverImageUrl != null) {
            coverImage = Dashboard.downloadBitmap(coverImageUrl);
          }
          new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> CoverImage >>> ").append(coverImage);
          // The dashboard methods are run through Dashboard.uiHandler, on that handler's thread,
          // 100 ms later rather than on this worker thread.
          Dashboard.uiHandler.postDelayed(new Dashboard$17$1(this, savedData, coverImage), 100L);
        }
        catch (IOException | IllegalStateException e)
        {
          // Read failures only hide progress, while the broader catch below also calls
          // uploadSavedGame.
          Log.e("KKKKKK", "Error while reading Snapshot.", e);
          this.dashboard.hideProgress();
        }
        catch (Exception e)
        {
          Dashboard.uploadSavedGame();
          this.dashboard.hideProgress();
        }
      }
      else
      {
        new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : ").append(snapshot);
        Dashboard.uploadSavedGame();
        this.dashboard.hideProgress();
      }
    }
    catch (IllegalStateException e)
    {
      // An IllegalStateException from the status checks is only logged; the status is still
      // returned below.
      Log.e("IllegalStateException", String.valueOf(e));
    }
    return result.b().g;
  }
  
  /**
   * Runs on AsyncTask's worker thread, and onPostExecute does nothing with the returned status.
   */
  @Override
  protected Integer doInBackground(Object... params)
  {
    return loadFromSnapshot();
  }
  
  @Override
  protected void onPostExecute(Integer statusCode) {}
}
