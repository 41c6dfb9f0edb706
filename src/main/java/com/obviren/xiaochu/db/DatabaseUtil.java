/*
 * Keeps one shared object that makes sure the bundled idiom database file is on the device and
 * then hands out random idioms from it. The constructor copies the raw resource into the app's
 * database directory before it creates the DBHelper, so the helper opens the copied file and not a
 * new empty one. getRandomInfo reads through that helper. destroy closes the helper and drops the
 * shared object, so the next getInstance builds both again.
 */
package com.obviren.xiaochu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obviren.xiaochu.R;
import com.obviren.xiaochu.model.ChengYu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {

	private static DatabaseUtil instance;

	private DBHelper dbHelper;

	public static synchronized DatabaseUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseUtil(context);
		}
		System.gc();
		return instance;
	}

	private DatabaseUtil(Context context) {
		fromOutCopyData(context);
		dbHelper = new DBHelper(context);
	}

	/**
	 * 从外部copy数据库
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase fromOutCopyData(Context cx) {
		String filePath = cx.getDatabasePath(DBHelper.DATA_BASE_NAME).getParent();
		String path = filePath + "/" + DBHelper.DATA_BASE_NAME;
		File f = new File(filePath);
		if (!f.exists()) {
			f.mkdir();
		}
		File outFile = new File(path);
		// The copy runs only when no file exists at the path, so an existing database is never
		// overwritten. Errors during the copy are only printed.
		if (!outFile.exists()) {
			InputStream inputStream = cx.getResources().openRawResource(
					R.raw.cy);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(path);
				byte[] buffer = new byte[2048];
				int count = 0;
				while ((count = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, count);
				}
				inputStream.close();
				fileOutputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Opening and closing once makes sure a database file exists at the path before DBHelper
		// uses it.
		SQLiteDatabase dataBase = SQLiteDatabase.openOrCreateDatabase(path, null);
		dataBase.close();
		return dataBase;
	}

	public static void destroy() {
		if (instance != null) {
			instance.onDestroy();
		}
	}

	public void onDestroy() {
		instance = null;
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	public List<ChengYu> getRandomInfo(int count) {
		List<ChengYu> chengYus = new ArrayList<ChengYu>();
		if (count > 0) {
			// The limit is the digits of count followed by 10; for example, count 3 gives limit
			// 310. The query can therefore return more rows than count, and the loop below stops
			// once count idioms are kept.
			String sql = "select * from " + DBHelper.TABLE_NAME1
					+ " where nandu='1' order by random() limit "
					+ count + "10";
			Cursor cursor = dbHelper.rawQuery(sql, null);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String word = cursor.getString(cursor
							.getColumnIndex(DBHelper.InfoTable.CHENGYU));
					// Only four-character words are kept, matching the four answer slots of Board;
					// other entries are skipped and don't count toward count.
					if (word.length() == 4) {
						ChengYu chengyu = new ChengYu(
								word,
								cursor.getString(cursor
										.getColumnIndex(DBHelper.InfoTable.PINYIN)),
								cursor.getString(cursor
										.getColumnIndex(DBHelper.InfoTable.DIANGU)),
								cursor.getString(cursor
										.getColumnIndex(DBHelper.InfoTable.CHUCHU)),
								cursor.getString(cursor
										.getColumnIndex(DBHelper.InfoTable.LIZI)),
								false);
						chengYus.add(chengyu);
						if (chengYus.size() == count) {
							break;
						}
					}
					cursor.moveToNext();
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return chengYus;
	}

}
