/*
 * Relaunches the app when a thread dies with an uncaught exception. It prints the trace, starts
 * Splash in a fresh task and then kills its own process.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;

import com.fensabex.card.games.coat.Splash;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    Activity activity;

    public CrashHandler(Activity a) {
        activity = a;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        ex.printStackTrace();

        String error = " >>>>> ERROR >>>>> " + ex.getMessage();

        Intent intent = new Intent(activity, Splash.class);
        // NEW_TASK with CLEAR_TASK drops the old back stack, so Splash starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
