/*
 * Application class that publishes itself through a static instance set in onCreate and preloads
 * three short sounds. play starts one of them by raw resource id when sound is switched on. Ids
 * other than click, ok or pop are ignored, and setMusicOpen(false) silences all three.
 */
package com.obviren.xiaochu;

import android.app.Application;
import android.media.MediaPlayer;

public class MyApp extends Application {
    private static MyApp mInstance;
    private MediaPlayer  mClickMusic,mPopMusic,mOkMusic;
    private boolean      mMusicOpen = true;
    
    /**
     * Returns null until onCreate has run; AdDownloadCount relies on it for its application
     * context.
     */
    public static MyApp getInstance(){
        return mInstance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        
        mClickMusic = MediaPlayer.create(this, R.raw.click);
        mPopMusic  = MediaPlayer.create(this, R.raw.pop);
        mOkMusic   = MediaPlayer.create(this, R.raw.ok);
    }
    
    public void setMusicOpen(boolean open) {
        mMusicOpen = open;
    }
    
    public boolean isMusicOpen() {
        return mMusicOpen;
    }
    
    public void play(int res) {
        if(!mMusicOpen) return ;
        switch(res) {
        case R.raw.click:
            mClickMusic.start();
            break;
        case R.raw.ok:
            mOkMusic.start();
            break;    
        case R.raw.pop:
            mPopMusic.start();
            break;
        }
    }
}
