// Stand-in for SmartRefreshLayout 1.x (not served): pull down past the header height to refresh, pull up at the bottom to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Pull distance is half the finger travel. */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mHeaderHeight = DensityUtil.dp2px(60);
    private RefreshContent mRefreshContent;
    private View mHeaderView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mTouchY;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header.getView();
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored in this stub; the library hands it to the footer, which can
        // show a failed state when it is false.
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // No footer exists in this stub to show the no-more-data state, while the library's footer
        // shows it.
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private RefreshContent content() {
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView) {
                    mRefreshContent = new RefreshContentWrapper(child);
                    mRefreshContent.setUpComponent(mKernel, null, null);
                    break;
                }
            }
        }
        return mRefreshContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        int w = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.layout(left, top - mHeaderHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        content();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        RefreshContent content = content();
        if (content == null || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                content.onActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && content.canRefresh()) {
                    mTouchY = ev.getY();
                    mDragging = true;
                } else if (dy < -mTouchSlop && content.canLoadMore()) {
                    // In this stub, load more starts on any upward swipe past the touch slop while
                    // the content is at its end, with no footer to pull. The library drags a
                    // footer into view, or loads automatically as the list reaches its end.
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner((int) Math.max(0, (ev.getY() - mTouchY) * DRAG_RATE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mSpinner >= mHeaderHeight) {
                    mRefreshing = true;
                    animateSpinner(mHeaderHeight);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else {
                    animateSpinner(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startLoadMore() {
        if (mEnableLoadMore && !mNoMoreData && !mLoading) {
            mLoading = true;
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.moveSpinner(spinner, -1, -1);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
