/*
 * Shows the message as a short toast using the owning task's context. Nothing happens when either
 * the context or the message is null.
 */
package com.dradario.patrolmanage.manage.task;

import android.widget.Toast;

import com.ali.fixHelper;

class MessageRunnable implements Runnable {

    AsyncContextTask task;

    String message;

    static {
        fixHelper.fixfunc(new int[]{2570, 2571});
    }

    MessageRunnable(AsyncContextTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        if (task.context != null && message != null) {
            Toast.makeText(task.context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
