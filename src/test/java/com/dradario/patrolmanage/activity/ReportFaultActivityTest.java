/*
 * Drives the fault report screen under Robolectric against the stub server held by StubServerRule,
 * and judges each case by what lands in the stub's faults and files collections. Every test starts
 * signed in, with a freshly set up activity. Helpers choose from the list fragments or feed a
 * picker's answer straight into onActivityResult. They also attach a generated JPEG through the
 * photo dialog's gallery item and tap submit after a pause. The main looper is idled by hand after
 * each UI action, and idleUntil polls wherever the answer comes from the server. FileProvider's
 * static root cache is emptied around every test, because each test gets a different
 * TemporaryFolder.
 */
package com.dradario.patrolmanage.activity;

import static com.dradario.patrolmanage.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.frament.ErrorTypeFragment;
import com.dradario.patrolmanage.frament.RoadFragment;
import com.dradario.patrolmanage.frament.base.BaseListFragment;
import com.dradario.patrolmanage.vo.ErrorTypeVo;
import com.dradario.patrolmanage.vo.RoadVo;
import com.dradario.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The fault report screen against the stub server: pickers, photo upload, submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFaultActivityTest {

    /**
     * Holds the stub server, reached through server.stub(); its collections are counted before an
     * action so a test can find exactly what that action added.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Holds the gallery image written by attachPhoto; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rebuilt in setUp for every test; its widgets and its upload key field are read directly by
     * the tests.
     */
    private ReportFaultActivity activity;

    @Before
    public void setUp() {
        // The session is set up before the screen is built, so the screen starts signed in.
        server.signIn();
        activity = Robolectric.buildActivity(ReportFaultActivity.class).setup().get();
        // Runs whatever the screen posted while being set up, so each test starts from a settled
        // form.
        idle();
    }

    /**
     * FileProvider keeps the roots it resolved (one test's folders) in a static cache that
     * outlives the test; other tests have other folders.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads a private field of the support library by name; if that field is absent,
        // getDeclaredField throws NoSuchFieldException and every test fails in this setup step.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void fullFormReachesTheServerAsADeviceFaultWithItsPhoto() throws Exception {
        // The first road the stub offers; its name and its first berth's number fill the form, so
        // the server accepts the report.
        StubServer.Road road = server.stub().roads.get(0);
        // Counted first, so the new report is the one found at index faults afterwards.
        int faults = server.stub().faults.size();

        pick(activity.tvRoad, RoadFragment.class, road.roadName);
        assertEquals(road.roadName, activity.tvRoad.getText().toString());
        // opened again, the list marks the current choice; back closes it, not the form
        BaseListFragment<?> roads = open(activity.tvRoad, RoadFragment.class);
        // Each row is built through the adapter with no recycled view. Its check mark must be
        // visible for the chosen road's row and hidden for every other row.
        ListView rows = roads.getView().findViewById(R.id.list_view);
        for (int i = 0; i < roads.getItemCount(); i++) {
            View check = rows.getAdapter().getView(i, null, rows).findViewById(R.id.iv_choice_check);
            assertEquals(road.roadName.equals(rowName(roads.getItem(i))), check.getVisibility() == View.VISIBLE);
        }
        activity.onBackPressed();
        idle();
        // Back must close only the picker: the fragment is gone while the activity is still open.
        assertFalse(roads.isAdded() || activity.isFinishing());
        pick(activity.tvFaultType, ErrorTypeFragment.class, "中继器故障");
        activity.etBerthNumber.setText(road.berths.get(0).parkingNo);
        activity.etFaultDescription.setText("不亮");
        // The counter is description length over the 200 limit, so the two characters typed above
        // show as "2/200".
        assertEquals("2/200", activity.tvWordsCount.getText().toString());
        attachPhoto();
        // The upload answers asynchronously, so the test polls until the upload-done toast
        // appears.
        idleUntil(() -> activity.getString(R.string.fault_upload_done).equals(ShadowToast.getTextOfLatestToast()));
        // activity.key is the name the uploaded file is stored under on the stub server.
        assertTrue(server.stub().files.containsKey(activity.key));

        activity.btnConfirmReport.performClick();
        // A successful submit ends by finishing the screen, which is the signal to inspect the
        // server.
        idleUntil(activity::isFinishing);

        assertEquals(faults + 1, server.stub().faults.size());
        StubServer.Fault fault = server.stub().faults.get(faults);
        assertEquals(road.roadName, fault.roadName);
        assertEquals("中继器故障", fault.deviceType);
        assertEquals(road.berths.get(0).parkingNo, fault.parkingNo);
        assertEquals("不亮", fault.reason);
        // The report's image URL ends in the upload key, which ties the report to the photo stored
        // above.
        assertTrue(fault.imageUrlReport.endsWith("/" + activity.key));
        assertTrue(server.stub().files.get(activity.key).length > 0);
    }

    @Test
    public void eachMissingFieldIsRefusedAndNothingIsSent() {
        int faults = server.stub().faults.size();
        // The refusals come one per field in a fixed order: road, then type, then berth, then
        // photo; each field is filled only after its refusal has been seen.
        submitExpecting(R.string.fault_need_road);
        RoadVo road = new RoadVo();
        road.roadId = 1;
        road.roadName = "人民路";
        // Skips the picker UI and hands the form a choice the way a picker's result would.
        choose(ReportFaultActivity.REQUEST_ROAD, road);
        submitExpecting(R.string.fault_need_type);
        choose(ReportFaultActivity.REQUEST_FAULT_TYPE, new ErrorTypeVo(1, "地磁故障"));
        submitExpecting(R.string.fault_need_berth);
        // A berth made only of spaces counts as missing, so the same refusal comes again.
        activity.etBerthNumber.setText("  ");
        submitExpecting(R.string.fault_need_berth);
        activity.etBerthNumber.setText("A001");
        submitExpecting(R.string.fault_need_photo);
        assertEquals(faults, server.stub().faults.size());
        assertFalse(activity.isFinishing());
        // a description past 200 characters is cut back to them
        activity.etFaultDescription.setText(new String(new char[201]).replace('\0', 'x'));
        assertEquals(200, activity.etFaultDescription.length());
        // The counter follows the trimmed text, so it reads the full limit.
        assertEquals("200/200", activity.tvWordsCount.getText().toString());
    }

    @Test
    public void aFailedUploadIsReportedNothingIsSentAndItCanBeTriedAgain() throws Exception {
        // Makes the stub reject uploads until the flag is cleared further down.
        server.stub().refuseUploads = true;
        int faults = server.stub().faults.size();
        attachPhoto();
        String failure = activity.getString(R.string.fault_upload_failed);
        // Polls for a showing dialog whose message is the failure text; getMessage gives a
        // CharSequence, hence String.valueOf.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && failure.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Kept so its positive button can retry the upload later.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(server.stub().files.containsKey(activity.key));

        RoadVo road = new RoadVo();
        road.roadId = 1;
        road.roadName = "人民路";
        choose(ReportFaultActivity.REQUEST_ROAD, road);
        choose(ReportFaultActivity.REQUEST_FAULT_TYPE, new ErrorTypeVo(1, "地磁故障"));
        activity.etBerthNumber.setText("A001");
        // With every other field valid, a failed upload still leaves the photo counted as missing.
        submitExpecting(R.string.fault_need_photo);
        assertEquals(faults, server.stub().faults.size());

        // Uploads are accepted again before the retry, so the dialog's positive button now stores
        // the file under the same key.
        server.stub().refuseUploads = false;
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> server.stub().files.containsKey(activity.key));
    }

    @Test
    public void aRefusedReportShowsTheServersMessageOnce() throws Exception {
        attachPhoto();
        idleUntil(() -> activity.getString(R.string.fault_upload_done).equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Road road = server.stub().roads.get(0);
        RoadVo chosen = new RoadVo();
        chosen.roadId = road.roadId;
        chosen.roadName = road.roadName;
        choose(ReportFaultActivity.REQUEST_ROAD, chosen);
        choose(ReportFaultActivity.REQUEST_FAULT_TYPE, new ErrorTypeVo(1, "地磁故障"));
        activity.etBerthNumber.setText("ZZ999");
        // Counted after the upload toast, so only toasts caused by the submit are counted.
        int toasts = ShadowToast.shownToastCount();
        // A second of looper time before the tap, as submitExpecting does for the confirm button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btnConfirmReport.performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // Another second, so a duplicate toast would have time to show; the next line demands
        // exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("该路段没有泊位ZZ999", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCameraAsksForItsPermissionThenItsPhotoIsUploaded() throws Exception {
        // Item 0 of the photo dialog is used as the camera here; attachPhoto uses item 1 as the
        // gallery.
        activity.ivTakePhotos.performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // Without the permission the screen first asks for CAMERA rather than starting the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered directly, as the system would after the user refused.
        activity.onRequestPermissionsResult(BaseUploadActivity.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(activity.getString(R.string.fault_camera_denied), ShadowToast.getTextOfLatestToast());

        // Granted in the shadow application first, so any permission check the screen makes agrees
        // with the granted result below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(BaseUploadActivity.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the screen starts the capture intent for a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo where the content Uri points (the app's cache folder)
        File dir = "photos".equals(output.getPathSegments().get(0)) ? activity.getCacheDir()
                : activity.getExternalCacheDir();
        // The file is named by the last segment of the content Uri, inside the folder chosen
        // above.
        File photo = new File(dir, output.getLastPathSegment());
        // Puts a real 64 by 48 JPEG where the camera would have written it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data intent: the photo is read from the output Uri handed to the
        // camera.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> activity.getString(R.string.fault_upload_done).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.stub().files.containsKey(activity.key));
    }

    /** Opens a picker from the form, waits for its rows and taps the one named. */
    private void pick(View field, Class<? extends BaseListFragment> list, String name) {
        // open has already waited for the picker's rows to load.
        BaseListFragment<?> fragment = open(field, list);
        ListView rows = fragment.getView().findViewById(R.id.list_view);
        for (int i = 0; i < fragment.getItemCount(); i++) {
            // String.valueOf turns a null name into "null" instead of throwing.
            if (String.valueOf(rowName(fragment.getItem(i))).equals(name)) {
                // The row's position and id are both passed as i.
                rows.performItemClick(null, i, i);
                idle();
                // After a pick, the picker is either being removed or already detached.
                assertTrue(fragment.isRemoving() || !fragment.isAdded());
                return;
            }
        }
        // Fails the test when no row carries the name.
        throw new AssertionError("no row " + name);
    }

    private BaseListFragment<?> open(View field, Class<? extends BaseListFragment> list) {
        // Advances a second of main-looper time before the tap, the same pause submitExpecting
        // takes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        field.performClick();
        idle();
        // The picker is expected in fragment_container; the isInstance check below confirms it is
        // the kind asked for.
        BaseListFragment<?> fragment = (BaseListFragment<?>) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(list.isInstance(fragment));
        // Rows come from the server, so the test polls until at least one is there.
        idleUntil(() -> fragment.getItemCount() > 0);
        return fragment;
    }

    private static String rowName(Object row) {
        // Anything that is not a RoadVo is cast to ErrorTypeVo; any other row type throws
        // ClassCastException.
        return row instanceof RoadVo ? ((RoadVo) row).roadName : ((ErrorTypeVo) row).errorName;
    }

    /** What a picker hands back to the form. */
    private void choose(int requestCode, Object choice) {
        // The choice travels as a Serializable extra under the key the form reads.
        activity.onActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putExtra(ReportFaultActivity.EXTRA_CHOICE, (java.io.Serializable) choice));
    }

    private void submitExpecting(int message) {
        // the confirm button takes one tap in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btnConfirmReport.performClick();
        idle();
        // Only the most recent toast is compared with the expected refusal.
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the photo, chooses the gallery and answers it with a real small image. */
    private void attachPhoto() throws Exception {
        // newFile refuses a name that already exists, so this helper can run only once per test.
        File image = folder.newFile("berth.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", image);
        activity.ivTakePhotos.performClick();
        idle();
        // Item 1 of the photo dialog is taken as the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // Takes the intent the screen just started for a result, so it can be answered below.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(chooser);
        // Answers with a file Uri pointing at the image written above.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static void idle() {
        // Runs only the tasks already due; the looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
