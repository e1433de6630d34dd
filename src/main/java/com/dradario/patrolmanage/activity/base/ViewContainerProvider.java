/*
 * Finds the view group that holds an activity's content; PROVIDER is the default.
 */
package com.dradario.patrolmanage.activity.base;

import android.app.Activity;
import android.view.ViewGroup;

public interface ViewContainerProvider {

    ViewGroup getContainer(Activity activity);

    ViewContainerProvider PROVIDER = new DefaultViewContainerProvider();
}
