/*
 * Wires a BaseToolbarActivity's toolbar views to its fields through ButterKnife. bind looks each
 * view up by id in the source, casts it into the field and attaches the back and right-text click
 * listeners; unbind clears the fields. Required views make bind fail when they are absent. The
 * right-hand group, icon, text and app bar are optional and leave their fields null when missing.
 */
package com.dradario.patrolmanage.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class BaseToolbarActivity$$ViewBinder<T extends BaseToolbarActivity> implements ButterKnife.ViewBinder<T> {

  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{3874, 3875, 3876, 3877, 3878});
  }

  @Override public  void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, so an error for a missing llLeft
    // reports both.
    view = finder.findRequiredView(source, R.id.llLeft, "field 'llLeft' and method 'bindOnClickBack'");
    target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
    // Every click on llLeft goes through BackClickListener to bindOnClickBack.
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.llRight, null);
    target.llRight = finder.castView(view, R.id.llRight, "field 'llRight'");
    // llRight is optional, so its listener is set only when the layout has the view. Without this
    // check setOnClickListener would be called on null.
    if (view != null) {
      view.setOnClickListener(new RightTextClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findOptionalView(source, R.id.right_txt, null);
    target.rightTxt = finder.castView(view, R.id.right_txt, "field 'rightTxt'");
    view = finder.findOptionalView(source, R.id.app_bar_layout, null);
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
  }

  /**
   * Nulls all eight fields, including those bind left null, so the activity holds no views after
   * unbinding.
   */
  @Override public  void unbind(T target) {
    target.toolbar = null;
    target.llLeft = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.llRight = null;
    target.ivRight = null;
    target.rightTxt = null;
    target.appBarLayout = null;
  }
}
