package com.dorvoro.gps.ui.monitor.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Real-time tracking: the map menu's 实时跟踪, its settings and the tracked position. */
@RunWith(RobolectricTestRunner.class)
public class TimeTrackingTest {
    private AppHost host;
    private Activity tracking;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity main = host.mapOf(1001);
        AppHost.tapText("实时跟踪");
        tracking = host.follow(main);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens a setting row, turns the wheel to the item at index and saves. */
    private void set(int row, int index) throws Exception {
        AppHost.click(tracking.findViewById(row));
        Activity setting = host.start(shadowOf(tracking).getNextStartedActivity());
        AppHost.click(setting.findViewById(R.id.line_set_time));
        AppHost.wheel(index);
        AppHost.click(setting.findViewById(R.id.iv_set_preservation));
        host.back(tracking, setting);
    }

    @Test
    public void trackingOnFollowsTheObjectAndTurnsOff() throws Exception {
        set(R.id.line_track_time, 29);
        set(R.id.line_track_interval, 9);
        assertEquals("30", ((TextView) tracking.findViewById(R.id.tv_track_time)).getText().toString());
        assertEquals("10", ((TextView) tracking.findViewById(R.id.tv_track_interval)).getText().toString());
        AppHost.click(tracking.findViewById(R.id.check_tg));
        assertFalse(tracking.findViewById(R.id.line_track_interval).isEnabled());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<LatLng> at = new ArrayList<>();
        for (Marker marker : ((TextureMapView) tracking.findViewById(R.id.time_track_view)).getMap().getMapScreenMarkers()) {
            at.add(marker.getPosition());
        }
        assertTrue(at.contains(new LatLng(22.543096, 114.057865)));
        AppHost.click(tracking.findViewById(R.id.check_tg));
        assertTrue(tracking.findViewById(R.id.line_track_interval).isEnabled());
    }

    @Test
    public void trackingWithoutDurationIsNotTurnedOn() {
        AppHost.click(tracking.findViewById(R.id.check_tg));
        assertEquals("请设置跟踪时长", ShadowToast.getTextOfLatestToast());
    }
}
