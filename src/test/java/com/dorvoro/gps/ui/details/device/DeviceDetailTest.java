/*
 * Covers the details screen opened from the map's 资料 item for a vehicle, a person and goods. It
 * also covers the screens that screen starts: a code scanner, a photo picker backed by a camera
 * app, a plate camera, and a channel chooser that decides whether the map offers 视频. host.mapOf
 * opens the map on one object id and details taps 资料. savedAndReopened saves, waits out the
 * delayed close and opens the screen again, so the values read back are the saved ones.
 * MediaStoreProvider is registered under the media store authority so that a photo can be written
 * to a cache file and read back.
 */
package com.dorvoro.gps.ui.details.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoro.gps.AppHost;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** An object's details from the map menu's 资料, and its camera channels. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    /**
     * Created for each test in setUp and stopped in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The camera permission is granted to the app before any screen opens, for the camera and
        // photo tests.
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
        // Runs the looper 800 ms ahead so the screen's delayed finish takes place before the
        // check; 资料 is then tapped again on the map, which is still open.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertTrue(detail.isFinishing());
        return details(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleEditedWithScannedIdIsShownAgain() throws Exception {
        // Object 1003 is a vehicle with a preset ID and model; the scan button starts
        // CodeScannerActivity, and its result is delivered by hand with the qr extra as the new
        // ID.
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
        // Index 3 is picked on the type wheel and reads back as 货车; saving a second time without
        // changes must keep it.
        AppHost.click(detail.findViewById(R.id.device_type_view));
        AppHost.wheel(3);
        detail = savedAndReopened(main, detail);
        assertEquals("868120300000777", text(detail, R.id.device_id_et));
        assertEquals("粤A20003", text(detail, R.id.device_vehicle_plate_et));
        assertEquals("货车", text(detail, R.id.device_type_tv));
        detail = savedAndReopened(main, detail);
        assertEquals("货车", text(detail, R.id.device_type_tv));
    }

    @Test
    public void plateLoginEditsOnlyTheContact() throws Exception {
        // Logged in by plate, the ID and plate fields are disabled and only the contact is
        // changed; the await waits for a current device before 资料 is tapped.
        Activity main = host.login("粤B12345", "888888");
        AppHost.await(() -> DeviceUtil.getCurrentDevice() != null);
        Activity detail = details(main);
        assertFalse(detail.findViewById(R.id.device_id_et).isEnabled());
        assertFalse(detail.findViewById(R.id.device_vehicle_plate_et).isEnabled());
        ((EditText) detail.findViewById(R.id.device_contact_et)).setText("周师傅");
        detail = savedAndReopened(main, detail);
        assertEquals("周师傅", text(detail, R.id.device_contact_et));
        assertEquals("粤B12345", text(detail, R.id.device_vehicle_plate_et));
    }

    @Test
    public void personEditedIsShownAgain() throws Exception {
        Activity main = host.mapOf(1002);
        Activity detail = details(main);
        // Person 1002 starts as 青年; wheel index 2 gives 中年, which reads back along with the new
        // age after saving.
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
        // For goods 1006, wheel index 2 on the shape line gives 不规则, and the weight comes back as
        // typed.
        assertEquals("A-1006", text(detail, R.id.tv_matter_number));
        ((EditText) detail.findViewById(R.id.edit_matter_weight)).setText("4200.0");
        AppHost.click(detail.findViewById(R.id.line_matter_shape));
        AppHost.wheel(2);
        detail = savedAndReopened(main, detail);
        assertEquals("4200.0", text(detail, R.id.edit_matter_weight));
        assertEquals("不规则", text(detail, R.id.tv_matter_shape));
    }

    /** The object's details with field typed as text are not saved: message shows and the screen stays. */
    private void savingIsRefused(int objectId, int field, String text, String message) throws Exception {
        Activity detail = details(host.mapOf(objectId));
        ((EditText) detail.findViewById(field)).setText(text);
        AppHost.tapText("保存");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    /** A lone decimal point as the goods' weight is refused with a message and the screen stays. */
    @Test
    public void goodsRejectsALoneDecimalPoint() throws Exception {
        savingIsRefused(1006, R.id.edit_matter_weight, ".", "请输入正确的数字");
    }

    /** The device's media store: what is written to an item inserted into it is kept in a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Source of the ids for inserted items: the first insert on a provider instance gets 1,
         * and each later insert gets the next number.
         */
        private int last;

        /**
         * Maps an item uri to a cache file named after its last path segment, so the item with id
         * 1 is kept in media_1.jpg.
         */
        private File file(Uri item) {
            return new File(getContext().getCacheDir(), "media_" + item.getLastPathSegment() + ".jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the next id to the uri and registers stream suppliers for it with the shadow
            // resolver, so openOutputStream and openInputStream on it reach the same file; the
            // values passed in are not stored.
            Uri item = ContentUris.withAppendedId(uri, ++last);
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(item, () -> stream(() -> new FileOutputStream(file(item))));
            resolver.registerInputStreamSupplier(item, () -> stream(() -> new FileInputStream(file(item))));
            return item;
        }

        /**
         * Rethrows any exception from opening a file stream as an unchecked IllegalStateException,
         * because the supplier lambdas cannot throw checked exceptions.
         */
        private static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection becomes the single column bucket_id; each query returns one row,
            // with _data set to the item's file path and every other column set to 0.
            String[] columns = projection != null ? projection : new String[]{"bucket_id"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals("_data") ? file(uri).getAbsolutePath() : 0;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/jpeg, while delete and update change nothing and return 0.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoTakenIsUploadedAndShownAgain() throws Exception {
        // The provider is set up under MediaStore.AUTHORITY, and a resolve info is added for
        // ACTION_IMAGE_CAPTURE, so the picker finds a camera app to launch.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        Activity main = host.mapOf(1003);
        Activity detail = details(main);
        AppHost.click(detail.findViewById(R.id.device_photo_iv));
        AppHost.click(AppHost.inWindows(R.id.photo_take_tv));
        Activity picker = host.start(shadowOf(detail).getNextStartedActivity());
        // The camera app writes a 10 x 4 picture where it is told to.
        Intent shot = shadowOf(picker).getNextStartedActivity();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(10, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        try (OutputStream out = host.app.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg.toByteArray());
        }
        // An OK result with an empty intent ends the capture, and the picker is then awaited until
        // it is finishing.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, new Intent());
        AppHost.await(picker::isFinishing);

        ImageView photo = savedAndReopened(main, detail).findViewById(R.id.device_photo_iv);
        AppHost.await(() -> photo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // A 10 by 4 picture gives a width-to-height ratio of 2.5; the shown bitmap may be scaled,
        // so only the ratio is compared, within 0.1.
        assertEquals(2.5, shown.getWidth() / (double) shown.getHeight(), 0.1);
    }

    @Test
    public void emptyPlateIsNotSaved() throws Exception {
        savingIsRefused(1003, R.id.device_vehicle_plate_et, "", "请输入车牌号");
    }

    @Test
    public void platePhotoGoesToOcrWhichFails() throws Exception {
        Activity detail = details(host.mapOf(1003));
        // The plate photo button opens a camera screen; a back-facing camera with index 0 is
        // registered first, and the test calls surfaceCreated on each of the fake holder's
        // callbacks.
        AppHost.click(detail.findViewById(R.id.device_vehicle_plate_iv));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity camera = host.start(shadowOf(detail).getNextStartedActivity());
        SurfaceView surface = camera.findViewById(R.id.camera_sv);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Taking the picture finishes the camera screen; host.back passes its result back to
        // details, which ends with 识别失败 as the latest toast.
        AppHost.click(camera.findViewById(R.id.camera_take_btn));
        assertTrue(camera.isFinishing());
        host.back(detail, camera);
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenChannelsDecideTheMapsVideoItem() throws Exception {
        // Object 1001's map starts with no 视频 view; confirming the channel chooser with
        // tv_passage_complete fills in channels 1 to 8.
        Activity main = host.mapOf(1001);
        assertNull(AppHost.withText("视频"));
        Activity detail = details(main);
        AppHost.click(detail.findViewById(R.id.device_passageway_et));
        AppHost.click(AppHost.inWindows(R.id.tv_passage_complete));
        assertEquals("1,2,3,4,5,6,7,8", text(detail, R.id.device_passageway_et));
        // The detail screen is closed without saving, then a down and an up touch are sent at the
        // map centre; after idling, a view with 视频 must exist.
        detail.finish();
        View map = main.findViewById(R.id.monitor_map_view);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        assertNotNull(AppHost.withText("视频"));
    }
}
