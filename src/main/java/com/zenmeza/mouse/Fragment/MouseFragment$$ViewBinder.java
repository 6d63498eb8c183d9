package com.zenmeza.mouse.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.View.MyGridView;

/**
 * Binds nine fields and routes the three permission prompt layouts to onViewClicked through
 * debounced listeners.
 */
public class MouseFragment$$ViewBinder<T extends MouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (LmiotTitleBar) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = (RelativeLayout) finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    // The required-view lookup throws if the layout lacks this id. Its description string names
    // both the field and the click method to make that error clear.
    view = finder.findRequiredView(source, R.id.id_system_dialog_layout, "field 'mIdSystemDialogLayout' and method 'onViewClicked'");
    target.mIdSystemDialogLayout = (LinearLayout) finder.castView(view, R.id.id_system_dialog_layout, "field 'mIdSystemDialogLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_float_check, "field 'mIdFloatCheck' and method 'onViewClicked'");
    target.mIdFloatCheck = (LinearLayout) finder.castView(view, R.id.id_float_check, "field 'mIdFloatCheck'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_xiaomi, "field 'mIdXiaomi' and method 'onViewClicked'");
    target.mIdXiaomi = (LinearLayout) finder.castView(view, R.id.id_xiaomi, "field 'mIdXiaomi'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout'");
    target.mIdTipLayout = (LinearLayout) finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view = finder.findRequiredView(source, R.id.id_global_gridview, "field 'mIdGlobalGridview'");
    target.mIdGlobalGridview = (MyGridView) finder.castView(view, R.id.id_global_gridview, "field 'mIdGlobalGridview'");
    view = finder.findRequiredView(source, R.id.id_app_gridview, "field 'mIdAppGridview'");
    target.mIdAppGridview = (MyGridView) finder.castView(view, R.id.id_app_gridview, "field 'mIdAppGridview'");
    view = finder.findRequiredView(source, R.id.id_auto_gridview, "field 'mIdAutoGridview'");
    target.mIdAutoGridview = (MyGridView) finder.castView(view, R.id.id_auto_gridview, "field 'mIdAutoGridview'");
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to the released views.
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
