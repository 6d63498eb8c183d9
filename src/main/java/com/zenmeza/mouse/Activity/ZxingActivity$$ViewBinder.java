/*
 * Fills ZxingActivity's title bar, result text and result scroll container from the inflated
 * layout by id, and unbind sets the same three fields back to null. No click handlers are attached
 * here.
 */
package com.zenmeza.mouse.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmeza.mouse.R;

public class ZxingActivity$$ViewBinder<T extends ZxingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mTitleBar'");
    // Each required lookup fails, naming its field, if the id is missing, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mIdResult = null;
    target.mIdResultLayout = null;
  }
}
