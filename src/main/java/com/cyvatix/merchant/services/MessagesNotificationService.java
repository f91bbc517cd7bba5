/*
 * A started Android service that runs a repeating Timer while it lives. onStartCommand starts the
 * timer, and onDestroy cancels it. The first tick comes after five seconds and later ticks every
 * periodSeconds. Each tick runs on the Timer's own thread and posts a Runnable to a Handler, so
 * that Runnable runs on the thread that created the service. The service cannot be bound.
 */
package com.cyvatix.merchant.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.cyvatix.merchant.R;

import java.util.Timer;
import java.util.TimerTask;

public class MessagesNotificationService extends Service {
	/**
	 * Created with the constructing thread's Looper, which for a service is the main thread, so
	 * posted Runnables run there rather than on the Timer thread.
	 */
	final Handler handler = new Handler();

	/* Trigger every 30 seconds */
	int periodSeconds = 30;
	Timer timer;
	TimerTask timerTask;
	String logTag = "Timers";

	public void initializeTimerTask() {
		timerTask = new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// nothing is done on each tick
					}
				});
			}
		};
	}

	/**
	 * Shows a toast and posts a notification whose title and text come from string resources.
	 */
	public void notifyUser(){
		Toast.makeText(getApplicationContext(), "Service test", Toast.LENGTH_LONG).show();

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
						.setSmallIcon(R.drawable.ic_cyvatix)
						.setContentTitle(getString(R.string.newmessage))
						.setContentText(getString(R.string.readmessage));
		Intent resultIntent = new Intent(this, MessagesNotificationService.class);

		mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// Notification id 0 is passed on every call, so each new notification replaces the
		// previous one.
		NotificationManager mNotificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
		mNotificationManager.notify(0, mBuilder.build());
	}

	@Override
	public void onCreate() {
		Log.e(logTag, "onCreate");
	}

	@Override
	public void onDestroy() {
		Log.e(logTag, "onDestroy");
		stoptimertask();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(logTag, "onStartCommand");
		super.onStartCommand(intent, flags, startId);
		startTimer();
		// START_STICKY asks the system to recreate the service after killing it; the system then
		// calls onStartCommand again, which restarts the timer.
		return START_STICKY;
	}

	public void startTimer() {
		//cancel any earlier Timer, then set a new Timer
		stoptimertask();
		// A cancelled Timer cannot be reused, so a fresh one is built each time. With
		// periodSeconds at 30 the period is 30 * 1000 = 30000 ms, after an initial 5000 ms delay.
		timer = new Timer();

		//initialize the TimerTask's job
		initializeTimerTask();

		//schedule the timer, (delay in ms)
		timer.schedule(timerTask, 5000, periodSeconds * 1000);
	}

	public void stoptimertask() {
		//stop the timer, if it's not already null
		if (timer != null) {
			// Cancelling and nulling the timer makes a second call here, or from startTimer, do
			// nothing.
			timer.cancel();
			timer = null;
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
