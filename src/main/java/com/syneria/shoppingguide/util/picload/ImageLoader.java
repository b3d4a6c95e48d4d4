/*
 * Builds Glide 3 requests for the app's views. Each method starts from Glide.with(context), so the
 * request follows that context's lifecycle. It loads a URL, resource id or any model into an
 * ImageView or a custom target. Variants add fit-center, a fixed size and priority, center-crop
 * with rounded corners, a view background, or a success/failure callback. load, displayImage,
 * loadCornerImage, loadRoundedImage and loadImage(Context, String, View) only forward to these.
 */
package com.syneria.shoppingguide.util.picload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * Told the outcome of loadImageWithCallback: onFailed when Glide reports an exception,
     * onSuccess when the image is ready.
     */
    public interface ImageLoadCallback {
        void onSuccess();

        void onFailed();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No transformation is set, so Glide picks one from the ImageView's scale type.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * type 1：按比例完整显示
     */
    public static void loadImage(Context context, String url, ImageView imageView, int type) {
        // Any type other than 1 falls back to the plain load.
        if (type == 1) {
            Glide.with(context).load(url).fitCenter().into(imageView);
        } else {
            loadImage(context, url, imageView);
        }
    }

    public static void loadImage(Context context, String url, int width, int height, Priority priority, ImageView imageView) {
        // override makes Glide decode to width by height px instead of the view's size, and
        // priority orders this request among queued ones.
        Glide.with(context).load(url).override(width, height).priority(priority).into(imageView);
    }

    /**
     * 圆角图片（radius 为 px）
     */
    public static void load(Context context, Object model, int placeholder, int radius, GlideCorner.CornerType type, ImageView imageView) {
        // CenterCrop runs first, fitting the bitmap to the target size, and GlideCorner then
        // rounds the cropped result; in the other order the crop would cut the rounded corners
        // off. The placeholder shows until the load finishes.
        Glide.with(context).load(model).placeholder(placeholder)
                .transform(new CenterCrop(context), new GlideCorner(context, radius, type)).into(imageView);
    }

    public static void loadCornerImage(Context context, Object model, int placeholder, int radius, GlideCorner.CornerType type, ImageView imageView) {
        load(context, model, placeholder, radius, type, imageView);
    }

    public static void loadRoundedImage(Context context, String url, int placeholder, int radius, GlideCorner.CornerType type, ImageView imageView) {
        load(context, url, placeholder, radius, type, imageView);
    }

    /**
     * 图片作为 view 的背景
     */
    public static void loadBackground(Context context, String url, final View view) {
        // ViewTarget waits until the view has a measured size before the image is loaded.
        Glide.with(context).load(url).into(new ViewTarget<View, GlideDrawable>(view) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // The drawable is stretched to the view's bounds. A failed load leaves the old
                // background in place, since no failure handling is overridden.
                view.setBackground(resource);
            }
        });
    }

    public static void loadImage(Context context, String url, View view) {
        loadBackground(context, url, view);
    }

    public static void loadImageWithCallback(Context context, String url, ImageView imageView, final ImageLoadCallback callback) {
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its own handling, such as showing an error
                // drawable.
                callback.onFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide still set the image; the callback runs just before
                // the image is set.
                callback.onSuccess();
                return false;
            }
        }).into(imageView);
    }
}
