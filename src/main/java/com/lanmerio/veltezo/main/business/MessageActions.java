/*
 * Helpers for the message screen that sort the top entries' titles by type, flip a fan's follow
 * state, and send click reports through immediate report commands. setMessages must be given the
 * top list before reportClickAt, whose positions are offset by one against that list.
 */
package com.lanmerio.veltezo.main.business;

import com.lanmerio.ypbasemodule.report.ReportCmd184;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;
import com.lanmerio.veltezo.follow.api.FollowManager;

import java.util.List;

public class MessageActions {
    private List<MessageInfoModel.TopBean> messages;

    /**
     * A later entry of the same type overwrites an earlier title, and any type other than thumb or
     * comment fills the love slot; the result order is love, thumb, comment.
     */
    public String[] splitTopTitles(final List<MessageInfoModel.TopBean> source) {
        String star = "";
        String love = "";
        String commit = "";
        for (MessageInfoModel.TopBean item : source) {
            if ("thumb".equals(item.getType())) {
                star = item.getTitle();
            } else if ("comment".equals(item.getType())) {
                commit = item.getTitle();
            } else {
                love = item.getTitle();
            }
        }

        return new String[]{love, star, commit};
    }

    public void toggleFollow(MessageInfoModel.FansBean bean) {
        final int currentState = bean.getFollowStatus();
        final int memberId = Integer.parseInt(bean.getMember_id());
        // State 0 asks to follow and any other value asks to unfollow. The bean is flipped locally
        // right after the request call, and only a new follow is reported. parseInt throws on a
        // non-numeric id before anything changes.
        final boolean intent = (currentState == 0);
        FollowManager.getInstance().changeFollow(memberId, intent, null);

        if (currentState == 0) {
            bean.setFollowStatus(1);
            report("4", "");
        } else {
            bean.setFollowStatus(0);
        }
    }

    public void setMessages(final List<MessageInfoModel.TopBean> value) {
        messages = value;
    }

    public void reportClickAt(final int position) {
        // Position 0 is skipped and position p reads messages[p - 1], so position 1 reads the
        // first entry; other types report nothing.
        if (position >= 1 && messages != null) {
            final String type = messages.get(position - 1).getType();
            if ("fans".equals(type)) {
                report("1", "");
            } else if ("thumb".equals(type)) {
                report("3", "");
            } else if ("comment".equals(type)) {
                report("2", "");
            }
        }
    }

    public void report(final String position, final String picUrl) {
        ReportCmd184 reportCmd = new ReportCmd184(position, picUrl);
        reportCmd.reportImmediatelly();
    }
}
