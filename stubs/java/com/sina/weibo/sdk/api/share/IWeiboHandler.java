// Stand-in for the Weibo SDK 3.x (not served): receiver of Weibo responses.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
