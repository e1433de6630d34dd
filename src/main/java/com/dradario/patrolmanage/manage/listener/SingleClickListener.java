package com.dradario.patrolmanage.manage.listener;

import com.dradario.patrolmanage.manage.util.DebouncedClickListener;

/**
 * {@link DebouncedClickListener} under the name the screens' click listeners use.
 */
public abstract class SingleClickListener extends DebouncedClickListener {
}
