package com.dradario.patrolmanage.upload;

/**
 * Extras of the intent that starts {@link UploadService} and the actions (with their extras) that the
 * service broadcasts through LocalBroadcastManager.
 */
public final class UploadCmd {

    /** Start extra: the upload store token (String). */
    public static final String UPLOAD_TOKEN = "upload_token";
    /** Start extra, and extra of every broadcast: the {@link UploadParam} of the task. */
    public static final String UPLOAD_URI = "upload_uri";

    /** Progress of a task: {@link #EXTRA_PROGRESS}. */
    public static final String ACTION_UPLOAD_PROGRESS = "com.dradario.patrolmanage.upload.PROGRESS";
    /** Every file of a task is up: {@link #EXTRA_KEYS}. */
    public static final String ACTION_UPLOAD_SUCCESS = "com.dradario.patrolmanage.upload.SUCCESS";
    /** A file of a task could not be uploaded: {@link #EXTRA_ERROR}. */
    public static final String ACTION_UPLOAD_FAILED = "com.dradario.patrolmanage.upload.FAILED";
    /** The service has no task left and stops. */
    public static final String ACTION_UPLOAD_SHUTDOWN = "com.dradario.patrolmanage.upload.SHUTDOWN";

    /** Share of the task's files that is up, 0..1 (float). */
    public static final String EXTRA_PROGRESS = "progress";
    /** Store keys of the task's files, in the order of its file paths (String list). */
    public static final String EXTRA_KEYS = "keys";
    /** Why the upload failed (String). */
    public static final String EXTRA_ERROR = "error";

    private UploadCmd() {
    }
}
