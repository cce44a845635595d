/*
 * Screen that scans a barcode with the camera and hands its text back to the screen that started
 * it. Once a code is read, the activity finishes with the text as a result; the back button closes
 * it with no result.
 */
package com.dorvoro.gps.ui.details.device;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class CodeScannerActivity extends BaseActivity {

    @BindView(R.id.scanView)
    ScannerView mScanView;
    @BindView(R.id.back)
    ImageView mBackIv;

    @Override
    protected void onResume() {
        // The scanner view is resumed before super and paused before super, so it only runs while
        // the activity is in the foreground.
        mScanView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScanView.onPause();
        super.onPause();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.setFrameStrokeWidth(3f).setScanMode("ONE_D_MODE")
                .setTipText(getString(R.string.hint_scanner_code))
                .setTipTextSize(14).setTipTextColor(getResources().getColor(R.color.white))
                .setMediaResId(R.raw.weixin_beep);
        mScanView.setScannerOptions(builder.build());
        // The caller reads the scanned text from the "qr" extra after a RESULT_OK result.
        mScanView.setOnScannerCompletionListener((rawResult, parsedResult, barcode) -> {
            Intent intent = new Intent();
            intent.putExtra("qr", rawResult.getText());
            setResult(RESULT_OK, intent);
            finish();
        });

        // No result is set here, so the caller receives Android's default RESULT_CANCELED.
        mBackIv.setOnClickListener(v -> finish());
    }

    @Override
    protected IPresenter createPresenter() {
        // The screen has no presenter; all of its logic sits in the listeners above.
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_code_scanner;
    }
}
