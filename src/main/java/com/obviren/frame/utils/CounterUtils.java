/*
 * Keeps one persistent long counter in the "counter" preferences file, behind a lazily built
 * shared instance. Adding always writes. Subtracting writes only when the result stays at zero or
 * above; otherwise it returns false and leaves the counter unchanged.
 */
package com.obviren.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterUtils {
    
    private static final String FILE_FIELD  = "counter_field";
    private SharedPreferences   mSetting = null;
    private static CounterUtils mInstance = null;
    
    private CounterUtils(Context context) {
        mSetting = context.getSharedPreferences("counter",Context.MODE_PRIVATE);
    }
    
    public static CounterUtils getInstance(Context context){
        if(mInstance == null) {
            mInstance = new CounterUtils(context);
        }
        return mInstance;
    }
    
    /**
     * Clears the static instance, so the next getInstance call builds a new one from the context
     * it is given.
     */
    public void onDestroy(){
        if(mInstance != null ) {
            mInstance = null;
        }
    }
    public long getNum(){
        return mSetting.getLong(FILE_FIELD,0);
    }
    
    public void addNum() {
        addNum(1);
    }
    
    public void addNum(int i) {
        long num = getNum() + i;
        mSetting.edit().putLong(FILE_FIELD, num).commit();
    }
    
    public boolean subNum() {
        return subNum(1);
    }
    
    public boolean subNum(int i) {
        boolean isSub = true;
        long num = getNum() - i;
        // Example: with the counter at 2, subNum(3) gives -1, so nothing is written and false is
        // returned; subNum(2) writes 0 and returns true.
        if(num < 0) {
            isSub = false;
        } else {
            mSetting.edit().putLong(FILE_FIELD, num).commit();
        }
        return isSub;
    }
}
