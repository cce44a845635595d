/*
 * Drives the track playback screen from start to finish. Each test opens the map of object 1003
 * through the host, taps 轨迹 in its menu and follows into the track screen, then picks a time
 * option in the query dialog shown in a window. Playback is read back through two helpers: the
 * seek bar's maximum stands for the number of track points, and the AMap view's on-screen markers
 * give their positions. Advancing the main looper's clock then shows whether playback moves the
 * markers or the seek bar.
 */
package com.dorvoro.gps.ui.monitor.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.SeekBar;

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

/** Track playback: the map menu's 轨迹, the query dialog and the track on the map. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    private AppHost host;
    private Activity track;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity main = host.mapOf(1003);
        // The tap on 轨迹 has to come before follow(main), so that there is a started track screen
        // for it to return.
        AppHost.tapText("轨迹");
        track = host.follow(main);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Collects the position of every marker the map currently draws on screen, in the map's order,
     * so lists taken before and after the clock moves can be compared.
     */
    private List<LatLng> markers() {
        List<LatLng> at = new ArrayList<>();
        for (Marker marker : ((TextureMapView) track.findViewById(R.id.track_map_view)).getMap().getMapScreenMarkers()) {
            at.add(marker.getPosition());
        }
        return at;
    }

    /**
     * The seek bar's maximum, which the tests read as the count of loaded track points.
     */
    private int points() {
        return ((SeekBar) track.findViewById(R.id.track_play_sb)).getMax();
    }

    @Test
    public void yesterdaysTrackPlaysSmoothly() {
        // Clicking the second time option in the dialog window runs the query, and the points are
        // read right after this click.
        AppHost.click(AppHost.inWindows(R.id.dialog_track_time_rbtn2));
        assertEquals(24, points());
        List<LatLng> start = markers();
        // Both positions have to be among the markers shown before playback advances.
        assertTrue(start.contains(new LatLng(22.533, 113.99)));
        assertTrue(start.contains(new LatLng(22.547311, 114.061289)));
        // Five seconds of main looper time let playback move. The marker count stays the same
        // while at least one position changes, so the two lists differ.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(start.size(), markers().size());
        assertNotEquals(start, markers());
    }

    @Test
    public void stayPointsShowWhenAskedInSpeedColours() {
        // The speed colour, pass-zero and reference-location options are all clicked before the
        // time option that loads the track.
        AppHost.click(AppHost.inWindows(R.id.dialog_track_traffic_rbtn));
        AppHost.click(AppHost.inWindows(R.id.dialog_track_pass_zero_cb));
        AppHost.click(AppHost.inWindows(R.id.dialog_track_ref_location_cb));
        AppHost.click(AppHost.inWindows(R.id.dialog_track_time_rbtn2));
        // With these options the same time option loads 34 points instead of 24.
        assertEquals(34, points());
        // 850 ms of looper time moves playback far enough that the seek bar's progress reads 1,
        // and the marker at the listed position is drawn.
        ShadowLooper.idleMainLooper(850, TimeUnit.MILLISECONDS);
        assertEquals(1, ((SeekBar) track.findViewById(R.id.track_play_sb)).getProgress());
        assertTrue(markers().contains(new LatLng(22.5335, 113.9925)));
    }

    @Test
    public void dayWithoutTrackSaysSo() {
        // The third time option finds no track on the host's server, so only the toast is checked.
        AppHost.click(AppHost.inWindows(R.id.dialog_track_time_rbtn3));
        assertEquals("该时间段内没有轨迹数据", ShadowToast.getTextOfLatestToast());
    }
}
