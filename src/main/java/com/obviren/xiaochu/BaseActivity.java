/*
 * Base activity that stores resources, the context and a TAG name in onCreate. It also ties
 * background music and Umeng analytics to the resume and pause cycle, so music pauses whenever a
 * screen is left and resumes when one is shown.
 */
package com.obviren.xiaochu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.obviren.xiaochu.utils.BackgroundMusic;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity{
   public  Context    mCtx;
   protected static String TAG = null;
   protected Resources  mResources;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) { 
       super.onCreate(savedInstanceState);
       mResources = getResources();
       // TAG is static, so it holds the simple name of whichever subclass instance was created
       // most recently.
       TAG = this.getClass().getSimpleName();
       mCtx =this;
       initConfigure();
   }
   private void initConfigure(){
       
   }
   @Override
   public void onResume() {
       super.onResume();
       BackgroundMusic.getInstance(getApplicationContext()).resumeBackgroundMusic();
       MobclickAgent.onResume(this);
   }
   
   @Override
   public void onPause() {
       super.onPause();
       BackgroundMusic.getInstance(getApplicationContext()).pauseBackgroundMusic();
       MobclickAgent.onPause(this);
   }
}
