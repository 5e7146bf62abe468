/*
 * Handles table messages by switching on message.what: closing the screen, resetting for a new
 * round, showing play prompts, opening the tutorial result and laying out a freshly dealt hand.
 * Every path returns false, so under Android's Handler rules the handler's own handleMessage still
 * runs after this callback. Codes not matched here, including 1007 and 1020, change nothing.
 */
package com.fensabex.card.games.coat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.messages.MessageCodes;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

final class Playing$32 implements Handler.Callback {
   final Playing playing;

   Playing$32(Playing playing) {
      this.playing = playing;
   }

   public final boolean handleMessage(Message message) {
      // Code 2026 is passed through untouched.
      if(message.what == 2026) {
         return false;
      } else {
         Message reply;
         // Closing path: it tells the dashboard whether the close was a requested exit (arg1 1) or
         // not (arg1 0), then finishes with a left-to-right transition.
         if(message.what == 2010) {
            reply = new Message();
            reply.what = MessageCodes.PLAYING_CLOSED;
            if(this.playing.exitRequested) {
               reply.arg1 = 1;
            } else {
               reply.arg1 = 0;
            }

            // The reply is dropped when the dashboard handler is absent, but the screen still
            // finishes.
            if(Dashboard.uiHandler != null) {
               Dashboard.uiHandler.sendMessage(reply);
            }

            this.playing.finish();
            this.playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            System.gc();
         } else {
            // New-round reset: clears the table, trick and hand, hides the boot frame and slots 20
            // and 21, and shows the menus and panels again. It then either starts the round timer
            // or leaves the table.
            if(message.what == 1017) {
               try {
                  PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
                  this.playing.resetTable();
                  this.playing.setControlsEnabled(false);
                  this.playing.resetBoardState();
                  this.playing.gameState.trickCards.clear();
                  this.playing.refreshScoreText();
                  this.playing.bootValueFrame.setVisibility(View.INVISIBLE);
                  this.playing.cardSlot20.setVisibility(View.GONE);
                  this.playing.cardSlot21.setVisibility(View.GONE);
                  this.playing.cardSlot20.setBackgroundResource(0);
                  this.playing.cardSlot21.setBackgroundResource(0);
                  this.playing.boardLayout.invalidate();
                  // message.obj must hold JSON with a "data" object. Otherwise parsing throws, and
                  // the catch returns before the remaining reset steps run.
                  JSONObject json = new JSONObject(message.obj.toString());
                  json.getJSONObject("data");
                  this.playing.countdownSeconds = 0;
                  this.playing.winnerFrame.setVisibility(View.INVISIBLE);
                  this.playing.topMenuLeft.setVisibility(View.VISIBLE);
                  this.playing.topMenuRight.setVisibility(View.VISIBLE);
                  this.playing.chipsIconBuy.setVisibility(View.VISIBLE);
                  this.playing.backButton.setVisibility(View.VISIBLE);
                  this.playing.actionPanel.setVisibility(View.VISIBLE);
                  this.playing.bottomPanel.setVisibility(View.VISIBLE);
                  this.playing.countdownSeconds = this.playing.countdownSeconds / 1000;
                  this.playing.countdownSeconds = Math.round(this.playing.countdownSeconds);
                  this.playing.gameState.firstSeatCards.clear();
                  this.playing.exitRequested = false;
                  this.playing.clearGame();
                  // Players who can still cover minBet get a new countdown. The rest send code
                  // 2009 with arg1 1 to the dashboard, and the screen finishes. Example: 400 chips
                  // at minBet 500 leaves the table.
                  if(PreferenceManager.getChips() >= this.playing.minBet) {
                     this.playing.startNewRoundTimer();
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

            if(message.what == 1083) {
               return false;
            }

            // Codes 1013 and 1008 are handled the same way: show both panels, allow play and show
            // message.obj as text, so obj must be non-null.
            if(message.what == 1013) {
               this.playing.actionPanel.setVisibility(View.VISIBLE);
               this.playing.bottomPanel.setVisibility(View.VISIBLE);
               this.playing.canPlay = true;
               this.playing.messageText.setText(message.obj.toString());
               return false;
            }

            if(message.what == 1008) {
               this.playing.actionPanel.setVisibility(View.VISIBLE);
               this.playing.bottomPanel.setVisibility(View.VISIBLE);
               this.playing.canPlay = true;
               this.playing.messageText.setText(message.obj.toString());
               return false;
            }

            // Codes 1007 and 1020 skip straight to the final return.
            if(message.what != 1007 && message.what != 1020) {
               if(message.what == 1062) {
                  // At the end of the tutorial, opens Winner with the Tutorial flag, then clears
                  // this game before finishing.
                  Intent intent = new Intent(this.playing.getApplicationContext(), Winner.class);
                  intent.putExtra("Tutorial", true);
                  this.playing.startActivity(intent);
                  this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                  this.playing.clearGame();
                  this.playing.finish();
                  return false;
               }

               if(message.what == 1016) {
                  try {
                     // Dims every card view before the new hand is laid out.
                     for(int i = 0; i < this.playing.cardViews.length; i = i + 1) {
                        this.playing.cardViews[i].setColorFilter(this.playing.dimColor);
                     }

                     this.playing.resetTable();
                     JSONObject json = new JSONObject(message.obj.toString());
                     JSONObject data = json.getJSONObject("data");
                     // Expects data.card to be an array of card strings, which replace
                     // firstSeatCards in order.
                     JSONArray cards = data.getJSONArray("card");
                     this.playing.gameState.firstSeatCards.clear();

                     for(int index = 0; index < cards.length(); index = index + 1) {
                        String card = cards.getString(index);
                        this.playing.gameState.firstSeatCards.add(card);
                     }

                     this.playing.canPlay = true;
                     this.playing.isGameOver = false;
                     if(this.playing.cardSlot8.getAnimation() != null) {
                        this.playing.cardSlot8.clearAnimation();
                     }

                     // a 12-card hand gets a placeholder card
                     if(this.playing.gameState.firstSeatCards.size() == 12) {
                        this.playing.gameState.firstSeatCards.add("U-0-0");
                     }

                     this.playing.layoutTableCards();
                     this.playing.cardSlot8.setVisibility(View.GONE);
                     this.playing.cardSlot9.setVisibility(View.GONE);
                     // Read after the hand is laid out, so a missing hukam field leaves the new
                     // hand shown but skips the hukam setup and the panel display.
                     int hukam = data.getInt("hukam");
                     this.playing.messageText.setVisibility(View.GONE);
                     // A value of 1 sets hukumDeclared and shows the tutorial prompt asking for a
                     // double tap to hide a card. Any other value clears hukumDeclared. Controls
                     // are enabled either way.
                     if(hukam == 1) {
                        this.playing.hukumDeclared = true;
                        this.playing.tutorialFrame.setVisibility(View.VISIBLE);
                        this.playing.nextTutorialButton.setVisibility(View.GONE);
                        this.playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
                        this.playing.tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
                        this.playing.setControlsEnabled(true);
                     } else {
                        this.playing.hukumDeclared = false;
                        this.playing.setControlsEnabled(true);
                     }

                     this.playing.actionPanel.setVisibility(View.VISIBLE);
                     this.playing.bottomPanel.setVisibility(View.VISIBLE);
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
