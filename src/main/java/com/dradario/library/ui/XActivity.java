/*
 * Base activity that inflates the subclass's layout and sets its toolbar title during creation,
 * then releases its presenter when destroyed.
 */
package com.dradario.library.ui;

import android.os.Bundle;

import com.ali.fixHelper;

public abstract class XActivity extends CubeFragmentActivity {

    private com.dradario.library.ui.presenter.Presenter presenter;

    static {
        fixHelper.fixfunc(new int[]{6675, 6676, 6677, 6678, 6679, 6680, 6681});
    }

    public XActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CubeFragmentActivity's getFragmentContainerId finds fragment_container only once this
        // layout is set.
        setContentView(getLayoutResId());
        setTitle(getToolbarTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    /**
     * The presenter works for this screen only: it is released with it.
     */
    protected void onDestroy() {
        // The release comes before super.onDestroy, and nulling the field makes a repeat call do
        // nothing.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        super.onDestroy();
    }

}
