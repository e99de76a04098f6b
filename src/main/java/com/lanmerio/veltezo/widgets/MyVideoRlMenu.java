/*
 * Title bar for a personal video list. It inflates its layout into itself, binds a text view and a
 * divider with ButterKnife, and exposes setMenu to change the title text.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;

/**
 * 个人视频列表的title布局
 */

public class MyVideoRlMenu extends RelativeLayout {

    /**
     * Fields are package-private because ButterKnife cannot bind private fields.
     */
    @BindView(R.id.tv_my_video_menu)
    TextView txtMenu;
    @BindView(R.id.v_my_video_menu)
    View menuDivider;

    public MyVideoRlMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyVideoRlMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context){
        // attachToRoot is true, so the layout's views become children of this view. The bind call
        // must come after the inflate, once the ids exist.
        LayoutInflater.from(context).inflate(R.layout.item_my_video_menu, this, true);
        ButterKnife.bind(this);

    }
    public void setMenu(String menu){
        // A null or empty title is ignored, and the previous text stays.
        if(!TextUtils.isEmpty(menu)){
            txtMenu.setText(menu);
        }
    }
}
