/*
 * Wraps one SharedPreferences file behind a lazily built shared instance, giving typed reads with
 * fallback defaults and writes that save at once. The typed getters pass straight through, with
 * defaults of empty string, 0, false, 0f or 0L when no default is given. Each put method commits
 * its own edit before returning, then hands back a separate editor from edit(). Changes made on
 * that returned editor are saved only if the caller commits or applies it.
 */
package com.obviren.frame.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储参数信息
 */
public class Data {
	/**
	 * One shared instance, created on first use by getInstance and cleared by onDestroy.
	 */
	private static Data  instance;
	/**
	 * The Context mode flags, passed straight to getSharedPreferences.
	 */
	public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
	public static final int MODE_WORLD_READABLE = Context.MODE_WORLD_READABLE;
	public static final int MODE_WORLD_WRITEABLE = Context.MODE_WORLD_WRITEABLE;
	public static final int MODE_MULTI_PROCESS =  Context.MODE_MULTI_PROCESS;
	public static final int MODE_APPEND = Context.MODE_APPEND;
	/**
	 * Assigned once in the constructor and read by every getter and put method.
	 */
	private SharedPreferences setting = null;

	private Data(Context context) {
		// Only this constructor is reached from getInstance, so the stored file is always named
		// "cofing" and opened in private mode.
		this(context, "cofing");
	}
	
	private Data(Context context,String name) {
		this(context, name, MODE_PRIVATE);
	}
	
	private Data(Context context, String name, int mode) {
		setting = context.getSharedPreferences(name, mode);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. The first caller's
	 * context is kept, and later contexts are ignored until onDestroy clears the instance.
	 */
	public synchronized static Data getInstance(Context context){
	    if(instance==null){
	    	instance = new Data(context);
	    }
	    return instance;
	}
	
	public static void  onDestroy(){
		// Drops only the static reference, so the next getInstance call builds a new instance from
		// whatever context it is given.
		instance=null;
	}
	
	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return setting.getString(key, defaultValue);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defaultValue) {
		return setting.getInt(key, defaultValue);
	}
	
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return setting.getBoolean(key, defaultValue);
	}
	
	public float getFloat(String key) {
	   return  getFloat(key, 0f);
	}
	
	public long getLong(String key) {
	   return  getLong(key, 0);
	}
	
	public  long getLong(String key, long defaultValue) {
	return setting.getLong(key, defaultValue);
	}
   public float getFloat(String key, float defaultValue) {
	return setting.getFloat(key, defaultValue);
	}
	
   public SharedPreferences.Editor putFloat(String key, float value){
		// commit writes synchronously, so a read straight after this call sees the new value.
		setting.edit().putFloat(key, value).commit();
		return setting.edit();
	}

   public SharedPreferences.Editor  putBoolean(String key, boolean value){
	   setting.edit().putBoolean(key, value).commit();
		return setting.edit();
   }
   
	public SharedPreferences.Editor putLong(String key, long value){
		    setting.edit().putLong(key, value).commit();
			return setting.edit();
		}
	
    public SharedPreferences.Editor  putString(String key, String value){
		setting.edit().putString(key, value).commit();
		return setting.edit();
    }
      
	public SharedPreferences.Editor putInt(String key, int value){
		setting.edit().putInt(key, value).commit();
		return setting.edit();
	}
}
