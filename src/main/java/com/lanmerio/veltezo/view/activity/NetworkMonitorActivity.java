/*
 * Tracks the soft keyboard through KeyBoardHelper and forwards its shown and hidden events to two
 * empty hooks for subclasses. The helper exists only after a subclass calls
 * attachKeyboardListener, and onDestroy detaches it only in that case. The height from the latest
 * shown event is stored in lastKeyboardHeight.
 */
package com.lanmerio.veltezo.view.activity;

import com.lanmerio.ypbasemodule.util.KeyBoardHelper;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

public class NetworkMonitorActivity extends BaseActivity {
    private KeyBoardHelper keyBoardHelper;

    private KeyBoardHelper.KeyBoardListener keyBoardListener = new KeyBoardHelper.KeyBoardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            lastKeyboardHeight = keyboardHeight;

            onSoftKeyboardShown(keyboardHeight);
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            onSoftKeyboardHidden();
        }
    };

    /**
     * Creates a new helper on every call, and onDestroy detaches only the latest one, so call this
     * once per activity.
     */
    protected void attachKeyboardListener() {
        keyBoardHelper = new KeyBoardHelper(this);
        keyBoardHelper.attach();
        keyBoardHelper.setKeyBoardListener(keyBoardListener);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    private int lastKeyboardHeight;

    protected void onSoftKeyboardShown(int keyboardHeight) {

    }

    protected void onSoftKeyboardHidden() {

    }

    @Override
    protected void onDestroy() {
        if (keyBoardHelper != null) {
            keyBoardHelper.detach();
        }
        super.onDestroy();
    }
}
