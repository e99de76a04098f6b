/*
 * Image carousel built on a ViewPager, with one indicator dot per slide and optional timed
 * auto-advance. setSlideAdapter asks a SlideAdapter to build every SlideItem up front, and
 * SlidePagerAdapter only adds and removes those prebuilt views. For auto-play, AutoPlayTask runs
 * on a single-thread scheduler, moves currentPosition on and posts to slideHandler, so the page
 * change happens on the handler's thread. While a finger is on the pager, touching pauses the
 * timer, and setScrollEnabled keeps parents, a SwipeRefreshLayout ancestor and an outer tab pager
 * from taking the gesture. Attaching the view restarts the timer and detaching it stops it.
 */
package com.lanmerio.veltezo.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 幻灯片轮播控件
 */
public class SlideShowView extends FrameLayout implements View.OnClickListener {
    private ViewPager viewPager;

    private LinearLayout dotLayout;

    /**
     * Indicator views in the same order as slides; dot i marks page i.
     */
    private List<View> dots;

    // 总的页面数
    private List<SlideItem> slides;

    // 当前页面索引
    private int currentPosition = 0;

    // 间隔时间
    private int timePeriod = 3;

    // 记录当前整个 pagerview 是否处于被拖动的状态
    private boolean touching;

    // 是否处于自动播放..
    private boolean isAutoPlay = false;

    // 计划活动，用于改变页面
    private ScheduledExecutorService scheduler;

    // 处理器，处理页面更改活动
    @SuppressLint("HandlerLeak")
    private Handler slideHandler = new Handler() {
        // The message carries no data: the page shown is whatever currentPosition holds when the
        // message is handled. The handler uses the no-argument constructor, so it runs on the
        // looper of the thread that built the view. A pager with no pages is left alone.
        public void handleMessage(Message msg) {
            if (viewPager.getAdapter().getCount() > 0) {
                viewPager.setCurrentItem(currentPosition);
            }
            super.handleMessage(msg);
        }
    };

    private OnPageItemClickListener itemClickListener;

    /**
     * Outside listener; PageChangeListener forwards every callback to it before doing its own
     * work.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Current source of slides; through canReplaceWith it decides whether a new adapter may take
     * its place.
     */
    private SlideAdapter slideAdapter;
    /**
     * Found by walking up the parents after attach, and disabled while the carousel is touched so
     * a drag does not start a refresh.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLists();
        initView(context);
        // isAutoPlay is still false here, so the timer starts later, through setAutoPlay or
        // onAttachedToWindow.
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnPageItemClickListener(OnPageItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * 设置是否自动滚动
     * @param autoPlay
     */
    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        if (!isAutoPlay) {
            stopAutoPlay();
        } else {
            // A timer is only created when none is alive, so repeated calls do not start a second
            // executor.
            if (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()) {
                startAutoPlay();
            }
        }
    }


    /** * 设置轮播时间间隔 * */
    public void setTimePeriod(int timePeriod) {
        // Values of 0 or below, and the current value, are ignored. A new period restarts the
        // timer by turning auto-play off and then on, which leaves auto-play on even if it was off
        // before.
        if (this.timePeriod != timePeriod && timePeriod > 0) {
            this.timePeriod = timePeriod;
            setAutoPlay(false);
            setAutoPlay(true);
        }
    }

    /** * 开启轮播滚动 * */
    private void startAutoPlay() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first advance comes after one second, then one every timePeriod seconds, on the
        // scheduler's own thread.
        scheduler.scheduleAtFixedRate(new AutoPlayTask(), 1, timePeriod, TimeUnit.SECONDS);
    }

    /** * 停止轮播滚动 * */
    private void stopAutoPlay() {
        if (scheduler != null) {
            // shutdown() stops further periodic runs. A shut-down executor cannot be restarted, so
            // startAutoPlay creates a new one.
            scheduler.shutdown();
        }
    }

    private void initLists() {
        slides = new ArrayList<SlideItem>();
        dots = new ArrayList<View>();
    }

    public void setSlideAdapter(SlideAdapter slideAdapter) {
        // The first adapter is always accepted; after that, the current adapter has the final say.
        if (!canReplaceAdapter(slideAdapter)) {
            return;
        }
        this.slideAdapter = slideAdapter;
        // Everything from the previous adapter is cleared before the slides and dots are rebuilt.
        viewPager.setCurrentItem(0);
        slides.clear();
        dots.clear();
        dotLayout.removeAllViews();
        viewPager.removeAllViews();
        for (int i = 0; i < this.slideAdapter.getItemCount(); i++) {

            SlideItem slideItem = this.slideAdapter.createItem(i, viewPager);
            // Each slide's id is a base id plus its index, and onClick subtracts the base to get
            // the index back; for example, the third slide gets base + 2.
            slideItem.view.setId(R.id.vslideview_item_view + i);
            slideItem.view.setOnClickListener(this);
            slides.add(slideItem);

            // 设置圆点
            View dotView = createDot(R.id.vslideview_item_dot + i);
            dots.add(dotView);
            dotLayout.addView(dotView);
        }
        // The first dot starts selected. A single slide hides its dot, since there is nothing to
        // switch to.
        if (!dots.isEmpty()) {
            dots.get(0).setSelected(true);
        }
        if (dots.size() == 1) {
            dots.get(0).setVisibility(View.INVISIBLE);
        }
        // The new pager adapter is set only after slides is filled, so getCount sees the new size.
        viewPager.setAdapter(new SlidePagerAdapter());
    }

    private boolean canReplaceAdapter(SlideAdapter newAdapter) {
        return slideAdapter == null || slideAdapter.canReplaceWith(newAdapter);
    }

    public void setDotLinVisible(boolean visible) {
        dotLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        this.pageChangeListener = l;
    }

    private View createDot(int id) {
        // Each dot is three times 5dp wide and 3/5 of 5dp high, with a 5dp left margin. For
        // example, at 3 px per dp, dotSize is 15, so the dot is 45 x 9 px. The selector background
        // reflects the selected state set in onPageSelected.
        int dotSize = DeviceUtils.dipToPx(getContext(), 5.0F);
        View dot = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(3 * dotSize, 3 * dotSize / 5);
        params.leftMargin = dotSize;
        dot.setLayoutParams(params);
        dot.setBackgroundResource(R.drawable.selector_slide_dot);
        dot.setId(id);
        return dot;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_slide_view, this, true);
        dotLayout = (LinearLayout) findViewById(R.id.vslideview_lin_dots);

        viewPager = (ViewPager) findViewById(R.id.vslideview_viewpager);
        viewPager.setFocusable(true);
        // An empty adapter is set first so the pager has one before any slides arrive, since
        // handleMessage reads its count.
        viewPager.setAdapter(new SlidePagerAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Any event other than up or cancel marks the pager as touched and blocks parent
        // scrolling; up or cancel releases it. Returning false leaves the event to the ViewPager
        // itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setScrollEnabled(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setScrollEnabled(false);
                        touching = false;
                        break;
                    default:
                        touching = true;
                        break;
                }
                return false;
            }
        });

        // Posted because there is no parent yet in the constructor. The loop stops at the first
        // ancestor whose class is exactly SwipeRefreshLayout, so a subclass does not match.
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                while (parent != null) {
                    if (parent.getClass().equals(SwipeRefreshLayout.class)) {
                        swipeRefreshLayout = (SwipeRefreshLayout) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        });
    }

    private void setScrollEnabled(boolean enabled) {
        // true keeps parents from intercepting, disables the refresh layout and stops the outer
        // pager's paging; false undoes all three.
        requestDisallowInterceptTouchEvent(enabled);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(!enabled);
        }
        if (tabViewPager != null) {
            tabViewPager.setPagingEnabled(!enabled);
        }

    }

    @Override
    public void onClick(View v) {
        // Recovers the slide index from the id assigned in setSlideAdapter.
        int position = v.getId() - R.id.vslideview_item_view;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Set to false when a drag starts and to true when the pager settles, so at idle it is
         * false only if no settling followed the last drag.
         */
        boolean dragging = false;

        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING: {
                    dragging = false;
                    break;
                }
                case ViewPager.SCROLL_STATE_SETTLING:
                    dragging = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE: {
                    // At idle with no settle since the last drag, the last page jumps to the first
                    // and the first page jumps to the last, which wraps around at both ends.
                    if (viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1) && !dragging) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !dragging) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
                }

            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(arg0, arg1, arg2);
            }
        }

        public void onPageSelected(int pos) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(pos);
            }
            // Storing the page lets auto-play continue from a page the user chose.
            currentPosition = pos;
            for (int j = 0; j < dots.size(); j++) {
                if (j == pos) {
                    dots.get(pos).setSelected(true);
                } else {
                    dots.get(j).setSelected(false);
                }
            }
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            // Locks on the view itself, and skips the tick while the pager is being touched.
            synchronized (SlideShowView.this) {
                if (!touching && !slides.isEmpty()) {
                    // Wraps the index, e.g. with 3 slides, 2 goes to 0; an empty slide list is
                    // skipped.
                    currentPosition = (currentPosition + 1) % slides.size();
                    slideHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
                }
            }
        }
    }

    /**
     * Serves the prebuilt views held in slides; no page views are created here.
     */
    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null || container == null) {
                return;
            }
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The same view instance is reused for its position, so destroyItem must remove it
            // before it can be added again.
            View slideView = slides.get(position).view;
            ((ViewPager) container).addView(slideView);
            return slideView;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, and restoreState ignores whatever it receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer after a reattach when auto-play is on and the old executor was shut
        // down on detach.
        if (isAutoPlay && (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated())) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drawable callbacks are cleared and the timer stopped before the view leaves the window.
        releaseDrawables();
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void releaseDrawables() {
        for (int i = 0; i < slides.size(); i++) {
            ImageView imgv = slides.get(i).imageView;
            if (imgv == null) {
                continue;
            }

            Drawable d = imgv.getDrawable();
            if (d == null) {
                continue;
            }

            // Clearing the callback unhooks the drawable from its ImageView, so it keeps no
            // reference back to the view.
            d.setCallback(null);
        }
    }


    public interface OnPageItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * One page: view is what the pager shows and what receives clicks; imageView, when set, has
     * its drawable callback cleared on detach.
     */
    public static abstract class SlideItem {
        protected View view;

        protected ImageView imageView;
    }

    public abstract static class SlideAdapter<V, H extends SlideItem> {
        protected List<V> items;

        public int getItemCount() {
            // A null items list counts as zero slides.
            return items == null ? 0 : items.size();
        }

        public abstract H createItem(int position, ViewGroup parent);

        /**
         * Called on the current adapter with the proposed one; false keeps the current slides.
         */
        public abstract boolean canReplaceWith(SlideAdapter other);

    }

    /**
     * Outer pager whose paging setScrollEnabled switches off while the carousel is touched;
     * skipped when null.
     */
    private MainTabViewPager tabViewPager;

}
