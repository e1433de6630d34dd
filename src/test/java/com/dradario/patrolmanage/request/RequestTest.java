package com.dradario.patrolmanage.request;

import static com.dradario.patrolmanage.StubServerRule.idleUntil;
import static com.dradario.stub.server.StubServer.DEFAULT_MOBILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.ViewCallback;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.response.LoginResp;
import com.dradario.patrolmanage.response.Result;
import com.dradario.patrolmanage.response.base.BaseResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import retrofit2.Response;

/**
 * The request layer against the stub server, called as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private Screen screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void codeSentToTheMobileSignsIn() {
        UserReq.getInstance().getAuthCode(screen, 1, DEFAULT_MOBILE);
        idleUntil(() -> screen.result != null);
        assertEquals(Result.SUCCESS, screen.result);

        screen.result = null;
        UserReq.getInstance().login(screen, 2, DEFAULT_MOBILE, server.stub().lastCodeFor(DEFAULT_MOBILE));
        idleUntil(() -> screen.result != null);
        assertEquals(Result.SUCCESS, screen.result);
        assertEquals(2, screen.requestCode);
        String token = ((LoginResp) screen.response.body()).data.token;
        assertEquals(DEFAULT_MOBILE, server.stub().tokens.get(token));
        // each call is logged by its request line
        assertTrue(ShadowLog.getLogsForTag("OkHttp").stream()
                .anyMatch(item -> item.msg.startsWith("--> POST ") && item.msg.contains("/user/login")));
    }

    @Test
    public void refusedCallFailsWithTheServersMessage() {
        UserReq.getInstance().login(screen, 1, DEFAULT_MOBILE, "nope");
        idleUntil(() -> screen.result != null);
        assertEquals(Result.FAILED, screen.result);
        assertEquals("1", screen.response.body().code);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedSessionSignsOutAndOpensSignIn() {
        server.signIn();
        server.stub().endSessions();
        OperatorReq.getInstance().getAttendance(screen, 1, "2026-12-01");
        idleUntil(() -> screen.result != null);
        assertEquals(Result.FAILED, screen.result);
        assertNull(UserManager.getInstance(screen).getUser());
        boolean exitSent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            exitSent |= "exitApp".equals(intent.getAction());
        }
        assertTrue(exitSent);
        assertEquals("com.dradario.patrolmanage.activity.SendCodeActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerFailsWithANetworkMessage() {
        server.signIn();
        AppSettings.getInstance(screen).setServerAddress("127.0.0.1:1");
        UserReq.getInstance().checkUpdate(screen, 1);
        idleUntil(() -> screen.result != null);
        assertEquals(Result.FAILED, screen.result);
        assertNull(screen.response);
        assertEquals(screen.getString(R.string.txt_network_error), screen.toast);
        assertTrue(OperatorReq.getInstance().getRoads(screen).isEmpty());
    }

    /** A screen that records what the request layer hands back. */
    public static class Screen extends Activity implements ViewCallback {
        Result result;
        int requestCode;
        Response<? extends BaseResp> response;
        String toast;

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showToast(String msg) {
            toast = msg;
        }

        @Override
        public void showToast(int resId) {
            toast = getString(resId);
        }

        @Override
        public void onResult(int requestCode, Result result, Response<? extends BaseResp> response) {
            this.requestCode = requestCode;
            this.response = response;
            this.result = result;
        }
    }
}
