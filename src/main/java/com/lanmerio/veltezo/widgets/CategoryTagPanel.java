/*
 * Full-screen overlay built in code: a translucent dark backdrop with a white sheet pinned to the
 * bottom, holding a title and a four-column grid. setCategories rebuilds the grid's tags, styling
 * the one whose name equals the name given to the constructor, and each tag's tap passes its
 * category to whatever listener is set at that moment.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;

import java.util.List;

/**
 * Panel laid over the editor for picking the video's category: the categories as tags in rows of
 * four, the current one (by name) marked. A tapped tag goes to the listener; the dimmed rest of
 * the screen takes touches so the editor under it gets none.
 */
public class CategoryTagPanel extends FrameLayout {

    private static final int COLUMNS = 4;
    /**
     * Name of the current category, compared by exact string equality; a null here marks no tag.
     */
    private final String tag;
    private final GridLayout tagGrid;
    private OnCategorySelectedListener listener;

    public CategoryTagPanel(Context context, String tag) {
        super(context);
        this.tag = tag;
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(0x99000000);
        setClickable(true);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * density);
        sheet.setPadding(padding, padding, padding, padding);
        sheet.setClickable(true);
        TextView title = new TextView(context);
        title.setText("选择分类");
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        sheet.addView(title);
        tagGrid = new GridLayout(context);
        tagGrid.setColumnCount(COLUMNS);
        sheet.addView(tagGrid);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /** A null list shows no tags. */
    public void setCategories(List<CategoriesModel> categories) {
        // Old tags are removed first, so each call replaces the grid instead of adding to it.
        tagGrid.removeAllViews();
        if (categories == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (6 * density);
        for (final CategoriesModel category : categories) {
            // A category with a null name is never current; if several share the current name, all
            // of them are marked.
            boolean current = category.getName() != null && category.getName().equals(tag);
            TextView tagView = new TextView(getContext());
            tagView.setText(category.getName());
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(margin, margin, margin, margin);
            tagView.setTextColor(current ? Color.WHITE : Color.DKGRAY);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(14 * density);
            background.setColor(current ? 0xFFFF478B : 0xFFF0F0F0);
            tagView.setBackground(background);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read on tap, so it may be set before or after setCategories;
                    // with none set the tap does nothing.
                    if (listener != null) {
                        listener.onCategorySelected(category);
                    }
                }
            });
            // UNDEFINED row and column let the grid place tags left to right, wrapping after four;
            // with width 0 and column weight 1 the four columns split the width equally, so 10
            // categories give rows of 4, 4 and 2.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(margin, margin, margin, margin);
            tagGrid.addView(tagView, params);
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(CategoriesModel category);
    }
}
