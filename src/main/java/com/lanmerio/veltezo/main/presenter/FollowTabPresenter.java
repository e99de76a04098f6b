/*
 * Runs a paged list of followed-user videos for a CategoryView. It fetches pages through
 * MainVideoApi, appends them to videoList, and shows the items or an empty, no-network or
 * no-more-data state. Attach, pull-down, retry, login, refresh and double-click events all call
 * clearVideoListData and then requestFollowVideoList, so the fetch starts again from page 1.
 * Load-more raises pageId first, and rollbackPageId undoes that when the request is skipped or
 * fails. The view is held through a WeakReference and looked up again at each use. The
 * onEventMainThread handlers only run between bind and unbind.
 */
package com.lanmerio.veltezo.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.DoubleClickedBottomNavBtn;
import com.lanmerio.veltezo.event.FollowVideoListEvent;
import com.lanmerio.veltezo.event.RefreshFollowListEvent;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.contract.CategoryView;
import com.lanmerio.veltezo.main.contract.ItemActionView;
import com.lanmerio.veltezo.main.fragment.FollowTabFragment;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshTopNavPageEvent;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.event.SwitchToRecommendPageEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoModelSyncEvent;
import com.lanmerio.ypcommondefinemodule.model.FollowVideoPageConfig;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FollowTabPresenter implements ItemActionView, PresenterBase
{
	private static final String TAG = "FollowTabPresenter";
	/**
	 * Page number sent as "page", starting at 1. clearVideoListData resets it, onPullUpLoadMore
	 * raises it, and a FollowVideoListEvent overwrites it. rollbackPageId never lowers it below 1.
	 */
	private              int    pageId = 1;

	private WeakReference<CategoryView> viewRef;
	/**
	 * Holds VideoItemModel objects typed as Object; every reader casts each element to
	 * VideoItemModel, so nothing else may be added.
	 */
	private List<Object> videoList      = new ArrayList<>();
	/**
	 * Copied from the last response's pager. While it is false, a request shows no-more-data
	 * instead of fetching, until clearVideoListData sets it back to true.
	 */
	private boolean      hasMore        = true;

	@Override
	public boolean bind()
	{
		Logger2.logVerbose(TAG, "init");

		// Registration lets EventBus deliver the onEventMainThread handlers below on the main
		// thread; release reaches unbind to undo it.
		EventBus.getDefault().register(this);

		return true;
	}

	@Override
	public void unbind()
	{
		Logger2.logVerbose(TAG, "unInit");

		EventBus.getDefault().unregister(this);
	}

	@Override
	public PresenterType getPresenterType()
	{
		return PresenterType.kHLTFollowTab;
	}

	@Override
	public void onPullDownRefresh()
	{
		// 清空数据
		Logger2.logVerbose(TAG, "onPullDownToRefresh");
		// The reset sets pageId to 1 and empties the list, so the request goes out without
		// last_video_id.
		clearVideoListData();
		requestFollowVideoList();
	}

	@Override
	public void onPullUpLoadMore()
	{
		Logger2.logVerbose(TAG, "onPullUpToLoadMore");
		// pageId is raised before the request and is rolled back when the request fails or is
		// not sent, so the next load-more asks for the same page again.
		pageId++;
		requestFollowVideoList();
	}

	@Override
	public void onRetryClicked()
	{
		Logger2.logVerbose(TAG, "onReloadBtnClicked");
		clearVideoListData();
		requestFollowVideoList();
	}

	@Override
	public void onVideoItemClicked(int position, View itemView)
	{
		Logger2.logVerbose(TAG, "onVideoItemClicked, report click event");

		List<VideoItemModel> videoList    = null;
		VideoItemModel       currentVideo = null;
		CategoryView         v            = viewRef != null ? viewRef.get() : null;

		// An out-of-range position or a collected view makes the click do nothing; the check also
		// guards the get and the cast below.
		if (this.videoList != null && position >= 0 && position < this.videoList.size() && v != null)
		{
			// The view must really be a FollowTabFragment, because its activity is checked before
			// anything is opened.
			FollowTabFragment fragment = (FollowTabFragment) v;
			if (!AppUtils.isActivityAlive(fragment.getActivity()))
			{
				return;
			}

			currentVideo = (VideoItemModel) this.videoList.get(position);
			// The whole list is copied into a typed list for the play-list event. For example, a
			// click on position 3 of 10 items sends all 10 items with index 3.
			videoList = new ArrayList<>();
			for (int i = 0; i < this.videoList.size(); i++)
			{
				videoList.add((VideoItemModel) this.videoList.get(i));
			}

			EventBus.getDefault().post(new SmallVideoPlayListEvent(videoList, position));
			String imgUrl = currentVideo.getCover_image();
			// The item's empty_view_wrapper child serves as the shared element for the transition
			// to the detail screen.
			View listItem = itemView.findViewById(R.id.empty_view_wrapper);
			gotoSmallVideoDetailActivity(listItem, imgUrl, position, true);
			// The click is reported with the kPFHomePageAttention ordinal as its source, and the
			// member and category ids as strings.
			ReportCmd110 report110 = new ReportCmd110(AppUtils.getPvId(AppContext.getManager().getCurrentActivity()),
					currentVideo.getId(), currentVideo.getMember_id() + "",
					ENPlayFrom.kPFHomePageAttention.ordinal() + "", currentVideo.getCategory_id() + "", 0, currentVideo.getFile_id());
			report110.reportImmediatelly();
		}

	}

	@Override
	public void onEmptyViewClicked()
	{
		ConfigProvider configProvider = ((ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager));
		if (configProvider == null || configProvider.getFollowVideoPageConfig() == null)
		{
			return;
		}

		CategoryView v = viewRef != null ? viewRef.get() : null;
		if (v == null)
		{
			return;
		}

		FollowVideoPageConfig videoPageConfig = configProvider.getFollowVideoPageConfig();
		if (videoPageConfig == null)
		{
			return;
		}
		// Type 0 switches to the recommend page by event, and type 9 opens the configured URL in
		// the web view with common params added. Any other value, or an empty URL, does nothing.
		int noVideoType = videoPageConfig.getNo_video_type();
		if (noVideoType == 0)
		{
			EventBus.getDefault().post(new SwitchToRecommendPageEvent());
		} else if (noVideoType == 9)
		{
			String jumpUrl = videoPageConfig.getNo_video_jump_url();
			if (!TextUtils.isEmpty(jumpUrl))
			{
				ARouter.getInstance().build("/activity/webview")
						.withString("field_url", WebUrlHelper.appendCommonParams(v.getViewContext(), jumpUrl))
						.navigation();
			}
		}
	}

	@Override
	public void release()
	{
		unbind();
	}

	public void attachView(CategoryView v)
	{
		Logger2.logVerbose(TAG, "updateFollowFragmentView：" + v);

		if (v != null)
		{
			// A null view keeps the previous reference, but the list is still cleared and
			// refetched.
			viewRef = new WeakReference<>(v);
		}
		clearVideoListData();
		requestFollowVideoList();
	}

	// 接收关注视频列表页面定位事件
	public void onEventMainThread(FollowVideoListEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread FollowVideoListEvent");

		CategoryView v = viewRef != null ? viewRef.get() : null;

		if (v != null)
		{
			// The list and page are taken over from the event, so a later load-more continues
			// from the page the sender had reached.
			pageId = event.getCurPageId();
			videoList.clear();
			videoList.addAll(event.getVideoItemModels());

			// The view receives the live videoList instance and scrolls to the sender's position.
			v.setItemsAndScrollTo(videoList, event.getCurPos());
		}
	}

	public void onEventMainThread(RefreshFollowListEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread RefreshFollowListEvent");

		CategoryView v = viewRef != null ? viewRef.get() : null;

		if (v != null)
		{
			clearVideoListData();
			requestFollowVideoList();
		}
	}

	// 重新刷新关注页面
	public void onEventMainThread(RefreshTopNavPageEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread RefreshTopNavPageEvent");

		CategoryView v = viewRef != null ? viewRef.get() : null;

		// Only page id 4 triggers the reset; showRefreshing runs before the data is cleared.
		if (v != null && event.getPageId() == 4)
		{
			v.showRefreshing();
			clearVideoListData();
			requestFollowVideoList();
		}
	}

	// 接收登录事件
	public void onEventMainThread(LoginEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread LoginEvent");

		CategoryView v = viewRef != null ? viewRef.get() : null;

		if (v != null)
		{
			clearVideoListData();
			requestFollowVideoList();
		}
	}

	public void onEventMainThread(VideoModelSyncEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread VideoModelSyncEvent");
		// A null event or model ends the sync early.
		if (event == null)
		{
			return;
		}
		VideoItemModel sourceModel = event.getModel();
		if (sourceModel == null)
		{
			return;
		}

		CategoryView v = viewRef != null ? viewRef.get() : null;
		boolean updated = false;
		if (v != null)
		{
			for (int i = 0, size = videoList.size(); i < size; i++)
			{
				VideoItemModel model = (VideoItemModel) videoList.get(i);
				// All matching entries are updated, not just the first. notifyDataChanged runs once,
				// after the loop, and only if something changed.
				if (model != null && model.getId().equals(sourceModel.getId()))
				{
					model.setHas_thumbs(sourceModel.hasThumbs());
					model.setThumbs_num(sourceModel.getThumbs_num());

					updated = true;
				}
			}

			if (updated)
			{
				v.notifyDataChanged();
			}
		}
	}

	// 双击底部导航栏时刷新列表
	public void onEventMainThread(DoubleClickedBottomNavBtn event)
	{
		// No view check is done here; requestFollowVideoList copes with a missing view itself.
		if (event.getTabId() == 4)
		{
			clearVideoListData();
			requestFollowVideoList();
		}
	}

	/**
	 * Checks three gates in order: network, login, hasMore. With no network it rolls back and
	 * shows no-network. When logged out it only rolls back and leaves the view unchanged.
	 */
	private void requestFollowVideoList()
	{
		Logger2.logVerbose(TAG, "requestFollowVideoList, page id:" + pageId);

		if (!AppUtils2.isNetworkConnected(AppContext.getManager().getStartActivityContext()))
		{
			rollbackPageId(pageId);
			CategoryView v = viewRef != null ? viewRef.get() : null;
			if (v != null)
			{
				v.showNoNetwork();
			}
		} else
		{
			if (LoginHelper.isLoggedIn())
			{
				if (!hasMore)
				{
					Logger2.logVerbose(TAG, "no more data for current follow video list");
					CategoryView v = viewRef != null ? viewRef.get() : null;
					if (v != null)
					{
						v.showNoMoreData();
					}
				} else
				{
					// Ids must be numeric strings, because parseInt runs on the last loaded item.
					// For example, a list ending in id "5021" sends last_video_id 5021, while an
					// empty list gives -1, so the field is left out.
					int lastVideoId = videoList.isEmpty() ? -1 : Integer.parseInt(((VideoItemModel) videoList.get(videoList.size() - 1)).getId());
					String data = encodeRequestParams(pageId, lastVideoId);
					// Captured so that a failure rolls back only if pageId has not moved since.
					// For example, if page 3 is requested and a second load-more raises pageId to
					// 4, the failure of page 3 leaves 4 unchanged.
					final int requestedPage = pageId;
					MainVideoApi.getFollowVideos(data, new TypedCallback<MemberVideoListModel>()
					{
						@Override
						public void onResult(MemberVideoListModel responseBean)
						{
							handleFollowVideoListResponse(responseBean);
						}

						@Override
						public void onFailure(int code, String msg)
						{
							rollbackPageId(requestedPage);
							notifyRequestFailed();
						}
					});
				}
			} else
			{
				rollbackPageId(pageId);
			}
		}
	}

	/**
	 * Builds {page, page_size 20, last_video_id when not -1} and signs it with RequestSigner. Any
	 * exception is swallowed, and "" is returned, which the caller passes on unchecked.
	 */
	private String encodeRequestParams(int pageId, int lastVideoId)
	{
		String result = "";
		try
		{
			Logger2.logVerbose(TAG, String.format("encodeRequestParams: pageId:%d, lastVideoId:%d", pageId, lastVideoId));
			JSONObject json = new JSONObject();
			json.put("page", pageId);
			json.put("page_size", 20);

			if (lastVideoId != -1)
			{
				json.put("last_video_id", lastVideoId);
			}

			result = RequestSigner.signJson(json);
		} catch (Exception e)
		{
		}

		return result;
	}

	private void clearVideoListData()
	{
		Logger2.logVerbose(TAG, "clearVideoListData");
		pageId = 1;
		hasMore = true;

		// Recreates the list if it is null, so later add and clear calls can rely on it.
		if (videoList == null)
		{
			videoList = new ArrayList<>();
		}

		videoList.clear();
	}

	private void handleFollowVideoListResponse(MemberVideoListModel responseBean)
	{
		CategoryView v = viewRef != null ? viewRef.get() : null;
		// If the view is gone the response is dropped entirely; nothing is appended and hasMore is
		// unchanged.
		if (v == null)
		{
			return;
		}

		if (responseBean == null)
		{
			Logger2.logVerbose(TAG, "responseBean is null, do nothing here!");
		} else
		{
			// hasMore is updated before the items are appended, so the next request already sees
			// the new value.
			hasMore = responseBean.getPager().hasMore();

			List<VideoItemModel> songList = responseBean.getItems();
			if (songList != null)
			{
				// Pages are appended, never replaced, so the list grows across load-more calls;
				// a reset needs clearVideoListData before the request.
				videoList.addAll(songList);

				if (!songList.isEmpty())
				{
					Logger2.logVerbose(TAG, "handleFollowVideoListResponse, last video id:"
							+ songList.get(songList.size() - 1).getId());
				}
			}

			// The list is empty only when nothing has loaded since the last reset. The empty-state
			// icon comes from the start manager's follow config, or is "" without one.
			if (videoList.isEmpty())
			{
				ConfigProvider configProvider = ((ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager));
				String notVideoIcon = "";
				if (configProvider != null && configProvider.getFollowVideoPageConfig() != null)
				{
					notVideoIcon = configProvider.getFollowVideoPageConfig().getNo_video_icon();
				}
				v.showEmptyState(notVideoIcon);
			} else
			{
				// The raw cast hands the view the same list instance that later pages are appended
				// to.
				v.showItems((List) videoList);
			}

		}
	}

	/**
	 * Lowers pageId only when it still equals the requested page and is above 1. For example,
	 * requesting 2 with pageId 2 gives 1, while after a reset to 1 nothing changes.
	 */
	private void rollbackPageId(int requestedPage)
	{
		if (pageId == requestedPage && pageId > 1)
		{
			pageId--;
		}
	}

	private void notifyRequestFailed()
	{
		CategoryView v = viewRef != null ? viewRef.get() : null;
		if (v != null)
		{
			v.showNoNetwork();
		}
	}

	/**
	 * The bundle carries the position, the cover image, the interactive flag, a follow-screen
	 * marker and the current pageId. On API 21 and up it uses a scene transition named by
	 * small_video_transname; below that it uses the zoom_enter animation. The view context is cast
	 * to Activity, and any exception is logged and swallowed.
	 */
	private void gotoSmallVideoDetailActivity(View shareView, String imgUrl, int position, boolean isPlay)
	{
		CategoryView v = viewRef != null ? viewRef.get() : null;
		if (v != null)
		{
			try
			{
				Context context = v.getViewContext();

				Bundle bundle = new Bundle();
				bundle.putInt("key_video_position", position);
				bundle.putString("key_video_cover_image", imgUrl);
				bundle.putBoolean("key_small_video_detail_interactive", isPlay);
				bundle.putBoolean("key_from_follow_fragment", true);
				bundle.putInt("key_follow_page_id", pageId);
				bundle.putInt("key_video_play_from", ENPlayFrom.kPFHomePageAttention.ordinal());

				if (Build.VERSION.SDK_INT >= 21)
				{
					ActivityOptionsCompat options = ActivityOptionsCompat
							.makeSceneTransitionAnimation((Activity) context, shareView, context.getString(R.string.small_video_transname));
					ARouter.getInstance().build("/activity/smallvideodetail").withOptionsCompat(options).with(bundle).navigation(context);
				} else
				{
					ARouter.getInstance().build("/activity/smallvideodetail")
							.with(bundle)
							.navigation(context);
					((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
				}
			} catch (Exception e)
			{
				Logger2.logVerbose(TAG, "gotoSmallVideoDetailActivity Exception:" + e.toString());
			}
		}
	}
}
