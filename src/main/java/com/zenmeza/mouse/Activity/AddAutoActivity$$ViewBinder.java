/*
 * Connects the fields of an AddAutoActivity to the views of its current layout and sends taps on
 * twelve of those views to its single onViewClicked method. bind finds each view by id through the
 * Finder and casts it into the matching field of the target. For each clickable id it also
 * attaches a listener that forwards the tapped view. unbind sets every bound field back to null.
 * bind has to run after the layout is set, because each lookup is a required one and fails when
 * the id is absent from the layout.
 */
package com.zenmeza.mouse.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmeza.mouse.R;

/**
 * The type parameter ties the binder to AddAutoActivity or a subclass of it, so every field
 * written here must be visible in that class. A private field there would not compile here.
 */
public class AddAutoActivity$$ViewBinder<T extends com.zenmeza.mouse.Activity.AddAutoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is therefore attached to the view
    // found just before it, and a reordering of these lines would attach listeners to the wrong
    // view.
    View view;
    // The quoted text only labels the field in the error that a failed required lookup raises. The
    // id passed to castView is the id that is actually looked up.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_edit_name, "field 'mIdEditName'");
    target.mIdEditName = finder.castView(view, R.id.id_edit_name, "field 'mIdEditName'");
    view = finder.findRequiredView(source, R.id.id_edit_repeat, "field 'mIdEditRepeat'");
    target.mIdEditRepeat = finder.castView(view, R.id.id_edit_repeat, "field 'mIdEditRepeat'");
    view = finder.findRequiredView(source, R.id.auto_img, "field 'mAutoImg'");
    target.mAutoImg = finder.castView(view, R.id.auto_img, "field 'mAutoImg'");
    // The label names both the field and the method, because this view is stored and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.id_add_img, "field 'mIdAddImg' and method 'onViewClicked'");
    target.mIdAddImg = finder.castView(view, R.id.id_add_img, "field 'mIdAddImg'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current click has
    // been handled. A fast double tap therefore opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in bind calls the same onViewClicked, which tells the views apart
        // by getId. A new clickable id needs a case there as well as a listener here.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_life, "field 'mBtLife'");
    target.mBtLife = finder.castView(view, R.id.bt_life, "field 'mBtLife'");
    view = finder.findRequiredView(source, R.id.bt_work, "field 'mBtWork'");
    target.mBtWork = finder.castView(view, R.id.bt_work, "field 'mBtWork'");
    view = finder.findRequiredView(source, R.id.bt_tool, "field 'mBtTool'");
    target.mBtTool = finder.castView(view, R.id.bt_tool, "field 'mBtTool'");
    view = finder.findRequiredView(source, R.id.bt_video, "field 'mBtVideo'");
    target.mBtVideo = finder.castView(view, R.id.bt_video, "field 'mBtVideo'");
    view = finder.findRequiredView(source, R.id.bt_other, "field 'mBtOther'");
    target.mBtOther = finder.castView(view, R.id.bt_other, "field 'mBtOther'");
    view = finder.findRequiredView(source, R.id.id_edit_remark, "field 'mIdEditRemark'");
    target.mIdEditRemark = finder.castView(view, R.id.id_edit_remark, "field 'mIdEditRemark'");
    view = finder.findRequiredView(source, R.id.id_execute_type, "field 'mIdExecuteType' and method 'onViewClicked'");
    target.mIdExecuteType = finder.castView(view, R.id.id_execute_type, "field 'mIdExecuteType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_name_help, "field 'mIdNameHelp' and method 'onViewClicked'");
    target.mIdNameHelp = finder.castView(view, R.id.id_name_help, "field 'mIdNameHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_repeat_help, "field 'mIdRepeatHelp' and method 'onViewClicked'");
    target.mIdRepeatHelp = finder.castView(view, R.id.id_repeat_help, "field 'mIdRepeatHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_icon_help, "field 'mIdIconHelp' and method 'onViewClicked'");
    target.mIdIconHelp = finder.castView(view, R.id.id_icon_help, "field 'mIdIconHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_type_help, "field 'mIdTypeHelp' and method 'onViewClicked'");
    target.mIdTypeHelp = finder.castView(view, R.id.id_type_help, "field 'mIdTypeHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_remark_help, "field 'mIdRemarkHelp' and method 'onViewClicked'");
    target.mIdRemarkHelp = finder.castView(view, R.id.id_remark_help, "field 'mIdRemarkHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_execute_help, "field 'mIdExecuteHelp' and method 'onViewClicked'");
    target.mIdExecuteHelp = finder.castView(view, R.id.id_execute_help, "field 'mIdExecuteHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_action_help, "field 'mIdActionHelp' and method 'onViewClicked'");
    target.mIdActionHelp = finder.castView(view, R.id.id_action_help, "field 'mIdActionHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_execute_img, "field 'mIdExecuteImg'");
    target.mIdExecuteImg = finder.castView(view, R.id.id_execute_img, "field 'mIdExecuteImg'");
    view = finder.findRequiredView(source, R.id.id_execute_text, "field 'mIdExecuteText'");
    target.mIdExecuteText = finder.castView(view, R.id.id_execute_text, "field 'mIdExecuteText'");
    view = finder.findRequiredView(source, R.id.id_execute_detail, "field 'mIdExecuteDetail'");
    target.mIdExecuteDetail = finder.castView(view, R.id.id_execute_detail, "field 'mIdExecuteDetail'");
    view = finder.findRequiredView(source, R.id.id_action_listview, "field 'mIdActionListview'");
    target.mIdActionListview = finder.castView(view, R.id.id_action_listview, "field 'mIdActionListview'");
    // show01 and show02 act as tabs. onViewClicked swaps the visibility of id_show01_layout and
    // id_show02_layout for them, so those two layouts must be bound as well.
    view = finder.findRequiredView(source, R.id.show01, "field 'mShow01' and method 'onViewClicked'");
    target.mShow01 = finder.castView(view, R.id.show01, "field 'mShow01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.show02, "field 'mShow02' and method 'onViewClicked'");
    target.mShow02 = finder.castView(view, R.id.show02, "field 'mShow02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_show01_layout, "field 'mIdShow01Layout'");
    target.mIdShow01Layout = finder.castView(view, R.id.id_show01_layout, "field 'mIdShow01Layout'");
    view = finder.findRequiredView(source, R.id.id_show02_layout, "field 'mIdShow02Layout'");
    target.mIdShow02Layout = finder.castView(view, R.id.id_show02_layout, "field 'mIdShow02Layout'");
    view = finder.findRequiredView(source, R.id.id_add_action, "field 'mIdAddAction' and method 'onViewClicked'");
    target.mIdAddAction = finder.castView(view, R.id.id_add_action, "field 'mIdAddAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is set on mBtApp. The activity only reads its checked state, in saveData, and
    // sets it in onCreate.
    view = finder.findRequiredView(source, R.id.bt_app, "field 'mBtApp'");
    target.mBtApp = finder.castView(view, R.id.bt_app, "field 'mBtApp'");
  }

  /**
   * unbind clears exactly the twenty-nine fields that bind assigned, so the target stops holding
   * views after unbind. The click listeners stay on the views themselves. A field added to bind
   * needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdEditName = null;
    target.mIdEditRepeat = null;
    target.mAutoImg = null;
    target.mIdAddImg = null;
    target.mBtLife = null;
    target.mBtWork = null;
    target.mBtTool = null;
    target.mBtVideo = null;
    target.mBtOther = null;
    target.mIdEditRemark = null;
    target.mIdExecuteType = null;
    target.mIdNameHelp = null;
    target.mIdRepeatHelp = null;
    target.mIdIconHelp = null;
    target.mIdTypeHelp = null;
    target.mIdRemarkHelp = null;
    target.mIdExecuteHelp = null;
    target.mIdActionHelp = null;
    target.mIdExecuteImg = null;
    target.mIdExecuteText = null;
    target.mIdExecuteDetail = null;
    target.mIdActionListview = null;
    target.mShow01 = null;
    target.mShow02 = null;
    target.mIdShow01Layout = null;
    target.mIdShow02Layout = null;
    target.mIdAddAction = null;
    target.mBtApp = null;
  }
}
