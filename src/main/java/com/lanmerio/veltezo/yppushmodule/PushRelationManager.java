package com.lanmerio.veltezo.yppushmodule;

import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送关系服务：把各推送平台的 client id 与用户、别名、标签关联起来（HOST + "push/relation"）。
 * 关系服务器上的状态按 平台名 + suffix 保存在本地，和推送SDK自己的状态分开。
 */
public class PushRelationManager {
    public static final String suffix = "_relation";

    private static final OkHttpClient client = new OkHttpClient();

    public static void openRelation(String platform, String clientId) {
        post(new FormBody.Builder().add("action", "open"), platform, clientId, null);
    }

    public static void bindAlias(String platform, String clientId, String alias) {
        post(new FormBody.Builder().add("action", "bind_alias").add("alias", alias), platform, clientId,
                context -> PushHelper.saveCurrentAlias(context, alias, platform + suffix));
    }

    public static void resetTags(String platform, String clientId, Set<String> tags) {
        post(new FormBody.Builder().add("action", "reset_tags").add("tags", TextUtils.join(",", tags)), platform, clientId,
                context -> PushHelper.saveCurrentTags(context, tags, platform + suffix));
    }

    private static void post(FormBody.Builder form, String platform, String clientId, SavedAction onSaved) {
        form.add("platform", platform).add("client_id", clientId).add("token", AppUtils2.getUserToken(AppContext.getManager().getStartActivityContext()));
        Request request = new Request.Builder().url(AppConfig.apiHost + "push/relation").post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.logError("PushRelationManager", platform + " relation failure " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                Logger2.logVerbose("PushRelationManager", platform + " relation response ok = " + ok);
                if (ok && onSaved != null) {
                    onSaved.save(AppContext.getManager().getStartActivityContext());
                }
            }
        });
    }

    private interface SavedAction {
        void save(Context context);
    }
}
