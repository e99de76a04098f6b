/*
 * Displays a task row with a title, subtitle, daily status, optional progress bar, optional tip,
 * and either an action button or a right arrow, filled from a MemberInfoMenuModel. The owner
 * registers through dispatchEvent, and row and button clicks are forwarded to that
 * OnCashActionListener through a weak reference. The set* helpers apply text only when it is
 * non-null and colours only when they are positive ints. Each helper checks its view for null, so
 * a call before binding does nothing. setMemberMenuItem combines the helpers with its own colour
 * parsing, where bad values fall back to white.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.base.ButtonView;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;

import java.lang.ref.WeakReference;

/**
 * 功能模块 个人中心列表view
 *
 */
public class PersonGroupViewGetCash extends BasePersonGroupView implements ButtonView {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.tvSubTitle)
    TextView mSubTitle;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.tv_get_cash_text)
    TextView mGetCashTextView;
    @BindView(R.id.vpg1_img_right)
    View mImgRightArrow;
    @BindView(R.id.tvTip)
    TextView mTips;

    /**
     * Held weakly so this view does not keep the listener alive; once the listener is collected,
     * clicks do nothing.
     */
    private WeakReference<OnCashActionListener> listenerRef;

    protected PersonGroupViewGetCash() {
        super(null, null);
    }

    public PersonGroupViewGetCash(Context context) {
        this(context, null);
    }

    public PersonGroupViewGetCash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchEvent(EventMarker marker) {
        // The marker is cast without a check, so it must implement OnCashActionListener or a
        // ClassCastException is thrown. Each call replaces the previous listener.
        listenerRef = new WeakReference<>((OnCashActionListener) marker);
        return true;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    public void setTitle(String title, int color) {
        if(mTitle != null) {
            if(title != null) {
                mTitle.setText(title);
            }
            // Only positive ints are applied. Any ARGB colour with full alpha, such as Color.WHITE
            // (0xFFFFFFFF, which is -1 as an int), is negative and is skipped here.
            if(color > 0) {
                mTitle.setTextColor(color);
            }
        }
    }

    public void setSubTitle(String subTitle, int color) {
        if(mSubTitle != null) {
            if(subTitle != null) {
                mSubTitle.setText(subTitle);
            }
            if(color > 0) {
                mSubTitle.setTextColor(color);
            }
        }
    }

    /**
     * A disabled row does not deliver clicks to its own listener; the button keeps its own enabled
     * state.
     */
    public void setItemClickable(boolean clickable) {
        setEnabled(clickable);

    }

    @Override
    public void setButtonEnable(boolean enable) {
        if(mGetCashTextView != null) {
            mGetCashTextView.setEnabled(enable);
        }
    }

    public void setGetCashButton(String text, int color, int backgroundColor) {
        if(mGetCashTextView != null) {
            if(text != null) {
                mGetCashTextView.setText(text);
                // Empty text hides the button and shows the arrow; null text leaves both
                // visibilities as they were.
                if(text.length() > 0) {
                    mGetCashTextView.setVisibility(VISIBLE);
                    mImgRightArrow.setVisibility(INVISIBLE);
                } else {
                    mGetCashTextView.setVisibility(INVISIBLE);
                    mImgRightArrow.setVisibility(VISIBLE);
                }
            }

            if(color > 0) {
                mGetCashTextView.setTextColor(color);
            }
            if(backgroundColor > 0) {
                mGetCashTextView.setBackgroundColor(backgroundColor);
            }
        }
    }

    public void setTips(String text, int color) {
        if(mTips != null) {
            if(text != null) {
                mTips.setText(text);
            }
            if(color > 0) {
                mTips.setTextColor(color);
            }
        }
    }

    public void showProgress(int progress) {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(progress);

            // While progress is shown, subtitle and status shrink to 10 dp text; hideProgress
            // restores 12 dp.
            mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            mStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    public void hideProgress() {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(GONE);

            mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_menu_item_user_task, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void setMemberMenuItem(MemberInfoMenuModel memberInfoMenuModel) {
        if (memberInfoMenuModel != null) {
            if(mTitle != null) {
                int titleColor = Color.WHITE;
                String memberItemNameColor = memberInfoMenuModel.getItemNameColor();
                try {
                    // Parse failures, including a null colour string, are caught, and the colour
                    // stays white.
                    titleColor = Color.parseColor(memberItemNameColor);
                } catch (Exception e){

                }
                setTitle(memberInfoMenuModel.getName(), titleColor);
                // Applied again directly because setTitle skips negative ints, which covers every
                // fully opaque parsed colour.
                mTitle.setTextColor(titleColor);
            }

            int subTitleColor = Color.WHITE;
            String descColor = memberInfoMenuModel.getDescColor();
            try {
                subTitleColor = Color.parseColor(descColor);
            } catch (Exception e){

            }

            if(mSubTitle != null) {
                setSubTitle(memberInfoMenuModel.getDesc(), subTitleColor);
                // Set directly for the same reason as the title: setSubTitle ignores opaque,
                // negative colour ints.
                mSubTitle.setTextColor(subTitleColor);
            }

            if(mStatus != null) {
                updateStatus(memberInfoMenuModel.getTodayStatus());
            }

            String buttonText = memberInfoMenuModel.getButtonText();
            // The button appears only when the item is marked visible and has non-empty button
            // text; otherwise the arrow takes its place.
            boolean isNormalGetCash = memberInfoMenuModel.getIsVisible() &&
                                      buttonText != null &&
                                      !buttonText.isEmpty();

            if(isNormalGetCash) {
                mImgRightArrow.setVisibility(INVISIBLE);
                if (mGetCashTextView != null) {
                    setGetCashButton(buttonText,
                            memberInfoMenuModel.getButtonTextColor(),
                            memberInfoMenuModel.getButtonBackgroundColor());
                }
                mGetCashTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onTaskButtonClick();
                        }
                    }
                });
            } else {
                mGetCashTextView.setVisibility(INVISIBLE);
                mImgRightArrow.setVisibility(VISIBLE);
            }

            String url = memberInfoMenuModel.getUrl();
            // Rows without a URL are disabled, so the row listener set at the end does not fire
            // for them.
            if(url == null || TextUtils.isEmpty(url)) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }

            if(mTips != null) {
                String showTasksNext = memberInfoMenuModel.getTaskTip();
                if(showTasksNext != null && showTasksNext.length() > 0) {
                    mTips.setVisibility(VISIBLE);
                    setTips(showTasksNext, memberInfoMenuModel.getTaskTipsColor());
                } else {
                    mTips.setVisibility(GONE);
                }
            }

            if(mProgressBar != null) {
                if(memberInfoMenuModel.getHasProgress()) {
                    showProgress(memberInfoMenuModel.getProgress());

                    // The progress text replaces the description in the subtitle: progress 40
                    // shows "已完成40%".
                    setSubTitle("已完成"+ memberInfoMenuModel.getProgress() +"%", subTitleColor);
                } else {
                    hideProgress();
                }
            }

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onTaskItemClick();
                    }
                }
            });
        }
    }

    private void updateStatus(int todayStatus) {
        // States 0 and 1 show the same string and differ only in the enabled flag; any other value
        // clears the text.
        switch (todayStatus) {
            case 0:
                mStatus.setText(R.string.get_cash_today_not_complete);
                mStatus.setEnabled(false);
                break;
            case 1:
                mStatus.setText(R.string.get_cash_today_not_complete);
                mStatus.setEnabled(true);
                break;
            default:
                mStatus.setText("");
                break;
        }
    }

    /**
     * Implemented by the view's owner and handed over through dispatchEvent; onTaskButtonClick
     * comes from the button and onTaskItemClick from the whole row.
     */
    public interface OnCashActionListener extends EventMarker {
        void onTaskButtonClick();
        void onTaskItemClick();
    }
}
