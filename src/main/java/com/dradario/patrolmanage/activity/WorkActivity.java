package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

public class WorkActivity extends BaseToolbarActivity {
    static {
        fixHelper.fixfunc(new int[]{6712, 6713, 6714, 6715, 6716, 6717, 6718, 6719, 6720, 6721});
    }

    /**
     * With a positive requestCode the caller later receives onActivityResult. With 0 or a negative
     * value it starts plainly and no result comes back.
     */
    public static void start(Activity activity,int workType,int requestCode) {
        Intent intent = new Intent(activity, WorkActivity.class);
        // The work type travels under the key "type".
        intent.putExtra("type",workType);
        if(requestCode > 0) {
            activity.startActivityForResult(intent,requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
    private int workType;

    @Override
    protected native int getLayoutResId();

    @Override
    protected native Integer getTitleRes();

    @Override
    protected native void initView();

    @Override
    protected native void initMenu();

    @Override
    protected native void onResume();

    private native void initRecyclerView();

    private native void loadWorkList();

    @Override
    protected native void setupToolbar();

    /**
     * Called instead of onCreate when an existing instance is reused, so the new intent's extras
     * arrive here.
     */
    @Override
    protected native void onNewIntent(Intent intent);
}
