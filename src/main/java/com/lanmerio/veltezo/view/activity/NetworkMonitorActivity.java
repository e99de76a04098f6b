package com.lanmerio.veltezo.view.activity;

import com.lanmerio.ypbasemodule.util.KeyBoardHelper;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

public class NetworkMonitorActivity extends BaseActivity {
    private KeyBoardHelper networkMonitor;

    private KeyBoardHelper.KeyBoardListener networkListener = new KeyBoardHelper.KeyBoardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            networkState = keyboardHeight;

            onNetworkStateChanged(keyboardHeight);
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            onNetworkReconnected();
        }
    };

    protected void attachKeyboardListener() {
        networkMonitor = new KeyBoardHelper(this);
        networkMonitor.attach();
        networkMonitor.setKeyBoardListener(networkListener);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    private int networkState;

    protected void onNetworkStateChanged(int keyboardHeight) {

    }

    protected void onNetworkReconnected() {

    }

    @Override
    protected void onDestroy() {
        if (networkMonitor != null) {
            networkMonitor.detach();
        }
        super.onDestroy();
    }
}
