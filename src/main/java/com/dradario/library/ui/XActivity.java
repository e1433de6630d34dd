package com.dradario.library.ui;

import android.os.Bundle;

import com.ali.fixHelper;

/**
 * Still abstract, so subclasses must implement getLayoutResId and getToolbarTitle from
 * CubeFragmentActivity.
 */
public abstract class XActivity extends CubeFragmentActivity {

    private com.dradario.library.ui.presenter.Presenter presenter;

    static {
        fixHelper.fixfunc(new int[]{6675, 6676, 6677, 6678, 6679, 6680, 6681});
    }

    public XActivity() {
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    @Override
    protected native void onStop();

    @Override
    protected native void onRestart();

    @Override
    protected native void onDestroy();

}
