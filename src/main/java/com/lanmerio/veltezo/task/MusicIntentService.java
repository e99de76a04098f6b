/*
 * Plays background music on request: each started intent carrying a "music_url" string extra is
 * handled one at a time on the IntentService worker thread, and its value is passed to the shared
 * BackgroundMusicPlayer instance.
 */
package com.lanmerio.veltezo.task;

import android.app.IntentService;
import android.content.Intent;

import com.lanmerio.veltezo.music.BackgroundMusicPlayer;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class MusicIntentService extends IntentService {

    public static final String TAG = MusicIntentService.class.getSimpleName();

    public MusicIntentService(String name) {
        super(name);
    }


    /**
     * Android creates the service through this no-argument form; the string names the worker
     * thread.
     */
    public MusicIntentService() {
        super("MusicIntentService");
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger2.logVerbose(TAG, "onStart");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.logVerbose(TAG, "onCreate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without the extra are ignored.
        if (intent.hasExtra("music_url")) {
            String path = intent.getStringExtra("music_url");
            BackgroundMusicPlayer.getInstance().play(path);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
