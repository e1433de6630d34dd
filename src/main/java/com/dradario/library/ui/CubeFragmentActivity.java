package com.dradario.library.ui;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ali.fixHelper;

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

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native boolean isFragmentEnabled();

    protected native boolean isCubeEnabled();

    /**
     * 显示键盘
     *
     */
    public native void showKeyboardAtView(View view);

    public native void startFragment(Class<?> T, Object data);

    protected native void initFragment();

    protected native String getFragmentTitle(ClassBinding cb);

    protected abstract String getToolbarTitle();

    private native void switchFragment(ClassBinding cb);

    @Override
    public native void onBackPressed();

}
