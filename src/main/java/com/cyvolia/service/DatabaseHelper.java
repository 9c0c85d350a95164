package com.cyvolia.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The save database shared by Main and GameService. It creates no table: Main.RecoverServiceData
 * creates table knight itself.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "knight.db";
	private static final int DATABASE_VERSION = 1;

	private static DatabaseHelper mInstance;

	private DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DatabaseHelper getInstance(Context context)
	{
		if (mInstance == null) {
			mInstance = new DatabaseHelper(context.getApplicationContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void deleteDatabase(Context context)
	{
		context.deleteDatabase(DATABASE_NAME);
	}
}
