package com.lanmerio.ypbasemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanmerio.ypbasemodule.service.api.AppStatusService;
import com.lanmerio.ypcommondefinemodule.event.VideoWatchBubbleEvent;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

/**
 * The app's heartbeat: asks /v2/app/heart once a minute while it runs and hands the bubble of each
 * answer to the app, which shows it on the top page, and its watch-task bubble to the watch-task
 * progress (VideoWatchBubbleEvent).
 */
public class HeartService extends Service {
    static final long PERIOD = 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            AppStatusService.fetchHeart(new TypedCallback<HeartModel>() {
                @Override
                public void onResult(HeartModel model) {
                    if (model != null) {
                        EventBus.getDefault().post(new VideoWatchBubbleEvent(model.getVideoWatchBuble()));
                    }
                    if (model != null && model.getBubble() != null) {
                        AppContext.getManager().setBubble(model.getBubble());
                        AppContext.getManager().showBubbleIn(model.getBubble(), AppContext.getManager().getTopActivity());
                    }
                }

                @Override
                public void onFailure(int ec, String messgage) {
                }
            });
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(beat);
        handler.post(beat);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(beat);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
