/*
 * Runs upload jobs from start commands on a thread pool. onStartCommand takes a token and an
 * UploadParam, and skips a job whose name is already in the static uploadTasks map. Otherwise it
 * maps the job, queues a new UploadTask on taskQueue and makes sure a pool and a worker exist.
 * finishTask frees a job's name and, once at most one pool thread is busy, broadcasts
 * ACTION_UPLOAD_SHUTDOWN and stops the service; onDestroy then shuts the pool down.
 */
package com.dradario.patrolmanage.upload;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.dradario.patrolmanage.manage.AppSettings;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class UploadService extends Service {

    /**
     * 获取当前设备可用处理器核心数
     */
    public static int processorCount = Runtime.getRuntime().availableProcessors();

    public static int maxUploadCount = 5;

    /**
     * Static, so duplicate detection spans service instances. Entries leave the map through
     * finishTask(), or in onDestroy() for tasks still queued.
     */
    private static Map<String, UploadTask> uploadTasks = new ConcurrentHashMap<String, UploadTask>();

    /**
     * Created on the first new job and recreated after shutdown; both constructions use taskQueue,
     * so jobs already queued pass to the new pool.
     */
    private ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * 上传管理对象
     */
    private UploadManager uploadManager;
    /**
     * 基础上传凭证
     */
    private String uploadToken;


    /**
     * True when ActivityManager lists a running service whose class name equals UploadService's.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(Integer.MAX_VALUE);
        if (serviceInfos.size() > 0) {
            for (int i = 0; i < serviceInfos.size(); i++) {
                if (serviceInfos.get(i).service.getClassName().equals(UploadService.class.getCanonicalName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The upload store is a setting (AppSettings), e.g. "http://host:port/path/"; the SDK
        // puts the scheme back in front of the rest.
        String uploadAddress = AppSettings.getInstance(this).getUploadAddress();
        Configuration configuration = new Configuration.Builder()
                .connectTimeout(20)        //链接超时
                .responseTimeout(30)    //服务器响应超时
                .retryMax(0)            //重试次数
                .recorder(null)        //记录上传进度的文件.(断点续传)
                .recorder(null, null)   //设置上传记录的保存地址和存储对象(依赖FileRecorder和key Generator)
                .zone(new FixedZone(new String[]{uploadAddress.replaceFirst("^https?://", "")}))
                .useHttps(true)        //是否https上传
                .useHttps(uploadAddress.startsWith("https:")) // the scheme of the upload store address
                .build();
        uploadManager = new UploadManager(configuration);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // The system restarts a sticky service with a null intent; there is no job to take
            // then.
            return START_STICKY;
        }
        // Stored before the job is checked, so even a rejected command replaces the token that
        // getUploadToken returns.
        uploadToken = intent.getStringExtra(UploadCmd.UPLOAD_TOKEN);
        if (TextUtils.isEmpty(uploadToken)) {
            stopSelf();
            return START_STICKY;
        }
        UploadParam param = intent.getParcelableExtra(UploadCmd.UPLOAD_URI);
        if (param == null || !param.isValid()) {
            stopSelf();
            return START_STICKY;
        }
        // A second command with the same path and an equal file list is ignored while the first
        // still has its entry.
        String uniqueKey = param.getName();
        //同一任务尚未存在时才开启处理逻辑
        if (!uploadTasks.containsKey(uniqueKey)) {
            UploadTask task = new UploadTask(this, param);
            uploadTasks.put(uniqueKey, task);
            // Added straight to the queue rather than through execute(), so nothing here starts a
            // worker for it; prestartCoreThread below picks it up, or an idle worker polling
            // taskQueue does.
            taskQueue.add(task);
            //启动新的任务执行
            int maximumPoolSize = Math.min(Math.max(5, processorCount - 2), 30);
            Log.i("UploadService", "最大值:" + maximumPoolSize);
            //线程池已关闭则重新创建
            if (executor != null && executor.isShutdown()) {
                // This pool's core size is 1, and the unbounded taskQueue never fills, so no
                // threads beyond the core are added and it runs one job at a time.
                executor = new ThreadPoolExecutor(1, maximumPoolSize, 30000, TimeUnit.MILLISECONDS, taskQueue,
                        new UploadHandlerThreadFactory());
                executor.allowCoreThreadTimeOut(true);
            }
            //线程池未创建时创建新的线程池, 仍在运行时沿用
            else if (executor == null) {
                // Core size equals the maximum, so up to maximumPoolSize jobs run at once;
                // allowCoreThreadTimeOut ends idle workers after 30 s.
                executor = new ThreadPoolExecutor(maximumPoolSize, maximumPoolSize, 30000, TimeUnit.MILLISECONDS, taskQueue,
                        new UploadHandlerThreadFactory());
                executor.allowCoreThreadTimeOut(true);
            }
            // a worker for the task just queued, while the pool has fewer than its core size
            executor.prestartCoreThread();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts running workers and removes still-queued tasks from
            // taskQueue; their names are freed so they can be started again.
            for (Runnable task : executor.shutdownNow()) {
                uploadTasks.values().remove(task);
            }
        }
        super.onDestroy();
    }

    /**
     * 获取上传管理器
     */
    public UploadManager getUploadManager() {
        return uploadManager;
    }

    /**
     * 获取上传凭证
     */
    public String getUploadToken() {
        return this.uploadToken;
    }

    /**
     * 移除已结束的任务, 没有其他任务时停止服务
     *
     * @param pathKey 任务对象存储名称
     */
    protected void finishTask(String pathKey) {
        uploadTasks.remove(pathKey);
        //不包含未执行完成的任务则尝试结束掉退出方法
        int currentTaskCount = getActiveTaskCount();
        // getActiveCount counts pool threads running a job, so for a caller on a pool thread a
        // count of 1 means it is the last; jobs waiting in taskQueue are not counted.
        if (currentTaskCount <= 1) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(UploadCmd.ACTION_UPLOAD_SHUTDOWN));
            stopSelf();
        }
    }

    /**
     * 获取线程池正在执行的任务数
     */
    private int getActiveTaskCount() {
        return executor == null ? 0 : executor.getActiveCount();
    }

}
