package com.lanmerio.ypbasemodule.service;

import android.app.IntentService;
import android.content.Intent;

import com.lanmerio.ypbasemodule.service.api.ReportService2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the "not interested" feedback on a video (video_id, author_id) through the data report.
 */
public class NegativeFeedbackService extends IntentService {

    public NegativeFeedbackService() {
        super("NegativeFeedbackService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("video_id", intent.getStringExtra("video_id"));
            data.put("author_id", intent.getStringExtra("author_id"));
        } catch (JSONException e) {
            return;
        }
        ReportService2.reportData(true, data.toString(), null);
    }
}
