/*
 * Loads comments twenty per request and keeps them in one growing list that it hands to a weakly
 * held view. attachView creates that list and then calls refresh, so it must run before the other
 * calls. refresh restarts at page 1 and forgets the pager; loadNextPage advances the page. Each
 * request captures its page number, so its reply can be compared with the current page and then
 * dropped, merged or rolled back.
 */
package com.lanmerio.veltezo.h5comment.presenter;

import com.lanmerio.veltezo.h5comment.api.H5CommentApi;
import com.lanmerio.veltezo.h5comment.contract.H5CommentPresenter;
import com.lanmerio.veltezo.h5comment.contract.H5CommentView;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.PagerModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class H5CommentPresenterImpl implements H5CommentPresenter {
    /**
     * Weak, so the presenter does not keep a detached view alive; getView returns null once the
     * view is collected.
     */
    private WeakReference<H5CommentView> viewRef;
    private int page = 1;
    /**
     * Paging info from the last reply. It is null until a reply arrives or after refresh, and
     * while null the next request goes out without the hasMore check.
     */
    private PagerModel pager;
    private List<H5CommentItemModel> comments;

    @Override
    public void refresh() {
        page = 1;
        pager = null;
        loadComments();
    }

    @Override
    public void loadNextPage() {
        // The page is advanced before the request, and a failed request rolls it back.
        page++;
        loadComments();
    }

    @Override
    public void attachView(H5CommentView view) {
        comments = new ArrayList<>();

        // A null view keeps whatever reference was stored before.
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }

        refresh();
    }

    private void loadComments() {
        // With no more pages, only an attached view stops the request
        if(pager != null && !pager.hasMore()) {
            H5CommentView view = getView();
            if(view != null) {
                view.showNoMore();
                return;
            }
        }

        final int requestPage = page;
        H5CommentApi.getCommentList(requestPage, 20, "2", new TypedCallback<H5CommentListModel>() {
            @Override
            public void onResult(H5CommentListModel data) {
                // A reply for a page beyond the current one is stale. For example, if page 3 was
                // in flight when refresh reset page to 1, its items are dropped.
                if (requestPage > page) {
                    return;
                }
                // A first-page reply replaces the list instead of extending it.
                if(requestPage == 1 && comments != null) {
                    comments.clear();

                }

                pager = data.getPager();
                if(data.getItems() != null && !data.getItems().isEmpty()) {
                    comments.addAll(data.getItems());
                }

                H5CommentView view = getView();
                if(view != null) {
                    // The same list instance is passed each time and holds every page loaded so
                    // far.
                    view.showComments(comments);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                H5CommentView view = getView();
                if (view != null) {
                    view.showLoadError(requestPage);
                }
                // Rolls back only if no refresh or further advance changed the page meanwhile. For
                // example, page 2 fails while page is still 2, so page becomes 1 and the next
                // loadNextPage retries page 2.
                if (page == requestPage) {
                    page--;
                }
            }
        });
    }

    public H5CommentView getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
