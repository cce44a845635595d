// Stand-in for AMap's Projection (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Screen pixels against positions for one camera and view size, in Web Mercator: the world is
 * 256 * 2^zoom pixels wide and the camera target sits at the view's centre.
 */
public class Projection {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final double TILE_SIZE = 256.0;
    /** The WGS84 equatorial radius, the sphere of Web Mercator. */
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreen(0, mHeight);
        LatLng nearRight = fromScreen(mWidth, mHeight);
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(mWidth, 0);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The pixel of a position in the view; a position is taken the shorter way round the world. */
    PointF toScreen(LatLng latLng) {
        double scale = worldSize(mCamera.zoom);
        double dx = worldX(latLng.longitude) - worldX(mCamera.target.longitude);
        dx -= Math.rint(dx);
        double dy = worldY(latLng.latitude) - worldY(mCamera.target.latitude);
        return new PointF((float) (mWidth / 2.0 + dx * scale), (float) (mHeight / 2.0 + dy * scale));
    }

    LatLng fromScreen(float x, float y) {
        double scale = worldSize(mCamera.zoom);
        double wx = worldX(mCamera.target.longitude) + (x - mWidth / 2.0) / scale;
        double wy = worldY(mCamera.target.latitude) + (y - mHeight / 2.0) / scale;
        return new LatLng(latitudeOf(wy), longitudeOf(wx));
    }

    /** Metres on the ground per pixel at a latitude and zoom. */
    static double metersPerPixel(double latitude, float zoom) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize(zoom);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static CameraPosition scroll(CameraPosition camera, float dx, float dy) {
        double scale = worldSize(camera.zoom);
        LatLng target = new LatLng(latitudeOf(worldY(camera.target.latitude) + dy / scale),
                longitudeOf(worldX(camera.target.longitude) + dx / scale));
        return new CameraPosition(target, camera.zoom);
    }

    /** The camera part way (0..1) from one camera to another, moving in world pixels. */
    static CameraPosition interpolate(CameraPosition from, CameraPosition to, float fraction) {
        double fx = worldX(from.target.longitude);
        double dx = worldX(to.target.longitude) - fx;
        dx -= Math.rint(dx);
        double fy = worldY(from.target.latitude);
        double dy = worldY(to.target.latitude) - fy;
        LatLng target = new LatLng(latitudeOf(fy + dy * fraction), longitudeOf(fx + dx * fraction));
        return new CameraPosition(target, from.zoom + (to.zoom - from.zoom) * fraction);
    }

    /** Centre of the bounds, at the largest zoom that fits them in the view less padding. */
    static CameraPosition fit(LatLngBounds bounds, int padding, CameraPosition current, int width, int height) {
        double west = worldX(bounds.southwest.longitude);
        double east = worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = worldY(bounds.northeast.latitude);
        double south = worldY(bounds.southwest.latitude);
        LatLng target = new LatLng(latitudeOf((north + south) / 2), longitudeOf((west + east) / 2));
        float zoom = current.zoom;
        if (width > 0 && height > 0) {
            double spanX = (east - west) * TILE_SIZE;
            double spanY = (south - north) * TILE_SIZE;
            double zoomX = spanX > 0 ? log2(Math.max(1, width - 2 * padding) / spanX) : MAX_ZOOM;
            double zoomY = spanY > 0 ? log2(Math.max(1, height - 2 * padding) / spanY) : MAX_ZOOM;
            zoom = (float) Math.min(zoomX, zoomY);
        }
        return new CameraPosition(target, zoom);
    }

    private static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** Longitude to 0..1 across the world. */
    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to 0 (north edge) .. 1 (south edge). */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    private static double latitudeOf(double worldY) {
        double y = Math.max(0.0, Math.min(1.0, worldY));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
