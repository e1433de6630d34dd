package com.dradario.patrolmanage.frament.base;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

import java.util.HashMap;

public abstract class TaskFragment extends BaseFragment {

    /**
     * HashMap does no locking; use it from one thread. Putting an existing key replaces the stored
     * task.
     */
    protected HashMap<String, AsyncTask> asyncTasks;
    protected AsyncContextTask currentTask;

    static {
        fixHelper.fixfunc(new int[]{657, 658, 659, 660});
    }

    public TaskFragment() {}

    /**
     * Cancels every task this fragment started.
     */
    protected void cancelTasks() {
        if (asyncTasks != null) {
            for (AsyncTask task : asyncTasks.values()) {
                task.cancel(true);
            }
            asyncTasks.clear();
        }
        currentTask = null;
    }

    /**
     * Starts the task on the shared thread pool and keeps it (one per task class) until the
     * fragment goes.
     */
    protected void execute(AsyncContextTask asyncTask) {
        if (asyncTasks == null) {
            asyncTasks = new HashMap<>();
        }
        asyncTasks.put(asyncTask.getClass().getName(), asyncTask);
        currentTask = asyncTask;
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        cancelTasks();
        super.onDestroy();
    }
}
