/*
 * Lets the user take a photo or pick one from the gallery, then decodes, crops, saves and returns
 * it. onClick starts the camera, which writes to a new cache file shared through FileProvider, or
 * the gallery picker. onActivityResult decodes the image twice, first for its size and then
 * downsampled, crops it to the requested ratio, writes a JPEG to the cache dir and passes the
 * bitmap and file to the static callback. Cancel, a non-OK result or any error goes through
 * fail(), which reports a message and finishes.
 */
package com.yu.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.quadevan.logisticsdriver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图；给了 "宽"、"高" 时按该比例居中裁剪，存为 JPEG 后经静态回调交回
 */
public class PictureActivity extends Activity implements View.OnClickListener {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(Bitmap bitmap, File file);

        void onHanlderFailure(String errorMsg);
    }

    private static final String AUTHORITY = "com.quadevan.logisticsdriver.fileprovider";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /** 解码时最长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;

    /**
     * Static, so the caller sets it before starting the activity, and it stays set for later
     * launches until replaced.
     */
    private static OnHanlderResultCallback mCallback;

    /**
     * Target ratio from the "宽" and "高" extras. Each is 0 when absent, which turns cropping off.
     */
    private int width;
    private int height;
    /**
     * Set on each camera click; decode() reads the photo from this file when the uri is null.
     */
    private File cameraFile;

    public static void setOnResultCallback(OnHanlderResultCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_pic);
        width = getIntent().getIntExtra("宽", 0);
        height = getIntent().getIntExtra("高", 0);
        findViewById(R.id.btn_camera_update).setOnClickListener(this);
        findViewById(R.id.btn_gallery_update).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_camera_update) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the photo to this content uri; the authority must match the
            // app's FileProvider declaration.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AUTHORITY, cameraFile));
            // Grants the camera app read and write access to that uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (id == R.id.btn_gallery_update) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            fail("取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            fail("取消");
            return;
        }
        try {
            // With EXTRA_OUTPUT set, the camera result carries no image uri, so a null uri tells
            // decode() to read cameraFile. The gallery result's data holds the picked image's uri.
            Uri uri = requestCode == REQUEST_CAMERA ? null : data.getData();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, which is
            // why the stream is opened twice.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits MAX_SIDE. A 4000x3000 photo gives
            // 4000, then 2000, then 1000, so inSampleSize ends at 4 and the bitmap is about
            // 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(uri, options);
            // decodeStream returns null for data it cannot decode.
            if (bitmap == null) {
                fail("图片读取失败");
                return;
            }
            bitmap = crop(bitmap);
            // Each result gets its own time-stamped file in the cache dir.
            File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            if (mCallback != null) {
                mCallback.onHanlderSuccess(bitmap, file);
            }
            // finish runs only after the callback returns, so the callback receives a file that is
            // already written.
            finish();
        } catch (Exception e) {
            // Any failure, including a gallery result with a null intent or a write error, reports
            // the same message.
            fail("图片读取失败");
        }
    }

    /** uri 为 null 时读拍照文件 */
    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = uri == null ? new FileInputStream(cameraFile) : getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** 按 宽:高 截取居中的最大区域 */
    private Bitmap crop(Bitmap bitmap) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Compares the two ratios without division: the bitmap is wider than the target when w / h
        // > width / height.
        if (w * height > h * width) {
            // Too wide: keep the full height and take a centered strip. A 1000x750 bitmap with
            // ratio 1:1 keeps 750x750 starting at x = 125.
            int cw = h * width / height;
            return Bitmap.createBitmap(bitmap, (w - cw) / 2, 0, cw, h);
        }
        // Too tall, or exactly the ratio: keep the full width. A 750x1000 bitmap with ratio 16:9
        // keeps height 750 * 9 / 16 = 421, starting at y = 289.
        int ch = w * height / width;
        return Bitmap.createBitmap(bitmap, 0, (h - ch) / 2, w, ch);
    }

    /**
     * Every failure path ends here, reporting the message and closing the screen.
     */
    private void fail(String msg) {
        if (mCallback != null) {
            mCallback.onHanlderFailure(msg);
        }
        finish();
    }
}
