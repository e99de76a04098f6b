/*
 * A LinearLayout that shows the description area for one video item: title, audit-status tip,
 * activity topic tag, earnings tag, background-music marquee, high-risk tip, a time progress bar
 * and a rolling list of floating comments. Construction inflates the layout, binds the views,
 * attaches click listeners and creates a presenter. bindData then refreshes every section from a
 * VideoItemModel, and comments arrive through setFloatComment. Clicks open a web page through
 * ARouter, send a report, or post an EventBus event carrying the stored position and item. Callers
 * drive the comment animation with stop, resume and pause, and the bar with updateProgress.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.floatcomment.FloatCommentLayoutManager;
import com.lanmerio.floatcomment.adapter.FloatCommentAdapter;
import com.lanmerio.floatcomment.widgets.FloatCommentLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.FloatCommentView;
import com.lanmerio.veltezo.main.presenter2.DescriptionPresenter;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.TimeProgress;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypcommondefinemodule.event.FloatCommentClickEvent;
import com.lanmerio.ypcommondefinemodule.event.FloatCommentItemClickEvent;
import com.lanmerio.ypcommondefinemodule.event.SameActivityIdEvent;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DescriptionView extends LinearLayout implements View.OnClickListener,
		FloatCommentView {
	@BindView(R.id.float_comment_layout)
	FloatCommentLayout floatCommentLayout;
	@BindView(R.id.ll_verify_tips)
	LinearLayout llVerifyTips;
	@BindView(R.id.img_verify_tips)
	ImageView ivVerifyTips;
	@BindView(R.id.txt_verify_tips)
	TextView tvVerifyTips;
	@BindView(R.id.vmc_text_title)
	TextView tvTitle;
	@BindView(R.id.layout_music)
	LinearLayout llMusic;
	@BindView(R.id.tv_music)
	TextView tvMusic;
	@BindView(R.id.bottom_video_danger_tip)
	LinearLayout llDangerContainer;
	@BindView(R.id.video_bottom_danger_tip)
	TextView tvDangerTips;

	@BindView(R.id.vmc_time_progress)
	TimeProgress timeProgress;

	@BindView(R.id.ll_tag_topic)
	LinearLayout llTagTopic;
	@BindView(R.id.iv_tag_topic)
	ImageView ivTagTopic;
	@BindView(R.id.tv_tag_topic)
	TextView tvTagTopic;

	@BindView(R.id.ll_tag)
	LinearLayout llTag;
	@BindView(R.id.iv_tag)
	ImageView ivTag;
	@BindView(R.id.tv_tag)
	TextView tvTag;

	/**
	 * This holds the last non-null item passed to bindData. The click handlers and every update
	 * step read from it.
	 */
	private VideoItemModel videoItem;
	private DescriptionPresenter presenter;
	/**
	 * The list position from bindData. It is sent in FloatCommentClickEvent.
	 */
	private int position;
	/**
	 * The activity id from bindData. onTagClick compares it with the topic's id to decide between
	 * posting an event and opening a page.
	 */
	private String activityId;

	public DescriptionView(Context context) {
		super(context);
		init();
	}

	public DescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The order matters. The views must be inflated and bound before setListeners dereferences
	 * them.
	 */
	private void init() {
		inflateLayout();
		setListeners();
		initPresenter();
	}

	private void inflateLayout() {
		// Because the parent is null, the root's XML layout_* attributes are not applied, and
		// addView gives the root this LinearLayout's default params instead.
		View v = LayoutInflater.from(getContext())
				.inflate(R.layout.view_description, null);
		addView(v);
		// Binding runs after addView so that the ids are found inside this view's own hierarchy.
		ButterKnife.bind(this);

		if (floatCommentLayout != null) {
			floatCommentLayout
					.setLayoutManager(new FloatCommentLayoutManager(
							getContext()));
		}
	}

	/**
	 * The presenter is created only if none exists. This view is registered with it as the
	 * FloatCommentView whose setFloatComment receives the comments.
	 */
	private void initPresenter() {
		if (presenter == null) {
			presenter = new DescriptionPresenter();
		}
		// The result of bind is ignored.
		presenter.bind();
		presenter.setRelatedView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (presenter != null) {
			presenter.unbind();
		}
	}

	private void setListeners() {
		llVerifyTips.setOnClickListener(this);
		llTag.setOnClickListener(this);
		llTagTopic.setOnClickListener(this);
		floatCommentLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click is ignored whenever ClickUtil.isFastClick reports true.
		if (ClickUtil.isFastClick()) {
			return;
		}

		if (presenter == null) {
			return;
		}

		// The two tag containers share onTagClick: 0 selects the earnings tag and 1 selects the
		// activity topic.
		switch (v.getId()) {
		case R.id.ll_verify_tips:
			openAuditTip();
			break;
		case R.id.ll_tag:
			onTagClick(0);
			break;
		case R.id.ll_tag_topic:
			onTagClick(1);
			break;
		case R.id.float_comment_layout:
			EventBus.getDefault().post(new FloatCommentClickEvent(position, videoItem));
			break;
		default:
			break;
		}
	}

	/**
	 * Fields and presenter are updated whenever videoItem is non-null, but the update calls below
	 * always run. A null videoItem throws at getTitle.
	 */
	public void bindData(VideoItemModel videoItem, int position, String activityId) {
		if (videoItem != null) {
			this.videoItem = videoItem;
			this.position = position;
			this.activityId = activityId;
			if (presenter != null) {
				presenter.setVideoItem(videoItem);
			}
		}
		setTitle(videoItem.getTitle());
		updateVerifyTips();
		updateActivityTag();
		updateMusic();
		updateEarningsTag();
		// This step must run after updateVerifyTips, updateActivityTag and updateEarningsTag,
		// because it reads the visibility those three just set.
		updateTagContainer();
		// For every newly bound item, the bar is reset with setTimes(0, 1000) and hidden.
		timeProgress.setTimes(0L, 1000L);
		timeProgress.setVisibility(View.GONE);
		updateDangerTip();
	}

	@Override
	public void setFloatComment(List<FloatCommentItemModel.ItemsBean> models) {
		if (floatCommentLayout == null) {
			return;
		}
		if (models == null || models.isEmpty()) {
			return;
		}

		FloatCommentAdapter adapter = new FloatCommentAdapter(models, getContext());
		floatCommentLayout.setAdapter(adapter);
		floatCommentLayout.start();

		adapter.setOnItemClickListener((pos, model) -> EventBus.getDefault().post(new FloatCommentItemClickEvent(pos, model, videoItem)));
	}

	public void stop() {
		if (floatCommentLayout != null) {
			floatCommentLayout.stop();
		}
	}

	/**
	 * This uses the same start call that setFloatComment makes after setting an adapter.
	 */
	public void resume() {
		if (floatCommentLayout != null) {
			floatCommentLayout.start();
		}
	}

	public void pause() {
		if (floatCommentLayout != null) {
			floatCommentLayout.pause();
		}
	}

	public void updateProgress(int progress) {
		if (timeProgress != null) {
			timeProgress.setProgress(progress);
		}
	}

	/**
	 * The status selects one of three states. Not passed shows a clickable tip that leads to
	 * openAuditTip. Verifying shows the tip without a click action. Any other status hides the
	 * container.
	 */
	private void updateVerifyTips() {
		if (StatusCodes.isVerifyNotPassed(videoItem.getStatus())) {
			llVerifyTips.setVisibility(VISIBLE);
			llVerifyTips.setOnClickListener(this);

			if (tvVerifyTips != null) {
				tvVerifyTips.setText(R.string.verify_not_passed_tips);
			}
			if (ivVerifyTips != null) {
				ivVerifyTips.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.verify_not_passed));
			}
		} else if (StatusCodes.isVerifying(videoItem.getStatus())) {
			llVerifyTips.setVisibility(VISIBLE);
			// In the verifying state the container loses its click listener; a later not-passed
			// bind restores it.
			llVerifyTips.setOnClickListener(null);

			// Inside this branch, the text and image views are looked up again under llVerifyTips,
			// shadowing the bound fields.
			TextView tvVerifyTips = (TextView) llVerifyTips.findViewById(R.id.txt_verify_tips);
			if (tvVerifyTips != null) {
				tvVerifyTips.setText(R.string.verifying_tips);
			}

			ImageView ivVerifyTips = (ImageView) llVerifyTips.findViewById(R.id.img_verify_tips);
			if (ivVerifyTips != null) {
				ivVerifyTips.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.verifying));
			}
		} else {
			llVerifyTips.setVisibility(GONE);
		}
	}

	/**
	 * An empty or null audit URL does nothing. Otherwise the webview route opens with the URL
	 * after WebUrlHelper.appendCommonParams.
	 */
	private void openAuditTip() {
		if (videoItem == null) {
			return;
		}

		String passAuditTipUrl = videoItem.getPass_audit_tip_url();
		if (!TextUtils.isEmpty(passAuditTipUrl)) {
			com.alibaba.android.arouter.launcher.ARouter.getInstance()
					.build("/activity/webview")
					.withString("field_url", WebUrlHelper.appendCommonParams(getContext(), passAuditTipUrl))
					.navigation();
		}
	}

	/**
	 * The topic tag is hidden when there is no topic or its title is empty. Its icon is shown only
	 * when the icon URL is non-empty.
	 */
	private void updateActivityTag() {
		VideoItemModel.TopicInfo topic = videoItem.getActivity_info();
		if (topic == null || TextUtils.isEmpty(topic.getTitle())) {
			llTagTopic.setVisibility(GONE);
			return;
		}
		llTagTopic.setVisibility(VISIBLE);
		if (tvTagTopic != null) {
			tvTagTopic.setText(topic.getTitle());
		}

		if (!TextUtils.isEmpty(topic.getIcon())) {
			ivTagTopic.setVisibility(VISIBLE);
			ImageLoader2.displayImage(getContext(), topic.getIcon(), ivTagTopic);
		} else {
			ivTagTopic.setVisibility(GONE);
		}

	}

	/**
	 * A blank mark, such as "  ", hides the tag. A non-blank mark is displayed untrimmed.
	 */
	private void updateEarningsTag() {
		if (videoItem.getEarnings_mark() == null || videoItem.getEarnings_mark().trim().isEmpty()) {
			llTag.setVisibility(GONE);
			return;
		}
		llTag.setVisibility(VISIBLE);
		tvTag.setText(videoItem.getEarnings_mark());
	}

	/**
	 * The row is hidden when the music is absent, disabled, or has a blank title.
	 */
	private void updateMusic() {
		VideoItemModel.BgMusic music = videoItem.getBg_music();
		if (music == null || !music.getEnable() || music.getTitle() == null
				|| music.getTitle().trim().isEmpty()) {
			llMusic.setVisibility(GONE);
			return;
		}
		llMusic.setVisibility(VISIBLE);
		tvMusic.setText(repeatWithSpacing(music.getTitle()));
		tvMusic.setSelected(true); //让TextView跑马灯效果
	}

	/**
	 * The text is built as ten copies of origin, each followed by the same run of spaces. For a
	 * title "Song", the marquee text holds "Song" ten times with a trailing gap after each copy.
	 */
	private String repeatWithSpacing(String origin) {
		String x = "";
		for (int i = 0; i < 10; i++) {
			x = x + origin + "       ";
		}
		return x;
	}

	/**
	 * The parent of llTag is hidden only when all three tips are hidden. For example, with the
	 * earnings and topic tags gone but the verify tip visible, the parent stays visible.
	 */
	private void updateTagContainer() {
		boolean hasEarling = llTag.getVisibility() == VISIBLE;
		boolean hasActivity = llTagTopic.getVisibility() == VISIBLE;
		boolean hasAudit = llVerifyTips.getVisibility() == VISIBLE;

		if (!(hasEarling || hasActivity || hasAudit)) {
			((View) llTag.getParent()).setVisibility(GONE);
		} else {
			((View) llTag.getParent()).setVisibility(VISIBLE);
		}
	}

	/**
	 * Values other than 0 and 1 do nothing. Each branch that opens a page also sends a report.
	 */
	private void onTagClick(int clickType) {
		if (videoItem == null) {
			return;
		}
		String earningUrl = videoItem.getEarnings_mark_url();

		if (clickType == 0) {
			if (earningUrl == null || earningUrl.isEmpty()) {
				return;
			} else {
				com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/webview")
						.withString("field_url",
								WebUrlHelper.appendCommonParams(getContext(), earningUrl))
						.navigation();
				new ReportCmd134("14").reportImmediatelly();
			}
		} else if (clickType == 1) {
			VideoItemModel.TopicInfo topic = videoItem.getActivity_info();
			if (topic == null || TextUtils.isEmpty(topic.getUrl())) {
				return;
			}
			String activityId = topic.getActivityId();
			// A null id on either side counts as a mismatch, so the topic page opens instead of
			// the event being posted.
			if (activityId != null && this.activityId != null && activityId.equals(this.activityId)) {
				EventBus.getDefault().post(new SameActivityIdEvent(activityId));
			} else {
				String url = topic.getUrl();
				com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/webview")
						.withString("field_url",
								WebUrlHelper.appendCommonParams(getContext(), url))
						.navigation();
				new ReportCmd134("17").reportImmediatelly();
			}
		}
	}

	private void setTitle(String title) {
		if (tvTitle == null) {
			return;
		}
		// An empty title clears the previous text.
		if (TextUtils.isEmpty(title)) {
			tvTitle.setText("");
			return;
		}

		tvTitle.setText(title);
	}

	/**
	 * The tip text is set even when the container is hidden. Concatenating with "" produces the
	 * String form, so a null tip shows as "null".
	 */
	private void updateDangerTip() {
		boolean danger = videoItem.hasHighRisk();
		llDangerContainer.setVisibility(danger ? VISIBLE : GONE);
		tvDangerTips.setText(videoItem.getHigh_risk_tip() + "");
	}
}
