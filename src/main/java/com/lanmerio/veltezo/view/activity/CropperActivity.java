/*
 * Lets the user crop an image named by MediaStore.EXTRA_OUTPUT and returns the result's Uri.
 * onLoadData finishes at once if inputUri is still null, so it relies on registerNetworkReceiver
 * having read the extra first. The image is decoded at reduced size and shown in a CropImageView.
 * On the button press the crop is saved as a JPEG in the temp dir, and its file Uri is returned
 * under "uri".
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;

public class CropperActivity extends BaseActivity implements View.OnClickListener {

    private CropImageView cropView;

    private View cropButton;


    /**
     * Uri of the image to crop; null when the intent lacks EXTRA_OUTPUT.
     */
    private Uri inputUri;
    private File croppedFile;
    /**
     * Either the saved crop's file Uri or, when no cropped bitmap was produced, the original
     * inputUri.
     */
    private Uri resultUri;

    @Override
    public void registerNetworkReceiver() {
        if (getIntent().hasExtra(MediaStore.EXTRA_OUTPUT))
            inputUri = (Uri) getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Override
    public void onLoadData() {
        if (inputUri == null) {
            finish();
        } else {
            try {
                // 设置导入的图片格式
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory of the
                // decoded bitmap.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // 先只解析图片尺寸
                options.inJustDecodeBounds = true;
                // The stream is opened twice because this bounds-only pass consumes it; it returns
                // no bitmap and only fills outWidth and outHeight.
                BitmapFactory.decodeStream(getContentResolver().openInputStream(inputUri), null, options);
                // Example: a 3000-px-wide image gives ceil(3000/1024) = 3, which the decoder
                // rounds down to a power of two, so it decodes at half width, 1500 px; images up
                // to 1024 px keep the default of 1.
                if (options.outWidth > 1024) {
                    // 计算缩放比例
                    options.inSampleSize = (int) Math.ceil(options.outWidth * 1.0 / 1024);
                }
                // 导入图片
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(inputUri), null, options);
                cropView.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                finish();
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void initListeners() {
        cropButton.setOnClickListener(this);
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_header_cropper);
        // Views are found by hand here rather than through annotation binding, and getLayoutId
        // returns 0.
        cropView = (CropImageView) findViewById(R.id.acropper_cropview);
        cropButton = findViewById(R.id.btn_acropper);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_acropper:
                finishWithCroppedImage();
                break;
        }
    }

    private void finishWithCroppedImage() {
        try {
            // A null crop falls through to returning the original image's Uri.
            Bitmap bitmap = cropView.getCroppedImage();
            if (bitmap != null) {
                // The file name is the current time in milliseconds, and quality 100 is passed to
                // the save.
                croppedFile = BitmapUtils.saveBitmap(bitmap, StoragePaths.tempDir, System.currentTimeMillis() + ".jpg", 100);
                resultUri = Uri.fromFile(croppedFile);
            } else {
                resultUri = inputUri;
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            resultUri = inputUri;
            return;
        }catch (Exception ex){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("uri", resultUri);
        // The Uri goes back under the extra "uri" with result code 0.
        setResult(0, intent);
        finish();
        // Runs after finish() has only been requested, so the view still exists when its bitmap is
        // cleared.
        cropView.setImageBitmap(null);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
