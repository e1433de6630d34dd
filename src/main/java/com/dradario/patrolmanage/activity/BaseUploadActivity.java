package com.dradario.patrolmanage.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.util.FileUtil;
import com.dradario.patrolmanage.manage.util.ImageFileUtil;
import com.dradario.patrolmanage.request.UserReq;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UploadManager;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;
import com.dradario.patrolmanage.upload.UploadTask;
import com.dradario.patrolmanage.upload.UploadCallback;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import retrofit2.Response;

/**
 * Base class for upload screens. Subclasses only have to supply onUploadResult, besides the
 * toolbar base requirements.
 */
public abstract class BaseUploadActivity extends BaseToolbarActivity implements UploadCallback {
    private UploadManager uploadManager;
    private UploadTask uploadTask;
    /**
     * This is protected so that subclasses can read the current upload key.
     */
    protected String key;

    /** Request codes of the camera and gallery screens, of the permission asks and of the token request. */
    public static final int REQUEST_TAKE_PHOTO = 0x71;
    public static final int REQUEST_PICK_PHOTO = 0x72;
    static final int REQUEST_CAMERA_PERMISSION = 0x73;
    static final int REQUEST_STORAGE_PERMISSION = 0x74;
    static final int REQUEST_UPLOAD_TOKEN = 0x75;

    /** Longest side of the compressed photo, and its JPEG quality. */
    static final float MAX_IMAGE_SIDE = 1280f;
    static final int IMAGE_QUALITY = 80;

    private static final String STATE_KEY = "upload_key";
    private static final String STATE_UPLOAD_PATH = "upload_path";
    private static final String STATE_PHOTO_PATH = "photo_path";

    /** Where the camera writes the photo being taken. */
    private String photoPath;
    /** The compressed file that goes (or went) up under {@link #key}. */
    private String uploadPath;
    /** The dialog telling an upload failed. */
    private Dialog failedDialog;

    static {
        fixHelper.fixfunc(new int[]{5281, 5282, 5283, 5284, 5285, 5286, 5287, 5288, 5289, 5290, 5291, 5292, 5293, 5294,
                5295, 5296, 5297});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            key = savedInstanceState.getString(STATE_KEY);
            uploadPath = savedInstanceState.getString(STATE_UPLOAD_PATH);
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
        }
        super.onCreate(savedInstanceState);
        // The upload store is the one whose address AppSettings holds, e.g. "http://10.0.0.2:8081/".
        String address = AppSettings.getInstance(this).getUploadAddress();
        String host = address.replaceFirst("^[a-zA-Z]+://", "");
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        com.qiniu.android.storage.Configuration configuration = new com.qiniu.android.storage.Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(address.startsWith("https"))
                .connectTimeout(20)
                .responseTimeout(30)
                .retryMax(0)
                .build();
        uploadManager = new UploadManager(configuration);
    }

    /**
     * The reply to the upload token request starts the upload of the pending file; other
     * replies go to the base.
     */
    @Override
    public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
        if (requestCode != REQUEST_UPLOAD_TOKEN) {
            super.onResult(requestCode, result, response);
            return;
        }
        BaseResp body = response == null ? null : response.body();
        String token = body != null && body.data instanceof String ? (String) body.data : null;
        if (result != Result.SUCCESS || TextUtils.isEmpty(token) || key == null) {
            onUploadComplete(false, key);
            return;
        }
        uploadPendingFile(key, token);
    }

    /**
     * Lets the user choose between the camera and the gallery ({@link BaseUploadActivity$1}).
     */
    protected void showPickDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.fault_photo_source)
                .setItems(new CharSequence[]{getString(R.string.fault_take_photo),
                        getString(R.string.fault_pick_photo)}, new BaseUploadActivity$1(this))
                .show();
    }

    /**
     * Opens the camera, which writes the photo to a new file in the cache directory. Asks for
     * the camera permission first when it is missing ({@link BaseUploadActivity$2} hears the
     * answer).
     */
    protected void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        photoPath = ImageFileUtil.createTempFilePath(this) + ".jpg";
        File photo = new File(photoPath);
        photo.getParentFile().mkdirs();
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (android.content.ActivityNotFoundException e) {
            showToast(R.string.fault_no_camera);
        }
    }

    /**
     * Opens the gallery. Before Android 13 reading pictures needs the storage permission, asked
     * for first ({@link BaseUploadActivity$3} hears the answer).
     */
    protected void pickPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.fault_pick_photo)),
                    REQUEST_PICK_PHOTO);
        } catch (android.content.ActivityNotFoundException e) {
            showToast(R.string.fault_no_gallery);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            new BaseUploadActivity$2(this).onToggle(granted);
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            new BaseUploadActivity$3(this).onToggle(granted);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private UploadTask getUploadTask() {
        if (uploadTask == null) {
            uploadTask = new UploadTask(uploadManager);
        }
        return uploadTask;
    }


    /**
     * The key and path arrive as a pair, and the same pair is later captured in the completion
     * handler.
     */
    protected void upload(String key, String path) {
        cancelUpload(this.key);
        onPrepareUpload();
        this.key = key;
        this.uploadPath = path;
        showLoading();
        UserReq.getInstance().getUploadToken(this, REQUEST_UPLOAD_TOKEN);
    }

    /**
     * With the token come, sends the pending file under its key; {@link BaseUploadActivity$5}
     * hears how it ended.
     */
    private void uploadPendingFile(String key, String token) {
        byte[] data = readFileBytes(uploadPath);
        if (data == null) {
            onUploadComplete(false, key);
            return;
        }
        getUploadTask().upload(data, key, token, new BaseUploadActivity$5(this, key, uploadPath));
    }

    /**
     * The one abstract hook. Each subclass decides what to do with the key and path it receives.
     */
    protected abstract void onUploadResult(String key, String path);

    /**
     * Called when a new file is about to go up.
     */
    protected void onPrepareUpload() {
    }

    /**
     * Called when the file at path is up under key, just before {@link #onUploadResult}.
     */
    protected void onUploadSuccess(String key, String path) {
    }

    private void cancelUpload(String key) {
        if (key != null && uploadTask != null) {
            uploadTask.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_KEY, key);
        outState.putString(STATE_UPLOAD_PATH, uploadPath);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A taken or picked photo is compressed and keyed off the main thread
     * ({@link BaseUploadActivity$4}), then uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String source;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            source = photoPath;
        } else {
            source = data == null ? null : FileUtil.getPath(this, data.getData());
        }
        if (source == null || !new File(source).isFile()) {
            showToast(R.string.fault_photo_unreadable);
            return;
        }
        showLoading();
        new Thread(new BaseUploadActivity$4(this, source), "photo-compress").start();
    }

    /**
     * The end of an upload: hides the loading dialog; a failure is shown with a retry
     * ({@link BaseUploadActivity$1} handles its buttons).
     */
    @Override
    public void onUploadComplete(boolean isOK, String fileKey) {
        hideLoading();
        if (isOK) {
            return;
        }
        dismiss(failedDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.fault_upload_failed)
                .setNegativeButton(R.string.fault_cancel, new BaseUploadActivity$1(this));
        if (fileKey != null && uploadPath != null) {
            builder.setPositiveButton(R.string.fault_upload_again, new BaseUploadActivity$1(this));
        }
        failedDialog = builder.show();
    }

    /**
     * Tries the last upload again, under the same key.
     */
    void retryUpload() {
        if (key != null && uploadPath != null) {
            upload(key, uploadPath);
        }
    }

    /**
     * 弹出加载中dialog
     */
    public void showLoading() {
        // The screen's one loading dialog, telling that the photo or the report is on its way.
        if (dialog == null) {
            dialog = createDialog(getString(R.string.fault_loading));
        }
        super.showLoading();
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A key of its own for every file: "fault/" + a random id + the file's extension.
     */
    private String buildKey(String path) {
        String extension = FileUtil.splitFileName(new File(path).getName())[1];
        return "fault/" + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    /** Bridge for BaseUploadActivity$4, which keys the file it compressed. */
    static String buildKey(BaseUploadActivity activity, String path) {
        return activity.buildKey(path);
    }

    private byte[] readFileBytes(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtil.copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            FileUtil.closeQuietly(in);
        }
    }

    @Override
    protected void onDestroy() {
        cancelUpload(key);
        dismiss(failedDialog);
        super.onDestroy();
    }
}
