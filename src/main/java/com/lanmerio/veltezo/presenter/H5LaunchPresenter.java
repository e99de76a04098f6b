package com.lanmerio.veltezo.presenter;

import io.reactivex.functions.Consumer;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.report.ReportCmd211;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

/**
 * Presenter that sends launch and invite reports when the app is opened from an H5 page. It stays
 * subscribed to EventBus until reportToMemberId sends its request, so a login that happens later
 * can still trigger that report.
 */
public class H5LaunchPresenter implements PresenterBase {

    private String pageId = "";
    private String toMemberId = "";
    private String activeId = "";
    private boolean reported = false;

    /**
     * 启动上报数据
     *  @param pageId 页面ID
     * @param toMemberId 用户ID
     */
    public void start(String pageId, String toMemberId, String activeId) {
        // Fields are kept so reportToMemberId can use them again when a LoginEvent arrives after
        // start returns.
        this.pageId = pageId;
        this.toMemberId = toMemberId;
        this.activeId = activeId;

        // When the user is not logged in yet, the member report waits for onEventMainThread. The
        // event is only received if bind has registered this instance.
        if (AppUtils2.isLoggedIn()) {
            reportToMemberId();
        }

        // The launch report is sent whatever the login state is, and it is skipped only when
        // pageId is empty.
        reportLaunch(pageId);
    }

    /**
     * 通过H5启动APP时上报
     *
     * @param info 页面ID
     */
    private void reportLaunch(String info) {
        if (!TextUtils.isEmpty(info)) {
            // The second argument is "1" for the first launch of the day and "0" otherwise.
            new ReportCmd211("2",
                    AppUtils2.checkAndMarkDate() ? "1" : "0", info).reportImmediatelly();
        }
    }

    /**
     * EventBus calls this on the main thread for each LoginEvent while registered. A failed login
     * leaves the subscription in place.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogSucceed()) {
            reportToMemberId();
        }
    }

    private void reportToMemberId() {
        // All three ids are required. If any is empty nothing is sent and the presenter stays
        // registered, so a later login tries again.
        if (TextUtils.isEmpty(toMemberId) || TextUtils.isEmpty(pageId) || TextUtils.isEmpty(activeId)) {
            return;
        }

        Logger2.logVerbose("H5LaunchPresenter", "reportToMemberId");

        // The map's keys and values have to match the arguments passed to addCard, because
        // the signature is computed from this map.
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("token", AppUtils2.getCurrentUserToken());
        dataMap.put("pageId", pageId);
        dataMap.put("toMemberId", toMemberId);
        dataMap.put("activeId", activeId);
        String sign = RequestSigner.signMap(dataMap);

        ApiClient.getInstance().getService()
                .addCard(sign,
                        AppUtils2.getCurrentUserToken(),
                        pageId,
                        toMemberId,
                        activeId)
                .compose(new IoSchedulerTransformer())
                .subscribe((Consumer<Object>) response -> {
                    // reported is only written by the callbacks, and a failed request does not
                    // retry.
                    reported = true;
                }, throwable -> {
                    reported = false;
                });

        // Unregisters right after the request is sent, not after it completes, so each
        // registration yields at most one member report.
        unbind();
    }

    @Override
    public boolean bind() {
        // Registration is guarded, so calling this more than once never registers twice. It always
        // returns true.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Override
    public void unbind() {
        // The controller only unregisters the presenter when this call actually unregistered,
        // so repeat calls do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            AppController controller = AppContext.getManager();
            if (null != controller) {
                controller.unregisterPresenter(PresenterType.kHLTH5Launch);
            }
        }
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTH5Launch;
    }
}
