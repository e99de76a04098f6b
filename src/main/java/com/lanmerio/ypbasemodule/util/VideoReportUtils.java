/*
 * Sends video playback reports. reportEffective builds a command-109 report from a play event and
 * sends it at once. It then starts ReportService with the video's file id, report type 1 and the
 * push flag, and counts the play on the single-user activity presenter if one is registered.
 * reportPvChannel sends a command-119 report that links a page-view id to a channel and source.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Intent;

import com.lanmerio.ypbasemodule.report.ReportCmd109;
import com.lanmerio.ypbasemodule.report.ReportCmd119;
import com.lanmerio.ypbasemodule.service.ReportService;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.model.ReportModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 视频上报
 */
public class VideoReportUtils {

    /**
     * @param videoPlayEvent
     * @param time:毫秒
     */
    public static void reportEffective(VideoPlayEvent videoPlayEvent, long time) {
        // Nothing is reported for a zero or negative duration, or for an event without extra
        // parameters.
        if (time > 0 && videoPlayEvent != null && videoPlayEvent.getExtraParam() != null) {
            // time / 1000L is integer division before Math.round, so durations are truncated to
            // whole seconds; for example, 2999 ms becomes "2". The action and page types are sent
            // as their enum ordinals, so reordering those enums changes the reported values.
            ReportCmd109 cmd109 = new ReportCmd109(AppUtils.getPvId(AppContext.getManager().getStartActivityContext()),
                    videoPlayEvent.getVideoId(), Math.round(time / 1000L) + "",
                    videoPlayEvent.getExtraParam().getPublisherId(),
                    videoPlayEvent.getCategoryId(),
                    videoPlayEvent.getExtraParam().isFromPush() ? "1" : "0",
                    videoPlayEvent.getExtraParam().getVideoPlayActionType().ordinal() + "",
                    videoPlayEvent.getExtraParam().getPageType().ordinal() + "",
                    videoPlayEvent.getExtraParam().getPlayFrom(),
                    videoPlayEvent.getExtraParam().getRecFrom());
            cmd109.reportImmediatelly();
            Logger2.logVerbose("reportEffective=" + cmd109.packJson());
            Intent intent = new Intent(AppContext.getManager().getStartActivityContext().getApplicationContext(),
                    ReportService.class);
            intent.putExtra("key_video_file_id", videoPlayEvent.getFileId());
            intent.putExtra("field_report_type", 1);
            intent.putExtra("key_is_from_push",
                    videoPlayEvent.getExtraParam().isFromPush());
            // The service is started with the application context from the start activity, through
            // AppUtils.startServiceSafely.
            AppUtils.startServiceSafely(AppContext.getManager().getStartActivityContext().getApplicationContext(),intent);

            // The presenter is optional; when it is not registered, the effective-play count is
            // skipped.
            FlagStatus activityReport = (FlagStatus) AppContext.getManager()
                    .getPresenter(PresenterType.kHLTSingleUserActivityReport);
            if (activityReport != null) {
                activityReport.countEffectivePlay();
            }
        }
    }

    public static  void reportPvChannel(String pvId, int channel, int from) {
        ReportModel report = new ReportModel();
        report.setPv_id(pvId);
        report.setChannel(channel);
        report.setFrom(from);
        report.setCmd(119);

        // The model is converted to a ReportCmd119 implementation before being handed to
        // ReportHelper for sending.
        ReportHelper.sendReport(ReportHelper.toReportImpl(report, ReportCmd119.class));
    }
}
