/*
 * Binds SearchActivity's views and click handlers with ButterKnife helpers and releases them on
 * unbind. The constructor finds each view by id in the source view and assigns it to the matching
 * field; a missing or wrongly typed view throws, naming the field. The cancel view and the
 * history-clear view both forward clicks to SearchActivity.onClick through a debouncing listener.
 * Both views are kept in fields so unbind can detach their listeners.
 */
package com.dorvoro.gps.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f090591;

  private View view7f090597;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancelTv' and method 'onClick'");
    target.mSearchCancelTv = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancelTv'", TextView.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClearIv' and method 'onClick'");
    target.mHistoryClearIv = Utils.castView(view, R.id.search_history_clear, "field 'mHistoryClearIv'", ImageView.class);
    view7f090597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mResultRecv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mResultRecv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.mSearchEdit = null;
    target.mSearchCancelTv = null;
    target.mHistoryClearIv = null;
    target.mTagFlowLayout = null;
    target.mResultRecv = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f090597.setOnClickListener(null);
    view7f090597 = null;
  }
}
