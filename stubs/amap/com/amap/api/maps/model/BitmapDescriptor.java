// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image for a marker or a line texture: a bitmap, or a drawable resource that is read the first
 * time the map draws it (made by {@link BitmapDescriptorFactory}).
 */
public final class BitmapDescriptor {
    private Bitmap mBitmap;
    private final int mResId;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
        mResId = 0;
    }

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    /** The image, reading a resource one with the context's resources once; null if it can't be read. */
    public Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResId != 0) {
            Drawable drawable;
            try {
                drawable = context.getDrawable(mResId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
            if (drawable instanceof BitmapDrawable) {
                mBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                mBitmap = bitmap;
            }
        }
        return mBitmap;
    }
}
