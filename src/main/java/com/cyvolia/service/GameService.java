/*
 * Polls the knight table in the background, counting down each row's time and raising a status-bar
 * notification when it runs out. onCreate opens the database through the DatabaseHelper singleton
 * and starts run on a new thread. run calls query about every ten seconds while the bool flag
 * stays set. Each pass lowers time by 10 on rows above 10; other rows are notified by type and
 * deleted. An empty table, a failed query or an interrupted sleep stops the service, and onDestroy
 * clears the flag that ends the loop.
 */
package com.cyvolia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.widget.Toast;

import com.cyvolia.activity.Main;
import com.galrovel.R;

public class GameService extends Service implements Runnable {
	DatabaseHelper mDbHelper = null;
	SQLiteDatabase mDb = null;
	Context mContext = null;

	public static final String TABLE_NAME = "knight";
	public static final String ID = "key";
	public static final String NAME = "type";
	public static final String TIME = "time";

	/**
	 * Loop flag: set in onCreate, cleared in onDestroy and checked once per pass of run.
	 */
	boolean bool;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		Toast.makeText(this, "My Service Created", Toast.LENGTH_SHORT).show();
		System.out.println("My Service Created");
		bool = true;
		mContext = this;
		mDbHelper = DatabaseHelper.getInstance(mContext);
		mDb = mDbHelper.getReadableDatabase();

		new Thread(this).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after killing it.
		return Service.START_STICKY;
	}

	public void onDestroy() {
		System.out.println("My Service Stopped");
		bool = false;
	}

	public void onStart(Intent intent, int startid) {
		System.out.println("My Service Started");
	}

	/**
	 * Start of the current ten-second period in milliseconds; zero means it is not yet set.
	 */
	long time = 0;

	@Override
	public void run() {
		while (bool) {
			if (time == 0)
				time = System.currentTimeMillis();

			try {
				query(mDb);
				if (System.currentTimeMillis() - time < 10000) {
					// Sleeps only for the rest of the period; for example, a query taking 300 ms
					// leaves a 9700 ms sleep.
					Thread.sleep(10000 - (System.currentTimeMillis() - time));
					time = System.currentTimeMillis();
				}
			} catch (InterruptedException e) {
				stopSelf();
				System.out.println("close service with error");
			}
		}
	}

	public void query(SQLiteDatabase db) {
		System.out.println("running service");
		
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		} catch (Exception e) {
		}
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				System.err.println("id:" + id);
				String type = cursor.getString(1);
				System.out.println("type:" + type);
				String time = cursor.getString(2);
				System.out.println("time:" + time);
				// time is stored as text and drops by 10 each pass: "25" becomes "15", then "5",
				// and the next pass notifies and deletes the row.
				if(Integer.parseInt(time) > 10){
					// Matches the row on its id, so only this row is changed by this call.
					ContentValues values = new ContentValues();
					values.put(TIME, String.valueOf(Integer.parseInt(time)-10));
					try {
						mDb.update(TABLE_NAME, values, ID + "=?", new String[] { String.valueOf(id) });
					} catch (Exception e) {
					}
				}
				else
				{ 
					// Notification ids group the types, so a newer notice in the same group
					// replaces the older one; types 8 to 11 share id 4, and other types only
					// delete the row.
					switch (Integer.parseInt(type)) {
					case 3:
						show("金矿生产完成",2);
						break;
					case 4:
						show("木材生产完成",1);
						break;
					case 5:
						show("水晶生产完成",0);
						break;
					case 6:
						show("食物成熟",3);
						break;
					case 8:
					case 9:
					case 10:
					case 11:
						show("士兵招募完成",4);
						break;
					}
					delete(ID, String.valueOf(id));
				}
			} while (cursor.moveToNext());
		} else {
			// Reached when the table is empty or the query threw; stopSelf leads to onDestroy,
			// which ends the loop.
			stopSelf();
			System.out.println("close service");
		}
		if (cursor != null)
			cursor.close();
	}

	public void delete(String key, String date) {
		mDb.delete(TABLE_NAME, key + "=?", new String[] { date });
	}
	
	public void update(String key, String oldDate, String newDate) {
		ContentValues values = new ContentValues();
		values.put(key, newDate);
		try {
			mDb.update(TABLE_NAME, values, key + "=?", new String[] { oldDate });
		} catch (Exception e) {
		}
	}

	public void show(String message,int notificaid)
	{
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
			Notification mNitification=new Notification();
			mNitification.icon=R.drawable.icon;
			mNitification.tickerText="战争联盟";

			// Auto-cancel removes the notice once it is tapped; the tap opens Main in a new task.
			mNitification.flags = Notification.FLAG_AUTO_CANCEL;
			mNitification.defaults = 0 | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
	        mNitification.audioStreamType= -1; 
	        
	        Intent mIntent = new Intent(this.getApplicationContext(),Main.class); 
	        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	        PendingIntent mContentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, mIntent,PendingIntent.FLAG_ONE_SHOT);
			
            mNitification.setLatestEventInfo(this.getApplicationContext(), "战争同盟:", message, mContentIntent); 
            mNotificationManager.notify(notificaid, mNitification); 
	}
}
