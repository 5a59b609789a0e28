/*
 * Keeps a local "user" table of email address, password and remember flag, reached through
 * UserSQLiteOpenHelper. Each method opens the database, runs one insert, update, delete or query
 * matched on emailaddress or on the flag, then closes the cursor and database before returning, so
 * no handle is held between calls. Lookups fall back to a default when no row matches: false, null
 * or 0. When several rows match, the single-value finders return the value from the last row read.
 * add never checks for an existing row; find reports whether one exists.
 */
package com.raltazo.iweight.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltazo.iweight.db.UserSQLiteOpenHelper;
import com.raltazo.iweight.entity.User;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

	/**
	 * Each method takes a fresh database handle from this helper and closes that handle itself.
	 */
	private UserSQLiteOpenHelper helper;

	public UserDao(Context c) {

		helper = new UserSQLiteOpenHelper(c);
	}

	/**
	 * 添加到数据库
	 * @param username
	 * @param password
	 * @param isRemember
	 */
	public void add(String username, String password, boolean isRemember) {

		// ContentValues stores the boolean flag as 1 or 0, which is the value findAll, findUsers
		// and findIsRemember test for.
		SQLiteDatabase wb = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("emailaddress", username);
		cv.put("password", password);
		cv.put("isremember", isRemember);
		// Calling add twice with the same address leaves two rows, and the finders below then see
		// both.
		wb.insert("user", null, cv);
		wb.close();
	}

	/**
	 * 数据库是否存在该用户
	 * @param emailAddress
	 * @return
	 */
	public boolean find(String emailAddress){

		boolean isUser = false;
		SQLiteDatabase rb = helper.getReadableDatabase();
		Cursor cursor = rb.query("user", null, "emailaddress = ?", new String[]{emailAddress}, null, null, null);
		// Only whether a row exists matters, so the loop stops after the first step; an empty
		// cursor leaves false.
		while (cursor.moveToNext()) {
			isUser = true;
			break;
		}
		cursor.close();
		rb.close();
		return isUser;
	}

	/**
	 * 更新
	 * @param username
	 * @param password
	 * @param isRemember
	 */
	public void update(String username, String password, boolean isRemember) {

		// Rows are matched by email address; if none match, nothing is written and no row is
		// created.
		SQLiteDatabase wb = helper.getWritableDatabase();
		if (isRemember) {
			ContentValues cv = new ContentValues();
			cv.put("password", password);
			cv.put("isremember", isRemember);
			wb.update("user", cv, "emailaddress = ?", new String[]{username});
		} else {
			ContentValues cv = new ContentValues();
			cv.put("password", password);
			cv.put("isremember", isRemember);
			wb.update("user", cv, "emailaddress = ?",
					new String[]{username});
		}
		wb.close();
	}

	/**
	 * 删除 用户
	 * @param username
	 */
	public void delete(String username) {

		SQLiteDatabase wb = helper.getWritableDatabase();
		wb.delete("user", "emailaddress = ?", new String[]{username});
		wb.close();
	}

	/**
	 * 查找全部
	 * @return
	 */
	public List<User> findAll() {

		List<User> list = new ArrayList<User>();
		SQLiteDatabase rb = helper.getReadableDatabase();
		Cursor cursor = rb.query("user", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String username = cursor.getString(cursor.getColumnIndex("emailaddress"));
			String password = cursor.getString(cursor.getColumnIndex("password"));
			// Only a stored 1 decodes as remembered; any other value gives false.
			int i = cursor.getInt(cursor.getColumnIndex("isremember"));
			boolean isRemember;
			if (i == 1) {
				isRemember = true;
			} else {
				isRemember = false;
			}
			User user = new User(id, username, password, isRemember);
			list.add(user);
		}
		cursor.close();
		rb.close();
		return list;
	}

	/**
	 * 返回保存的密码
	 * @param username
	 * @return
	 */
	public String findPassword(String username) {

		String password = null;
		SQLiteDatabase rb = helper.getReadableDatabase();
		Cursor cursor = rb.query("user", new String[]{"password"}, "emailaddress = ?", new String[]{username}, null, null, null);
		// With several rows for one address, the loop leaves the last row's password; with none,
		// null is returned.
		while (cursor.moveToNext()) {
			password = cursor.getString(cursor.getColumnIndex("password"));
		}
		cursor.close();
		rb.close();
		return password;
	}


	public Boolean findIsRemember(String emailAddress) {

		// Boxed but never null here, because it starts as false and keeps that value when no row
		// matches.
		Boolean isRemember = false;
		SQLiteDatabase rb = helper.getReadableDatabase();
		Cursor cursor = rb.query("user", new String[]{"isremember"}, "emailaddress = ?", new String[]{emailAddress}, null, null, null);
		while (cursor.moveToNext()) {
			int i = cursor.getInt(cursor.getColumnIndex("isremember"));
			if (i == 1) {
				isRemember = true;
			} else {
				isRemember = false;
			}
		}
		cursor.close();
		rb.close();
		return isRemember;
	}

	public int findId(String emailAddress) {

		// A result of 0 means no row matched, and the caller cannot tell that apart from a stored
		// id of 0.
		int id = 0;
		SQLiteDatabase rb = helper.getReadableDatabase();
		Cursor cursor = rb.query("user",new String[]{"id"}, "emailaddress = ?", new String[]{emailAddress}, null, null, null);
		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex("id"));
		}
		cursor.close();
		rb.close();
		return id;
	}

	/**
	 * 返回保存过的用户
	 * @return
	 */
	public List<User> findUsers() {

		List<User> list = new ArrayList<User>();
		SQLiteDatabase rb = helper.getReadableDatabase();
		// The argument "1" selects rows whose flag was written as true by add or update, so only
		// remembered accounts come back.
		Cursor cursor = rb.query("user", null, "isremember = ?", new String[]{"1"},
				null, null, null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String username = cursor
					.getString(cursor.getColumnIndex("emailaddress"));
			String password = cursor.getString(cursor
					.getColumnIndex("password"));
			int i = cursor.getInt(cursor.getColumnIndex("isremember"));
			boolean isRemember;
			if (i == 1) {
				isRemember = true;
			} else {
				isRemember = false;
			}
			User user = new User(id, username, password, isRemember);
			list.add(user);
		}
		cursor.close();
		rb.close();
		return list;
	}
}
