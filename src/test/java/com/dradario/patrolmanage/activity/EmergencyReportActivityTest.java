/*
 * Exercises the emergency report screen and UploadService end to end: reports go into the local
 * LiteOrm table with small photo files in the cache directory, the screen is built, and the
 * UploadService commands it issued are collected from the shadow application and run by hand.
 * Results are checked on three sides: the list and its empty view, the local table, and the stub's
 * tickets and stored files. The stub's refuseUploads flag and a lock on the stub object let tests
 * force a failed upload or hold back the file store.
 */
package com.dradario.patrolmanage.activity;

import static com.dradario.patrolmanage.StubServerRule.laidOutRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.model.ReportModel;
import com.dradario.patrolmanage.upload.UploadCmd;
import com.dradario.patrolmanage.upload.UploadService;
import com.dradario.stub.server.StubServer;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Emergency reports: a stored report is uploaded to the stub store, sent to the stub server and
 * removed; a failed upload offers a retry; pull to refresh reads the table again.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyReportActivityTest {

    /**
     * JUnit builds a new test instance per test, so each test starts from its own rule and stub
     * data.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private String berthNo;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server.signIn();
        // Reports use the first berth of the first stub road, so the ticket sent for one can be
        // matched on parkingNo.
        berthNo = server.stub().roads.get(0).berths.get(0).parkingNo;
    }

    /** Stores report r1 in tb_report as the patrol screens do. */
    private void storeReport() {
        storeReport("r1");
    }

    /**
     * Photo names are prefixed with reportId, so several stored reports get distinct files; a
     * non-positive insert result fails the test at once.
     */
    private void storeReport(String reportId) {
        ReportModel report = new ReportModel();
        report.setReportId(reportId);
        report.setCarNo("粤B12345");
        report.setParkingNo(berthNo);
        report.setReportTime(System.currentTimeMillis());
        // Real files give the upload bytes to send; for r1 the plate photo reaches the store as
        // report/r1/0_r1_plate.jpg.
        report.setPlatePath(photo(reportId + "_plate"));
        report.setWindowPic(photo(reportId + "_window"));
        report.setBerthPic(photo(reportId + "_berth"));
        assertTrue(ReportModel.getLiteOrm(app).insert(report) > 0);
    }

    @Test
    public void noReportShowsEmptyViewAndPullReadsTableAgain() {
        EmergencyReportActivity activity = Robolectric.buildActivity(EmergencyReportActivity.class).setup().get();
        // With the table empty, the first load shows flEmpty.
        StubServerRule.idleUntil(() -> activity.flEmpty.getVisibility() == View.VISIBLE);

        // Stored after the first load, so only a refresh can bring it into the list.
        storeReport();
        // what the frame calls when pulled (its scroll animation never ends on a paused looper)
        new EmergencyReportActivity$2(activity).onRefreshBegin(activity.mPtrFrameLayout);
        // One row appearing and flEmpty going GONE show that the refresh queried the table again.
        StubServerRule.idleUntil(() -> activity.rvListView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.flEmpty.getVisibility());
    }

    @Test
    public void storedReportIsUploadedSentAndRemoved() {
        storeReport();
        // The report's ticket is expected at this index, with exactly one added.
        int tickets = server.stub().tickets.size();
        // A one-element array lets the anonymous receiver count success broadcasts; it is
        // registered before the screen opens so none is missed.
        int[] uploaded = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                uploaded[0]++;
            }
        }, new IntentFilter(UploadCmd.ACTION_UPLOAD_SUCCESS));
        EmergencyReportActivity activity = Robolectric.buildActivity(EmergencyReportActivity.class).setup().get();
        StubServerRule.idleUntil(() -> activity.rvListView.getAdapter().getItemCount() == 1);
        assertEquals("粤B12345", StubServerRule.text(laidOutRow(activity.rvListView, 0), R.id.tv_license_plate));

        runUploads();
        // The row leaving, the table emptying and one new ticket with the berth, plate and three
        // images together show the whole chain ran.
        StubServerRule.idleUntil(() -> activity.rvListView.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.flEmpty.getVisibility());
        assertEquals(0, ReportModel.getLiteOrm(app).query(QueryBuilder.create(ReportModel.class)).size());
        assertEquals(tickets + 1, server.stub().tickets.size());
        StubServer.Ticket ticket = server.stub().tickets.get(tickets);
        assertEquals(berthNo, ticket.parkingNo);
        assertEquals("粤B12345", ticket.carNo);
        assertEquals(3, ticket.imageList.size());
        assertTrue(server.stub().files.containsKey("report/r1/0_r1_plate.jpg"));
        // the upload ran once: its worker went back to waiting for work
        StubServerRule.idleUntil(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey().getName().startsWith("upload-"))
                .allMatch(e -> e.getKey().getState() != Thread.State.RUNNABLE && Arrays.stream(e.getValue())
                        .anyMatch(frame -> frame.getMethodName().equals("getTask"))));
        // Checked only once the worker is idle, so a second success broadcast for the same report
        // would already be counted.
        assertEquals(1, uploaded[0]);
    }

    @Test
    public void reportsStillQueuedWhenTheServiceStopsAreUploadedOnTheNextVisit() {
        // processorCount is static and shared by every test, so the old value is restored in
        // finally.
        int processors = UploadService.processorCount;
        UploadService.processorCount = 1; // five workers
        try {
            // Six reports against five workers leave one command queued behind the held lock.
            for (int i = 1; i <= 6; i++) {
                storeReport("r" + i);
            }
            Robolectric.buildActivity(EmergencyReportActivity.class).setup();
            List<Intent> uploads = startedUploads();
            // Opening the screen once starts one UploadService command per stored report.
            assertEquals(6, uploads.size());
            // All six commands go to one service instance, unlike runUploads, which builds a
            // service per command.
            ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
            synchronized (server.stub()) { // the store takes no file meanwhile, so the sixth waits
                for (Intent intent : uploads) {
                    service.withIntent(intent).startCommand(0, 1);
                }
                // Destroyed while the lock is still held, so the queued report cannot finish
                // before the service stops.
                service.destroy();
            }
            // A second visit must start uploads again for what is left in the table; the test
            // passes once the table is empty.
            Robolectric.buildActivity(EmergencyReportActivity.class).setup();
            runUploads();
            StubServerRule.idleUntil(() -> ReportModel.getLiteOrm(app).query(QueryBuilder.create(ReportModel.class)).isEmpty());
        } finally {
            UploadService.processorCount = processors;
        }
    }

    @Test
    public void failedUploadShowsRetryAndRetrySucceeds() {
        storeReport();
        // With uploads refused the store rejects the photos, so the report stays in the table.
        server.stub().refuseUploads = true;
        EmergencyReportActivity activity = Robolectric.buildActivity(EmergencyReportActivity.class).setup().get();
        runUploads();
        // The row shows its retry area once the upload has failed.
        StubServerRule.idleUntil(() -> laidOutRow(activity.rvListView, 0).findViewById(R.id.ll_upload_again)
                .getVisibility() == View.VISIBLE);
        assertEquals(1, ReportModel.getLiteOrm(app).query(QueryBuilder.create(ReportModel.class)).size());

        // Cleared before the retry so the second attempt can succeed.
        server.stub().refuseUploads = false;
        // Clicking retry issues a new UploadService command, which runUploads then collects and
        // runs.
        laidOutRow(activity.rvListView, 0).findViewById(R.id.btn_upload_again).performClick();
        runUploads();
        StubServerRule.idleUntil(() -> activity.rvListView.getAdapter().getItemCount() == 0);
        assertEquals(0, ReportModel.getLiteOrm(app).query(QueryBuilder.create(ReportModel.class)).size());
    }

    /** Waits for the screen to start UploadService, then runs the commands it was given. */
    private void runUploads() {
        for (Intent intent : startedUploads()) {
            // Each command gets a newly created service, so no state carries over between
            // commands.
            Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        }
    }

    /** The commands the screens have given UploadService so far (waits for at least one). */
    private List<Intent> startedUploads() {
        // Each poll drains every started service, keeping only UploadService intents; since they
        // are consumed, a later call sees only newer commands.
        List<Intent> uploads = new ArrayList<>();
        StubServerRule.idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (UploadService.class.getName().equals(intent.getComponent().getClassName())) {
                    uploads.add(intent);
                }
            }
            return !uploads.isEmpty();
        });
        return uploads;
    }

    private String photo(String name) {
        // Writes a short non-empty file in the cache directory; an IOException fails the test as
        // an AssertionError.
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("photo " + name).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }
}
