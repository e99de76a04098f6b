/*
 * Loads music categories and paged music lists, recommended or collected, through MainVideoApi
 * into one list it shares with the view: index 0 holds the category list, index 1 the "tab"
 * string, and music items follow. attachView registers on EventBus and runs the first refresh;
 * release clears downloads and unregisters. page records the last requested page, advanced by
 * loadMore and rolled back on failure, and tabEvent picks which list is loaded. EventBus tab,
 * confirm, category and pause events are passed on to the view.
 */
package com.lanmerio.veltezo.record.music;

import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.record.music.contract.MusicPanel;
import com.lanmerio.veltezo.record.music.contract.MusicPanelCallback;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypcommondefinemodule.event.music.ChangeMusicTabEvent;
import com.lanmerio.ypcommondefinemodule.event.music.ClickMusicCategoryEvent;
import com.lanmerio.ypcommondefinemodule.event.music.ConfirmUseMusicEvent;
import com.lanmerio.ypcommondefinemodule.event.music.PauseMusicEvent;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreMusicPresenter implements MusicPanel {
    private static final String TAG = MoreMusicPresenter.class.getSimpleName();
    /**
     * 1-based; reset to 1 by reloadData and by a refreshing tab event.
     */
    private int page = 1;
    /**
     * The same instance is handed to every showMusicList call and kept by the view, so it is
     * changed in place rather than replaced.
     */
    private List<Object> musicList;
    private List<MusicListModel.MusicListItem> musicItems;
    private MusicPanelCallback view;
    private List<MusicCategoryModel> categories;
    /**
     * Set from the last non-empty response; while it is null loadMore always requests another
     * page.
     */
    private MusicListModel.PagerEntity pager;
    /**
     * Null until the first tab event, which leaves refresh and loadMore on the recommended list.
     */
    private ChangeMusicTabEvent tabEvent;

    @Override
    public void attachView(MusicPanelCallback panelCallback) {
        EventBus.getDefault().register(this);
        view = panelCallback;
        musicList = new ArrayList<>();
        musicItems = new ArrayList<>();
        categories = new ArrayList<>();
        refresh();
    }

    private void resetMusicList() {
        // Header entries are added only to an empty list, as on the first refresh; old music items
        // stay until page 1 answers and clears the list.
        if (musicList.isEmpty()) {
            ensureTabItems();
        }
        if (musicItems != null) {
            musicItems.clear();
        }
    }

    // The first two entries of the list are the category header and the tab marker
    private void ensureTabItems() {
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        // Adding at 0 and 1 assumes an empty list; every caller reaches this only with an empty or
        // just-cleared list, so the header entries never double.
        musicList.add(0, categories);
        musicList.add(1, "tab");
    }

    private void refreshTabItems() {
        // set() would throw if the list held fewer than two entries, which happens after a failed
        // request cleared it, so an emptied list gets the header entries added again.
        if (musicList == null || musicList.isEmpty()) {
            ensureTabItems();
        } else {
            musicList.set(0, categories);
            musicList.set(1, "tab");
        }
    }

    private void reloadData() {
        // Categories and the first page are both requested here; each callback updates musicList
        // and re-sends it to the view on its own.
        page = 1;
        loadCategories();
        if (tabEvent != null && tabEvent.isCollection()) {
            loadCollectionMusic(page);
        } else {
            loadMusicList(page);
        }
    }

    private void loadMusicList(final int page) {
        if (view == null || view.getViewContext() == null) {
            return;
        }
        MainVideoApi.getMusicList(page, "", "", new TypedCallback<MusicListModel>() {
            @Override
            public void onResult(MusicListModel result) {
                // page is the captured argument, not the field; only a first-page answer clears
                // the list and rebuilds the header.
                if (page == 1) {
                    musicList.clear();
                    ensureTabItems();
                }
                if (result.getItems() != null && !result.getItems().isEmpty()) {
                    // An empty page leaves pager at its earlier value.
                    pager = result.getPager();
                    musicItems.addAll(result.getItems());
                    musicList.addAll(result.getItems());
                }
                if (view != null)
                    view.showMusicList(musicList);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed first page empties the whole list, header entries included, and the view
                // then shows its empty state. A failed later page keeps the loaded items and rolls
                // the page back.
                if (page > 1) {
                    MoreMusicPresenter.this.page = page - 1;
                } else if (musicList != null) {
                    musicList.clear();
                }
                if (view != null) {
                    view.showMusicList(musicList);
                }
            }
        });
    }

    private void loadCategories() {
        if (view == null || view.getViewContext() == null) {
            return;
        }
        MainVideoApi.getMusicCategories(new TypedCallback<List<MusicCategoryModel>>() {
            @Override
            public void onResult(List<MusicCategoryModel> result) {
                // The new list replaces the field, so refreshTabItems has to put it back at index
                // 0.
                categories = result;
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                refreshTabItems();
                if (view != null)
                    view.showMusicList(musicList);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed category request empties the whole list, music items included; a later
                // category answer or first-page answer adds the header back.
                if (musicList != null) {
                    musicList.clear();
                }
                if (view != null) {
                    view.showMusicList(musicList);
                }
            }
        });
    }

    private void loadCollectionMusic(final int page) {
        if (view == null || view.getViewContext() == null) {
            return;
        }
        // Collected music is requested 20 items per page.
        MainVideoApi.getMyMusicList(page, 20, new TypedCallback<MusicListModel>() {
            @Override
            public void onResult(MusicListModel result) {
                if (page == 1) {
                    musicList.clear();
                    ensureTabItems();
                }
                if (result.getItems() != null && !result.getItems().isEmpty()) {
                    pager = result.getPager();
                    musicItems.addAll(result.getItems());
                    musicList.addAll(result.getItems());
                }
                if (view != null)
                    view.showMusicList(musicList);
            }

            @Override
            public void onFailure(int code, String message) {
                if (page > 1) {
                    MoreMusicPresenter.this.page = page - 1;
                } else if (musicList != null) {
                    musicList.clear();
                }
                if (view != null) {
                    view.showMusicList(musicList);
                }
            }
        });
    }

    @Override
    public void refresh() {
        // 1、停止当前播放的歌曲
        EventBus.getDefault().post(new PauseMusicEvent(0));
        // 2、刷新音乐列表
        resetMusicList();
        reloadData();
    }

    @Override
    public void loadMore() {
        // Stops only once a pager exists and reports no more pages; before the first non-empty
        // page it always asks again.
        if (pager != null && !pager.hasMore() && view != null) {
            Logger2.logVerbose(TAG, "not more hide loading");
            view.setLoading(false);
        } else {
            // The page is advanced before the request and rolled back by a failed list request.
            page++;
            // For example, with page at 1 a load-more asks for page 2; if that fails, page drops
            // back to 1 and the next load-more asks for 2 again.
            if (tabEvent != null && tabEvent.isCollection()) {
                loadCollectionMusic(page);
            } else {
                loadMusicList(page);
            }
        }
    }

    public void onEventMainThread(ChangeMusicTabEvent tabEvent) {
        this.tabEvent = tabEvent;
        if (view != null) {
            // Playback is paused on every tab change, refreshing or not.
            view.onPauseMusic(new PauseMusicEvent(0));
        }
        // Only a refreshing tab event reloads; otherwise the tab is just recorded for later
        // refresh and loadMore calls. Clearing pager keeps the old tab's last page from blocking
        // loadMore.
        if (tabEvent.isRefresh()) {
            page = 1;
            pager = null;
            if (tabEvent.isRecommend()) {
                loadMusicList(page);
            } else if (tabEvent.isCollection()) {
                loadCollectionMusic(page);
            }
        }
    }

    public void onEventMainThread(ConfirmUseMusicEvent confirmUseMusicEvent) {
        if (view != null) {
            view.onConfirmUseMusic(confirmUseMusicEvent);
        }
    }

    public void onEventMainThread(ClickMusicCategoryEvent clickMusicCategoryEvent) {
        if (view != null) {
            view.showCategory(clickMusicCategoryEvent.getCategoryModel());
        }
    }

    public void onEventMainThread(PauseMusicEvent pauseMusicEvent) {
        if (view != null) {
            // This is also how the PauseMusicEvent posted by refresh and by the screen's onPause
            // reaches onPauseMusic.
            view.onPauseMusic(pauseMusicEvent);
        }
    }

    @Override
    public void release() {
        // 注销eventBus 并且清除所有下载
        DownloadManager.getInstance().clearAll();
        EventBus.getDefault().unregister(this);
    }
}
