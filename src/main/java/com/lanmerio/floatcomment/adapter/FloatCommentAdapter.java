/*
 * Binds comment items into item_float_comment rows for a RecyclerView, with each row's look driven
 * by the item's local value. onCreateViewHolder and onBindViewHolder delegate to
 * createItemViewHolder and bindItemView. Binding records the row as currentView and preloads the
 * next item's avatar. It then sets margins that pad the first and last rows, fills the text, top
 * label and avatar, and routes clicks to the listener. The adapter works on the caller's list
 * instance, so clearItems and getItems see outside changes, while itemCount stays at the size read
 * at construction.
 */
package com.lanmerio.floatcomment.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.floatcomment.FloatCommentConfig;
import com.lanmerio.floatcomment.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

public class FloatCommentAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list instance, not a copy; getItemCount follows its current size, while
     * itemCount does not.
     */
    private List<FloatCommentItemModel.ItemsBean> items;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Last itemView passed to bindItemView; its Context is used to preload the next row's avatar.
     */
    private View currentView;
    private int itemCount;

    public FloatCommentAdapter(List<FloatCommentItemModel.ItemsBean> items, Context context) {
        this.items = items;
        // Captured once; later add or clear on the list does not update it, so margins below use
        // the size at construction.
        itemCount = this.items.size();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list without any notify call, so the RecyclerView keeps its old rows
     * until the caller notifies it.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_float_comment, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemView(ItemViewHolder holder, final int position) {
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        // Assigned before the guards, so even a bind that returns early updates currentView.
        currentView = holder.itemView;

        if (items == null || items.isEmpty()) {
            return;
        }
        if (items.size() <= position) {
            return;
        }

        int nextPosition = position + 1;
        // nextPosition is at least 1, so only the upper bound matters; with 5 items, binding
        // position 4 gives 5, which fails the check, so the last row preloads nothing.
        if (nextPosition > 0 && nextPosition < items.size()) {
            FloatCommentItemModel.ItemsBean.MemberBean member = items.get(nextPosition).getMember();
            if (member != null ) {
                if (getCurrentView() != null) {
                    // Preloads at 20dp square, the same size the avatar is later displayed at, so
                    // the cached image matches.
                    ImageLoader2.preloadResizedImage(getCurrentView().getContext(), member.getAvatar(), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
                }

            }

        }


        setItemMargins(holder, position, lp);

        // The guards above keep position inside the current list.
        holder.contentText.setText(items.get(position).getComment());


        updateItemState(holder, position);

        holder.rootView.setClickable(true);

        // The lambda keeps the bound position and reads items at that index only when clicked, so
        // it passes whatever item sits there at click time.
        holder.rootView.setOnClickListener(v -> {
            Logger2.logVerbose("FloatCommentAdapter", "rootView.setOnClickListener position = " + position);
            if (null != listener) {
                listener.onItemClick(position, items.get(position));

            }

        });

        boolean isTop = items.get(position).isTop();
        // GONE rather than INVISIBLE, so rows without the top flag take no space for the label.
        holder.topText.setVisibility(isTop ? View.VISIBLE : View.GONE);

        // Holders are recycled, so the placeholder is set first; otherwise a reused row would keep
        // the previous item's avatar.
        holder.iconView.setImageResource(R.color.color_float_comment_avatar);
        // Items without a member keep the placeholder avatar.
        FloatCommentItemModel.ItemsBean.MemberBean itemMember = items.get(position).getMember();
        if (itemMember != null) {
            String avatar = itemMember.getAvatar();

            ImageLoader2.displayResizedImage(holder.iconView.getContext(),avatar, holder.iconView, AppContext.getResources().
                    getDimensionPixelSize(R.dimen.dp_20), AppContext.getResources().
                    getDimensionPixelSize(R.dimen.dp_20));
        }

    }

    /**
     * local 1 fades the row out, 0 resets all alphas to 1 and fades the background in, and -1 or
     * any other value hides the row with alpha 0. Value 2 only becomes -1 without touching the
     * views, so a recycled holder keeps its old alphas until the next bind hides it.
     */
    private void updateItemState(final ItemViewHolder holder, int position) {
        int local = items.get(position).getLocal();

        if (local == 1) {
            playMoveToCenterAnimation(holder.rootView, holder.contentText, holder.iconView, holder.topText);
        } else if (local == 2) {
            items.get(position).setLocal(-1);
        } else if (local == 0) {
            holder.rootView.setAlpha(1f);
            holder.topText.setAlpha(1f);
            holder.contentText.setAlpha(1f);
            holder.iconView.setAlpha(1f);
            playMoveOutAnimation(holder.rootView);
        } else if (local == -1) {
            holder.rootView.setAlpha(0f);
        } else {
            holder.rootView.setAlpha(0f);
        }
    }

    /**
     * With itemHeight 23 and itemSpacing 3, the first row gets a top margin of (23+3)*2+3 = 55dp
     * and the last row a 55dp bottom margin. Other rows get a 3dp top margin. A single-item list
     * gets both 55dp margins. "Last" is measured against itemCount from construction.
     */
    private void setItemMargins(final ItemViewHolder holder, final int position, ViewGroup.LayoutParams lp) {
        ViewGroup.MarginLayoutParams marginLp = null;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            // Wraps non-margin params in new MarginLayoutParams that copy the width and height;
            // they are applied to the itemView at the end.
            marginLp = new ViewGroup.MarginLayoutParams(lp);
        }

        if (position == 0) {
            marginLp.topMargin = ScreenUtils.dpToPx((FloatCommentConfig.itemHeight + FloatCommentConfig.itemSpacing) * 2 + FloatCommentConfig.itemSpacing);

            if (position == itemCount - 1) {
                marginLp.bottomMargin = ScreenUtils.dpToPx((FloatCommentConfig.itemHeight + FloatCommentConfig.itemSpacing) * 2 + FloatCommentConfig.itemSpacing);
            } else {
                marginLp.bottomMargin = 0;
            }
        } else if (position == itemCount - 1) {
            marginLp.bottomMargin = ScreenUtils.dpToPx((FloatCommentConfig.itemHeight + FloatCommentConfig.itemSpacing) * 2 + FloatCommentConfig.itemSpacing);
            marginLp.topMargin = ScreenUtils.dpToPx(FloatCommentConfig.itemSpacing);
        } else {
            marginLp.topMargin = ScreenUtils.dpToPx(FloatCommentConfig.itemSpacing);
            marginLp.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(marginLp);
    }

    public List<FloatCommentItemModel.ItemsBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != items ? items.size() : 0;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Caches the four child views by id once per inflated row, so binding does no lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        View rootView;
        TextView topText;
        ImageView iconView;

        ItemViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootView = itemView.findViewById(R.id.root_view);
            topText = itemView.findViewById(R.id.tv_top);
            iconView = itemView.findViewById(R.id.iv_icon);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, which builds ItemViewHolder, so the cast
        // matches.
        bindItemView((ItemViewHolder) holder, position);
    }


    private void playMoveOutAnimation(final View moveOutAnimation) {
        Logger2.logVerbose("FloatCommentAdapter", "moveOutAnimation = " + moveOutAnimation);
        float alpha = 30f;
        // 30 * 256 / 100 = 76.8, truncated to 76, so the background alpha rises from 0 to 76 of
        // 255 over animationDuration (1000 ms by default).
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (alpha * 256 / 100));
        animator.setDuration(FloatCommentConfig.animationDuration);
        animator.start();
        // The listener is attached after start(), so it only gets the updates that follow.
        animator.addUpdateListener(valueAnimator -> {
            if (null == valueAnimator || null == valueAnimator.getAnimatedValue()) {
                return;
            }
            Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
            moveOutAnimation.getBackground().setAlpha(animatedValue);
        });
    }

    private void playMoveToCenterAnimation(final View rootView, final TextView contentText, final ImageView iconView, final TextView topText) {
        Logger2.logVerbose("FloatCommentAdapter", "moveToCenterAnimation = " + iconView);
        int end_Alpha = 0;
        float startAlpha = 30f;
        // The background alpha falls from 76 to 0, mirroring playMoveOutAnimation's 0 to 76 range.
        ValueAnimator animator = ObjectAnimator.ofInt((int) (startAlpha * 256 / 100), end_Alpha);
        ValueAnimator textValueAnimator = ObjectAnimator.ofInt(255, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(FloatCommentConfig.animationDuration);
        // Both animators run together and take the set's duration, so background and content
        // finish fading at the same moment.
        animatorSet.play(animator).with(textValueAnimator);
        animatorSet.start();

        textValueAnimator.addUpdateListener(valueAnimator -> {
            if (null == valueAnimator || null == valueAnimator.getAnimatedValue()) {
                return;
            }

            Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
            // Dividing by 256 maps 255 to about 0.996 at the start and reaches 0 at the end,
            // leaving the content fully transparent.
            float alpha = animatedValue * 1f / 256;

            contentText.setAlpha(alpha);

            iconView.setAlpha(alpha);
            topText.setAlpha(alpha);

        });

        animator.addUpdateListener(valueAnimator -> {
            if (null == valueAnimator || null == valueAnimator.getAnimatedValue()) {
                return;
            }
            Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();

            rootView.getBackground().setAlpha(animatedValue);
        });

    }


    /**
     * Replaces any earlier listener; with null, clicks are still consumed but nothing is called.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        /**
         * index is the adapter position captured when the row was bound.
         */
        void onItemClick(int index, FloatCommentItemModel.ItemsBean data);
    }


}
