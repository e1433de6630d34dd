/*
 * Implements the Qiniu Android library's h interface and holds the fragment in owner. The library
 * passes a String, a g and a JSONObject to a, whose body is native.
 */
package com.dradario.patrolmanage.frament;

import com.ali.fixHelper;
import com.qiniu.android.b.h;
import com.qiniu.android.http.g;

import org.json.JSONObject;

class QiniuUploadHandler implements h {

    ImageUploadFragment owner;

    static {
        fixHelper.fixfunc(new int[]{5589, 5590});
    }

    QiniuUploadHandler(ImageUploadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public native void a(String s, g responseInfo, JSONObject jsonObject);
}
