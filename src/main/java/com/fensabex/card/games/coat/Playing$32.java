package com.fensabex.card.games.coat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.common.MessageCodes;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes game messages by their what code; every branch returns false.
 */
final class Playing$32 implements Handler.Callback {
   final Playing playing;

   Playing$32(Playing playing) {
      this.playing = playing;
   }

   public final boolean handleMessage(Message message) {
      // Code 2026 is ignored.
      if(message.what == 2026) {
         return false;
      } else {
         Message reply;
         // Tells the dashboard whether the close was user-requested (arg1 1) or not (arg1 0), then
         // closes this screen.
         if(message.what == 2010) {
            reply = new Message();
            reply.what = MessageCodes.PLAYING_CLOSED;
            if(this.playing.exitRequested) {
               reply.arg1 = 1;
            } else {
               reply.arg1 = 0;
            }

            if(Dashboard.uiHandler != null) {
               Dashboard.uiHandler.sendMessage(reply);
            }

            this.playing.finish();
            this.playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            System.gc();
         } else {
            // Resets the table and all round state for a new game, then either starts it or
            // leaves.
            if(message.what == 1017) {
               try {
                  PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                  Playing.clearTable(this.playing);
                  Playing.updateButtons(this.playing, false, false);
                  Playing.resetRound(this.playing);
                  this.playing.gameData.discardPile.clear();
                  Playing.resetScores(this.playing);
                  this.playing.bettingPanel.setVisibility(4);
                  this.playing.leftChip.setVisibility(8);
                  this.playing.rightChip.setVisibility(8);
                  this.playing.leftChip.setBackgroundResource(0);
                  this.playing.rightChip.setBackgroundResource(0);
                  this.playing.cardArea.invalidate();
                  // Fails with an exception, and so skips the rest of the reset, when the payload
                  // has no "data" object.
                  JSONObject json = new JSONObject(message.obj.toString());
                  json.getJSONObject("data");
                  this.playing.countdown = 0;
                  this.playing.resultPanel.setVisibility(4);
                  this.playing.sortRankBtn.setVisibility(0);
                  this.playing.sortSuitBtn.setVisibility(0);
                  this.playing.pauseBtn.setVisibility(0);
                  this.playing.exitBtn.setVisibility(0);
                  this.playing.countdown = this.playing.countdown / 1000;
                  this.playing.countdown = Math.round(this.playing.countdown);
                  this.playing.gameData.handCards.clear();
                  this.playing.exitRequested = false;
                  this.playing.clearSession();
                  // A new game needs at least the boot value in chips; otherwise the dashboard is
                  // told with code 2009 and this screen closes.
                  if(PreferenceManager.getChips() >= this.playing.bootValue) {
                     Playing.startNewGame(this.playing);
                     return false;
                  } else {
                     reply = new Message();
                     reply.what = 2009;
                     reply.arg1 = 1;
                     if(Dashboard.uiHandler != null) {
                        Dashboard.uiHandler.sendMessage(reply);
                     }

                     this.playing.finish();
                     this.playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                     return false;
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  return false;
               }
            }

            // Code 1083 is ignored.
            if(message.what == 1083) {
               return false;
            }

            // Codes 1013 and 1008 both reopen the action controls and wait for input; 1013 shows
            // an error and 1008 a plain message.
            if(message.what == 1013) {
               this.playing.actionPanel.setVisibility(0);
               this.playing.actionBar.setVisibility(0);
               this.playing.awaitingResponse = true;
               Playing.showErrorMessage(this.playing, message.obj.toString());
               return false;
            }

            if(message.what == 1008) {
               this.playing.actionPanel.setVisibility(0);
               this.playing.actionBar.setVisibility(0);
               this.playing.awaitingResponse = true;
               Playing.showMessage(this.playing, message.obj.toString());
               return false;
            }

            // Codes 1007 and 1020 fall through with no action.
            if(message.what != 1007 && message.what != 1020) {
               // After the tutorial, the winner screen opens in tutorial mode and this screen
               // closes.
               if(message.what == 1062) {
                  Intent intent = new Intent(this.playing.getApplicationContext(), Winner.class);
                  intent.putExtra("Tutorial", true);
                  this.playing.startActivity(intent);
                  this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                  this.playing.clearSession();
                  this.playing.finish();
                  return false;
               }

               // A new hand has arrived: dim the old cards, clear the table, and load the card
               // list from the payload.
               if(message.what == 1016) {
                  try {
                     for(int i = 0; i < this.playing.cardViews.length; i = i + 1) {
                        this.playing.cardViews[i].setColorFilter(this.playing.filterColor);
                     }

                     Playing.clearTable(this.playing);
                     JSONObject json = new JSONObject(message.obj.toString());
                     JSONObject data = json.getJSONObject("data");
                     JSONArray cards = data.getJSONArray("card");
                     this.playing.gameData.handCards.clear();

                     // Replaces the hand in payload order; an empty array leaves the hand empty.
                     for(int index = 0; index < cards.length(); index = index + 1) {
                        String card = cards.getString(index);
                        this.playing.gameData.handCards.add(card);
                     }

                     this.playing.awaitingResponse = true;
                     this.playing.busy = false;
                     if(this.playing.dealView.getAnimation() != null) {
                        this.playing.dealView.clearAnimation();
                     }

                     // a 12-card hand gets a placeholder card
                     if(this.playing.gameData.handCards.size() == 12) {
                        this.playing.gameData.handCards.add("U-0-0");
                     }

                     this.playing.arrangeCards();
                     this.playing.dealView.setVisibility(8);
                     this.playing.opponentCards.setVisibility(8);
                     // A hukam value of 1 asks the player to hide a trump card, which sets the
                     // flag and enables the extra button.
                     int hukam = data.getInt("hukam");
                     this.playing.countdownText.setVisibility(8);
                     if(hukam == 1) {
                        this.playing.hukamActive = true;
                        this.playing.tutorialView.setVisibility(0);
                        this.playing.tutorialButton.setVisibility(8);
                        this.playing.tutorialView.setBackgroundResource(R.drawable.tutorial_back);
                        this.playing.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                        Playing.updateButtons(this.playing, true, true);
                     } else {
                        this.playing.hukamActive = false;
                        Playing.updateButtons(this.playing, true, false);
                     }

                     this.playing.actionPanel.setVisibility(0);
                     this.playing.actionBar.setVisibility(0);
                     return false;
                  } catch (Exception e) {
                     e.printStackTrace();
                     return false;
                  }
               }

               return false;
            }
         }

         return false;
      }
   }
}
