/*
 * A Runnable that forwards run to the wrapped task and does nothing when the task is null.
 */
package com.dradario.library.util;

import com.ali.fixHelper;

final class TaskRunner$1 implements Runnable {

    Runnable task;

    static {
        fixHelper.fixfunc(new int[]{661, 662});
    }

    TaskRunner$1(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }

}
