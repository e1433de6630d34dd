/*
 * Drives the attendance screen through Robolectric against the stub server held by the rule,
 * checking that a punch needs a location and a work area picked on the work-area screen. Each test
 * signs in and grants fine location first, and tests that need a position plant a last-known GPS
 * location with setLocation before open() builds the screen. The pick flow is replayed by hand:
 * the intent the screen started is used to build WorkActivity, and its result is fed back with
 * receiveResult. Punches are observed by the growth of the stub's duties list.
 */
package com.dradario.patrolmanage.activity;

import static com.dradario.patrolmanage.StubServerRule.laidOutRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Punching on and off duty from the attendance screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule and stub data.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private StubServer stub;

    @Before
    public void signIn() {
        server.signIn();
        // Read after signIn so the test works on the signed-in server's lists of work areas and
        // duties.
        stub = server.stub();
        // Granted by default so most tests reach the location step; locatingWaitsForItsPermission
        // revokes it again before opening the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void punchOnDutyAfterYesterdaysOpenShiftSendsChosenAreaAndLocation() {
        // Seeds an on-duty record dated the day before for the default mobile, so the test shows
        // that an earlier open shift still lets today's first punch be an on-duty one while
        // today's list starts empty.
        StubServer.Duty yesterday = new StubServer.Duty();
        yesterday.actionType = StubServer.DUTY_ON;
        yesterday.workspaceId = stub.workAreas.get(0).workspaceId;
        yesterday.mobile = StubServer.DEFAULT_MOBILE;
        yesterday.date = LocalDate.now().minusDays(1).toString();
        stub.duties.add(yesterday);
        setLocation(30.2741, 120.1551);
        AttendanceActivity screen = open();
        // The duty this punch sends is expected at this index of the stub's list.
        int before = stub.duties.size();

        screen.flToggleWork.performClick();
        // The tap starts WorkActivity for a result instead of punching at once; pick holds that
        // request.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, pick.intent).setup().get();
        RecyclerView areas = work.findViewById(R.id.rv_work_area);
        // Waits for all three stub areas before tapping the row at index 1, whose workspace the
        // duty must carry.
        StubServerRule.idleUntil(() -> areas.getAdapter().getItemCount() == 3);
        laidOutRow(areas, 1).performClick();
        // Choosing a row finishes the picker; its result code and intent are then handed back to
        // the attendance screen, which sends the punch.
        assertTrue(work.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(work).getResultCode(), shadowOf(work).getResultIntent());

        // One row in today's punch card means the punch went through; the stored duty is then
        // checked for the chosen area and the planted coordinates to within 1e-9.
        StubServerRule.idleUntil(() -> screen.rvPunchCard.getAdapter().getItemCount() == 1);
        StubServer.Duty duty = stub.duties.get(before);
        assertEquals(StubServer.DUTY_ON, duty.actionType);
        assertEquals(stub.workAreas.get(1).workspaceId, duty.workspaceId);
        assertEquals(30.2741, duty.lat, 1e-9);
        assertEquals(120.1551, duty.lng, 1e-9);
        String entry = StubServerRule.text(laidOutRow(screen.rvPunchCard, 0), R.id.tv_work_info);
        assertTrue(entry, entry.contains(stub.workAreas.get(1).workspaceName));
        // After an on-duty punch the toggle's label switches to the off-duty action.
        assertEquals(screen.getString(R.string.attend_off_duty), screen.tvToggleWork.getText().toString());
    }

    @Test
    public void punchWithoutLocationIsRefused() {
        // No location was planted, so the screen has none when tapped.
        AttendanceActivity screen = open();

        screen.flToggleWork.performClick();

        // The picker is never started and a toast gives the reason.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(screen.getString(R.string.attend_no_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatingWaitsForItsPermission() {
        // Revoked before the screen opens, so the screen's startup request can be answered with a
        // denial below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLocation(30.2741, 120.1551);
        AttendanceActivity screen = open();
        // answerPermission delivers the request result to the screen; denied, the tap is refused
        // like the no-location case even though a location was planted.
        StubServerRule.answerPermission(screen, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);
        screen.flToggleWork.performClick();
        assertEquals(screen.getString(R.string.attend_no_location), ShadowToast.getTextOfLatestToast());

        // the tap asked for the permission again (and chose no work area): granted, locating starts
        StubServerRule.answerPermission(screen, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        // the toggle takes one tap in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This second tap reaches the picker only because the grant let the screen read the
        // planted location.
        screen.flToggleWork.performClick();
        assertEquals(WorkActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void punchWithoutWorkAreaIsRefused() {
        setLocation(30.2741, 120.1551);
        AttendanceActivity screen = open();
        int before = stub.duties.size();

        // Cancelling the picker with no data must give a toast and leave the stub's duties
        // unchanged.
        screen.flToggleWork.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        assertEquals(screen.getString(R.string.attend_no_work_area), ShadowToast.getTextOfLatestToast());
        StubServerRule.idleUntil(() -> true);
        assertEquals(before, stub.duties.size());
    }

    @Test
    public void workAreasReloadForTheTypeOfANewIntent() {
        // An on-duty record for the third area means only that area can be left, so switching the
        // type to off-duty cuts the list from three areas to this one.
        StubServer.Duty onDuty = new StubServer.Duty();
        onDuty.actionType = StubServer.DUTY_ON;
        onDuty.workspaceId = stub.workAreas.get(2).workspaceId;
        onDuty.mobile = StubServer.DEFAULT_MOBILE;
        onDuty.date = "2026-01-01";
        stub.duties.add(onDuty);
        // WorkActivity reads the duty type from the "type" extra; for on-duty it lists all three
        // stub areas.
        Intent on = new Intent().putExtra("type", StubServer.DUTY_ON);
        ActivityController<WorkActivity> work = Robolectric.buildActivity(WorkActivity.class, on).setup();
        RecyclerView areas = work.get().findViewById(R.id.rv_work_area);
        StubServerRule.idleUntil(() -> areas.getAdapter().getItemCount() == 3);

        // newIntent hands the off-duty type to the same running activity, so the list it already
        // shows must reload.
        work.newIntent(new Intent().putExtra("type", StubServer.DUTY_OFF));

        StubServerRule.idleUntil(() -> areas.getAdapter().getItemCount() == 1);
        TextView name = laidOutRow(areas, 0).findViewById(R.id.tv_area_name);
        assertEquals(stub.workAreas.get(2).workspaceName, name.getText().toString());
    }

    /** Opens the screen and waits for the day's attendance (no duty yet) and a location attempt. */
    private AttendanceActivity open() {
        // setup runs create, start and resume, so the screen's first requests are already under
        // way when polling begins.
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        StubServerRule.idleUntil(() -> screen.tvEmpty.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void setLocation(double lat, double lng) {
        // Plants a GPS location in the shadow LocationManager as its last-known value, stamped
        // with the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
