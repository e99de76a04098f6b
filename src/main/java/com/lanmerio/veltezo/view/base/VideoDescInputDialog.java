/*
 * Bottom-anchored, full-width dialog for editing a video description. It is built like
 * CommentInputDialog, with three differences: no effective length cap, the hint used as prefilled
 * text, and the send button enabled or disabled instead of selected. Text goes to an
 * OnVideoDescSendListener on the IME done action or a button click, and an optional
 * OnDismissListener is told of each dismissal. showDialog adds the fragment with a commit that
 * tolerates state loss, so the dialog can appear after the host has saved its state.
 */
package com.lanmerio.veltezo.view.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.lang.reflect.Field;

public class VideoDescInputDialog extends DialogFragment {
    private static final String TAG = VideoDescInputDialog.class.getSimpleName();

    private Context context;
    private Dialog dialog;
    private EditText editText;
    private TextView sendButton;
    private int textLength;
    /**
     * At Integer.MAX_VALUE the truncation branch can never run, because a length is an int and
     * cannot exceed it.
     */
    private int maxLength = Integer.MAX_VALUE;
    private String hint;

    public OnVideoDescSendListener listener;
    /**
     * Set through setDismissListener and called on every onDismiss.
     */
    private OnDismissListener dismissListener;

    public VideoDescInputDialog() {
    }

    @SuppressLint("ValidFragment")
    public VideoDescInputDialog(Context context, String hint, OnVideoDescSendListener listener) {
        // The hint and listener exist only through this constructor; a recreated instance lacks
        // them, so onActivityCreated dismisses restored dialogs.
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    public interface OnVideoDescSendListener {
        public void onSend(String comment);
    }

    @Override
    public void onStart() {
        // Replaces the 0.5 dim from onCreateDialog with 0 once the dialog starts, and swallows any
        // failure.
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        dialog = new Dialog(context, R.style.LiveBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.view_input_video_desc, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        //获取窗口属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;//透明度
        layoutParams.dimAmount = 0.5f;//背景灰度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //通过dialog获取视图控件
        editText = (EditText) contentView.findViewById(R.id.edit_input_video_desc);
        sendButton = (TextView) contentView.findViewById(R.id.btn_input_video_desc);
        // The hint goes in as real, editable text. The watcher is added only afterwards, so this
        // prefill does not run updateSendState, and the button keeps its layout state until the
        // first edit.
        if (!TextUtils.isEmpty(hint)) {
            editText.setText(hint);
        }
        //输入框输入文字监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textLength = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textLength = s.toString().length();
                updateSendState();

                if (textLength > maxLength) {
                    editText.setText(s.toString().substring(0, maxLength));
                    editText.setSelection(maxLength);
                    if (context != null) {
                        ToastUtil.showSuccessToast(String.format("评论最多输入%d个字符", maxLength));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //输入法完成键监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String str = editText.getText().toString();
                    if (listener != null) {
                        listener.onSend(str);
                    }
                }
                // Returning false lets the default action handling run too; on done, the text is
                // sent even when it is empty.
                return false;
            }
        });
        //发送按钮点击监听
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editText.getText().toString();
                // No emptiness check is made here: once an edit leaves the text empty,
                // updateSendState disables the button, and a disabled view receives no clicks.
                if (listener != null) {
                    listener.onSend(str);
                }
            }
        });

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the framework's own dismissal work in super.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        Logger2.logVerbose(TAG, "onDismiss");
    }

    /* 更新发送按钮的状态 */
    private void updateSendState() {
        sendButton.setEnabled(textLength > 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 状态恢复后直接关闭
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from show, such as an IllegalStateException after the host saved its state,
        // are dropped; showDialog is the variant that still shows in that case.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /* 通过反射设置显示状态，再以允许状态丢失的方式提交 */
    public void showDialog(FragmentManager manager, String tag) {
        // The private DialogFragment fields mDismissed and mShownByMe are set to false and true by
        // reflection before the add. If either lookup fails, the stack trace is printed and the
        // fragment is still added.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, commitAllowingStateLoss does not throw when the host state is already
        // saved, at the cost of losing this add if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        public void onDismissed();
    }

}
