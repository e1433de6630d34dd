package com.dradario.patrolmanage.widget.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * What the screen hosting a {@link CaptureActivity} hears from it: a decoded code or an error
 * (such as a camera that cannot be opened).
 */
public interface CaptureCallback {

    void onScanError(Exception e);

    void onDecoded(Result rawResult, Bundle bundle);
}
