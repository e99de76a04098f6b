/*
 * Plays one background audio stream through a single MediaPlayer shared across the process. play()
 * builds and prepares the player on first use, resumes it when given the same URL, or resets and
 * reloads it for a new URL, and then attaches completion and error callbacks. start, pause, seekTo
 * and getCurrentPosition act on that player only while it exists. destroy releases it and clears
 * the remembered URL, so the next play builds a new player. Except getCurrentPosition, the public
 * methods catch exceptions and log them instead of throwing.
 */
package com.lanmerio.veltezo.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class BackgroundMusicPlayer {

    private static final String TAG = BackgroundMusicPlayer.class.getSimpleName();
    private static BackgroundMusicPlayer instance;
    private MediaPlayer player;
    private String currentUrl;

    public static BackgroundMusicPlayer getInstance() {
        if (instance == null){
            // The holder class is initialised once by the JVM on first access, so every caller
            // gets the same object even though this check is not synchronized.
            instance = InstanceHolder.INSTANCE;
        }
        return instance;
    }

    private BackgroundMusicPlayer(){
    }

    public void play(final String url){
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Example: play("a") creates and starts a player, a second play("a") only resumes it,
            // and play("b") resets the same player and loads "b".
            if (player == null){
                prepareNewSource(url);
            }else if (url.equals(currentUrl)){
                start();
            }else if (!url.equals(currentUrl)){
                reloadSource(url);
            }
            currentUrl = url;
            // The listeners are reattached on every call. On completion, playback restarts and
            // looping is switched on, so after the first natural end the track repeats.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        player.start();
                        player.setLooping(true);
                    } catch (Exception e) {
                        Logger2.logVerbose(TAG, "onCompletion Exception:" + e.toString());
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.logVerbose(TAG, "onError");
                    // Returning false marks the error as unhandled, which makes MediaPlayer call
                    // the completion listener, and that listener tries to restart playback.
                    return false;
                }
            });
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "initPlayer exception:" + e.toString());
        }
    }

    private void prepareNewSource(String url) throws Exception {
        player = new MediaPlayer();
        player.setDataSource(url);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepare() is synchronous, so the source is opened on the calling thread before start()
        // runs.
        player.prepare();
        player.start();
    }

    private void reloadSource(String url) throws Exception {
        // reset() returns the player to its idle state, which setDataSource requires before a new
        // source can be set.
        player.reset();
        player.setDataSource(url);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.prepare();
        player.start();
    }

    public void start(){
        try {
            if (player != null){
                player.start();
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "start exception:" + e.toString());
        }
    }

    public void pause(){
        try {
            if (player != null && player.isPlaying()){
                player.pause();
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "pause exception:" + e.toString());
        }
    }

    public void destroy() {
        try {
            if (player != null){
                pause();
                player.stop();
                // Setting the field to null afterwards makes the next play() build a new player
                // instead of touching the released one.
                player.release();
                player = null;
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "destory exception:" + e.toString());
        }finally {
            // Runs even if stop or release threw, so a later play() with the previous URL reloads
            // it rather than treating it as a resume.
            currentUrl = "";
        }
    }

    public void seekTo(int pos) {
        try {
            if (player != null){
                player.seekTo(pos);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "destory exception:" + e.toString());
        }
    }

    public int getCurrentPosition(){
        // Unlike the other methods, this call has no try block, and it returns 0 while no player
        // exists.
        return player != null ? player.getCurrentPosition() : 0;
    }

    private static class InstanceHolder{
        public static BackgroundMusicPlayer INSTANCE = new BackgroundMusicPlayer();
    }
}
