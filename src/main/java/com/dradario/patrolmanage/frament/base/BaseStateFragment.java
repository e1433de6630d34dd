/*
 * Lets subclasses switch mMultiStateView between numbered view states through four calls. initView
 * wires a click on a child of state 1's view, the state showError sets, to showLoading's state 3.
 * mMultiStateView must already be bound when initView runs.
 */
package com.dradario.patrolmanage.frament.base;

import android.view.View;

import butterknife.Bind;

import com.ali.fixHelper;
import com.dradario.library.views.MultiStateView;
import com.dradario.patrolmanage.R;

public abstract class BaseStateFragment
  extends BaseFragment
{
  @Bind(R.id.multi_state_view)
  protected MultiStateView mMultiStateView;

  static
  {
    fixHelper.fixfunc(new int[] { 358, 359, 360, 361, 362 });
  }
  
  @Override
  protected void initView()
  {
    this.mMultiStateView.getView(1).findViewById(2131558434).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        BaseStateFragment.this.showLoading();
      }
    });
  }
  
  protected void showContent()
  {
    this.mMultiStateView.setViewState(0);
  }
  
  protected void showEmpty()
  {
    this.mMultiStateView.setViewState(2);
  }
  
  protected void showError()
  {
    this.mMultiStateView.setViewState(1);
  }
  
  protected void showLoading()
  {
    this.mMultiStateView.setViewState(3);
  }
}
