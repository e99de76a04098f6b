/*
 * A dev-tool screen with four kinds of action: a checkbox bound to the DevModeManager flag, two
 * buttons that copy install info from registered presenters to the clipboard as JSON, a button
 * that signs the entered text with RequestSigner and copies the result, and a button that copies
 * the stored push device token. The encrypt and push-token buttons are wired in onViewCreated
 * through the fragment's own view. The checkbox and install-info buttons are looked up through the
 * activity in onActivityCreated, once the view is in the activity hierarchy. Each action reports
 * its outcome with a toast.
 */
package com.veltezo.xike.ypdevmodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClipboardUtil;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.InstallExtraProvider;
import com.lanmerio.ypcommondefinemodule.base.InstallInfoProvider;
import com.lanmerio.ypcommondefinemodule.base.ToggleView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.InstallExtraInfoModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.util.RequestSigner;
import com.veltezo.xike.ypdevmodule.R;

public class EncodeFragment extends Fragment {

    private static String TAG = EncodeFragment.class.getSimpleName();

    /**
     * Used by the drawer in DevToolsActivity, which tags the instance with the menu item id.
     */
    public static EncodeFragment newInstance() {
        return new EncodeFragment();
    }

    /**
     * 初始化有效曝光
     */
    private void initEffectiveExpose() {
        Logger2.logVerbose(TAG, "initEffectiveExpose");
        // Found through the activity, so this needs the fragment view to be attached already, as
        // it is in onActivityCreated.
        CheckBox mRecomChdLocation = (CheckBox) getActivity().findViewById(R.id.cbEffectiveExpose);
        if (mRecomChdLocation != null) {
            // Null when nothing is registered for kMTDevModeManager; the checkbox is then left
            // unbound.
            ToggleView view = (ToggleView) AppContext.getManager().getManager(ManagerType.kMTDevModeManager);
            if (view != null) {
                // The initial state is set before the listener is attached, so this does not call
                // back into setChecked.
                mRecomChdLocation.setChecked(view.isChecked());
                mRecomChdLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    setEffectiveExposeEnabled(view, buttonView, isChecked);
                });
            }
        }
    }

    /**
     * 是否打开有效曝光高光
     */
    private static void setEffectiveExposeEnabled(ToggleView aView, CompoundButton aButtonView, boolean aIsChecked) {
        Logger2.logVerbose(TAG, "invoke setEffectiveExposeHighLightEnable=" + aIsChecked);
        // The returned state is ignored, since the checkbox already shows the new value.
        aView.setChecked(aIsChecked);
    }

    /**
     * 绑定安装信息
     */
    private void bindInstallInfo() {
        Logger2.logVerbose(TAG, "bindInstallInfo");

        // Both buttons are optional; a missing view just leaves that action unbound.
        Button apkInfoBtn = (Button) getActivity().findViewById(R.id.apkInviteCode);
        if (apkInfoBtn != null) {
            Logger2.logVerbose(TAG, "bindInstallInfo setOnClickListener");
            apkInfoBtn.setOnClickListener(aView -> {
                copyApkInviteInfo(aView);
            });
        }

        Button clipboardInfoBtn = (Button) getActivity().findViewById(R.id.clipboardInviteCode);
        if (clipboardInfoBtn != null) {
            clipboardInfoBtn.setOnClickListener(aView -> {
                copyClipboardInfo(aView);
            });
        }
    }

    /**
     * 拷贝剪切板信息到系统剪切板
     */
    private static void copyClipboardInfo(View aView) {
        // The presenter registered as kHLTClipboard must implement InstallInfoProvider, or this
        // cast throws ClassCastException. If none is registered, nothing happens, not even a
        // toast.
        InstallInfoProvider provider = (InstallInfoProvider) AppContext.getManager().getPresenter(PresenterType.kHLTClipboard);
        if (provider != null) {
            InstallExtraInfoModel info = provider.getInstallExtraInfo();
            if (info != null) {
                // Copies the info, serialised as JSON, under the clipboard label Clipboard Info.
                ClipboardUtil.peekInstance().setText("Clipboard Info", JsonUtils.toJson(info));
                ToastUtil.showSuccessToast("剪切板信息读取成功，已经复制到剪贴板");
            } else {
                // A null info shows a read-failure message asking the user to check the service.
                ToastUtil.showSuccessToast("剪切板信息读取失败，请检查服务");
            }
        }
    }

    /**
     * 拷贝apk安装信息到系统剪切板
     */
    private static void copyApkInviteInfo(View aView) {
        Logger2.logVerbose(TAG, "bindInstallInfo clicked");
        // Same flow as copyClipboardInfo, but with the invite-code presenter cast to
        // InstallExtraProvider.
        InstallExtraProvider provider = (InstallExtraProvider) AppContext.getManager().getPresenter(PresenterType.kHLTInviteCodeAutoComplete);
        if (provider != null) {
            InstallExtraInfoModel info = provider.getInstallExtraInfo();
            if (info != null) {
                ClipboardUtil.peekInstance().setText("APK Info", JsonUtils.toJson(info));
                ToastUtil.showSuccessToast("apk信息读取成功，已经复制到剪贴板");
            } else {
                ToastUtil.showSuccessToast("apk信息读取失败，请检查服务");
            }
        }
    }

    /**
     * 拷贝推送Token事件
     */
    private void onCopyPushTokenClicked(View aView) {
        copyPushToken(aView);
    }

    /**
     * 加密点击事件
     */
    private void onEncryptClicked(View aView) {
        encryptText(aView);
    }

    /**
     * 加密文本
     */
    public void encryptText(View aView) {
        // Looked up through the activity; does nothing if the field is missing or the text is
        // empty.
        EditText encode = (EditText) getActivity().findViewById(R.id.etEncode);
        if (encode != null) {
            String text = encode.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // An empty signature counts as failure and shows the encrypt-fail message instead
                // of copying.
                String value = RequestSigner.signString(text);
                if (!TextUtils.isEmpty(value)) {
                    ClipboardUtil.peekInstance().setText("qdp", value);
                    ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.ypdev_the_encrypted_content_has_been_copied_to_the_clipboard));
                } else {
                    ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.ypdev_encrypt_fail));
                }
            }
        }
    }

    /**
     * 拷贝推送Token
     */
    public void copyPushToken(View aView) {
        // The token is read from shared preferences with the start activity's context and defaults
        // to an empty string, which shows the failure message.
        Context context = AppContext.getManager().getStartActivityContext();
        String message = (String) SharedPrefsHelper.getValue(context, "key_YOUMENG_DEVICE_TOKEN", "");
        if (!TextUtils.isEmpty(message)) {
            ClipboardUtil.peekInstance().setText("qdp", message);
            ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.ypdev_the_push_device_code_has_been_copied_to_the_clipboard));
        } else {
            ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.ypdev_push_device_code_acquisition_failed));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initEffectiveExpose and bindInstallInfo run here because both look up views through the
        // activity.
        super.onActivityCreated(savedInstanceState);
        Logger2.logVerbose(TAG, "onActivityCreated, savedInstanceState = " + savedInstanceState);

        // 初始化相关联界面
        initEffectiveExpose();

        // 绑定信息
        bindInstallInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logVerbose(TAG, "onCreate, savedInstanceState = " + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logVerbose(TAG, "onCreateView, savedInstanceState = " + savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.devtool_encode_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logVerbose(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logVerbose(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.logVerbose(TAG, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.logVerbose(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.logVerbose(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.logVerbose(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.logVerbose(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up in the fragment's own view, so these do not depend on the view being attached
        // to the activity yet.
        View btn = view.findViewById(R.id.btnEncrypt);
        if (null != btn) {
            btn.setOnClickListener(mView -> {
                onEncryptClicked(mView);
            });
        }

        View copyPushTokenBtn = view.findViewById(R.id.btnCopyPushToken);
        if (null != copyPushTokenBtn) {
            copyPushTokenBtn.setOnClickListener(aView -> {
                onCopyPushTokenClicked(aView);
            });
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger2.logVerbose(TAG, "onViewStateRestored, savedInstanceState = " + savedInstanceState);
    }
}
