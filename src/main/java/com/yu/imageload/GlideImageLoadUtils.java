/*
 * Loads images into ImageViews in three shapes: as they are, cut to a circle, or with rounded
 * corners. URL loads pass the address through HttpConnectUtil.redirect and load it with Glide,
 * using one placeholder for both loading and error; the shaped variants add ShapeTransformation.
 * Bitmap loads shape the bitmap directly and set it, showing the placeholder when the bitmap is
 * null. Both routes share shape(), which draws the source through a BitmapShader into a rounded
 * rectangle.
 */
package com.yu.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.yu.utils.HttpConnectUtil;

/**
 * 图片加载：网络图片经 Glide（地址经 HttpConnectUtil.redirect），Bitmap 直接设置；可裁成圆形或圆角
 */
public class GlideImageLoadUtils {

    public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
        with(context).load(HttpConnectUtil.redirect(url)).placeholder(placeholder).error(placeholder)
                .into(imageView);
    }

    public static void showImageViewToCircle(Context context, int placeholder, String url, ImageView imageView) {
        with(context).load(HttpConnectUtil.redirect(url)).placeholder(placeholder).error(placeholder)
                .transform(new ShapeTransformation(context, true)).into(imageView);
    }

    public static void showImageViewToRound(Context context, int placeholder, String url, ImageView imageView) {
        with(context).load(HttpConnectUtil.redirect(url)).placeholder(placeholder).error(placeholder)
                .transform(new ShapeTransformation(context, false)).into(imageView);
    }

    /** Glide's FragmentActivity path needs the support library's own Fragment, which the stand-in is not: activities take the platform path. */
    private static RequestManager with(Context context) {
        // An activity goes to Glide.with(Activity), so the request follows that activity's
        // lifecycle; any other context goes to Glide.with(Context).
        return context instanceof Activity ? Glide.with((Activity) context) : Glide.with(context);
    }

    public static void showBitmap(Context context, int placeholder, Bitmap bitmap, ImageView imageView) {
        // The context is not used here; a null bitmap shows the placeholder resource instead.
        if (bitmap == null) {
            imageView.setImageResource(placeholder);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void showImageViewToCircleBitmap(Context context, int placeholder, Bitmap bitmap, ImageView imageView) {
        showBitmap(context, placeholder, bitmap == null ? null : shape(bitmap, true), imageView);
    }

    public static void showImageViewToRoundBitmap(Context context, int placeholder, Bitmap bitmap, ImageView imageView) {
        showBitmap(context, placeholder, bitmap == null ? null : shape(bitmap, false), imageView);
    }

    /** 圆形取居中的正方形；圆角的半径为短边的十分之一 */
    private static Bitmap shape(Bitmap source, boolean circle) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (circle) {
            // A circle uses the shorter side as its square size, so a 400x300 bitmap gives a
            // 300x300 result.
            w = h = Math.min(w, h);
        }
        // ARGB_8888 keeps an alpha channel, so the area outside the shape stays transparent.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (circle) {
            Matrix matrix = new Matrix();
            // Shifting the shader centers the square on the source. For 400x300 the offset is -50
            // on x and 0 on y, which trims 50 px from each side.
            matrix.setTranslate(-(source.getWidth() - w) / 2f, -(source.getHeight() - h) / 2f);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        // A radius of half the side turns the rounded rectangle into a full circle. For rounded
        // corners, a 400x300 bitmap gets a radius of 300 / 10 = 30.
        float radius = circle ? w / 2f : Math.min(w, h) / 10f;
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        return result;
    }

    /**
     * Glide transformation that runs shape() on each loaded bitmap.
     */
    private static class ShapeTransformation extends BitmapTransformation {

        private final boolean circle;

        ShapeTransformation(Context context, boolean circle) {
            super(context);
            this.circle = circle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The pool and target size are not used; the full decoded bitmap is shaped into a
            // newly allocated bitmap.
            return shape(toTransform, circle);
        }

        @Override
        public String getId() {
            // The id differs by shape, so Glide caches circle results and rounded results
            // separately.
            return circle ? "com.yu.imageload.circle" : "com.yu.imageload.round";
        }
    }
}
