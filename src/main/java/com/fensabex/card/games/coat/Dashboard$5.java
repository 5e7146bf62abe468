/*
 * Handler callback that dispatches dashboard messages on their what code, and on arg1 for the last
 * two checks. The codes load the profile picture and call uploadSavedGame, show a daily-reward
 * dialog and run DailyBonusTask, update the pendingReward flag, show an out-of-chips alert, start
 * a game, add a player parsed from JSON to gameState.playerList, set the deck and mode before
 * restarting Dashboard, or call b() or disconnect on googleApiClient. It always returns false, so
 * the Handler's own handleMessage still runs afterwards.
 */
package com.fensabex.card.games.coat;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.messages.MessageCodes;
import com.utils.PreferenceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class Dashboard$5
  implements android.os.Handler.Callback
{
  final Dashboard dashboard;
  
  Dashboard$5(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
	    if (message.what == 1033) {
	      this.dashboard.loadProfilePicture();
	      Dashboard.uploadSavedGame();
	    }
	    else if (message.what == 7777)
	    {
	      // message.obj must hold a decimal chip amount; for "5000" the dialog shows
	      // formatNumber(5000), and a non-numeric value makes Long.parseLong throw with no catch
	      // here.
	      String message_obj = String.valueOf(message.obj);
	      Log.e("data1234567", String.valueOf(message_obj));
	      this.dashboard.showMessageDialog("Daily Reward", "You Have Collect " + Dashboard.gameState.formatNumber(Long.parseLong(message_obj)) + " Chips...");
	      // DailyBonusTask is an inner class, so it is created through this dashboard instance.
	      this.dashboard.new DailyBonusTask().execute();
	    }
	    else if (message.what == MessageCodes.PROFLLE_IMAGE_UPLOAD_FAILED) {
	      try
	      {
	        // pendingReward is reset first and set true only when both the remove-ad purchase and
	        // restore-button preferences are true.
	        this.dashboard.pendingReward = false;
	        if ((PreferenceManager.isRemoveAdPurchased()) && (PreferenceManager.isRestoreBtnClicked())) {
	          this.dashboard.pendingReward = true;
	        }
	        Log.e("Collection 1st log", "" + Dashboard.gameState.startTime);
	        Log.e("ChipBeforePlay 1st log", "" + Dashboard.gameState.elapsedTime);
	        Log.e("GetChips 1st log", "" + PreferenceManager.getChips());
	      }
	      catch (Exception ex)
	      {
	        ex.printStackTrace();
	      }
	      try
	      {
	        if (!this.dashboard.pendingReward) {
	          PreferenceManager.isRestoreBtnClicked();
	        }
	      }
	      catch (Exception ex3)
	      {
	        ex3.printStackTrace();
	      }
	    }
	    else if ((message.what != 2026) && (message.what != 2027))
	    {
	      // Reached only for codes other than 2026 and 2027, which pass through with no action.
	      if (message.what == 2009)
	      {
	        // Only arg1 == 1 shows the alert; any other arg1 is ignored.
	        if (message.arg1 == 1)
	        {
	          Dashboard.gameState.showAlertDialog(this.dashboard, true, true, "You have not enough chips to play in this table.", "Out of Chips");
	        }
	      }
	      else if (message.what == 1005)
	      {
	        // Game type 3 is the six-seat deal, table code "H" the six-seat table.
	        this.dashboard.startGame(3, "H", this.dashboard.gameMode, this.dashboard.gameVariant);
	      }
	      else if (message.what == 1022)
	      {
	        try
	        {
	          this.dashboard.adManager.dismissLoader();
	          // Player fields come from the JSON's data object; if uid, pp, un, iP or chips is
	          // missing, getString throws JSONException and the player is not added.
	          JSONObject json = new JSONObject(message.obj.toString()).getJSONObject("data");
	          HashMap map = new HashMap();
	          map.put("uid", json.getString("uid"));
	          map.put("pp", json.getString("pp"));
	          map.put("un", json.getString("un"));
	          map.put("iP", json.getString("iP"));
	          map.put("chips", json.getString("chips"));
	          // MAC is optional and copied only when present.
	          if (json.has("MAC")) {
	            map.put("MAC", json.getString("MAC"));
	          }
	          // The seat is gameState's currently selected index, stored as a string.
	          map.put("seat", "" + Dashboard.gameState.selectedIndex);
	          // A player with zero or negative chips is not added and the handler returns at once,
	          // e.g. chips "0".
	          if (Long.parseLong(json.getString("chips")) <= 0L)
	          {
	            this.dashboard.adManager.dismissLoader();
	            return false;
	          }
	          Dashboard.gameState.playerList.add(map);
	        }
	        catch (JSONException ex)
	        {
	          ex.printStackTrace();
	        }
	      }
	      else if (message.what == 1018)
	      {
	        try
	        {
	          JSONObject jsonObject = new JSONObject(message.obj.toString());
	          Dashboard.gameState.f_maxNoOfCards = jsonObject.getInt("deck");
	          Dashboard.gameState.gameModeName = jsonObject.getString("mode");
	        }
	        catch (JSONException ex2)
	        {
	          ex2.printStackTrace();
	        }
	        // If parsing failed above, deck and mode keep their earlier values, but Dashboard is
	        // still restarted.
	        Intent intent = new Intent(this.dashboard.getApplicationContext(), Dashboard.class);
	        intent.addFlags(67239936);
	        this.dashboard.startActivity(intent);
	        this.dashboard.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	      }
	      else if (message.arg1 == 5252552)
	      {
	        // From here on the checks test arg1 rather than what, so any unmatched what code can
	        // still reach them; b() is called only when the client exists and d() is false.
	        if ((Dashboard.googleApiClient != null) && (!Dashboard.googleApiClient.d()))
	        {
	          Dashboard.googleApiClient.b();
	          PreferenceManager.setPlayServicesConnected(true);
	        }
	      }
	      else if ((message.arg1 == 52525522) && (Dashboard.googleApiClient != null) && (Dashboard.googleApiClient.d()))
	      {
	        // Runs only when the client exists and d() is true, then records Play Services as not
	        // connected.
	        Dashboard.disconnectGoogleClient();
	        PreferenceManager.setPlayServicesConnected(false);
	      }
	    }
	    return false;
  }
}
