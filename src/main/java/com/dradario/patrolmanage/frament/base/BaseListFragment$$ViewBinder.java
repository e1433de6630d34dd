package com.dradario.patrolmanage.frament.base;

import butterknife.ButterKnife;

import com.ali.fixHelper;

/**
 * Lives in the target's package, which lets it write package-private bound fields.
 */
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {

    static {
        fixHelper.fixfunc(new int[]{5598, 5599, 5600, 5601, 5602});
    }

    public native void bind(ButterKnife.Finder finder, final T target, Object source);

    public native void unbind(T target);

}
