/*
 * Binds MouseFragment's nine view fields from the inflated fragment layout. It also sends clicks
 * on the three permission banners to the fragment's onViewClicked, which tells them apart by view
 * ID. MouseFragment reaches bind through ButterKnife.bind in onCreateView and unbind in
 * onDestroyView. The fields must stay non-private because this class assigns them directly.
 */
package com.zenmeza.mouse.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.mouse.R;

public class MouseFragment$$ViewBinder<T extends MouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    // This banner is both stored in a field and given a click listener, so the description names
    // both the field and the method in case the ID is missing.
    view = finder.findRequiredView(source, R.id.id_system_dialog_layout, "field 'mIdSystemDialogLayout' and method 'onViewClicked'");
    target.mIdSystemDialogLayout = finder.castView(view, R.id.id_system_dialog_layout, "field 'mIdSystemDialogLayout'");
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished with the previous one. All three banners forward their clicks in the same way to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_check, "field 'mIdFloatCheck' and method 'onViewClicked'");
    target.mIdFloatCheck = finder.castView(view, R.id.id_float_check, "field 'mIdFloatCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi' and method 'onViewClicked'");
    target.mIdXiaomi = finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view = finder.findRequiredView(source, R.id.id_global_gridview, "field 'mIdGlobalGridview'");
    target.mIdGlobalGridview = finder.castView(view, R.id.id_global_gridview, "field 'mIdGlobalGridview'");
    view = finder.findRequiredView(source, R.id.id_app_gridview, "field 'mIdAppGridview'");
    target.mIdAppGridview = finder.castView(view, R.id.id_app_gridview, "field 'mIdAppGridview'");
    view = finder.findRequiredView(source, R.id.id_auto_gridview, "field 'mIdAutoGridview'");
    target.mIdAutoGridview = finder.castView(view, R.id.id_auto_gridview, "field 'mIdAutoGridview'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no views after onDestroyView; the
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.mIdSystemDialogLayout = null;
    target.mIdFloatCheck = null;
    target.mIdXiaomi = null;
    target.mIdTipLayout = null;
    target.mIdGlobalGridview = null;
    target.mIdAppGridview = null;
    target.mIdAutoGridview = null;
  }
}
