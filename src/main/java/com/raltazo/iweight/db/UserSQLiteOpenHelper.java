package com.raltazo.iweight.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the accounts remembered on the device, read and written by UserDao.
 */
public class UserSQLiteOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "user.db";

	private static final int DB_VERSION = 1;

	public UserSQLiteOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user(id integer primary key autoincrement, "
				+ "emailaddress varchar(50), password varchar(50), isremember integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
