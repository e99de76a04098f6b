package com.lanmerio.ypbasemodule.service;

import android.app.IntentService;
import android.content.Intent;

import com.lanmerio.ypbasemodule.service.api.ReportService2;

/**
 * Sends a video report (type field_report_type, video key_video_file_id) off the caller's thread.
 */
public class ReportService extends IntentService {

    public ReportService() {
        super("ReportService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ReportService2.reportVideo(String.valueOf(intent.getIntExtra("field_report_type", 0)), intent.getStringExtra("key_video_file_id"));
        }
    }
}
