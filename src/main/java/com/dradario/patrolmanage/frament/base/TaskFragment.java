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

    protected native void N();

    protected native void a(AsyncContextTask asyncTask);

    @Override
    public native void onDestroy();
}
