/*
 * Bottom-anchored, full-width comment entry dialog on the platform DialogFragment. It limits text
 * to maxLength characters and hands the typed text to an OnCommentSendListener. onCreateDialog
 * builds the window and wires the views: a text watcher keeps textLength current, cuts overlong
 * input and toggles the send button's selected state, which in turn gates the button's click. The
 * IME done action sends without that gate. Sending leaves the dialog open, and nothing here
 * dismisses it.
 */
package com.lanmerio.veltezo.view.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class CommentInputDialog extends DialogFragment {
    private static final String TAG = CommentInputDialog.class.getSimpleName();

    private Context context;
    private Dialog dialog;
    private EditText editText;
    private ImageView sendButton;
    private int textLength;
    /**
     * Text typed or pasted past this count is cut back to it, with a toast.
     */
    private int maxLength = 199;
    private String hint;

    public OnCommentSendListener listener;

    public CommentInputDialog() {
    }

    /**
     * Only this constructor supplies the hint and listener. An instance the system recreates
     * through the no-argument one has neither, which is why onActivityCreated dismisses restored
     * dialogs.
     */
    @SuppressLint("ValidFragment")
    public CommentInputDialog(Context context, String hint, OnCommentSendListener listener) {
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    public interface OnCommentSendListener {
        public void onSend(String comment);
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
	        Window window = getDialog().getWindow();
	        WindowManager.LayoutParams lp = window.getAttributes();
	        lp.dimAmount = 0f;
	        window.setAttributes(lp);
        }catch(Exception e){}
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity replaces any constructor context for inflating the layout and building the
        // Dialog.
        context = getActivity();
        dialog = new Dialog(context, R.style.LiveBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.view_show_comment, null);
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
        editText = (EditText) contentView.findViewById(R.id.edit_main_comment);
        sendButton = (ImageView) contentView.findViewById(R.id.img_main_comment_send);
        editText.setHint(hint);
        //输入框输入文字监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Overwritten in onTextChanged before anything reads it.
                textLength = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textLength = s.toString().length();
                updateSendState();

                // Example: pasting up to 205 characters sets the text to its first 199 and puts
                // the cursor at the end. That setText fires onTextChanged again with a length of
                // 199, which is not over the limit, so the cut does not repeat.
                if (textLength > maxLength) {
                    editText.setText(s.toString().substring(0, maxLength));
                    editText.setSelection(maxLength);
                    if(context != null){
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
                    String str= editText.getText().toString();
                    if (listener != null) {
                        listener.onSend(str);
                    }
                }
                // Returning false lets the default handling of the action run as well.
                return false;
            }
        });
        //发送按钮点击监听
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str= editText.getText().toString();
                // Selected means the text is non-empty, so the button never sends empty input.
                if (listener != null && sendButton.isSelected()) {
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
        Logger2.logVerbose(TAG, "onDismiss");
    }

    /* 更新发送按钮的状态 */
    private void updateSendState(){
        sendButton.setSelected(textLength > 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 状态恢复后直接关闭
        if(savedInstanceState != null){
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as an IllegalStateException when the commit comes after
        // the host saved its state, is dropped and the dialog just does not appear.
        try{
	        super.show(manager, tag);
        }catch(Exception e){}
    }

}
