/*
 * Implements PictureSelector's ImageEngine with Glide through one shared instance. Plain, GIF and
 * grid loads go straight into the ImageView, and album covers are decoded as bitmaps and rounded
 * before display. Both preview overloads go through loadPreview. It decodes a bitmap, tells the
 * optional callback when loading starts and ends, and shows the bitmap in exactly one of the two
 * views, chosen by its shape.
 */
package com.dorvoro.gps.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dorvoro.gps.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading on Glide: grid thumbnails, album covers, GIFs and the preview,
 * where a very long image goes to the zoomable long-image view instead of the plain one.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine holds no state, so one instance serves every caller; the private constructor
     * keeps it the only one.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Full-size load with Glide's defaults: no placeholder and no size limit.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadPreview(context, url, imageView, longImageView, null);
    }

    /**
     * The preview: the callback (may be null) shows the loading indicator until the image is in.
     */
    private void loadPreview(Context context, String url, ImageView imageView,
                             SubsamplingScaleImageView longImageView, @Nullable OnImageCompleteCallback callback) {
        // The image is decoded as a Bitmap so its width and height can be measured and the same
        // bitmap handed to the long-image view.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The indicator is hidden on failure as well; otherwise it would keep showing when
                // the URL can't be loaded.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The indicator is hidden before the null check, so a null result also ends it.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // The choice rests on width and height alone, through the library's
                // MediaUtils.isLongImg.
                boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Afterwards only one of the two views is visible, so an image left over in the
                // other view is not shown.
                longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                if (isLongImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    // Center-crop as the minimum scale fills the view's width, so a tall image
                    // starts readable instead of shrunk to a thin strip.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                    // The starting state puts the centre at the image's origin, so viewing starts
                    // from the top of the image.
                    longImageView.setImage(ImageSource.cachedBitmap(resource),
                            new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Album cover: a small rounded square.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The cover is decoded at 180×180 and cropped to fill, then sizeMultiplier 0.5 halves
        // that, so the bitmap is about 90×90 pixels before it is rounded.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // This replaces the default setImageBitmap, so the rounded drawable
                        // reaches the view instead of the raw bitmap.
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in pixels, not dp, so the corners look smaller on denser
                        // screens.
                        drawable.setCornerRadius(8);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells get a 200×200 center-cropped decode with the shared placeholder, which keeps
        // thumbnails small in memory.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
