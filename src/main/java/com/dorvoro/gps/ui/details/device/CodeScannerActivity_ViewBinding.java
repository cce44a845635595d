/*
 * Wires the scanner view and back button of CodeScannerActivity to its fields, and clears them
 * again on unbind.
 */
package com.dorvoro.gps.ui.details.device;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.zxing.scanner.ScannerView;
import com.dorvoro.gps.R;

public class CodeScannerActivity_ViewBinding implements Unbinder {
  private CodeScannerActivity target;

  public CodeScannerActivity_ViewBinding(CodeScannerActivity target) {
    // With no view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CodeScannerActivity_ViewBinding(CodeScannerActivity target, View source) {
    this.target = target;

    // ButterKnife throws if a required view is missing or has the wrong type.
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'mScanView'", ScannerView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CodeScannerActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.mBackIv = null;
  }
}
