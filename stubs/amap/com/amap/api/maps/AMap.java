// Stand-in for AMap's AMap (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MapOverlayHost;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link TextureMapView}. It keeps the overlays added to it, the camera and the map
 * type, and calls the listeners set on it on the main thread: onMapLoaded after the view's first
 * layout, onCameraChange/onCameraChangeFinish after each camera move (moves made in one message
 * are reported once), marker and map clicks from taps on the view.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final long ANIMATION_MS = 250;
    private static final long FRAME_MS = 16;
    private static final String STATE_LATITUDE = "amap.camera.latitude";
    private static final String STATE_LONGITUDE = "amap.camera.longitude";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** @return true when the click is handled; otherwise the map opens the marker's info window */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Gives the view of a marker's info window: getInfoWindow, or if that is null getInfoContents. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final TextureMapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();
    final List<Circle> mCircles = new ArrayList<>();
    final List<Polygon> mPolygons = new ArrayList<>();
    final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM);
    int mMapType = MAP_TYPE_NORMAL;
    private OnMapLoadedListener mOnMapLoadedListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    Marker mInfoWindowMarker;
    View mInfoWindowView;
    private Runnable mAnimation;
    private boolean mCameraChangePending;
    private boolean mDestroyed;

    private final Runnable mCameraChanged = new Runnable() {
        @Override
        public void run() {
            mCameraChangePending = false;
            if (mOnCameraChangeListener != null) {
                mOnCameraChangeListener.onCameraChange(mCamera);
                mOnCameraChangeListener.onCameraChangeFinish(mCamera);
            }
        }
    };

    private final MapOverlayHost mHost = new MapOverlayHost() {
        @Override
        public void overlayChanged() {
            changed();
        }

        @Override
        public void removeOverlay(Object overlay) {
            mMarkers.remove(overlay);
            mCircles.remove(overlay);
            mPolygons.remove(overlay);
            mPolylines.remove(overlay);
            if (overlay == mInfoWindowMarker) {
                removeInfoWindow();
            }
            changed();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == mInfoWindowMarker) {
                removeInfoWindow();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == mInfoWindowMarker;
        }
    };

    AMap(TextureMapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
        mMapView.invalidate();
    }

    /** Changes nothing: there is no traffic data to draw here. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** A projection of the current camera on the view's current size. */
    public Projection getProjection() {
        return new Projection(mCamera, mMapView.getWidth(), mMapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        setCamera(update.apply(mCamera, mMapView.getWidth(), mMapView.getHeight()));
        if (!mCameraChangePending) {
            mCameraChangePending = true;
            mHandler.post(mCameraChanged);
        }
    }

    /** Moves the camera over 250 ms, reporting each step; a later move or animation cuts it short. */
    public void animateCamera(CameraUpdate update) {
        stopAnimation();
        final CameraPosition from = mCamera;
        final CameraPosition to = clamp(update.apply(mCamera, mMapView.getWidth(), mMapView.getHeight()));
        final long start = SystemClock.uptimeMillis();
        mAnimation = new Runnable() {
            @Override
            public void run() {
                float fraction = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) ANIMATION_MS);
                boolean done = fraction >= 1f;
                setCamera(done ? to : Projection.interpolate(from, to, fraction));
                if (done) {
                    mAnimation = null;
                } else {
                    mHandler.postDelayed(this, FRAME_MS);
                }
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(mCamera);
                    if (done) {
                        mOnCameraChangeListener.onCameraChangeFinish(mCamera);
                    }
                }
            }
        };
        mHandler.post(mAnimation);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mHost, options);
        mMarkers.add(marker);
        changed();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(mHost, options);
        mCircles.add(circle);
        changed();
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(mHost, options);
        mPolygons.add(polygon);
        changed();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        changed();
        return polyline;
    }

    /** The markers on the map (the stand-in has no screen bounds: all of them). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** Removes every overlay and the open info window. */
    public void clear() {
        removeInfoWindow();
        mMarkers.clear();
        mCircles.clear();
        mPolygons.clear();
        mPolylines.clear();
        changed();
    }

    /** Posted by the view after its first layout. */
    void onLaidOut() {
        if (!mDestroyed && mOnMapLoadedListener != null) {
            mOnMapLoadedListener.onMapLoaded();
        }
    }

    /** A tap on a marker: the listener first, then (unless it handled it) the marker's info window. */
    void onMarkerTapped(Marker marker) {
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
    }

    void onMapTapped(float x, float y) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(getProjection().fromScreen(x, y));
        }
    }

    /** A finger drag: the map follows the finger by moving the camera the other way. */
    void onDrag(float dx, float dy) {
        stopAnimation();
        setCamera(Projection.scroll(mCamera, -dx, -dy));
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
        }
    }

    void onDragEnd() {
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    void saveState(Bundle outState) {
        outState.putDouble(STATE_LATITUDE, mCamera.target.latitude);
        outState.putDouble(STATE_LONGITUDE, mCamera.target.longitude);
        outState.putFloat(STATE_ZOOM, mCamera.zoom);
    }

    void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey(STATE_ZOOM)) {
            setCamera(new CameraPosition(new LatLng(savedState.getDouble(STATE_LATITUDE),
                    savedState.getDouble(STATE_LONGITUDE)), savedState.getFloat(STATE_ZOOM)));
        }
    }

    /** Stops camera work and drops the overlays; listeners are no longer called. */
    void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mAnimation = null;
        mCameraChangePending = false;
        mOnCameraChangeListener = null;
        mOnMarkerClickListener = null;
        mOnMapClickListener = null;
        mOnMapLoadedListener = null;
        clear();
    }

    private void showInfoWindow(Marker marker) {
        if (mDestroyed || !mMarkers.contains(marker)) {
            return;
        }
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no adapter set, or an adapter that returns null from both methods, this stub opens
        // no info window at all, unlike AMap, which with no adapter shows its own default window
        // with the marker's title and snippet.
        if (window == null) {
            removeInfoWindow();
            return;
        }
        if (window != mInfoWindowView) {
            removeInfoWindow();
            ViewParent parent = window.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(window);
            }
            mMapView.addView(window, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mInfoWindowView = window;
        }
        mInfoWindowMarker = marker;
        mMapView.requestLayout();
    }

    private void removeInfoWindow() {
        if (mInfoWindowView != null) {
            mMapView.removeView(mInfoWindowView);
        }
        mInfoWindowView = null;
        mInfoWindowMarker = null;
    }

    private void setCamera(CameraPosition camera) {
        mCamera = clamp(camera);
        changed();
    }

    private static CameraPosition clamp(CameraPosition camera) {
        return new CameraPosition(camera.target, Projection.clampZoom(camera.zoom));
    }

    private void stopAnimation() {
        if (mAnimation != null) {
            mHandler.removeCallbacks(mAnimation);
            mAnimation = null;
        }
    }

    /** Redraw, and place the info window again. */
    private void changed() {
        mMapView.invalidate();
        if (mInfoWindowView != null) {
            mMapView.requestLayout();
        }
    }
}
