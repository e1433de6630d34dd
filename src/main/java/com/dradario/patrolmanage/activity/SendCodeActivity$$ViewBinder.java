/*
 * Connects SendCodeActivity to its layout: bind looks up the mobile field and the send button by
 * id and casts them into the activity's fields, then hooks the change-address button to a
 * debounced listener; unbind clears the two fields again.
 */
package com.dradario.patrolmanage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class SendCodeActivity$$ViewBinder<T extends SendCodeActivity>
  implements ButterKnife.ViewBinder<T>
{
  static {
      fixHelper.fixfunc(new int[]{6477, 6478, 6479, 6480, 6481});
  }
  
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.btn_change_ip, "method 'btnChangeIp'");
    view.setOnClickListener(new SendCodeActivity$$ViewBinder$1(this, target));
  }
  
  @Override
  public void unbind(T target) {
    target.etMobile = null;
    target.btnSendCode = null;
  }
}
