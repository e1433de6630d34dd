/*
 * Drives the bonus screen through its toolbar date picker against the stub server and checks the
 * month label, the monthly and daily totals, and the fragment's rows. setUp waits for the first
 * bonus to load before any test picks a month. choose() opens the picker, submits a month and
 * waits until the label, the app context's bonus, the fragment's loading flag and the adapter's
 * row count all agree. One test points the server address elsewhere so that a month fails, then
 * restores the stub's url.
 */
package com.dradario.patrolmanage.activity;

import static com.dradario.patrolmanage.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.frament.MyBonusFragment;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The bonus screen against the stub server: the month chosen with the picker, its totals and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBonusActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private MyBonusActivity activity;
    private MyBonusFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        server.signIn();
        activity = Robolectric.buildActivity(MyBonusActivity.class).setup().get();
        fragment = (MyBonusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_bonus);
        list = fragment.getView().findViewById(R.id.recycler_view);
        // Starts every test from a settled screen: a bonus loaded and the fragment idle.
        idleUntil(() -> activity.getAppContext().getBonus() != null && !fragment.isLoading());
    }

    @Test
    public void theChosenMonthsTotalsAndRowsComeFromTheServerAndAnotherMonthShowsItsOwn() {
        choose(2026, 11);
        assertEquals("2026年11月", text(activity.findViewById(R.id.tv_filter_month)));
        assertEquals("月工资\n2.40", text(activity.findViewById(R.id.tv_month_bonus)));
        assertEquals("今日工资\n0.00", text(activity.findViewById(R.id.tv_day_bonus)));
        // The stub's bonus row at index 2 is the one expected at adapter position 0.
        StubServer.BonusRow newest = server.stub().bonus.get(2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("超时处理", text(row.findViewById(R.id.tv_type)));
        assertEquals(DateUtil.formatDate(newest.createTime), text(row.findViewById(R.id.tv_time)));
        assertEquals("JF001", text(row.findViewById(R.id.tv_berth_no)));
        assertEquals("6.00", text(row.findViewById(R.id.tv_order_amount)));
        assertEquals("0.30", text(row.findViewById(R.id.tv_bonus)));
        // updateFilter clears the rows, so the old view holder must be gone; the test then waits
        // for that reload to end before picking another month.
        fragment.updateFilter(2026, 11, 1); // as the screen does when a month's bonus comes
        assertNull("the list lets go of the rows cleared", list.findViewHolderForAdapterPosition(0));
        idleUntil(() -> !fragment.isLoading());

        choose(2026, 10);
        assertEquals("月工资\n1.50", text(activity.findViewById(R.id.tv_month_bonus)));
        assertEquals("WS001", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_berth_no)));
        // Rows came back, so the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void aMonthThatFailsToLoadLeavesTheMonthShownAndALaterPickShowsTheNewOne() {
        choose(2026, 11);
        // The next request goes to an address the stub does not serve, so it fails and shows a
        // toast.
        AppSettings.getInstance(activity).setServerAddress("127.0.0.1:1");
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.llRight).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: 9 picks October.
        dialog.updateDate(2026, 9, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Lets work queued after the toast run before checking that nothing changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("2026年11月", text(activity.findViewById(R.id.tv_filter_month)));
        assertEquals("月工资\n2.40", text(activity.findViewById(R.id.tv_month_bonus)));
        assertEquals(3, list.getAdapter().getItemCount());
        activity.findViewById(R.id.llRight).performClick();
        // The picker reopens on month index 10, the November still shown, not the month that
        // failed.
        assertEquals(10, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMonth());

        // Restores the stub's address so the next pick loads normally.
        AppSettings.getInstance(activity).setServerAddress(server.stub().url());
        choose(2026, 10);
        assertEquals("月工资\n1.50", text(activity.findViewById(R.id.tv_month_bonus)));
    }

    @Test
    public void aMonthWithoutBonusShowsTheEmptyView() {
        choose(2026, 11);
        // A month the stub has no bonus for: no rows, noData visible and a 0.00 total.
        choose(2025, 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals("月工资\n0.00", text(activity.findViewById(R.id.tv_month_bonus)));
    }

    /**
     * Picks a month as the user does (toolbar action, date picker) and waits for its rows.
     */
    private void choose(int year, int month) {
        activity.findViewById(R.id.llRight).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month - 1 turns the 1-based month into the picker's zero-based one; the day is fixed at
        // 1.
        dialog.updateDate(year, month - 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All four must hold together, since the label can change before the bonus and rows
        // arrive.
        idleUntil(() -> text(activity.findViewById(R.id.tv_filter_month)).equals(year + "年" + month + "月")
                && activity.getAppContext().getBonus() != null && !fragment.isLoading()
                && list.getAdapter().getItemCount() == activity.getAppContext().getBonus().details.size());
        // Lets the list lay out its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View view) {
        // The view must be a TextView or the cast throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
