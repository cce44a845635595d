/*
 * Attaches the views of MaterialInformationActivity. The constructor looks up each bound id in the
 * given root, casts it to the declared field type and fails if it is missing. It gives the color,
 * shape and time rows a debounced click listener that forwards to target.onClick. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the content view is
 * set. unbind nulls the activity's view fields and detaches the three listeners, and it may run
 * only once.
 */
package com.dorvoro.gps.ui.details.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class MaterialInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private MaterialInformationActivity target;

  /**
   * The row views are kept only so unbind can remove their listeners later.
   */
  private View lineMatterColorView;
  private View lineMatterShapeView;
  private View lineMatterTimeView;

  public MaterialInformationActivity_ViewBinding(MaterialInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialInformationActivity_ViewBinding(final MaterialInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has a different type.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tv_matter_sim = Utils.findRequiredViewAsType(source, R.id.tv_matter_sim, "field 'tv_matter_sim'", TextView.class);
    target.tv_matter_device = Utils.findRequiredViewAsType(source, R.id.tv_matter_device, "field 'tv_matter_device'", TextView.class);
    target.edit_matter_name = Utils.findRequiredViewAsType(source, R.id.edit_matter_name, "field 'edit_matter_name'", SuperEditText.class);
    target.tv_matter_number = Utils.findRequiredViewAsType(source, R.id.tv_matter_number, "field 'tv_matter_number'", TextView.class);
    target.edit_matter_size = Utils.findRequiredViewAsType(source, R.id.edit_matter_size, "field 'edit_matter_size'", SuperEditText.class);
    target.edit_matter_long = Utils.findRequiredViewAsType(source, R.id.edit_matter_long, "field 'edit_matter_long'", SuperEditText.class);
    target.edit_matter_wide = Utils.findRequiredViewAsType(source, R.id.edit_matter_wide, "field 'edit_matter_wide'", SuperEditText.class);
    target.edit_matter_weight = Utils.findRequiredViewAsType(source, R.id.edit_matter_weight, "field 'edit_matter_weight'", SuperEditText.class);
    target.tv_matter_color = Utils.findRequiredViewAsType(source, R.id.tv_matter_color, "field 'tv_matter_color'", SuperEditText.class);
    target.tv_matter_shape = Utils.findRequiredViewAsType(source, R.id.tv_matter_shape, "field 'tv_matter_shape'", TextView.class);
    target.edit_matter_pass = Utils.findRequiredViewAsType(source, R.id.edit_matter_pass, "field 'edit_matter_pass'", SuperEditText.class);
    target.tv_matter_time = Utils.findRequiredViewAsType(source, R.id.tv_matter_time, "field 'tv_matter_time'", TextView.class);
    target.edit_matter_remarks = Utils.findRequiredViewAsType(source, R.id.edit_matter_remarks, "field 'edit_matter_remarks'", SuperEditText.class);
    target.device_photo_iv = Utils.findRequiredViewAsType(source, R.id.device_photo_iv, "field 'device_photo_iv'", ImageView.class);
    // Reused for the three clickable rows in turn; each row is saved in its own field before the
    // variable moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.line_matter_color, "method 'onClick'");
    lineMatterColorView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_matter_shape, "method 'onClick'");
    lineMatterShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_matter_time, "method 'onClick'");
    lineMatterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialInformationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.mTitleBar = null;
    target.tv_matter_sim = null;
    target.tv_matter_device = null;
    target.edit_matter_name = null;
    target.tv_matter_number = null;
    target.edit_matter_size = null;
    target.edit_matter_long = null;
    target.edit_matter_wide = null;
    target.edit_matter_weight = null;
    target.tv_matter_color = null;
    target.tv_matter_shape = null;
    target.edit_matter_pass = null;
    target.tv_matter_time = null;
    target.edit_matter_remarks = null;
    target.device_photo_iv = null;

    // Removing the listeners stops the row views from keeping references to the activity after
    // unbinding.
    lineMatterColorView.setOnClickListener(null);
    lineMatterColorView = null;
    lineMatterShapeView.setOnClickListener(null);
    lineMatterShapeView = null;
    lineMatterTimeView.setOnClickListener(null);
    lineMatterTimeView = null;
  }
}
