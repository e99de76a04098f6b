/*
 * Panel that slides in a paged list of music for one category and slides it out again. show
 * inflates a new content view with a fresh list and adapter, starts the first page and animates it
 * in. Pull-to-refresh restarts at page 1, and load-more requests the next page while the last
 * pager says more exist. Both feed one items list shared with the adapter. Refreshing, loading
 * more and hiding all reset the selected row's confirm state and pause the background music
 * player.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.MoreMusicAdapterS;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.music.BackgroundMusicPlayer;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

public class MusicCategoryDetail extends LinearLayout implements View.OnClickListener,
    AdvancedRecyclerView.OnLoadMoreListener,
    AdvancedRecyclerView.OnLoadMoreListener2 {
  private static final String TAG = MusicCategoryDetail.class.getSimpleName();
  private Context context;
  private View contentView;
  private RelativeLayout backView;
  private TextView titleView;
  private AdvancedRecyclerView recyclerView;
  /**
   * Set when the hide animation starts and cleared when it ends, so a second hide during the
   * animation is ignored.
   */
  private boolean isClosing;
  private MoreMusicAdapterS adapter;
  private MusicCategoryModel category;
  /**
   * One-based page number of the latest request. It is incremented before a load-more request and
   * rolled back if that request fails.
   */
  private int page = 1;

  /**
   * The same list object the adapter was built with; show replaces it, and the responses mutate it
   * in place.
   */
  private List<Object> items;
  /**
   * Pager from the last successful response. It is null until then, and onLoadMore treats null as
   * more pages available.
   */
  private MusicListModel.PagerEntity pager;

  public MusicCategoryDetail(Context context) {
    this(context, null);
  }

  public MusicCategoryDetail(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MusicCategoryDetail(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  /**
   * A null category is ignored. Each call inflates and adds a new content view, which hide removes
   * once its animation ends.
   */
  public void show(MusicCategoryModel category) {
    if (category == null) return;
    this.category = category;
    // Must be created before initView, which hands this list to the new adapter.
    items = new ArrayList<Object>();
    isClosing = false;
    initView();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_comment_in);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    contentView.startAnimation(animation);
    setVisibility(VISIBLE);
  }

  public void hide() {
    if (context == null || isClosing) return;
    resetPlayingItem();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_comment_out);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        isClosing = true;
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Removing the content view at the end lets the next show add a fresh one without stacking
        // views.
        removeView(contentView);
        setVisibility(GONE);
        isClosing = false;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    contentView.startAnimation(animation);
  }

  private void initView() {
    contentView = View.inflate(context, R.layout.view_music_category_detail, null);
    backView = contentView.findViewById(R.id.rl_music_category_back);
    titleView = contentView.findViewById(R.id.tv_music_category_title);
    recyclerView = contentView.findViewById(R.id.recycleview_music_category);
    // category is non-null here because show returns early on null.
    titleView.setText(category.getName());
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MoreMusicAdapterS(context, items, recyclerView);
    recyclerView.setAdapter(adapter);
    bindListeners();
    // The first request starts before the content view is attached; responses only touch the
    // recycler view and the list, which already exist.
    onRefresh();
    addView(contentView);
  }

  private void bindListeners() {
    backView.setOnClickListener(this);
    recyclerView.setOnRefreshListener(this);
    recyclerView.setOnLoadMoreListener(this);
  }

  /**
   * The page parameter is the one requested, which may differ from the field by the time the
   * response arrives; onFailure compares the two.
   */
  private void loadPage(final int page) {
    if (context == null) return;
    MainVideoApi.getMusicList(page, "",
        category == null ? "" : String.valueOf(category.getCategory_id()),
        new TypedCallback<MusicListModel>() {
          @Override
          public void onResult(MusicListModel model) {
            if (context == null || recyclerView == null) return;
            // Page 1 clears the list only when its response arrives, so the old rows stay visible
            // while a refresh is in flight.
            if (page == 1 && items != null) {
              items.clear();
            }
            recyclerView.setRefreshing(false);
            pager = model.getPager();
            // A non-empty page is appended and ends the load-more state. An empty page keeps the
            // existing rows and shows the empty state only if nothing has been loaded.
            if (model.getItems() != null && !model.getItems().isEmpty()) {
              items.addAll(model.getItems());
              recyclerView.loadMoreComplete();
              adapter.setVisible(false);
            } else {
              if (items.isEmpty()) {
                recyclerView.showEmpty();
              }
            }
          }

          @Override
          public void onFailure(int errorCode, String errorMsg) {
            if (context == null || recyclerView == null) return;
            recyclerView.setRefreshing(false);
            // Rolls back only if the failed page is still the latest request. For example, with
            // the field at 3, a failure for page 3 sets it to 2, so the next load-more asks for 3
            // again. If a later call had already moved it to 4, it is left alone.
            if (page > 1 && MusicCategoryDetail.this.page == page) {
              MusicCategoryDetail.this.page = page - 1;
              recyclerView.showLoadFailed();
            }
            // The error state shows only when nothing has been loaded; otherwise the loaded rows
            // stay.
            if (items.isEmpty()) {
              recyclerView.showError();
            }
          }
        });
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.rl_music_category_back) {
      hide();
    }
  }

  @Override
  public void onRefresh() {
    resetPlayingItem();
    page = 1;
    loadPage(page);
  }

  @Override
  public void onLoadMore() {
    // A missing pager counts as more available. The page is incremented before the request, and
    // the adapter is told to show its loading footer.
    if (pager == null || pager.hasMore()) {
      adapter.setVisible(true);
      loadPage(++page);
      adapter.notifyDataSetChanged();
    } else {
      Logger2.logVerbose(TAG, "not more hide loading");
      adapter.setVisible(false);
    }
  }

  /**
   * Does nothing unless the adapter has a selected position. Otherwise it pauses the shared
   * background player. If the selected row is on screen and its item shows a confirm state, it
   * also clears that state. Exceptions are swallowed, for example when the selected entry is not a
   * MusicListItem or the index is out of range.
   */
  public void resetPlayingItem() {
    if (recyclerView != null
        && adapter != null
        && adapter.getSelectedPosition() != -1) {
      try {
        MoreMusicAdapterS.MusicSHolder myMoreHodler = (MoreMusicAdapterS.MusicSHolder) recyclerView.getRecyclerView()
            .findViewHolderForAdapterPosition(adapter.getSelectedPosition());
        MusicListModel.MusicListItem item =
            (MusicListModel.MusicListItem) items.get(adapter.getSelectedPosition());
        // The holder is null when the row is off screen; the item's confirm flag then stays set.
        if (myMoreHodler != null && item.isShowConfirm()) {
          item.setShowConfirm(false);
          myMoreHodler.tvConfirm.setVisibility(View.GONE);
          myMoreHodler.proDownloading.setVisibility(View.GONE);
          myMoreHodler.imgPlay.setSelected(false);
          myMoreHodler.imgPlay.setEnabled(true);
          items.set(adapter.getSelectedPosition(), item);
        }
        BackgroundMusicPlayer.getInstance().pause();
      } catch (Exception e) {
      }
    }
  }
}
