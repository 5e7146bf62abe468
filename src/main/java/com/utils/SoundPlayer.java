/*
 * Keeps one shared player that loads a fixed set of raw sound effects into a SoundPool and plays
 * them on the music stream. The first getInstance call creates the player and records the context
 * that the static foreground check uses. Each play method plays only when the sound preference is
 * on; all of them except playHathComing also require this app's package to own the top running
 * task. Every play method prints any exception instead of throwing it.
 */
package com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.List;

import com.fensabex.card.games.coat.R;

public final class SoundPlayer {
   /**
    * Set only together with instance on the first getInstance call. isAppForeground and
    * refreshSounds fail until then.
    */
   public static Context appContext;

   Context context;
   public float volume = 0.99F;
   public static SoundPlayer instance;
   public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);

   int buttonClickId;
   int dealtCardId;
   int throwCardId;
   int hukumOpenId;
   
   /**
    * Public, unlike the other IDs, so callers outside this package can pass them to
    * soundPool.play.
    */
   public int throwMindiId;
   public int mindiWonId;
   public int oppoMindiWonId;
   
   int winSoundId;
   int loseSoundId;
   int magicCollectId;
   int jokerAnimationId;
   int userTurnsComeId;
   
   int hathComingId;
   int magicFullId;
   
   private SoundPlayer(Context context) {
	   
       this.context = context;
       // load returns an ID at once but decodes in the background, so a play call made before
       // decoding finishes may produce no sound.
       buttonClickId = soundPool.load(this.context, R.raw.button_click, 1);
       dealtCardId = soundPool.load(this.context, R.raw.dealt_card, 1);
       throwCardId = soundPool.load(this.context, R.raw.throw_card, 1);
       hukumOpenId = soundPool.load(this.context, R.raw.hukum_open, 1);
       
       throwMindiId = soundPool.load(this.context, R.raw.throw_mindi, 1);
       mindiWonId = soundPool.load(this.context, R.raw.mindi_won, 1);
       oppoMindiWonId = soundPool.load(this.context, R.raw.oppo_mindi_won, 1);
       
       winSoundId = soundPool.load(this.context, R.raw.win_sound, 1);
       loseSoundId = soundPool.load(this.context, R.raw.lose_sound, 1);
       magicCollectId = soundPool.load(this.context, R.raw.magic_collect, 1);
       jokerAnimationId = soundPool.load(this.context, R.raw.joker_animation, 1);
       userTurnsComeId = soundPool.load(this.context, R.raw.user_turns_come, 1);
       hathComingId = soundPool.load(this.context, R.raw.hath_coming, 1);
       magicFullId = soundPool.load(this.context, R.raw.magic_full, 1);
       
       AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
       // Volume is the music stream's level as a fraction of its maximum, read only here. A level
       // of 7 out of 15 gives about 0.47, and later system volume changes do not update it.
       volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
               / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
   }

   public static SoundPlayer getInstance(Context context) {
       // initialize runs only while instance is null, so later calls ignore their context argument
       // and return the first player.
       if (instance == null) {
           initialize(context);
       }

       return instance;
   }

   private static void initialize(Context context) {
       if (instance == null) {
           instance = new SoundPlayer(context);
       }

       appContext = context;
   }

	public static void refreshSounds() {
       try{
	       if (isAppForeground()) {
	    	   PreferenceManager.isSound();
	       }
       }catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static boolean isAppForeground()
	{
	    ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);

	    // Compares the first task's top activity with this app's package, ignoring case. An empty
	    // list makes get(0) throw; the play methods catch that and stay silent.
	    if (taskInfo.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(
	    		appContext.getPackageName().toString()))
	    {
	        return true;
	    }

	    return false;
	}
	

	public final void playButtonClick(){
		try{
			if (isAppForeground() && PreferenceManager.isSound()) {
				// The arguments after the ID are equal left and right volume, priority 1, loop 0
				// (no repeat) and rate 1.0.
				soundPool.play(this.buttonClickId, this.volume, this.volume, 1, 0, 1.0F);
	     	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void playDealtCard(){
		try{
			if (isAppForeground() && PreferenceManager.isSound()) {
				soundPool.play(this.dealtCardId, this.volume, this.volume, 1, 0, 1.0F);
	     	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void playThrowCard(){
		try{
			if (isAppForeground() && PreferenceManager.isSound()) {
				soundPool.play(this.throwCardId, this.volume, this.volume, 1, 0, 1.0F);
	     	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void playHukumOpen(){
		try{
			if (isAppForeground() && PreferenceManager.isSound()) {
				soundPool.play(this.hukumOpenId, this.volume, this.volume, 1, 0, 1.0F);
	     	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void playUserTurn(){
		try{
			if (isAppForeground() && PreferenceManager.isSound()) {
				soundPool.play(this.userTurnsComeId, this.volume, this.volume, 1, 0, 1.0F);
	     	}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	  public final void playHathComing()
	  {
	    try {
	      // Unlike the other play methods this checks only the sound preference, so it can play
	      // while another app is on top.
	      if ((PreferenceManager.isSound())) {
	         soundPool.play(hathComingId, volume, volume, 1, 0, 1);
	      }
	    } catch (Exception e) {
	   	 e.printStackTrace();
	   }
	  }
}
