/*
 * Splash screen that shows activity_index and schedules the move to StartActivity. It also sets up
 * JmUtils with the application context. When a user name is saved, it uploads that name with the
 * saved best score through RankingUtils. The delayed runnable and onDestroy share mHandler.
 */
package com.obviren.xiaochu;

import android.os.Bundle;
import android.os.Handler;

import com.obviren.frame.db.Data;
import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.ranking.AppList;
import com.obviren.xiaochu.ranking.RankingUtils;
import com.obviren.xiaochu.utils.JmUtils;
import com.obviren.xiaochu.view.StartActivity;

public class MainActivity extends BaseActivity{
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Opens StartActivity after 1200 ms and finishes this screen. overridePendingTransition
        // must come right after the start call to apply to it. Closing the splash before then cancels it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.openActivity(getApplicationContext(), StartActivity.class);
                MainActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                MainActivity.this.finish();
            }

        }, 1200);
        
        JmUtils.getInstance(getApplicationContext());
        
        
        // An absent or empty "user_name" skips the upload. The entry's id is the fixed "woqu", and
        // its grade is "game_max_index", or 0 if that was never stored.
        if(!Data.getInstance(getApplicationContext()).getString("user_name", "").equals("")) {
            RankingUtils ranking = new RankingUtils();
            AppList appList = new AppList();
            appList.name =  Data.getInstance(getApplicationContext()).getString("user_name", "");
            appList.id = "woqu";
            appList.grade =  Data.getInstance(getApplicationContext()).getInt("game_max_index",0);
            ranking.updateGrade(appList, null);
        }
        
    }
    
   
    @Override
    protected void onDestroy() {
        // Passing null clears every callback and message on this handler, not just the launch
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
