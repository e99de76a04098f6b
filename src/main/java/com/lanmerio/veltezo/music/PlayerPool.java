/*
 * Keeps a process-wide pool of QkmPlayerView instances in two parallel lists. Each view is paired
 * by index with a state string naming its owner, or "idle" when it is free. obtainPlayer hands out
 * the first idle view, or inflates a new one if none is idle, and detaches it from any old parent.
 * releasePlayer resets every view owned by a state and marks it idle. releaseAll destroys every
 * view and empties the pool.
 */
package com.lanmerio.veltezo.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydarex.media.player.QkmPlayerView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.StartActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerPool {
    private static volatile PlayerPool instance;

    private Context context;
    private List<QkmPlayerView> views;
    private List<String> states;
    /**
     * Equals the size of both lists and bounds the index loops; it is only changed together with
     * them.
     */
    private int count = 0;

    public static PlayerPool getInstance() {
        if(instance == null){
            synchronized (PlayerPool.class){
                if(instance == null){
                    // The pool keeps whatever context StartActivity.activeContext holds at first
                    // use and prefers it for every later inflation.
                    instance = new PlayerPool(StartActivity.activeContext);
                }
            }
        }
        return instance;
    }

    private PlayerPool(Context context){
        this.context = context;
        init();
    }

    private void init(){
        views = new ArrayList<QkmPlayerView>();
        states = new ArrayList<String>();
    }

    //取出第一个空闲的播放器，没有则新建一个
    public QkmPlayerView obtainPlayer(String state, Context context) {
        QkmPlayerView view = null;
        for (int i = 0; i < count; i++) {
            String s = states.get(i);
            if ("idle".equals(s)) {
                view = views.get(i);
                if (view != null) {
                    states.set(i, state);
                }
                break;
            }
        }
        if (view == null) {
            // Uses the pool's context when it has one and the caller's otherwise. A null parent
            // leaves the new view unattached.
            view = (QkmPlayerView) LayoutInflater.from(this.context != null ? this.context : context).inflate(R.layout.view_video_detail_qkm_player, null);
            views.add(view);
            states.add(state);
            count++;
        }
        //清理之前的parent view
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public void releaseAll() {
        if (views != null) {
            for (QkmPlayerView view : views) {
                if (view != null) {
                    view.QkmDestroy();
                }
            }
            // Both lists are cleared and count is zeroed together, so the indexes stay aligned.
            states.clear();
            views.clear();
            count = 0;
        }
    }

    public void releasePlayer(String state) {
        for (int i = 0; i < count; i++) {
            // Every slot holding this state is reset, not just the first one. The state must be
            // non-null, because equals is called on it.
            if (state.equals(states.get(i))) {
                QkmPlayerView view = views.get(i);
                if (view != null) {
                    view.QkmReset();
                    states.set(i, "idle");
                }
            }
        }
    }
}
