/*
 * A Runnable that forwards run to the wrapped task and does nothing when the task is null.
 */
package com.dradario.library.util;

import com.ali.fixHelper;

final class TaskRunner$2 implements Runnable {

    Runnable task;

    static {
        fixHelper.fixfunc(new int[]{615, 616});
    }

    TaskRunner$2(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }

}
