/*
 * Sends the follow-list, fans-list, follow and unfollow requests and reports their results to
 * listeners supplied by the caller. Each request puts its parameters in a map, signs it with
 * RequestSigner, sends it with the user token through ApiClient and applies
 * IoSchedulerTransformer. When a request throws, the listener receives error code -1 and the
 * endpoint path is reported through Cmd185Reporter. List requests use the current user's
 * endpoints, or, when isOtherMember is true, the member endpoints with query_member_id added. The
 * singleton keeps no per-request state; the only static field is apiClient.
 */
package com.lanmerio.veltezo.follow.api;

import io.reactivex.functions.Consumer;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;
import com.lanmerio.ypcommondefinemodule.model.FollowStatusModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

/**
 * 好友关注的数据管理类
 */

public class FollowManager {

    /**
     * The shared client is read once, when the class initialises.
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    private FollowManager() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialisation
     * creates exactly one instance even under concurrent calls.
     */
    private static class SingletonHolder {
        private static FollowManager instance = new FollowManager();
    }

    public static FollowManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Passing "" makes isOtherMember false, so this always loads the current user's fans.
     */
    public void loadFans(int page, FollowListListener callback) {
        loadFansPaged(page, 20, "", callback);
    }

    public void loadFansOf(int page, String memberId, FollowListListener callback) {
        loadFansPaged(page, 20, memberId, callback);
    }


    /**
     * The public wrappers always use a page size of 20. The page number is sent as given, with no
     * range check.
     */
    public void loadFansPaged(int page, int pageSize, String memberId, FollowListListener callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);

        // isSelf selects the endpoint. For the current user, query_member_id is left out of the
        // signed parameters.
        boolean isSelf = true;
        if (isOtherMember(memberId)) {
            isSelf = false;
            params.put("query_member_id", memberId);
        }

        String paramString = RequestSigner.signMap(params);
        if (isSelf) {
            apiClient.getService().getFansList(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> handleListResponse(response, callback)
                            , throwable -> {
                                // A failed request reaches the listener as code -1 before the
                                // failure is reported.
                                handleListResponse(null, callback);
                                Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/fansList");
                            });

        } else {
            apiClient.getService().getMemberFansList(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> handleListResponse(response, callback)
                            , throwable -> {
                                handleListResponse(null, callback);
                                Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/memberFansList");
                            });
        }
    }


    public void loadFollows(int page, String memberId, FollowListListener callback) {
        loadFollowsPaged(page, 20, memberId, callback);
    }

    public void loadFollowsPaged(int page, int pageSize, String memberId, FollowListListener callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);

        boolean isSelf = true;
        if (isOtherMember(memberId)) {
            isSelf = false;
            params.put("query_member_id", memberId);
        }

        String paramString = RequestSigner.signMap(params);
        if (isSelf) {
            apiClient.getService().getFollowList(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> {
                        handleListResponse(response, callback);
                    }, throwable -> {
                        handleListResponse(null, callback);
                        Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/followList");
                    });

        } else {
            apiClient.getService().getMemberFollowList(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> {
                        handleListResponse(response, callback);
                    }, throwable -> {
                        handleListResponse(null, callback);
                        Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/memberFollowList");
                    });
        }
    }

    /**
     * A null response means the request failed and maps to -1. A response that is not successful
     * passes the server's code through.
     */
    private void handleListResponse(ApiResponse<FollowInfoModel> response, FollowListListener callback) {
        if (null == response) {
            notifyListError(-1, callback);
        } else {
            if (response.isSuccess()) {
                notifyListSuccess(response.getData(), callback);
            } else {
                notifyListError(response.getCode(), callback);
            }
        }
    }

    private void notifyListError(int code, FollowListListener callback) {
        if (null != callback) {
            callback.onListError(code);
        }
    }

    /**
     * current_page arrives as a string and is parsed, so a non-numeric value throws
     * NumberFormatException.
     */
    private void notifyListSuccess(FollowInfoModel result, FollowListListener callback) {
        if (null != callback) {
            callback.onListLoaded(Integer.parseInt(result.getPager().getCurrent_page()),
                    calcPageCount(result.getPager()),
                    result);
        }
    }


    /**
     * Sends follow_id to the follow endpoint when isFollow is true, and to the cancel endpoint
     * otherwise. The listener gets back the same isFollow flag.
     */
    public void changeFollow(int id, boolean isFollow, FollowActionListener callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("follow_id", id);
        String paramString = RequestSigner.signMap(params);
        if (isFollow) {
            apiClient.getService().followMember(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> {
                        handleFollowResponse(true, response, callback);
                    }, throwable -> {
                        handleFollowResponse(true, null, callback);
                        Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/follow");
                    });
        } else {
            apiClient.getService().cancelFollowMember(paramString, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                    .compose(new IoSchedulerTransformer<>())
                    .subscribe((Consumer<ApiResponse>) response -> {
                        handleFollowResponse(false, response, callback);
                    }, throwable -> {
                        handleFollowResponse(false, null, callback);
                        Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/member/cancelFollow");
                    });
        }
    }

    private void handleFollowResponse(boolean isFollow, ApiResponse<FollowStatusModel> response, FollowActionListener callback) {
        if (null == response) {
            notifyFollowError(-1, isFollow, callback);
        } else {
            if (response.isSuccess()) {
                // The follow_status value in the response body becomes the status passed to
                // onFollowChanged.
                notifyFollowSuccess(isFollow, response.getData().getFollow_status(), callback);
            } else {
                notifyFollowError(response.getCode(), isFollow, callback);
            }
        }
    }

    private void notifyFollowSuccess(boolean isFollow, int status, FollowActionListener callback) {
        if (null != callback) {
            callback.onFollowChanged(isFollow, status);
        }
    }

    private void notifyFollowError(int code, boolean isFollow, FollowActionListener callback) {
        if (null != callback) {
            callback.onFollowError(code, isFollow);
        }
    }

    /**
     * True only for a non-empty id that differs from the logged-in user's id.
     */
    public boolean isOtherMember(String memberId) {
        return !TextUtils.isEmpty(memberId) && !TextUtils.equals(memberId, AppUtils2.getUserId(YPApp.getGlobalContext()));
    }


    /**
     * Returns total divided by page_size, rounded up, with a minimum of 1. Example: total 45 and
     * page_size 20 give 45 % 20 = 5, so 45 / 20 + 1 = 3. A total of 40 gives 2, and a total of 0
     * or 15 gives 1.
     */
    private int calcPageCount(FollowInfoModel.PagerBean pager) {
        int total = pager.getTotal();
        int totalPages = 1;
        if (0 != total) {
            int page_size = Integer.parseInt(pager.getPage_size());
            if(total > page_size){
                totalPages = total % page_size == 0 ? total / page_size : (total / page_size + 1);
            }
        }
        return totalPages;
    }


    /**
     * onListLoaded receives the parsed current page, the page count from calcPageCount and the
     * full model. onListError receives either the server code or -1.
     */
    public interface FollowListListener<T> {
        void onListLoaded(int current, int totalPage, T result);

        void onListError(int code);
    }

    /**
     * onFollowChanged receives the requested direction and the server's new follow status.
     * onFollowError receives either the server code or -1.
     */
    public interface FollowActionListener {
        void onFollowChanged(boolean follow, int status);

        void onFollowError(int code, boolean isFollow);
    }

}
