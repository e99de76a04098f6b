/*
 * Carries the settings for coin bubbles tied to video watching: where they show, how long a watch
 * counts, the day's reward state, rule texts and a rule button. Getters fill in defaults for a
 * missing duration or day string.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class VideoWatchBubbleModel {
    //首页是否展示金币气泡,1:展示
    private int bubble_index_page_show = 0;
    //详情页是否展示金币气泡,1:展示
    private int bubble_detail_page_show = 0;
    //计算观看视频时长
    private int video_watch_reward_durtion = 30;
    //当日看完整个视频获取的总金币
    private WatchTaskModel bubble;
    //金币规则
    private List<WatchTaskRuleModel> bubble_rule_tips;
    //金币规则按钮
    private RuleButton button;
    //新的一天
    private String today;

    public boolean canShowOnHomePage() {
        // Any nonzero value counts as shown, not only 1. The same holds for the detail page check
        // below.
        return bubble_index_page_show != 0;
    }

    public boolean canShowOnDetailActivity() {
        return bubble_detail_page_show != 0;
    }

    public int getVideoRewardDurationSeconds() {
        // Zero or negative values fall back to 30. For example, 0 gives 30, -5 gives 30, and 45
        // stays 45.
        return video_watch_reward_durtion > 0 ? video_watch_reward_durtion : 30;
    }

    public WatchTaskModel getWatchTaskModel() {
        return bubble;
    }

    public String getToday() {
        // A null day becomes "", so callers can compare it without a null check.
        return today != null ? today : "";
    }

    public List<WatchTaskRuleModel> getWatchTaskRule() {
        return bubble_rule_tips;
    }

    public RuleButton getRuleButton() {
        return button;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing VideoWatchBubbleModel.
     * The same holds for RuleButton.
     */
    public class WatchTaskRuleModel {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    public class RuleButton {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getJumpUrl() {
            return url;
        }
    }
}
