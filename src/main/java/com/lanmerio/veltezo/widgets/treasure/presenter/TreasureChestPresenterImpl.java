/*
 * Drives a timed treasure chest: it fetches the chest state for the logged-in user, counts down
 * the remaining seconds and opens the chest to receive a gift. attachView stores the view and
 * loads at once. A loaded response sets visibility and the gift id, then either starts a
 * once-per-second countdown or marks the chest openable. When the countdown hits zero it sets
 * countDownFinished and reloads, so that reload shows the ready prompt instead of just enabling
 * opening. Callbacks check view for null because unbind clears it and disposes all three
 * subscriptions.
 */
package com.lanmerio.veltezo.widgets.treasure.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.treasure.contract.TreasureChestPresenter;
import com.lanmerio.veltezo.widgets.treasure.contract.TreasureChestView2;
import com.lanmerio.ypbasemodule.report.ReportCmd183;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.TimerBoxGiftModel;
import com.lanmerio.ypcommondefinemodule.model.TreasureModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.ApiService;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class TreasureChestPresenterImpl implements TreasureChestPresenter {

    /**
     * Service from the client singleton, used for both the load request and the open request.
     */
    ApiService api = ApiClient.getInstance().getService();

    /**
     * Set on each successful load; requestOpen sends nothing while it is null or empty, so opening
     * before the first load has no effect.
     */
    private String giftId;

    /**
     * 标记是否刚刚结束倒计时，并发起可领取宝箱的请求
     */
    private boolean countDownFinished = false;

    private TreasureChestView2 view;
    
    private Disposable loadDisposable;
    
    private Disposable countDownDisposable;
    private Disposable openDisposable;

    @Override
    public void attachView(TreasureChestView2 view) {
        this.view = new WeakReference<>(view).get();
        // Loading starts as soon as a view is attached, so callers need not call loadTreasure
        // themselves.
        loadTreasure();
    }

    @Override
    public void loadTreasure() {
        if (AppUtils2.isLoggedIn()) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            // The signature covers only the token, which is also passed as its own argument to the
            // call.
            map.put("token", AppUtils2.getCurrentUserToken());
            String sign = RequestSigner.signMap(map);
            loadDisposable = api.getTimerBox(sign, AppUtils2.getCurrentUserToken())
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe(this::onTreasureLoaded, this::onLoadError);
        } else {
            // Logged-out users see no chest; pending subscriptions are disposed only when a view
            // is attached.
            if (view != null) {
                view.setVisibility(false);
                disposeAll();
            }
        }
    }

    @Override
    public void tryOpenChest(boolean openable) {
        // The flag comes from the caller, not from presenter state; false only shows a message.
        if (openable) {
            requestOpen();
        } else {
            if (view != null) {
                view.showMessage(AppContext.getResources().getString(R.string.treasure_cant_open));
            }
        }
    }

    private void requestOpen() {
        if (!TextUtils.isEmpty(getGiftId())) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("token", AppUtils2.getCurrentUserToken());
            // Both token and gift id go into the signature, matching the arguments of the receive
            // call.
            map.put("gift_id", getGiftId());
            String sign = RequestSigner.signMap(map);
            openDisposable = api.receiveTimerBoxGift(sign, AppUtils2.getCurrentUserToken(), getGiftId())
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe(this::onOpenResult, this::onOpenError);
        }
    }

    private void onOpenError(Throwable throwable) {
    }

    private void onOpenResult(ApiResponse<TimerBoxGiftModel> response) {
        // Only a success with data reports and shows the gift; any other response changes nothing
        // on screen.
        if (response.isSuccess() && response.getData() != null) {
            // The report is sent right away, before the view is updated.
            ReportCmd183 report = new ReportCmd183("4", "");
            report.reportImmediatelly();
            if (view != null) {
                view.showGift(response.getData());
            }
        }
    }

    private String getGiftId() {
        return giftId;
    }

    /**
     * A failed load hides the chest instead of showing an error.
     */
    private void onLoadError(Throwable throwable) {
        if (view != null) {
            view.setVisibility(false);
        }
    }

    private void onTreasureLoaded(ApiResponse<TreasureModel> response) {
        if (view != null) {
            if (response.isSuccess() && response.getData() != null) {
                TreasureModel data = response.getData();
                boolean enable = data.getEnable();
                // Concatenation turns whatever getGiftId returns into the string that requestOpen
                // checks and sends.
                giftId = "" + data.getGiftId();
                view.setVisibility(enable);
                if (enable) {
                    int remainSeconds = data.getRemainSeconds();
                    // Example: remainSeconds 90 starts a 90-second countdown; 0 or less means the
                    // chest can be opened now.
                    if (remainSeconds > 0) {
                        startCountDown(remainSeconds);
                    } else {
                        // The flag tells a reload started by the countdown apart from an ordinary
                        // load: the first shows the ready prompt once and clears the flag, the
                        // second only enables opening.
                        if (countDownFinished) {
                            view.showChestReady();
                            countDownFinished = false;
                        } else {
                            view.setOpenable(true);
                        }
                    }
                }
            } else {
                // An unsuccessful response, or one without data, hides the chest.
                view.setVisibility(false);
            }
        }
    }

    /**
     * Restarts the countdown, disposing any earlier one so two timers never update the view, and
     * disables opening until it ends.
     */
    private void startCountDown(final int seconds) {
        Logger2.logError("TreasureChestPresenter", "startCountDown = " + seconds);
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (view != null) {
            view.setOpenable(false);
        }
        // interval emits 0, 1, 2… starting at once; take(seconds + 1) and the map turn that into
        // seconds down to 0. Example: seconds 3 emits 3, 2, 1, 0, the last about three seconds
        // after start.
        this.countDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(time -> seconds - time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (view != null) {
                        // Ticks above zero only update the text; the zero tick also sets the flag
                        // and reloads, and that result goes through the countDownFinished branch
                        // in onTreasureLoaded.
                        if (time > 0) {
                            view.setCountDown(DateTimeUtil.formatHourMinuteSecond(time));
                        } else {
                            view.setCountDown(DateTimeUtil.formatHourMinuteSecond((long) time));
                            countDownFinished = true;
                            loadTreasure();
                        }
                    }
                    Logger2.logError("TreasureChestPresenter", "subscribe time = " + String.valueOf(time));
                }, throwable -> {
                    // An error in the timer hides the chest.
                    if (view != null) {
                        view.setVisibility(false);
                    }
                });
    }

    @Override
    public boolean bind() {
        return false;
    }

    @Override
    public void unbind() {
        // Clearing the view first turns any callback still in flight into a no-op before the
        // subscriptions are disposed.
        view = null;
        disposeAll();
    }

    /**
     * Disposes the load, countdown and open subscriptions, skipping those that are null or already
     * disposed; a second call has no further effect.
     */
    private void disposeAll() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (openDisposable != null && !openDisposable.isDisposed()) {
            openDisposable.dispose();
        }
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }
}
