/*
 * Runs the workbench on the main screen under Robolectric against the stub server, signed in
 * before each test. start builds MainActivity and finds its main fragment by tag, and openRoad
 * then taps the first road and returns the berth list once its four rows show. The berth timers
 * are read back from six digit views; seconds turns them into a count that can be compared before
 * and after the looper clock moves. Other tests handle an over-time berth through its dialog, or
 * cancel it, and compare the list with the stub's berth status and tickets.
 */
package com.dradario.patrolmanage.frament;

import static com.dradario.patrolmanage.StubServerRule.row;
import static com.dradario.patrolmanage.StubServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.activity.MainActivity;
import com.dradario.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The workbench on the main screen against the stub server: roads page by page, a road's berths
 * with ticking timers, handling an over-time berth.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Holds the stub server reached through server.stub().
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by start; read by openRoad and by the assertions that follow.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        server.signIn();
    }

    @Test
    public void workbenchListsRoadsWithCountsAndLoadsTheNextPage() {
        RecyclerView roads = list(start());
        // The first load brings exactly one page of roads.
        StubServerRule.idleUntil(() -> roads.getAdapter().getItemCount() == StubServer.PAGE_SIZE);

        StubServer.Road road = server.stub().roads.get(0);
        View row = row(roads, 0);
        assertEquals(road.roadName, text(row, R.id.tv_position));
        // These counts are the ones for the stub's first road.
        assertEquals("泊位 4", text(row, R.id.tv_total_berths));
        assertEquals("空闲 1", text(row, R.id.tv_idle_count));
        assertEquals("超时 2", text(row, R.id.tv_timeout_count));

        // Scrolling to the last row of the first page loads the rest of the roads.
        roads.scrollToPosition(StubServer.PAGE_SIZE - 1);
        StubServerRule.idleUntil(() -> roads.getAdapter().getItemCount() == server.stub().roads.size());
        // Row 11 has to be laid out before its text can be read.
        roads.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.stub().roads.get(11).roadName, text(row(roads, 11), R.id.tv_position));
    }

    @Test
    public void noRoadsShowsTheEmptyView() {
        // The stub now has no roads at all.
        server.stub().roads.clear();
        Fragment main = start();
        // Waits until loading ends, then idles once more so the empty view can be updated.
        StubServerRule.idleUntil(() -> !((MainFragment) main).isLoading());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.getView().findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void roadOpensItsBerthsWhoseTimersTick() {
        // Row 0 is berth RM001, which the stub holds over time.
        RecyclerView berths = openRoad();
        View row = row(berths, 0);
        assertEquals("RM001", text(row, R.id.tv_berths_number));
        assertEquals("超时", text(row, R.id.tv_status));
        long before = seconds(row);
        // At least 150 minutes, that is 9000 seconds, of parking.
        assertTrue(before >= 150 * 60);

        // One second plus 50 ms, so the next tick has surely landed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long after = seconds(row(berths, 0));
        // One or two seconds later, to allow for where the tick fell.
        assertTrue(after + " after " + before, after > before && after <= before + 2);
        // The third berth's timer shows all zeros.
        assertEquals("000000", digits(row(berths, 2)));
        // While the berths show, the screen title is the road's name.
        assertEquals("人民路", activity.getTitle().toString());

        // Back returns to the road list without closing the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(mainFragment(activity).isVisible());
        assertEquals(activity.getString(R.string.title_main), activity.getTitle().toString());
    }

    @Test
    public void timersPastHundredHoursKeepSixDigitsAndCountTheSecondsTheListWasHeld() {
        // Parked 100 h 20 min 13 s ago; the hour digits keep only two places, so the display
        // starts "0020" and seconds reads 20 * 60 + 13 = 1213.
        server.stub().berth("RM001").parkStart = System.currentTimeMillis() - (100 * 3600 + 20 * 60 + 13) * 1000L;
        RecyclerView berths = openRoad();
        assertTrue(digits(row(berths, 0)), digits(row(berths, 0)).startsWith("002"));
        long before = seconds(row(berths, 0));

        long t = SystemClock.uptimeMillis();
        // A press, then a 200 px drag upward, puts the list into dragging.
        berths.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        berths.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 600, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, berths.getScrollState());
        // While the list is held, the timer text stays frozen for five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, seconds(row(berths, 0)));
        t = SystemClock.uptimeMillis();
        // Releasing ends the drag.
        berths.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        long after = seconds(row(berths, 0));
        // After release the display catches up on the five held seconds plus about one more,
        // giving 6 to 7 seconds more.
        assertTrue(after + " after " + before, after >= before + 6 && after <= before + 7);
    }

    @Test
    public void handlingAnOverTimeBerthFreesItOnTheServerAndInTheList() {
        RecyclerView berths = openRoad();
        StubServer.Berth berth = server.stub().berth("RM001");
        int tickets = server.stub().tickets.size();

        // Tapping an over-time berth opens a confirm dialog.
        row(berths, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Polls until the row turns free after the server answers.
        StubServerRule.idleUntil(() -> "空闲".equals(text(row(berths, 0), R.id.tv_status)));
        assertEquals(StubServer.BERTH_FREE, server.stub().status(berth));
        // Handling creates exactly one ticket.
        assertEquals(tickets + 1, server.stub().tickets.size());
        // The freed berth's timer resets to zeros.
        assertEquals("000000", digits(row(berths, 0)));
    }

    @Test
    public void cancellingLeavesTheBerthOverTime() {
        RecyclerView berths = openRoad();
        int tickets = server.stub().tickets.size();

        row(berths, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Half a second lets any work posted by the cancel run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(StubServer.BERTH_OVERTIME, server.stub().status(server.stub().berth("RM001")));
        assertEquals(tickets, server.stub().tickets.size());
        assertEquals("超时", text(row(berths, 0), R.id.tv_status));
    }

    @Test
    public void aParkedBerthAsksNothing() {
        RecyclerView berths = openRoad();
        // The dialog showing before the tap, possibly none.
        Object shown = ShadowDialog.getLatestDialog();
        // Row 1 is a parked berth, which is not over time.
        row(berths, 1).performClick();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the main screen, then the first road; returns the berth list once it shows.
     */
    private RecyclerView openRoad() {
        RecyclerView roads = list(start());
        StubServerRule.idleUntil(() -> roads.getAdapter().getItemCount() > 0);
        row(roads, 0).performClick();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BerthStatusFragment.class.getName());
        assertNotNull(fragment);
        RecyclerView berths = list(fragment);
        // The first road has four berths; row 0 must also be laid out.
        StubServerRule.idleUntil(() -> berths.getAdapter().getItemCount() == 4 && row(berths, 0) != null);
        return berths;
    }

    private Fragment start() {
        // Sets the field that openRoad and the other tests use.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return mainFragment(activity);
    }

    private Fragment mainFragment(MainActivity activity) {
        // Fragments here are tagged with their class name.
        return activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static String digits(View row) {
        // Each of the six views holds one digit: hours, minutes and seconds, two digits each.
        return text(row, R.id.tv_hour_high) + text(row, R.id.tv_hour_low) + text(row, R.id.tv_minute_high)
                + text(row, R.id.tv_minute_low) + text(row, R.id.tv_second_high) + text(row, R.id.tv_second_low);
    }

    private static long seconds(View row) {
        // For example, "012345" gives 1 * 3600 + 23 * 60 + 45 = 5025 seconds.
        String d = digits(row);
        return Long.parseLong(d.substring(0, 2)) * 3600 + Long.parseLong(d.substring(2, 4)) * 60
                + Long.parseLong(d.substring(4, 6));
    }
}
