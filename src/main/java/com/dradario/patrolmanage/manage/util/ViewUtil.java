/*
 * Installs debounced click handling. bindClick wraps the callback in a ClickListenerWrapper, which
 * always passes triggerView on to it.
 */
package com.dradario.patrolmanage.manage.util;

import android.support.annotation.NonNull;
import android.view.View;

public class ViewUtil {

    private static final int EMPTY_MEASURE_SPEC =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    public static void bindClick(@NonNull View triggerView, @NonNull ClickCallback listener) {
        triggerView.setOnClickListener(new ClickListenerWrapper(triggerView, listener));
    }

}
