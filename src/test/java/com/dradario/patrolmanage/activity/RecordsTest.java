/*
 * Checks the fault records, process records and arrears screens against the stub server: rows fill
 * a first page of PAGE_SIZE, scrolling to that page's last row loads more, a fault photo opens the
 * image viewer, and a process row opens the arrears of its plate. Rows are read through the rule's
 * row and text helpers once idleUntil sees the adapter settle. Intents a screen starts are taken
 * from its shadow and used to build the next screen, so each hop is checked on both sides.
 */
package com.dradario.patrolmanage.activity;

import static com.dradario.patrolmanage.StubServerRule.row;
import static com.dradario.patrolmanage.StubServerRule.text;
import static com.dradario.patrolmanage.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradario.library.views.ptr.adapter.RecyclerAdapter;
import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.manage.util.DateUtil;
import com.dradario.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.time.Duration;

/**
 * Fault and processing records against the stub server: pages of rows, a photo in the viewer,
 * a record's arrears.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        server.signIn();
    }

    @Test
    public void faultRecordsShowTheServersFaultsPageByPage() {
        Activity activity = Robolectric.buildActivity(FaultRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for a full first page and for row 0 to be laid out, since the adapter count alone
        // does not mean views exist.
        idleUntil(() -> list.getAdapter().getItemCount() == StubServer.PAGE_SIZE && row(list, 0) != null);

        // Picks the fault with the largest reportTime, keeping the earlier one on a tie; row 0
        // must show it.
        StubServer.Fault newest = server.stub().faults.get(0);
        for (StubServer.Fault f : server.stub().faults) {
            newest = f.reportTime > newest.reportTime ? f : newest;
        }
        View row = row(list, 0);
        assertEquals("中继器编号：" + newest.gatewayNo, text(row, R.id.tv_repeater_number));
        assertEquals("上报时间：" + DateUtil.formatDate(newest.reportTime), text(row, R.id.tv_report_time));
        assertEquals("故障描述：" + newest.reason, text(row, R.id.tv_fault_description));
        assertEquals("待维修", text(row, R.id.tv_status));

        // Scrolling to the page's last position loads the next page; the test passes once every
        // stub fault is in the adapter.
        list.scrollToPosition(StubServer.PAGE_SIZE - 1);
        idleUntil(() -> list.getAdapter().getItemCount() == server.stub().faults.size());
    }

    @Test
    public void aFaultPhotoOpensTheViewerWithThatImageAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(FaultRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> row(list, 0) != null);

        row(list, 0).findViewById(R.id.iv_desc_picture).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The viewer gets the photo through the url extra, which must point at the stub's upload
        // address.
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith(server.stub().uploadUrl()));

        ViewOriginalImageActivity viewer = Robolectric.buildActivity(ViewOriginalImageActivity.class, intent).setup().get();
        View photo = viewer.findViewById(R.id.photo_view);
        // Waits for the image to load; the stub photo is 16 pixels wide.
        idleUntil(() -> ((android.widget.ImageView) photo).getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) ((android.widget.ImageView) photo).getDrawable()).getBitmap();
        assertEquals(16, bitmap.getWidth());

        // A down and an up 50 ms apart at one point make a single tap; idling 400 ms lets its
        // handling run before the viewer must be finishing.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void processRecordsPageAndARowOpensTheArrearsOfItsPlate() throws IOException {
        Activity activity = Robolectric.buildActivity(ProcessRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == StubServer.PAGE_SIZE && row(list, 0) != null);

        View row = row(list, 0);
        // Row 0 shows its plate and unpaid status, with the second photo slot shown and the third
        // hidden.
        assertEquals("车牌号：浙A11111", text(row, R.id.tv_plate_number));
        assertEquals("未缴费", text(row, R.id.tv_berths_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_photos_two).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_photos_three).getVisibility());
        // a ticket, images and all, is Serializable
        Object ticket = ((RecyclerAdapter<?>) list.getAdapter()).mData.get(0);
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(ticket);
        }
        row.performClick();
        // The click's intent is taken first; the scroll after it must bring the adapter to
        // PAGE_SIZE + 1 rows.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        list.scrollToPosition(StubServer.PAGE_SIZE - 1);
        idleUntil(() -> list.getAdapter().getItemCount() == StubServer.PAGE_SIZE + 1);

        assertEquals("浙A11111", intent.getStringExtra("plate"));
        Activity arrears = Robolectric.buildActivity(ArrearsRecordActivity.class, intent).setup().get();
        assertEquals(arrears.getString(R.string.records_arrears_title_of, "浙A11111"), text(arrears.getWindow().getDecorView(), R.id.tvTitle));
        ListView rows = arrears.findViewById(R.id.list_view);
        // Two arrears rows for the plate; the first row's toString starts with the plate and
        // unpaid status.
        idleUntil(() -> rows.getAdapter().getCount() == 2);
        String first = rows.getAdapter().getItem(0).toString();
        assertTrue(first, first.startsWith("浙A11111 未缴费"));
        assertEquals(View.GONE, arrears.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aPlateWithoutArrearsShowsTheEmptyView() {
        // Built by hand with an explicit component and a plate the stub has no arrears for.
        Intent intent = new Intent().putExtra("plate", "浙A00000");
        intent.setClassName("com.dradario.patrolmanage", ArrearsRecordActivity.class.getName());
        Activity arrears = Robolectric.buildActivity(ArrearsRecordActivity.class, intent).setup().get();
        idleUntil(() -> arrears.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) arrears.findViewById(R.id.list_view)).getAdapter().getCount());
    }

}
