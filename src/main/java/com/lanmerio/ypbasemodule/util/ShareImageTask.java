/*
 * Builds a shareable poster image off the main thread and hands the path of the saved file to a
 * callback. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground loads
 * the background, avatar and QR code images named by the ShareWebModel, then draws them, along
 * with nickname and invite-code text, onto one bitmap sized from the model. onPostExecute writes
 * that bitmap to disk, stores its path in shared preferences keyed by the model's activity, closes
 * the dialog and reports success or failure. The progress dialog field is the state carried from
 * the first step to the last.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;

import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.task.BaseAsyncTask;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.model.ShareWebModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.io.File;

/**
 * 分享图片
 */
public class ShareImageTask extends BaseAsyncTask<Void, Void, Bitmap> {

    private static final String TAG = ShareImageTask.class.getSimpleName();
    /**
     * Used to show the dialog, load the images and read and write shared preferences, so it must
     * be a context able to host a dialog.
     */
    private Context context;
    private ShareWebModel shareModel;
    private ShareImageCallback callback;
    /**
     * Set in onPreExecute and cleared in onPostExecute; it stays null if showing the dialog threw.
     */
    private ProgressDialog progressDialog;

    public ShareImageTask(Context context, ShareWebModel shareModel, ShareImageCallback callback) {
        this.context = context;
        this.shareModel = shareModel;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        Logger2.logVerbose(TAG, "onPreExecute");
        try {
            // The two false arguments make the dialog determinate-free and non-cancelable, so the
            // user cannot dismiss it before the image is done.
            progressDialog = ProgressDialog.show(context,
                    AppUtils.getStringRes(R.string.ypbase_picture_processing),
                    AppUtils.getStringRes(R.string.ypbase_one_moment_please), false, false);
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onPreExecute ProgressDialog Exception:" + e.toString());
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Logger2.logVerbose(TAG, "doInBackground");
        ShareWebModel.PlaceholderPic placeholderPicModel = shareModel.getPlaceholderPic();
        ShareWebModel.Nickname nicknameModel = shareModel.getNickname();
        ShareWebModel.Qrcode qrcodeModel = shareModel.getQrcode();
        ShareWebModel.Nickname inviteCodeModel = shareModel.getInviteCode();
        ShareWebModel.Qrcode avatarModel = shareModel.getAvatar();

        // Every one of the five parts must be present; if any is missing the task returns null and
        // the caller gets onFailure.
        if (null != placeholderPicModel && null != nicknameModel && null != qrcodeModel
                && null != inviteCodeModel && null != avatarModel) {
            Bitmap bg = ImageLoader2.loadBitmap(context, placeholderPicModel.getUrl());
            Bitmap avatar = ImageLoader2.loadBitmap(context, avatarModel.getUrl());
            Bitmap qrcode = ImageLoader2.loadBitmap(context, qrcodeModel.getUrl());

            // A failed download of any one of the three images also yields null rather than a
            // partial poster.
            if (null != bg && null != avatar && null != qrcode) {
                Bitmap imgWithBg;
                // All size and position fields are decimal integer strings and must parse; the
                // font colors must be in a form Color.parseColor accepts.
                int bg_w = Integer.parseInt(placeholderPicModel.getWidth());
                int bg_h = Integer.parseInt(placeholderPicModel.getHeight());

                // The output canvas takes its size from the model, not from the downloaded
                // background, which is drawn unscaled at the top-left corner.
                imgWithBg = Bitmap.createBitmap(bg_w, bg_h, Bitmap.Config.ARGB_8888);  //背景图片
                Canvas cv = new Canvas(imgWithBg);  //创建画布

                Paint pt = new Paint();
                cv.drawBitmap(bg, 0, 0, pt);

                int avatar_w = Integer.parseInt(avatarModel.getPos().getWidth());
                int avatar_h = Integer.parseInt(avatarModel.getPos().getHeight());

                // The avatar is always centered horizontally, and the model's y is its center. For
                // example, a background 750 wide with a 120x120 avatar at y 300 gives x 315 and
                // top 240.
                int avatar_pos_x = (bg_w - avatar_w) / 2;
                int avatar_pos_y = Integer.parseInt(avatarModel.getPos().getY()) - avatar_h / 2;

                // Cropping to a circle happens before scaling, so the scaled copy keeps the round
                // shape.
                Bitmap circleAvatar = BitmapUtils.toCircleBitmap(avatar);
                Bitmap avatar2 = BitmapUtils.scaleBitmap(circleAvatar, avatar_w, avatar_h);                // 调整图片大小
                cv.drawBitmap(avatar2, avatar_pos_x, avatar_pos_y, pt);

                int qrcode_w = Integer.parseInt(qrcodeModel.getPos().getWidth());
                int qrcode_h = Integer.parseInt(qrcodeModel.getPos().getHeight());
                // For the QR code, both x and y in the model are its center, so half the size is
                // subtracted on each axis.
                int qrcode_pos_x = Integer.parseInt(qrcodeModel.getPos().getX()) - qrcode_w / 2;
                int qrcode_pos_y = Integer.parseInt(qrcodeModel.getPos().getY()) - qrcode_h / 2;
                Bitmap qrcode2 = BitmapUtils.scaleBitmap(qrcode, qrcode_w, qrcode_h);                 //调整图片大小
                cv.drawBitmap(qrcode2, qrcode_pos_x, qrcode_pos_y, pt);

                // The same Paint is reused for both text lines, so size and color must be set
                // again before each drawText.
                pt.setTextSize(Integer.parseInt(nicknameModel.getFontSize()));
                pt.setColor(Color.parseColor(nicknameModel.getFontColor()));
                Rect boundOfNickname = new Rect();
                pt.getTextBounds(nicknameModel.getValue(), 0, nicknameModel.getValue().length(), boundOfNickname);
                int nickname_pos_x = (bg_w - boundOfNickname.width()) / 2;
                // drawText takes a baseline, so adding half the text bound height puts the text
                // roughly centered on the model's y. Horizontal centering uses the measured width.
                int nickname_pos_y = Integer.parseInt(nicknameModel.getPos().getY()) + boundOfNickname.height() / 2;
                cv.drawText(nicknameModel.getValue(), nickname_pos_x, nickname_pos_y, pt);

                pt.setTextSize(Integer.parseInt(inviteCodeModel.getFontSize()));
                pt.setColor(Color.parseColor(inviteCodeModel.getFontColor()));
                Rect boundOfInviteCode = new Rect();
                pt.getTextBounds(inviteCodeModel.getValue(), 0, inviteCodeModel.getValue().length(), boundOfInviteCode);
                int invite_code_x = (bg_w - boundOfInviteCode.width()) / 2;
                int invite_code_y = Integer.parseInt(inviteCodeModel.getPos().getY()) + boundOfInviteCode.height() / 2;
                cv.drawText(inviteCodeModel.getValue(), invite_code_x, invite_code_y, pt);

                cv.save(Canvas.ALL_SAVE_FLAG);      //保存
                cv.restore();                       //恢复
                // The sources and intermediate bitmaps are freed right away. Only imgWithBg
                // survives, and it is never recycled here.
                bg.recycle();
                avatar.recycle();
                qrcode.recycle();
                circleAvatar.recycle();
                avatar2.recycle();
                qrcode2.recycle();
                return imgWithBg;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Logger2.logVerbose(TAG, "onPostExecute");
        File file = null;
        if (null != bitmap) {
            // The file name joins the stored user id and the activity, so each user and activity
            // pair overwrites one cached file at quality 100.
            file = BitmapUtils.saveBitmap(bitmap, StoragePaths.tempDir,
                    SharedPrefsHelper.getValue(context, "key_user_id", "") + shareModel.getActivity() + ".jpg", 100);
            // If a file object comes back but nothing exists at its path, the image is saved again
            // under the public DCIM directory, with the same name minus the .jpg suffix.
            if (file != null && !file.exists()) {
                file = BitmapUtils.saveBitmap(bitmap, Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getAbsolutePath(), SharedPrefsHelper.getValue(context, "key_user_id", "") + shareModel.getActivity(), 100);
            }
            if (file != null) {
                // The stored path lets later code find the cached poster for this activity.
                SharedPrefsHelper.putValue(context, "key_share_pic_cache_bitmap" + shareModel.getActivity(), file.getPath());
            }
        }
        try {
            // The dialog is closed before the callback runs, whatever the outcome.
            if (null != progressDialog) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "onPostExcute exception");
        }

        // Success needs a bitmap and a file that exists on disk; otherwise onFailure is called.
        if (null != bitmap && null != file && file.exists()) {
            callback.onSuccess(file.getPath());
        } else {
            callback.onFailure();
        }
    }

    /** A null result comes here (see BaseAsyncTask); it is handled as a failed one. */
    @Override
    public void onFailure() {
        onPostExecute(null);
    }

    /**
     * Exactly one of these methods is called per run, from onPostExecute; onSuccess receives the
     * saved file's path.
     */
    public interface ShareImageCallback {
        void onFailure();

        void onSuccess(String path);
    }
}
