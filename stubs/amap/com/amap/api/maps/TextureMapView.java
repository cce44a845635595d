// Stand-in for AMap's TextureMapView (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map view without map tiles: it draws a plain background (by map type) with the lines, circles
 * and markers of its {@link AMap}, places the open info window above its marker, pans with a
 * finger drag and turns a tap into a marker click (the topmost clickable marker under the finger)
 * or a map click.
 */
public class TextureMapView extends FrameLayout {
    private static final int NORMAL_COLOR = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int SATELLITE_COLOR = Color.rgb(0x2F, 0x3B, 0x2C);

    private final AMap mMap;
    private final int mTouchSlop;
    /** Size of the dot drawn for a marker without an icon. */
    private final float mDefaultMarkerSize;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mLaidOut;
    private boolean mDestroyed;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    /** Made by layout inflation. */
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mMap = new AMap(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultMarkerSize = 16 * getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public AMap getMap() {
        return mMap;
    }

    /** Restores the camera saved by {@link #onSaveInstanceState(Bundle)}, if the bundle has one. */
    public void onCreate(Bundle savedInstanceState) {
        mMap.restoreState(savedInstanceState);
    }

    /** Nothing runs between frames here (drawing happens in onDraw), so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs between frames here, so there is nothing to pause. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        mMap.saveState(outState);
    }

    /** Stops the map's camera work, drops its overlays and ignores further touches. */
    public void onDestroy() {
        mDestroyed = true;
        mMap.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLaidOut && getWidth() > 0 && getHeight() > 0) {
            mLaidOut = true;
            post(new Runnable() {
                @Override
                public void run() {
                    mMap.onLaidOut();
                }
            });
        }
        layoutInfoWindow();
    }

    /** Bottom centre of the info window on the top centre of its marker's icon. */
    private void layoutInfoWindow() {
        View window = mMap.mInfoWindowView;
        Marker marker = mMap.mInfoWindowMarker;
        if (window == null || marker == null) {
            return;
        }
        if (marker.getPosition() == null) {
            window.layout(0, 0, 0, 0);
            return;
        }
        RectF icon = markerRect(marker, mMap.getProjection());
        int width = window.getMeasuredWidth();
        int height = window.getMeasuredHeight();
        int left = Math.round(icon.centerX() - width / 2f);
        int bottom = Math.round(icon.top);
        window.layout(left, bottom - height, left + width, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mMap.mMapType == AMap.MAP_TYPE_SATELLITE ? SATELLITE_COLOR : NORMAL_COLOR);
        Projection projection = mMap.getProjection();
        for (Polyline line : mMap.mPolylines) {
            drawPolyline(canvas, projection, line);
        }
        for (Circle circle : mMap.mCircles) {
            drawCircle(canvas, projection, circle);
        }
        for (Marker marker : markersByZIndex()) {
            drawMarker(canvas, projection, marker);
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline line) {
        List<LatLng> points = line.getPoints();
        if (points.size() < 2) {
            return;
        }
        BitmapDescriptor texture = line.getCustomTexture();
        Bitmap textureBitmap = texture == null ? null : texture.getBitmap(getContext());
        // The texture is repeated in screen space rather than laid along each segment as AMap
        // draws a custom line texture, so its pattern does not turn with the line's direction.
        mLinePaint.setShader(textureBitmap == null ? null
                : new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        mLinePaint.setStrokeWidth(line.getWidth());
        List<Integer> colors = line.getColorValues();
        PointF from = projection.toScreen(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            PointF to = projection.toScreen(points.get(i));
            if (textureBitmap != null) {
                mLinePaint.setColor(Color.BLACK);
            } else if (!colors.isEmpty()) {
                mLinePaint.setColor(colors.get(Math.min(i - 1, colors.size() - 1)));
            } else {
                mLinePaint.setColor(line.getColor());
            }
            canvas.drawLine(from.x, from.y, to.x, to.y, mLinePaint);
            from = to;
        }
        mLinePaint.setShader(null);
    }

    private void drawCircle(Canvas canvas, Projection projection, Circle circle) {
        LatLng center = circle.getCenter();
        if (center == null) {
            return;
        }
        PointF point = projection.toScreen(center);
        float radius = (float) (circle.getRadius()
                / Projection.metersPerPixel(center.latitude, mMap.getCameraPosition().zoom));
        mFillPaint.setColor(circle.getFillColor());
        canvas.drawCircle(point.x, point.y, radius, mFillPaint);
        if (circle.getStrokeWidth() > 0) {
            mLinePaint.setColor(circle.getStrokeColor());
            mLinePaint.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle(point.x, point.y, radius, mLinePaint);
        }
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        if (!marker.isVisible() || marker.getPosition() == null) {
            return;
        }
        PointF point = projection.toScreen(marker.getPosition());
        RectF rect = markerRect(marker, projection);
        Bitmap icon = iconOf(marker);
        canvas.save();
        canvas.rotate(-marker.getRotateAngle(), point.x, point.y);
        if (icon != null) {
            canvas.drawBitmap(icon, null, rect, mIconPaint);
        } else {
            mFillPaint.setColor(Color.RED);
            canvas.drawOval(rect, mFillPaint);
        }
        canvas.restore();
    }

    /** Where a marker's icon lies on screen, anchored at its position (rotation left out). */
    private RectF markerRect(Marker marker, Projection projection) {
        Bitmap icon = iconOf(marker);
        float width = icon != null ? icon.getWidth() : mDefaultMarkerSize;
        float height = icon != null ? icon.getHeight() : mDefaultMarkerSize;
        PointF point = projection.toScreen(marker.getPosition());
        float left = point.x - marker.getAnchorU() * width;
        float top = point.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    private Bitmap iconOf(Marker marker) {
        List<BitmapDescriptor> icons = marker.getIcons();
        return icons.isEmpty() ? null : icons.get(0).getBitmap(getContext());
    }

    /** Drawing order: by z-index, then in the order added. */
    private List<Marker> markersByZIndex() {
        List<Marker> markers = new ArrayList<>(mMap.mMarkers);
        Collections.sort(markers, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return markers;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = markersByZIndex();
        Projection projection = mMap.getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.isClickable() && marker.getPosition() != null
                    && markerRect(marker, projection).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDestroyed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // A second finger is not tracked, and its pointer events fall to the default case. So
        // pinching and double tapping do not zoom here as they do in AMap's view; only one-finger
        // panning and taps are handled.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMap.onDrag(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mMap.onDragEnd();
                } else {
                    Marker marker = markerAt(x, y);
                    if (marker != null) {
                        mMap.onMarkerTapped(marker);
                    } else {
                        mMap.onMapTapped(x, y);
                    }
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mMap.onDragEnd();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
