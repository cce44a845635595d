package com.dorvoro.gps.ui.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * des:拍摄车牌
 * Shows the back camera and takes one photo of the plate. The JPEG is written to the app's cache
 * and its path is returned with RESULT_OK under the extra "ocr", which the vehicle screen hands to
 * the plate OCR. The caller has already been granted the camera permission. Without a camera the
 * screen closes with RESULT_CANCELED.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera mCamera;
    private boolean mTaking;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        SurfaceView surfaceView = findViewById(R.id.camera_sv);
        // The camera is opened when the preview surface exists and released when it goes away.
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.camera_take_btn).setOnClickListener(v -> takePicture());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int cameraId = findBackCamera();
        try {
            if (cameraId < 0) {
                throw new IOException("no back camera");
            }
            mCamera = Camera.open(cameraId);
            int rotation = getCameraRotation(cameraId);
            mCamera.setDisplayOrientation(rotation);
            // The photo gets the same rotation as the preview, so the plate is upright.
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(rotation);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            Toasty.normal(this, "相机打开失败").show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void takePicture() {
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, (data, camera) -> savePicture(data));
    }

    private void savePicture(byte[] data) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "ocr_plate.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // Stay on the camera for another try.
            Toasty.normal(this, "照片保存失败").show();
            mTaking = false;
            if (mCamera != null) {
                mCamera.startPreview();
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ocr", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /**
     * How far the camera image must turn to be upright on the screen as it is held now.
     */
    private int getCameraRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
