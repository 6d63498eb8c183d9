/*
 * Binds a LibActivity's four views into its fields and clears them again. bind looks each view up
 * by resource id through the finder, which requires that the view exist, and casts it to the
 * field's type. The quoted field name is the label the finder uses when it reports a failed lookup
 * or cast.
 */
package com.zenmeza.mouse.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.zenmeza.mouse.R;

public class LibActivity$$ViewBinder<T extends LibActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast run in pairs; all four fields are set before onCreate reads any of them.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.mTabLayout = null;
    target.mIdViewpager = null;
  }
}
