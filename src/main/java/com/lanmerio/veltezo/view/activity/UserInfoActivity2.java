/*
 * Shows and edits the current user's profile: avatar, nickname, signature, gender and birthday.
 * registerNetworkReceiver loads the stored UserModel, or an empty one, and onLoadData fills the
 * views from it. Each editor writes its result into that in-memory user and sets the modified flag
 * by comparing against the stored copy. An avatar is uploaded as soon as it is picked, and the
 * returned URL is applied only when saving. Saving sends the fields through MemberApi and, on
 * success, writes the user back to local storage and finishes; while the status is 1, saving and
 * the unsaved-changes prompt are both skipped.
 */
package com.lanmerio.veltezo.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.manager.ImageUploader;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.util.Calendar;

/**
 * 个人信息
 */
public class UserInfoActivity2 extends PhotoPickActivity implements View.OnClickListener {
    @BindView(R.id.tv_uinfo2_commit)    // 保存按钮
            TextView tvCommit;
    @BindView(R.id.img_uinfo2_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_uinfo2_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_uinfo2_sign)
    TextView tvSign;
    @BindView(R.id.tv_uinfo2_sex)
    TextView tvGender;
    @BindView(R.id.tv_uinfo2_birthday)
    TextView tvBirthday;

    /**
     * Holds the local image chosen by camera or gallery; it is used for the preview and resolved
     * to a file path for upload.
     */
    private Uri avatarUri;  // 头像本地
    /**
     * Set only after a non-empty upload URL comes back; onSaveSuccess copies it into the user and
     * then clears it.
     */
    private String avatarPath;  // 上传服务器返回的图片地址
    private UserModel user; // 用户信息
    /**
     * True when an edit differs from the stored profile; onBack and onKeyDown use it to ask before
     * leaving.
     */
    private boolean modified;

    @Override
    public void registerNetworkReceiver() {
        // Loads the locally stored profile for userId; falling back to a new UserModel keeps later
        // getters from running on a null user.
        user = AppUtils.getUserModel(this, userId);
        if (user == null) {
            user = new UserModel();
        }
    }

    /**
     * 初始化视图内容
     */
    @Override
    public void onLoadData() {
        ImageLoader2.displayImage(this, user.getAvatar(), imgHead);
        tvNickname.setText(user.getNickname());

        // 个签
        if (!TextUtils.isEmpty(user.getIdiograph())) {
            tvSign.setText(user.getIdiograph());
            // The text turns white only when a signature exists, so an empty one keeps the
            // layout's default look.
            tvSign.setTextColor(getResources().getColor(R.color.white));
        }

        // 生日
        tvBirthday.setText(TextUtils.isEmpty(user.getBirth()) ? "" : user.getBirth());

        // 性别
        if (user.getSex() == null) {
            tvGender.setText("");
        } else {
            // Gender stays blank for a null sex, a null name or the name "未知"; any other name is
            // shown as it is.
            if (!"未知".equals(user.getSex().getName()) && user.getSex().getName() != null) {
                tvGender.setText(user.getSex().getName());
            } else {
                tvGender.setText("");
            }
        }

        // 尚未修改
        setModified(false);

        // 审核中
        if (user.getBase_info_setting_status() == 1) {
            // A status of 1 relabels the commit button; onClick, onBack and onKeyDown test the
            // same value to block saving and the unsaved prompt.
            tvCommit.setText("审核中");
            tvCommit.setTextColor(getResources().getColor(R.color.color_ffa330));
        }
    }


    /**
     * 图片文件读取成功时回调
     */
    @Override
    protected void onImageReady(Uri uri) {
        // The preview updates at once from the URI, before the upload finishes and even if it
        // later fails.
        this.avatarUri = uri;
        imgHead.setImageURI(this.avatarUri);
        uploadAvatar();
    }

    private void uploadAvatar() {
        String path = DeviceUtils.getImagePathFromUri(avatarUri, this);

        // A URI that cannot be resolved to a file path stops here with an error toast, so nothing
        // is uploaded and modified stays as it was.
        if (path == null) {
            ToastUtil.showTypeToast("图片读取失败", ToastUtil.ToastType.ERROR);
            return;
        }

        ImageUploader uploader = new ImageUploader(this);
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(String fileUrl) {
                // An empty URL is ignored, leaving avatarPath and the modified flag unchanged.
                if (!TextUtils.isEmpty(fileUrl)) {
                    // 上传成功
                    avatarPath = fileUrl;
                    setModified(true);
                }
            }
        });
        uploader.uploadFile(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info2;
    }


    /**
     * 选择头像来源：拍照或相册
     */
    private void showAvatarSourceDialog() {
        String[] items = {"拍照", "从相册获取"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("选择方式")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera and item 1 the gallery. On Android M and above, the
                        // camera starts only if the permission is already held; otherwise a
                        // request with code 9999 is made and onRequestPermissionsResult finishes
                        // the job. Camera captures use code 10001 and gallery picks use 10002, and
                        // the captured file is kept in the inherited photoFile.
                        if (which == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // 检查拍照权限
                                if (ContextCompat.checkSelfPermission(UserInfoActivity2.this, Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // 没有权限
                                    ActivityCompat.requestPermissions(UserInfoActivity2.this, new String[]{Manifest.permission.CAMERA}, 9999);
                                } else {
                                    photoFile = DeviceUtils.startCameraCapture(UserInfoActivity2.this, 10001);
                                }
                            } else {
                                photoFile = DeviceUtils.startCameraCapture(UserInfoActivity2.this, 10001);
                            }
                        } else if(which == 1) {
                            DeviceUtils.startPickImage(UserInfoActivity2.this, 10002);
                        }
                    }
                });

        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 9999 matches the camera permission request made in showAvatarSourceDialog; the camera opens only
            // when every result is granted.
            case 9999: //拍照权限申请返回
                if (grantResults.length > 0 && allGranted(grantResults)) {
                    photoFile = DeviceUtils.startCameraCapture(UserInfoActivity2.this, 10001);
                } else {
                    ToastUtil.showTypeToast("拍照权限被拒绝！", ToastUtil.ToastType.ERROR);
                }
                break;
            default:
                // Any other request code is passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns false at the first entry that is not granted and true otherwise; an empty array
     * gives true, which is why the caller also checks the length.
     */
    private boolean allGranted(int[] grantResults) {
        boolean all = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                all = true;
            } else {
                all = false;
                break;
            }
        }
        return all;
    }

    /**
     * Opens the name editor with the current nickname, using request code 1.
     */
    private void openNameEditor() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/activity/name_edit")
                .withString("name", user.getNickname())
                .navigation(this, 1);
    }

    /**
     * Opens the signature editor with request code 3, which onActivityResult matches to apply the
     * returned sign_result.
     */
    private void openSignEditor() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/activity/signature")
                .withString("sign", user.getIdiograph())
                .navigation(this, 3);
    }

    private void saveUserInfo() {
        if (user == null) {
            return;
        }
        // Nickname and signature are sent as they are, the avatar comes from the uploaded URL
        // through getPathFromUrl, and an empty birth or gender id is sent as null.
        String nickname = user.getNickname();
        String idio = user.getIdiograph();
        String avatar = AppUtils.getPathFromUrl(avatarPath);
        String birth = !TextUtils.isEmpty(user.getBirth()) ? user.getBirth() : null;
        String sex = (user.getSex() != null && !TextUtils.isEmpty(user.getSex().getId())) ? user.getSex().getId() : null;
        LoadingDialogManager.getInstance().show(this);

        // The loading dialog is dismissed on both outcomes, but only a result leads to
        // onSaveSuccess; on failure the edits stay in memory and modified stays set.
        MemberApi.modifyMember(nickname, idio, avatar, birth, sex,new TypedCallback() {
            @Override
            public void onResult(Object result) {
                LoadingDialogManager.getInstance().dismiss();
                onSaveSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 控件点击事件
     */
    @Override
    @OnClick({R.id.ll_uinfo2_head, R.id.ll_uinfo2_nickname, R.id.ll_uinfo2_sign,
            R.id.ll_uinfo2_sex, R.id.ll_uinfo2_birthday, R.id.tv_uinfo2_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_uinfo2_head:
                showAvatarSourceDialog();
                break;
            case R.id.ll_uinfo2_nickname:
                openNameEditor();
                break;
            case R.id.ll_uinfo2_sign:
                openSignEditor();
                break;
            case R.id.ll_uinfo2_sex:
                showGenderDialog();
                break;
            case R.id.ll_uinfo2_birthday:
                // The birthday row opens the date picker, seeded with the text currently shown.
                appendLog(tvBirthday.getText().toString());
                break;
            case R.id.tv_uinfo2_commit:// 保存基本信息
                // With a status of 1 the tap has no effect; any other value starts saveUserInfo.
                if (user.getBase_info_setting_status() != 1)
                    saveUserInfo(); // 审核中状态不能编辑和提交
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions while reading the returned extras are caught, so a result that carries no
        // data changes nothing.
        try {
            // This branch is taken when resultCode is 1. It reads name_result, compares it with
            // the stored nickname to set or clear modified, then updates both the user and the
            // label.
            if (resultCode == 1) { // 编辑昵称结果
                String name = data.getExtras().getString("name_result");
                if (!TextUtils.equals(AppUtils.getUserModel(getApplicationContext(), userId).getNickname(), name)) {
                    setModified(true);
                } else {
                    setModified(false);
                }
                user.setNickname(name);
                tvNickname.setText(name);
            } else if (requestCode == 3) { // 编辑签名结果
                String sign = data.getExtras().getString("sign_result");
                if (!TextUtils.equals(AppUtils.getUserModel(getApplicationContext(), userId).getIdiograph(), sign)) {
                    setModified(true);
                } else {
                    setModified(false);
                }
                user.setIdiograph(sign);
                tvSign.setText(TextUtils.isEmpty(sign) ? "" : sign);
                tvSign.setTextColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBack(View v) {
        // The prompt appears only when there are unsaved edits and the status is not 1; otherwise
        // back proceeds normally.
        if (modified && user.getBase_info_setting_status() != 1) {
            showUnsavedDialog();
        } else {
            super.onBack(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as onBack; returning true consumes the key,
        // so the activity stays open while the dialog shows.
        if (keyCode == KeyEvent.KEYCODE_BACK && modified && user.getBase_info_setting_status() != 1) {
            showUnsavedDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showUnsavedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("您的修改还未保存，是否保存？");

        // Save runs saveUserInfo; the activity closes only if that succeeds, through
        // onSaveSuccess.
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveUserInfo();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clearing modified first makes the following onBack(null) fall through to the
                // superclass instead of reopening this dialog.
                setModified(false);
                onBack(null);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Copies the uploaded avatar URL into the user only when one exists and stores the whole user
     * locally. It then clears the pending avatar and the flag before finishing.
     */
    private void onSaveSuccess() {
        ToastUtil.showSuccessToast("基本资料已修改");
        // 保存头像
        if (!TextUtils.isEmpty(avatarPath)) {
            user.setAvatar(avatarPath);
        }

        // 保存到本地
        AppUtils.saveUserModel(this, userId, user);
        avatarPath = null;
        setModified(false);

        //返回个人中心
        finish();
    }

    private void showGenderDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View view = inflater.inflate(R.layout.dialog_userinfo_gender, null);
        TextView tvMan = view.findViewById(R.id.tv_gender_man);
        TextView tvWomen = view.findViewById(R.id.tv_gender_women);
        TextView tvCancle = view.findViewById(R.id.tv_gender_cancle);

        // Each option sets an id and name pair on the user (id "1" with 男, id "2" with 女) and
        // shows the name. It then compares that name with the stored sex name to decide whether
        // modified is set.
        tvMan.setOnClickListener(view1 -> {
            UserModel.SexEntity sexEntity = new UserModel.SexEntity();
            sexEntity.setId("1");
            sexEntity.setName("男");
            user.setSex(sexEntity);

            tvGender.setText("男");
            // A stored user with no sex counts as a change.
            if (AppUtils.getUserModel(getApplicationContext(), this.userId).getSex() == null || !tvGender.getText().toString().
                    equals(AppUtils.getUserModel(getApplicationContext(), this.userId).getSex().getName())) {
                setModified(true);
            } else {
                setModified(false);
            }
            dialog.dismiss();
        });

        tvWomen.setOnClickListener(view12 -> {
            UserModel.SexEntity sexEntity = new UserModel.SexEntity();
            sexEntity.setId("2");
            sexEntity.setName("女");
            user.setSex(sexEntity);

            tvGender.setText("女");
            if (AppUtils.getUserModel(getApplicationContext(), this.userId).getSex() == null || !tvGender.getText().toString()
                    .equals(AppUtils.getUserModel(getApplicationContext(), this.userId).getSex().getName())) {
                setModified(true);
            } else {
                setModified(false);
            }
            dialog.dismiss();
        });

        tvCancle.setOnClickListener(view13 -> dialog.dismiss());
        dialog.setContentView(view);
        // setContentView places the view inside a container, and making that parent transparent
        // lets the layout's own background show; a failed cast is only logged.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The window animation is applied only when the dialog has a window.
        if (dialog.getWindow() != null)
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim2);
        dialog.show();
    }


    /**
     * Kept in a field so the select callback and the custom finish button can reach the same
     * picker to dismiss it or make it return data.
     */
    private com.bigkoo.pickerview.TimePickerView pvTime;

    private void appendLog(String birthday) {
        // On selection the date is formatted as yyyy-MM-dd and compared with the stored birth to
        // set modified. It is then written to the user and the label, and the picker closes.
        pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(UserInfoActivity2.this, (date, v) -> {
            String birth = DateTimeUtil.formatDate(date, "yyyy-MM-dd");
            // A stored birth that is null counts as a change.
            if (!TextUtils.equals(AppUtils.getUserModel(getApplicationContext(), this.userId).getBirth(), birth)) {
                setModified(true);
            } else {
                setModified(false);
            }
            user.setBirth(birth);
            tvBirthday.setText(birth);
            pvTime.dismiss();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentSize(21)
                .setLayoutRes(R.layout.dialog_pickerview_custom, v -> {         // 通过自定义xml设置view
                    final TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    View rootView = v.findViewById(R.id.ll_dateview_root);
                    // An empty listener makes the root clickable, so taps on it are consumed with
                    // no effect.
                    rootView.setOnClickListener(v12 -> {

                    });
                    // The finish button calls returnData, which delivers the selected date to the
                    // callback above.
                    ivSubmit.setOnClickListener(v1 -> pvTime.returnData());
                })
                .setRangDate(DateTimeUtil.yearsAgo(100), Calendar.getInstance())                 // 日期参数范围
                .build();
        // An empty birthday starts the picker at 2000-01-01; otherwise it starts at the shown
        // date, so a label reading "1995-06-30" opens on that day.
        if (TextUtils.isEmpty(birthday)) {
            pvTime.setDate(DateTimeUtil.parseDate("2000-01-01"));
        } else {
            pvTime.setDate(DateTimeUtil.parseDate(birthday));
        }
        pvTime.show();
    }
}
