package com.dradario.library.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

/**
 * 1、在AndroidManifest中申明的activity，都应该继承此类
 * 2、子类所有的fragment，都应该继承于BaseFragment
 */
public abstract class CubeFragmentActivity extends AppCompatActivity {

    /**
     * 全局开关
     */
    public static boolean enabled;

    /**
     * Null until a fragment is assigned; subclasses read it directly.
     */
    protected BaseFragment currentFragment;
    private boolean active;

    static {
        fixHelper.fixfunc(new int[]{4521, 4522, 4523, 4524, 4525, 4526, 4527, 4528, 4529, 4530});
        // Starts true. Because it is static, a change applies to every activity in the process.
        enabled = true;
    }

    public CubeFragmentActivity() {
    }

    /**
     * Subclasses must supply the layout resource and, further down, the toolbar title.
     */
    protected abstract int getLayoutResId();

    /**
     * Picks up the fragment shown before the activity was re-created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    /**
     * Fragments go into the view with id fragment_container, or over the whole content when the
     * layout has none.
     */
    protected int getFragmentContainerId() {
        return findViewById(R.id.fragment_container) != null ? R.id.fragment_container : android.R.id.content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results of requests the activity made are handed to the fragment on show
        if (currentFragment != null && (requestCode & 0xffff0000) == 0) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean isFragmentEnabled() {
        return isCubeEnabled() && !isFinishing();
    }

    protected boolean isCubeEnabled() {
        return enabled;
    }

    /**
     * 显示键盘
     *
     */
    public void showKeyboardAtView(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows a new fragment of the given class over the current one, which comes back on back.
     * The fragment gets data through {@link BaseFragment#setData(Object)}.
     */
    public void startFragment(Class<?> fragmentClass, Object data) {
        ClassBinding cb = new ClassBinding();
        cb.type = fragmentClass;
        cb.value = data;
        switchFragment(cb);
    }

    protected void initFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                currentFragment = (BaseFragment) fragment;
                active = true;
            }
        }
    }

    /**
     * The title shown with the fragment that cb describes; by default the screen's own.
     */
    protected String getFragmentTitle(ClassBinding cb) {
        return getToolbarTitle();
    }

    protected abstract String getToolbarTitle();

    private void switchFragment(ClassBinding cb) {
        if (!isFragmentEnabled() || cb == null || cb.type == null) {
            return;
        }
        BaseFragment fragment;
        try {
            fragment = (BaseFragment) cb.type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cb.type, e);
        }
        fragment.setData(cb.value);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            ft.hide(currentFragment);
            ft.addToBackStack(cb.type.getName());
        }
        ft.add(getFragmentContainerId(), fragment, cb.type.getName());
        // the screen's title first: a fragment with a title of its own sets it as it shows
        String title = getFragmentTitle(cb);
        if (title != null) {
            setTitle(title);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        currentFragment = fragment;
        active = true;
    }

    @Override
    /**
     * Goes back one fragment while there is one to go back to; then leaves as usual.
     */
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (active && fm.getBackStackEntryCount() > 0) {
            BaseFragment below = null;
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof BaseFragment && fragment != currentFragment) {
                    below = (BaseFragment) fragment;
                }
            }
            if (below != null) {
                // the title of the fragment that shows again, before it shows (it may set its own)
                ClassBinding cb = new ClassBinding();
                cb.type = below.getClass();
                cb.value = below.data;
                String title = getFragmentTitle(cb);
                if (title != null) {
                    setTitle(title);
                }
            }
            fm.popBackStackImmediate();
            Fragment fragment = fm.findFragmentById(getFragmentContainerId());
            currentFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : below;
            return;
        }
        super.onBackPressed();
    }

}
