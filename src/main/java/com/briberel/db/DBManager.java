/*
 * Reads and writes the two tables that DBHelper creates, through one writable database handle
 * opened in the constructor. user1 is treated as holding at most one row: both insert methods
 * delete every row first, and each reader loops over all rows keeping the last value seen. Every
 * method runs inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction in the finally block. Most write methods catch exceptions and return false;
 * quitUser has no catch, so its errors reach the caller. teamglory is cleared only by
 * delectTeamGlory, and insertGlory adds one row per call.
 */
package com.briberel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briberel.entity.TeamaGlory;
import com.briberel.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		helper = DBHelper.getInstance(context);
		// Opening the writable database here triggers DBHelper.onCreate on first use; the handle
		// stays in db for all later calls.
		db = helper.getWritableDatabase();
	}

	public boolean insertRrgist(UserEntity u) {
		boolean success = true;
		db.beginTransaction();

		try {
			// The always-true condition matches every row, so after commit user1 holds only the
			// row inserted next.
			db.execSQL("delete from user1 where 1=1");
			// Only player_id, username and login_station are written, so all other columns of the
			// new row are NULL; values go in as bind arguments.
			db.execSQL(
							"INSERT INTO user1 (player_id,username,login_station)VALUES (?,?,?)",
							new Object[] {
									u.getPlayer_id(),
									u.getUsername(), u.getLogin_station() });
			// Without this call, endTransaction rolls back both the delete and the insert.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	}
	public boolean addUser(UserEntity u) {
		boolean success = true;
		db.beginTransaction();

		try {
			db.execSQL("delete from user1 where 1=1");

			// Same as insertRrgist, with password added as a fourth bound value.
			db.execSQL(
							"INSERT INTO user1 (player_id,username,login_station,password)VALUES (?,?,?,?)",
							new Object[] {
									u.getPlayer_id(),
									u.getUsername(), u.getLogin_station(),u.getPassword() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	}

	/**
	 * 退出登录
	 */
	public boolean quitUser(UserEntity u) {
		boolean success = true;
		db.beginTransaction();
		try {
			// There is no WHERE clause, so every row's login_station is set; when the method
			// returns normally it always returns true.
			db.execSQL("UPDATE user1 SET login_station = ?",
					new Object[] { u.getLogin_station() });
			db.setTransactionSuccessful();

		} finally {

			db.endTransaction();
		}

		return success;
	}

	public UserEntity queryUserStation() {
		db.beginTransaction();
		Cursor c = db
				.rawQuery(
						"select username,login_station,password from user1",
						null);
		// With no rows the returned entity keeps its default field values; with several rows the
		// last row's values win.
		UserEntity u = new UserEntity();
		try {
			while (c.moveToNext()) {

				u.setLogin_station(c.getInt(c.getColumnIndex("login_station")));
				u.setUsername(c.getString(c.getColumnIndex("username")));
				u.setPassword(c.getString(c.getColumnIndex("password")));

			}
			db.setTransactionSuccessful();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			c.close();
			db.endTransaction();
		}
		return u;
	}

	public String selectId() {
		db.beginTransaction();
		Cursor c = db.rawQuery("select player_id from user1", null);
		// Returns "" when user1 has no rows; a NULL player_id comes back as null from getString.
		String id = "";
		try {

			while (c.moveToNext()) {
				id = c.getString(c.getColumnIndex("player_id"));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			c.close();
			db.endTransaction();
		}
		return id;
	}

	public String selectUserName() {
		db.beginTransaction();
		Cursor c = db.rawQuery("select username from user1", null);
		String userName = "";
		try {

			while (c.moveToNext()) {
				userName = c.getString(c.getColumnIndex("username"));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			c.close();
			db.endTransaction();
		}
		return userName;
	}

	public boolean delectTeamGlory() {

		
		boolean success = true;
		db.beginTransaction();

		try {
			// Removes every row; the table itself and its AUTOINCREMENT counter remain.
			db.execSQL(
							"delete from teamglory");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	
		
	}
	public boolean insertGlory(TeamaGlory t) {
		boolean success = true;
		db.beginTransaction();
		
		try {
			db.execSQL(
							"INSERT INTO teamglory( event_title,event_time,event_level)VALUES (?,?,?)",
							new Object[] {
									t.getEvent_title(),t.getEvent_time(),t.getEvent_rank()});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	}

	/*
	 * 查取球队荣耀
	 */
	public List<TeamaGlory> queryTeamglory() {
		db.beginTransaction();
		Cursor c = db
				.rawQuery(
						"select event_title,event_time,event_level from teamglory",
						null);
		// The list stays empty when there are no rows, and keeps only rows already read if an
		// exception stops the loop.
		List<TeamaGlory> team_glory = new ArrayList<TeamaGlory>();
		try {
			while (c.moveToNext()) {
				TeamaGlory tg = new TeamaGlory();
				tg.setEvent_title(c.getString(c.getColumnIndex("event_title")));
				tg.setEvent_time(c.getString(c.getColumnIndex("event_time")));
				tg.setEvent_rank(c.getString(c.getColumnIndex("event_level")));
				team_glory.add(tg);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			c.close();
			db.endTransaction();
		}
		return team_glory;
	}
}
