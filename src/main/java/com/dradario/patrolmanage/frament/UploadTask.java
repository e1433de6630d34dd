/*
 * An AsyncContextTask built with a context, the fragment (kept in owner) and an image Uri. Its
 * onBefore and doWork are native. The constructor does not set path, so path starts as null.
 */
package com.dradario.patrolmanage.frament;

import android.content.Context;
import android.net.Uri;

import com.ali.fixHelper;
import com.dradario.patrolmanage.manage.task.AsyncContextTask;

class UploadTask extends AsyncContextTask {

    String path;

    ImageUploadFragment owner;

    Uri uri;

    static {
        fixHelper.fixfunc(new int[]{5532, 5533, 5534});
    }

    UploadTask(ImageUploadFragment fragment, Context context, Uri uri) {
        super(context);
        this.owner = fragment;
        this.uri = uri;
    }

    @Override
    protected native void onBefore();

    @Override
    protected native boolean doWork() throws Exception;

}
