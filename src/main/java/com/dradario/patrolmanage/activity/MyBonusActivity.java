package com.dradario.patrolmanage.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.frament.MyBonusFragment;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.BonusVo;
import com.dradario.patrolmanage.widget.ValuePicker;
import com.dradario.patrolmanage.activity.base.BaseToolbarActivity;

/**
 * 我的奖金
 */
public class MyBonusActivity extends BaseToolbarActivity {
    private static final int REQUEST_BONUS = 1;
    /** The chosen date; its month is the one shown. */
    private int year, month, day;
    /** The date whose bonus is asked for; it becomes the chosen one once the bonus came. */
    private int[] asked;

    static {
        fixHelper.fixfunc(new int[]{7580, 7581, 7582, 7583});
    }

    /**
     * No extras are passed. Any values, such as those from the value picker, are chosen on the
     * screen itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyBonusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_bonus;
    }

    @Override
    protected Integer getTitleRes() {
        return R.string.bonus_title;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        showBackButton();
        setRightText(R.string.bonus_choose_month);
    }

    /**
     * Overrides the base class hook to load the screen's data.
     */
    @Override
    protected void initData() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        getAppContext().setBonus(null);
        loadBonus(year, month, day);
    }

    /**
     * The month picker opens on the month shown.
     */
    @Override
    protected void onRightTxtClick() {
        ValuePicker.show(this, year, month, day, new MyBonusActivity$1(this));
    }

    /**
     * Asks the server for the bonus of the month of the given date (month 1-12); the reply goes to
     * AppContext and the list shows it. A failed load leaves the month shown and its figures.
     */
    void loadBonus(int year, int month, int day) {
        asked = new int[]{year, month, day};
        OperatorReq.getInstance().getBonus(this, REQUEST_BONUS, String.format(Locale.US, "%04d-%02d", year, month));
    }

    @Override
    public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
        if (requestCode != REQUEST_BONUS) {
            super.onResult(requestCode, result, response);
            return;
        }
        if (result != Result.SUCCESS || response == null || response.body() == null) {
            return;
        }
        year = asked[0];
        month = asked[1];
        day = asked[2];
        getAppContext().setBonus((BonusVo) response.body().data);
        MyBonusFragment fragment = (MyBonusFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bonus);
        if (fragment != null) {
            fragment.updateFilter(year, month, day);
        }
    }
}
