/*
 * Opens the SQLite file that holds the idiom table and runs every read or write through one cached
 * connection. onCreate builds the table with the column names that InfoTable defines. The delete,
 * insert, update and execSQL wrappers first ask getDatabase for a writable handle, and rawQuery
 * and query ask for a readable one. All of them then act on the shared mDb field rather than on
 * the returned value.
 */
package com.obviren.xiaochu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DATA_BASE_NAME = "qzone_master_db";

	public static final int DATA_BASE_VERSION = 5;

	public static final String TABLE_NAME1 = "pre_org_chengyu";

	/**
	 * Cached handle shared by all wrappers; getDatabase replaces it only when it is null or has
	 * been closed.
	 */
	private SQLiteDatabase mDb;

	public DBHelper(Context context) {
		super(context, DATA_BASE_NAME, null, DATA_BASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		onCreateInfoTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * IF NOT EXISTS lets this run against a file that already contains the table without failing
	 * or touching its rows. id autoincrements, nandu is an integer and the other columns hold
	 * text.
	 */
	private void onCreateInfoTable(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_NAME1).append(" ( ").append(InfoTable._ID)
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append(InfoTable.CHENGYU).append(" varchar(20),");
		builder.append(InfoTable.PINYIN).append(" varchar(80),");
		builder.append(InfoTable.DIANGU).append(" varchar(255),");
		builder.append(InfoTable.CHUCHU).append(" varchar(255),");
		builder.append(InfoTable.LIZI).append(" varchar(255),");
		builder.append(InfoTable.NANDU).append(" INTEGER,");
		builder.append(InfoTable.SPINYIN).append(" varchar(4));");
		db.execSQL(builder.toString());
	}

	/**
	 * The master flag matters only when a new handle is opened: an open handle is returned as it
	 * is, so a cached readable handle comes back even for master true. If opening a writable
	 * handle throws, a readable one is opened instead.
	 */
	public synchronized SQLiteDatabase getDatabase(boolean master) {
		if (mDb == null || !mDb.isOpen()) {
			if (master) {
				try {
					mDb = this.getWritableDatabase();
				} catch (Exception e) {
					mDb = this.getReadableDatabase();
				}
			} else {
				mDb = this.getReadableDatabase();
			}
		}

		return mDb;
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		getDatabase(true);
		return mDb.delete(table, whereClause, whereArgs);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		getDatabase(true);
		// insertOrThrow raises an SQLException on a failed insert instead of returning -1.
		return mDb.insertOrThrow(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		getDatabase(true);
		return mDb.update(table, values, whereClause, whereArgs);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		getDatabase(false);
		return mDb.rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql) {
		getDatabase(true);
		mDb.execSQL(sql);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		getDatabase(false);
		return mDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * Column names used both when the table is created and when DatabaseUtil reads rows by name.
	 */
	interface InfoTable {

		String _ID = "id";

		String CHENGYU = "chengyu";

		String PINYIN = "pinyin";

		String DIANGU = "diangu";

		String CHUCHU = "chuchu";

		String LIZI = "lizi";

		String NANDU = "nandu";

		String SPINYIN = "spinyin";
	}

}
