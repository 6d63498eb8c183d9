/*
 * Fills HomeFragment's two bound view fields from its inflated view, and clears them again.
 * HomeFragment.onCreateView reaches bind through ButterKnife.bind, and onDestroyView reaches
 * unbind through ButterKnife.unbind.
 */
package com.zenmeza.mouse.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.mouse.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this ID. castView then
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
  }
}
