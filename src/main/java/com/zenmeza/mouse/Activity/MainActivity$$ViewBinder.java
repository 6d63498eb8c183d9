/*
 * Binds MainActivity's fragment container and bottom navigation by resource id. The finder
 * requires each view to exist and casts it to the field's type. unbind nulls both fields so the
 * activity stops referencing the views.
 */
package com.zenmeza.mouse.Activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenmeza.mouse.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
    target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
  }

  /**
   * Clears the same two fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mIdMainFramelayout = null;
    target.mNavigation = null;
  }
}
