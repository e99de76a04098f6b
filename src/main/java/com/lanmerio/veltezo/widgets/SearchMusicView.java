/*
 * Slide-in panel that searches the music list by keyword and shows the results page by page in an
 * AdvancedRecyclerView. show() builds the views fresh each time and animates them in, then focuses
 * the search box and raises the keyboard. hide() pauses playback, animates the panel out and
 * removes the inflated layout. A search from the keyboard clears hasEmptyResult and calls
 * search(), which requests page 1. When a keyword search returns nothing, onMusicLoaded sets
 * hasEmptyResult and searches again with an empty keyword, so the list shows general music under a
 * "no result" heading.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.MoreMusicAdapterS;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.music.BackgroundMusicPlayer;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * 搜索音乐页面
 */

public class SearchMusicView extends LinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, AdvancedRecyclerView.OnLoadMoreListener {

    private static final String TAG = SearchMusicView.class.getSimpleName();

    private MoreMusicAdapterS adapter;

    /**
     * Backing list shared with the adapter. show() replaces it and initViews hands that same
     * instance to MoreMusicAdapterS, so later clear and addAll calls change what the list shows.
     */
    private List<Object> items;

    private ClearEditText searchEdit;

    private AdvancedRecyclerView recyclerView;

    private TextView totalMusicText, cancelText;

    /**
     * True from the start to the end of the hide animation, so a second hide() while it runs does
     * nothing.
     */
    private boolean isHiding;

    private Context context;
    private View rootView;
    // 搜索音乐页码
    private int pageNumber = 1;
    // 搜索框最大输入长度
    private int maxLength = 30;

    private MusicListModel musicList;
    /**
     * Pager of the latest result. onLoadMore reads hasMore() from it, and while it is null (no
     * result yet) load-more is allowed.
     */
    private MusicListModel.PagerEntity pager;
    // 是否搜索结果为空
    private boolean hasEmptyResult;

    /**
     * Length of the search text, recorded before and after each edit; onTextChanged compares it
     * with maxLength.
     */
    private int lastTextLength;

    /**
     * Only stores the context. The child views are built when show() calls initViews, so
     * searchEdit and recyclerView stay null until then.
     */
    public SearchMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchMusicView(Context context) {
        this(context, null);
    }

    public SearchMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        // Inflated without a parent and attached by addView at the end, so hide() can later remove
        // exactly this root.
        rootView = View.inflate(context, R.layout.view_search_music, null);
        searchEdit = (ClearEditText) rootView.findViewById(R.id.edt_search_music);
        totalMusicText = (TextView) rootView.findViewById(R.id.tv_total_music);
        cancelText = (TextView) rootView.findViewById(R.id.tv_search_music_cancel);
        recyclerView = (AdvancedRecyclerView) rootView.findViewById(R.id.recycleview_search_music);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // items must already be set by show() before this runs, because the adapter keeps that
        // list.
        adapter = new MoreMusicAdapterS(context, items, recyclerView);
        recyclerView.setAdapter(adapter);
        cancelText.setOnClickListener(this);
        recyclerView.setOnLoadMoreListener(this);
        //取消下拉刷新
        recyclerView.setSwipeEnable(false);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
        addView(rootView);
    }

    public void show() {
        // A new list for each show, so results from an earlier session do not reappear.
        items = new ArrayList<>();
        isHiding = false;

        initViews();

        Animation comment_in = AnimationUtils.loadAnimation(context, R.anim.main_comment_in);
        comment_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Focus and the keyboard are only requested when both the edit box and the context
                // are set.
                if (null != searchEdit && null != context) {
                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.requestFocus();
                    DeviceUtils.showSoftKeyboard(searchEdit);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(comment_in);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Before the first show() the views do not exist, so there is nothing to hide.
        if (null == context || null == searchEdit) {
            return;
        }

        if (isHiding) {
            return;
        }
        // Clears any row left in its confirm or download state and pauses the preview player
        // before the panel leaves.
        resetDownloadState();
        DeviceUtils.hideSoftKeyboard(context, searchEdit);

        Animation comment_out = AnimationUtils.loadAnimation(context, R.anim.main_comment_out);
        comment_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isHiding = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the root drops these views; the next show() inflates a new set.
                removeView(rootView);
                setVisibility(GONE);
                isHiding = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(comment_out);
    }

    /**
     * 获取音乐
     *
     * @param keyword
     */
    private void requestMusic(boolean hasEmptyResult, String keyword) {
        // hasEmptyResult picks the query: true sends an empty keyword to fetch the fallback list,
        // false sends the typed keyword. pageNumber is used as it stands, so callers set it first.
        if (context != null) {
            // 将空搜索设置为空字符串再请求
            MainVideoApi.getMusicList(pageNumber, hasEmptyResult ? "" : keyword, "", new TypedCallback<MusicListModel>() {
                @Override
                public void onFailure(int errNo, String errMsg) {
                    if (context == null || recyclerView == null) {
                        return;
                    }
                    recyclerView.setRefreshing(false);
                    // Only a load-more (page above 1) is undone: the page goes back one step and
                    // the footer shows the failure. A failed first page leaves pageNumber at 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                        recyclerView.showLoadFailed();
                    }
                    // With no rows on screen, the whole list is replaced by the error view,
                    // whichever page failed.
                    if (items.isEmpty()) {
                        recyclerView.showErrorView();
                    }
                }

                @Override
                public void onResult(MusicListModel musicListModel) {
                    onMusicLoaded(musicListModel);
                }
            });
        }
    }

    /**
     * 音乐加载完成
     */
    private void onMusicLoaded(MusicListModel musicListModel) {

        if (context == null || recyclerView == null) {
            return;
        }
        // Page 1 means a new search, so old rows are cleared before the new ones are added; later
        // pages append.
        if (pageNumber == 1 && items != null) {
            items.clear();
        }
        musicList = musicListModel;
        recyclerView.setRefreshing(false);
        // Hides the load-more footer that onLoadMore turned on.
        adapter.setVisible(false);
        updateTotal(musicListModel.getPager());
        pager = musicListModel.getPager();
        if (musicListModel.getItems() != null && !musicListModel.getItems().isEmpty()) {
            items.addAll(musicListModel.getItems());
            recyclerView.finishLoadMore();
        } else {
            // An empty page while rows are already shown just ends the list. With no rows at all,
            // a first empty keyword search turns on hasEmptyResult and runs search() again for the
            // fallback list. If that fallback is empty too, the empty view is shown.
            if (items.isEmpty()) {
                if (hasEmptyResult) {
                    recyclerView.showEmptyView();
                } else {
                    this.hasEmptyResult = true;
                    search();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search_music_cancel) {
            hide();
        }
    }

    @Override
    public void onLoadMore() {
        // A null pager means no result has arrived yet, so the request goes ahead; otherwise the
        // server's hasMore() decides.
        if (pager == null || pager.hasMore()) {
            adapter.setVisible(true);
            // The page number is advanced before the request and rolled back on failure, so a
            // failed load-more asks for that page again on the next attempt.
            ++pageNumber;
            requestMusic(hasEmptyResult, searchEdit.getText().toString());
            adapter.showLoading();
        } else {
            Logger2.logVerbose(TAG, "not more hide loading");
            adapter.setVisible(false);
        }
    }

    public void search() {
        String keyWord = searchEdit.getText().toString();
        // The keyword is only checked in keyword mode, because in fallback mode an empty box is
        // expected. Either way a request starts again at page 1.
        if (!hasEmptyResult && TextUtils.isEmpty(keyWord)) {
            ToastUtil.showSuccessToast("请输入搜索关键字");
        } else {
            pageNumber = 1;
            requestMusic(hasEmptyResult, searchEdit.getText().toString());
        }
    }

    public void updateTotal(MusicListModel.PagerEntity pager) {
        // In fallback mode the heading says nothing matched. Otherwise the formatted total has its
        // number coloured, and a total of 0 leaves the heading unchanged.
        if (hasEmptyResult) {
            totalMusicText.setText(context.getString(R.string.no_music_just_try_it));
        } else {
            if (pager.getTotal() > 0) {
                String totalString = String.valueOf(pager.getTotal());
                String totalMusic = context.getString(R.string.search_all_music, pager.getTotal());
                // indexOf finds the first place the digits appear in the formatted text. For
                // example, a total of 12 gives totalString "12", and the span runs from that first
                // "12" to two characters later.
                int start = totalMusic.indexOf(totalString);
                int end = start + totalString.length();
                SpannableStringBuilder spanString = new SpannableStringBuilder(totalMusic);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5A7A"));
                spanString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalMusicText.setText(spanString);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search key starts a search: it hides the keyboard and switches back
        // to keyword mode. Returning false also lets the editor run its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DeviceUtils.hideSoftKeyboard(context, searchEdit);
            hasEmptyResult = false;
            search();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        lastTextLength = charSequence.toString().length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        lastTextLength = charSequence.toString().length();
        // Text longer than 30 characters is cut to the first 30 and the cursor moved to the end;
        // for example, pasting 35 characters keeps 30 and shows a toast. The setText call fires
        // onTextChanged again, but at length 30 the check is false, so it does not loop.
        if (lastTextLength > maxLength) {
            searchEdit.setText(charSequence.toString().substring(0, maxLength));
            searchEdit.setSelection(maxLength);
            if (context != null) {
                ToastUtil.showSuccessToast(String.format("搜索关键字最多输入%d个字符", maxLength));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void resetDownloadState() {
        // Nothing to reset if the views were never built or no row is selected (-1).
        if (recyclerView == null || adapter == null || adapter.getSelectedPosition() == -1) {
            return;
        }
        // Any exception from the casts or lookups below is caught and dropped, so hide() carries
        // on either way.
        try {
            // holder is null when the selected row is scrolled off screen. The item is then left
            // as it is, but playback is still paused.
            MoreMusicAdapterS.MusicSHolder holder = (MoreMusicAdapterS.MusicSHolder) recyclerView.getRecyclerView().findViewHolderForAdapterPosition(adapter.getSelectedPosition());
            MusicListModel.MusicListItem musicListItem = (MusicListModel.MusicListItem) items.get(adapter.getSelectedPosition());

            if (holder != null && musicListItem.isShowConfirm()) {
                musicListItem.setShowConfirm(false);
                holder.tvConfirm.setVisibility(GONE);
                holder.proDownloading.setVisibility(GONE);
                holder.imgPlay.setSelected(false);
                holder.imgPlay.setEnabled(true);
                items.set(adapter.getSelectedPosition(), musicListItem);
            }
            BackgroundMusicPlayer.getInstance().pause();
        } catch (Exception e) {
        }
    }
}
