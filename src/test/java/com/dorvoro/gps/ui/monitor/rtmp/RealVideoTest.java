package com.dorvoro.gps.ui.monitor.rtmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Live video: the map menu's 视频 for 粤A10003, whose device has cameras on channels 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class RealVideoTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.lastObject(1003);
        main = host.login("demo", "123456");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity openVideo() throws Exception {
        AppHost.mapMenu(main, "粤A10003", "视频");
        return host.follow(main);
    }

    @Test
    public void eachCameraPlaysTheStreamTheServerGaveForItsChannel() throws Exception {
        Activity video = openVideo();
        RecyclerView list = video.findViewById(R.id.rv_lisy);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            RealVideo player = list.getChildAt(i).findViewById(R.id.real_video);
            AppHost.click(player.getStartButton());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            assertEquals("视频" + (i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.tv_video_title)).getText().toString());
            assertEquals("rtmp://video.example/live/013800000003/" + (i + 1), url(player));
            assertEquals(RealVideo.CURRENT_STATE_PLAYING, player.getCurrentState());
        }
        assertFalse(video.findViewById(R.id.tv_video_null).isShown());
    }

    @Test
    public void aDeviceOfflineShowsItsStatusMessage() throws Exception {
        host.server.setOnline("1003", false);
        Activity video = openVideo();
        TextView status = video.findViewById(R.id.tv_video_null);
        assertTrue(status.isShown());
        assertEquals("设备不在线", status.getText().toString());
        assertEquals(0, ((RecyclerView) video.findViewById(R.id.rv_lisy)).getAdapter().getItemCount());
    }

    /** The URL the player was set up with (GSYVideoView's mUrl). */
    private static String url(Object player) throws ReflectiveOperationException {
        for (Class<?> type = player.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("mUrl");
                field.setAccessible(true);
                return (String) field.get(player);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
    }
}
