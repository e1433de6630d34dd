package com.dradario.patrolmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.vo.UserVo;
import com.dradario.stub.server.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * Runs the backend stand-in (stubs/com/dradario/stub/server) for one test and points the app's
 * AppSettings at it (server and upload-store addresses). Use it in a Robolectric test:
 * <pre>
 *   &#64;Rule public StubServerRule server = new StubServerRule();
 *
 *   server.signIn();                    // a signed-in user (StubServer.DEFAULT_MOBILE) the stub knows
 *   server.stub().roads ... lastCodeFor(mobile), files, tickets ...   // read or change its state
 *   StubServerRule.idleUntil(() -&gt; done);   // runs the main looper until done (Retrofit replies
 *                                          // arrive there) or fails after 30 s
 *   StubServerRule.text(view, id), row(list, position), laidOutRow(list, position)   // what a screen shows
 *   StubServerRule.answerPermission(screen, permission, answer)   // the system's answer to a request
 * </pre>
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start();
        AppSettings settings = AppSettings.getInstance(app());
        settings.setServerAddress(server.url());
        settings.setUploadAddress(server.uploadUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer stub() {
        return server;
    }

    /** Signs in StubServer.DEFAULT_MOBILE as a login would; returns its token. */
    public String signIn() {
        return signIn(StubServer.DEFAULT_MOBILE);
    }

    public String signIn(String mobile) {
        StubServer.User u = server.user(mobile);
        UserVo user = new UserVo();
        user.userId = String.valueOf(u.userId);
        user.userName = u.userName;
        user.mobile = u.mobile;
        user.token = server.signIn(mobile);
        UserManager.getInstance(app()).saveUser(user);
        return user.token;
    }

    /** Idles the main looper until the condition holds; fails after 30 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the TextView id inside root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row a list shows for position, or null while it shows none. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of position after laying the list out at a phone's size (1080 x 1920). */
    public static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return row(list, position);
    }

    /**
     * Answers the screen's last permission request (asserted to ask for permission) as the system
     * does; a granted permission is held from then on.
     */
    public static void answerPermission(Activity screen, String permission, int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(permission, asked.requestedPermissions[0]);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(asked.requestCode, request.requestCode);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(permission);
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
