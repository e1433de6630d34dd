/*
 * Pairs a fragment class with the data to hand it when shown.
 */
package com.dradario.library.ui;

import com.ali.fixHelper;

public class ClassBinding {

    public Class<?> type;
    public Object value;

    static {
        fixHelper.fixfunc(new int[]{1692, 1});
    }

    public ClassBinding() {
    }

}
