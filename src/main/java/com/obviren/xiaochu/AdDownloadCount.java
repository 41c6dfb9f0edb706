/*
 * Keeps ad-related counters in the shared Data preferences. The first is a daily usage count that
 * limits visibility. The second is a download count that grows only when a download is confirmed
 * soon after it was requested. upDateTime stamps the request time and raises a pending count; a
 * later upadteDownloadData turns one pending request into a counted download if it comes within 30
 * minutes, and otherwise clears the pending state. Every access goes through Data.getInstance with
 * MyApp's application context, so MyApp.onCreate must have run first.
 */
package com.obviren.xiaochu;

import com.obviren.frame.db.Data;

import java.util.Calendar;

public class AdDownloadCount {
    
    public static final String DATA_FILE_NAME = "adinfo";
    public static final String DATA_AD_DOWNLOAD_NUM = "ad_download_num";
    public static final String DATA_AD_DOWNLOAD_TIME = "ad_download_time";
    public static final String DATA_UPDATE_DOWNLOAD_NUM = "ad_update_download_num";
    public static final String DATA_USING_TIME = "ad_using_time";
    public static final String DATA_USING_COUNT = "ad_using_count";

    
    public static boolean isVisible(){
        // Day of year runs from 1 to 366 and is compared with the stored day; on a new day the
        // usage count goes back to 0.
        int current =  Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int saveDay = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_USING_TIME,0); 
        if(current != saveDay) {
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_USING_TIME,current);
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_USING_COUNT,0);
        }
        int ret = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_USING_COUNT,0);
        // Visible while the count is 0 to 4. Example: at count 4 this returns true, and after one
        // more addCount the count is 5, so it returns false until the day changes.
        boolean ret2 = ret <= 4;
        return ret2 ;
    }
    
    public static void addCount(){
        int ret = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_USING_COUNT,0);
        Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_USING_COUNT,ret+1);
    }
    public static void upDateTime() {
        
        int updateNum = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_UPDATE_DOWNLOAD_NUM);
        // The request time is stored in the day*10000 + hour*100 + minute form from
        // getCurrentTime.
        Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_AD_DOWNLOAD_TIME,getCurrentTime());
        Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_UPDATE_DOWNLOAD_NUM,updateNum + 1);
    }
    
    public static boolean upadteDownloadData(){
        boolean ret = false; 
        
        // If no request time was ever stored, getInt gives 0, so day 0 against today's day of at
        // least 1 makes getTimeToTime return 9999 and the else branch runs.
        int value = getTimeToTime(Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_AD_DOWNLOAD_TIME),
                                  getCurrentTime());        
        // The gap is hours*100 + minutes, so the condition below 30 holds only when the hour part
        // is 0 and fewer than 30 minutes have passed.
        if( value < 30 && 
                Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_UPDATE_DOWNLOAD_NUM) > 0) {
            
            int downloadNume = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_AD_DOWNLOAD_NUM);
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_AD_DOWNLOAD_NUM,downloadNume+1);
            int downloadNum = Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_UPDATE_DOWNLOAD_NUM);
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_UPDATE_DOWNLOAD_NUM,downloadNum-1);
            ret = true;
        } else {
            // With the pending count set to 0, every later call takes this branch until upDateTime
            // runs again.
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_AD_DOWNLOAD_TIME,9999);
            Data.getInstance(MyApp.getInstance().getApplicationContext()).putInt(DATA_UPDATE_DOWNLOAD_NUM,0);
            ret = false;
        }
        
        return ret;
    }
    
    public static int getDownloadNum() {
        
   return Data.getInstance(MyApp.getInstance().getApplicationContext()).getInt(DATA_AD_DOWNLOAD_NUM, 0);        
    }
    
    // 编码为 日*10000 + 时*100 + 分
    private static int getCurrentTime(){
        // Example: day 5 at 14:07 encodes as 5*10000 + 14*100 + 7 = 51407.
        int ret = 0;
        Calendar cal = Calendar.getInstance();
        ret += cal.get(Calendar.DAY_OF_MONTH) * 10000;
        ret += cal.get(Calendar.HOUR_OF_DAY) * 100;
        ret += cal.get(Calendar.MINUTE);
        return ret;
    }
    
    private static int getTimeToTime(int time1,int time2){ 
        int ret = 0;
        //相差一天及以上
        if(time2/10000 - time1/10000 > 1 || (time2/10000 - time1/10000 == 1 && time2 % 10000 >= time1 % 10000)) {
          return 9999;
        }
        // h1 and m1 come from time2 (the later time) and h2 and m2 from time1; when the later hour
        // is smaller, the gap is taken as crossing midnight and 24 is added.
        int h1 = ( time2 / 100 ) % 100 ;
        int h2 = ( time1 / 100 ) % 100 ;
        int m1 = ( time2 ) % 100 ;
        int m2 = ( time1 ) % 100 ;
        int h = 0;
        if(h1 >= h2) {
            h = h1 - h2;
        }else {
            h = h1 - h2 + 24;
        }
        int min= 0;
        if(m1>=m2) {
            min =  m1-m2;
        } else {
            // Borrow an hour when the minutes wrap. Example: time1 51450 (14:50) and time2 51505
            // (15:05) give h = 1, then min = 5 - 50 + 60 = 15 and h = 0, so the result is 15.
            min = m1 - m2 + 60 ;
            h -- ;
            if(h < 0 ) {
                h = 24;
            }
        }
        
        ret =  h * 100 + min;
        return ret;
    }
}
