package com.dorvoro.gps.ui.details.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** An object's details (J25) from the map menu's 资料, and its camera channels (J26). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps 资料 in the map menu and follows to the screen it opens. */
    private Activity details(Activity main) throws Exception {
        AppHost.tapText("资料");
        return host.follow(main);
    }

    /** Saves with the title bar's 保存 and, once the screen has closed, opens it again from the map. */
    private Activity savedAndReopened(Activity main, Activity detail) throws Exception {
        AppHost.tapText("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertTrue(detail.isFinishing());
        return details(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleEditedWithScannedIdIsShownAgain() throws Exception {
        Activity main = host.mapOf(1003);
        Activity detail = details(main);
        assertTrue(detail instanceof DeviceDetailActivity);
        assertEquals("013800000003", text(detail, R.id.device_id_et));
        assertEquals("GT06", text(detail, R.id.device_model_et));
        AppHost.click(detail.findViewById(R.id.device_id_iv));
        Intent scan = shadowOf(detail).getNextStartedActivity();
        assertTrue(host.start(scan) instanceof CodeScannerActivity);
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr", "868120300000777"));
        ((EditText) detail.findViewById(R.id.device_vehicle_plate_et)).setText("粤A20003");
        AppHost.click(detail.findViewById(R.id.device_type_view));
        AppHost.wheel(3);
        detail = savedAndReopened(main, detail);
        assertEquals("868120300000777", text(detail, R.id.device_id_et));
        assertEquals("粤A20003", text(detail, R.id.device_vehicle_plate_et));
        assertEquals("货车", text(detail, R.id.device_type_tv));
    }

    @Test
    public void personEditedIsShownAgain() throws Exception {
        Activity main = host.mapOf(1002);
        Activity detail = details(main);
        assertEquals("张三", text(detail, R.id.edit_personal_name));
        assertEquals("青年", text(detail, R.id.tv_personal_type));
        ((EditText) detail.findViewById(R.id.edit_personal_age)).setText("26");
        AppHost.click(detail.findViewById(R.id.line_personal_type));
        AppHost.wheel(2);
        detail = savedAndReopened(main, detail);
        assertEquals("26", text(detail, R.id.edit_personal_age));
        assertEquals("中年", text(detail, R.id.tv_personal_type));
    }

    @Test
    public void goodsEditedIsShownAgain() throws Exception {
        Activity main = host.mapOf(1006);
        Activity detail = details(main);
        assertEquals("A-1006", text(detail, R.id.tv_matter_number));
        ((EditText) detail.findViewById(R.id.edit_matter_weight)).setText("4200.0");
        AppHost.click(detail.findViewById(R.id.line_matter_shape));
        AppHost.wheel(2);
        detail = savedAndReopened(main, detail);
        assertEquals("4200.0", text(detail, R.id.edit_matter_weight));
        assertEquals("不规则", text(detail, R.id.tv_matter_shape));
    }

    @Test
    public void emptyPlateIsNotSaved() throws Exception {
        Activity detail = details(host.mapOf(1003));
        ((EditText) detail.findViewById(R.id.device_vehicle_plate_et)).setText("");
        AppHost.tapText("保存");
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void platePhotoGoesToOcrWhichFails() throws Exception {
        Activity detail = details(host.mapOf(1003));
        AppHost.click(detail.findViewById(R.id.device_vehicle_plate_iv));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity camera = host.startAsked(detail);
        SurfaceView surface = camera.findViewById(R.id.camera_sv);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        AppHost.click(camera.findViewById(R.id.camera_take_btn));
        assertTrue(camera.isFinishing());
        AppHost.returned(detail, camera);
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenChannelsDecideTheMapsVideoItem() throws Exception {
        Activity main = host.mapOf(1001);
        assertNull(AppHost.withText("视频"));
        Activity detail = details(main);
        AppHost.click(detail.findViewById(R.id.device_passageway_et));
        AppHost.click(AppHost.inWindows(R.id.tv_passage_complete));
        assertEquals("1,2,3,4,5,6,7,8", text(detail, R.id.device_passageway_et));
        detail.finish();
        View map = main.findViewById(R.id.monitor_map_view);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        assertNotNull(AppHost.withText("视频"));
    }
}
