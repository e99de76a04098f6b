/*
 * Sends message-list requests through one shared ApiService, chosen by a type string, and reports
 * the parsed model or an error text to a callback. The static msgType is reset to "10" on every
 * send and cleared for type "1", and the request methods read it afterwards, so it is shared state
 * between send and the requests. A request is made only when the callback is non-null and of the
 * kind the type needs.
 */
package com.lanmerio.veltezo.message.sender;

import com.lanmerio.veltezo.message.callback.Callback2;
import com.lanmerio.veltezo.message.callback.SystemCallback;
import com.lanmerio.veltezo.message.callback.ThumbsCallback;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;
import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.ApiService;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.ApiClient;

/**
 * Description: 获取消息列表
 */

public class MessageSender {

    private static ApiService apiService = ApiClient.getInstance().getService();
    /**
     * Written by send and read by both request methods; it keeps its last value between calls.
     */
    private static String msgType = "10";


    public static void send(String type, String from, Callback2 callback) {
        // Resetting here ensures that an earlier type "1" call, which clears msgType, does not
        // carry over.
        msgType = "10";

        switch (type) {
            // Type "2" makes no request, so its callback is never called.
            case "2":
                break;
            case "3":
                // Type "3" needs a ThumbsCallback. Any other callback makes this a no-op.
                if (callback != null && callback instanceof ThumbsCallback) {
                    requestThumbsMessages(from, (ThumbsCallback) callback);
                }
                break;
            case "1":
                // Type "1" falls through into "4" and "5" with from and msgType emptied. For
                // example, send("1", "abc", cb) requests ("", "", token, "1"), while send("4",
                // "abc", cb) requests ("abc", "10", token, "4").
                from = "";
                msgType = "";
            case "4":
            case "5":
                if (callback != null && callback instanceof SystemCallback) {
                    requestSystemMessages(from, type, (SystemCallback) callback);
                }
                break;
            default:
                // Unknown types get the same system request, with msgType still "10".
                if (callback != null && callback instanceof SystemCallback) {
                    requestSystemMessages(from, type, (SystemCallback) callback);
                }
                break;
        }
    }

    private static void requestSystemMessages(String from, String type, final SystemCallback callback) {
        // On success the data is cast to MsgSystemModel and passed on. A failed response forwards
        // its message, and a stream error forwards the throwable's message.
        apiService.getSystemMessages(from, msgType, AppUtils2.getCurrentUserToken(), type)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse apiResponse) -> {
                            if (callback != null) {
                                if (apiResponse.isSuccess()) {
                                    callback.onDataLoaded((MsgSystemModel) apiResponse.getData());
                                } else {
                                    callback.onError(apiResponse.getMessage());
                                }
                            }
                        }
                        , (Throwable throwable) -> callback.onError(throwable.getMessage())
                );


    }

    private static void requestThumbsMessages(String from, final ThumbsCallback callback) {

        // The type sent is always "3", whatever was passed to send, with the msgType value set
        // there.
        apiService.getThumbsMessages(from, msgType, AppUtils2.getCurrentUserToken(), "3")
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse apiResponse) -> {
                            if (callback != null) {
                                if (apiResponse.isSuccess()) {
                                    callback.onDataLoaded((MsgThumbsModel) apiResponse.getData());
                                } else {
                                    callback.onError(apiResponse.getMessage());
                                }
                            }
                        }
                        , (Throwable throwable) -> callback.onError(throwable.getMessage())
                );


    }


}
