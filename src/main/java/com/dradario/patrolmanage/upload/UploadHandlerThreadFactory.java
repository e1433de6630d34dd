/*
 * Wraps each runnable so the new thread first lowers its own priority, because setThreadPriority
 * acts on the calling thread, and then runs it.
 */
package com.dradario.patrolmanage.upload;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the upload workers of {@link UploadService}: named, background priority, not keeping the
 * process alive.
 */
public class UploadHandlerThreadFactory implements ThreadFactory {

    /**
     * This counter is shared by every factory, so names stay distinct: the first thread is
     * upload-1, the next upload-2.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "upload-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
