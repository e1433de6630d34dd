/*
 * Covers the app's entry: the splash screen's pause and where it leads, and sign-in by mobile
 * number and SMS code. It also covers changing the server address by typing or scanning, and a
 * session ending on the server. Every test runs against the stub server from StubServerRule, and
 * waits on the main looper or polls with idleUntil while requests complete. Sign-in is checked
 * through UserManager, and through the stub's record of codes and push clients. The helpers at the
 * end open the code and address dialogs, wait out the splash pause, and gather the splash screen's
 * visible texts.
 */
package com.dradario.patrolmanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradario.patrolmanage.R;
import com.dradario.patrolmanage.StubServerRule;
import com.dradario.patrolmanage.activity.base.BaseActivity;
import com.dradario.patrolmanage.manage.AppSettings;
import com.dradario.patrolmanage.manage.UserManager;
import com.dradario.patrolmanage.push.PushReceiver;
import com.dradario.patrolmanage.request.OperatorReq;
import com.dradario.patrolmanage.widget.UpdateDialogFragment;
import com.dradario.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Splash, sign-in with an SMS code, the server address and the end of a session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The mobile number the stub server knows by default.
     */
    private static final String MOBILE = StubServer.DEFAULT_MOBILE;

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void splashShowsItsScreenThenFirstStartLandsOnSignIn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash must show the app name in some visible text view.
        assertTrue(visibleTexts(splash).contains(splash.getString(R.string.app_name)));

        // With no stored user, the splash leads to the code screen.
        assertEquals(SendCodeActivity.class, afterSplash(splash));
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningAnything() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Only a key-down for back is sent.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Waits the same pause afterSplash waits, so a start that was only delayed would still
        // show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.DELAY_MILLIS));
        assertTrue(splash.isFinishing());
        // Finished, and nothing was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void invalidMobileIsRefusedAndSendsNothing() {
        SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
        // With this number the send button stays disabled; tapping it anyway must only show the
        // invalid-mobile toast.
        signIn.etMobile.setText("2380000000");
        assertFalse(signIn.btnSendCode.isEnabled());

        signIn.btnSendCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(signIn.getString(R.string.txt_invalid_mobile), ShadowToast.getTextOfLatestToast());
        // The stub recorded no code request.
        assertTrue(server.stub().codes.isEmpty());
    }

    @Test
    public void codeThenLoginOpensMainAndSecondStartGoesStraightThere() {
        SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
        // Empties the queue of started services, so the later loop sees only those started after
        // sign-in.
        while (shadowOf(signIn.getApplication()).getNextStartedService() != null) {
            // what the push SDK sent at the app's start, while nobody was signed in
        }
        requestCode(signIn, MOBILE);
        assertFalse(signIn.btnSendCode.isEnabled());
        // The button turns into a countdown that starts at 60.
        assertEquals(signIn.getString(R.string.txt_countdown, 60), signIn.btnSendCode.getText().toString());

        // The code dialog is found by its fragment tag.
        Fragment dialog = signIn.getSupportFragmentManager().findFragmentByTag("auth_code");
        ((TextView) dialog.getView().findViewById(R.id.et_dialog_input)).setText(server.stub().lastCodeFor(MOBILE));
        dialog.getView().findViewById(R.id.tv_dialog_ok).performClick();
        // Signing in finishes this screen, once the server has answered.
        StubServerRule.idleUntil(signIn::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, UserManager.getInstance(signIn).getUser().mobile);
        Intent pushIntent;
        // Robolectric only records started services, so each queued PushReceiver intent is run
        // here by hand.
        while ((pushIntent = shadowOf(signIn.getApplication()).getNextStartedService()) != null) {
            if (PushReceiver.class.getName().equals(pushIntent.getComponent().getClassName())) {
                Robolectric.buildIntentService(PushReceiver.class, pushIntent).create().handleIntent();
            }
        }
        // Registering the push client must tie it to the signed-in mobile.
        assertTrue(server.stub().pushClients.containsValue(MOBILE));
        SplashActivity secondStart = Robolectric.setupActivity(SplashActivity.class);
        // A stored user makes the second start skip sign-in.
        assertEquals(MainActivity.class, afterSplash(secondStart));
    }

    @Test
    public void wrongCodeOpensTheCodeDialogAgainAndTheRightOneSignsIn() {
        SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
        requestCode(signIn, MOBILE);
        Fragment dialog = signIn.getSupportFragmentManager().findFragmentByTag("auth_code");
        // Picks a code that surely differs from the one the stub issued.
        String wrong = "111111".equals(server.stub().lastCodeFor(MOBILE)) ? "222222" : "111111";
        ((TextView) dialog.getView().findViewById(R.id.et_dialog_input)).setText(wrong);
        dialog.getView().findViewById(R.id.tv_dialog_ok).performClick();
        // Waits for a toast beyond the first one shown.
        StubServerRule.idleUntil(() -> ShadowToast.shownToastCount() > 1);

        assertFalse(signIn.isFinishing());
        assertNull(UserManager.getInstance(signIn).getUser());
        Fragment again = signIn.getSupportFragmentManager().findFragmentByTag("auth_code");
        // A new dialog instance is showing, not the old one.
        assertTrue(again != dialog && again.isAdded());
        assertEquals("", StubServerRule.text(again.getView(), R.id.et_dialog_input));
        // The send button stays disabled after the wrong code.
        assertFalse(signIn.btnSendCode.isEnabled());

        ((TextView) again.getView().findViewById(R.id.et_dialog_input)).setText(server.stub().lastCodeFor(MOBILE));
        again.getView().findViewById(R.id.tv_dialog_ok).performClick();
        StubServerRule.idleUntil(signIn::isFinishing);
        assertEquals(MOBILE, UserManager.getInstance(signIn).getUser().mobile);
    }

    @Test
    public void newServerAddressIsUsedByTheNextRequest() {
        // A second stub server; the finally block stops it even when an assertion fails.
        StubServer other = StubServer.start();
        try {
            SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
            Fragment dialog = openServerDialog(signIn);
            TextView input = dialog.getView().findViewById(R.id.et_dialog_input);
            // The dialog starts filled with the address in use.
            assertEquals(server.stub().url(), input.getText().toString());
            input.setText(other.url());
            dialog.getView().findViewById(R.id.tv_dialog_ok).performClick();

            requestCode(signIn, MOBILE);
            assertNotNull(other.lastCodeFor(MOBILE));
            // The code request reached only the new server.
            assertNull(server.stub().lastCodeFor(MOBILE));
        } finally {
            other.stop();
        }
    }

    @Test
    public void scannedServerAddressIsStored() {
        SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
        // The neutral button opens the scanner for a result.
        openServerDialog(signIn).getView().findViewById(R.id.tv_dialog_neutral).performClick();
        Intent scan = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        shadowOf(signIn).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(ScanActivity.EXTRA_RESULT, "http://10.0.0.7:8080/"));
        // A scanned text that is a URL is stored as the server address.
        assertEquals("http://10.0.0.7:8080/", AppSettings.getInstance(signIn).getServerAddress());
    }

    @Test
    public void addressesThatMakeNoUrlAreRefusedAndTheOldOneStays() {
        SendCodeActivity signIn = Robolectric.setupActivity(SendCodeActivity.class);
        Fragment dialog = openServerDialog(signIn);
        ((TextView) dialog.getView().findViewById(R.id.et_dialog_input)).setText("127.0.0.1:80800");
        dialog.getView().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(signIn.getString(R.string.txt_invalid_address), ShadowToast.getTextOfLatestToast());

        openServerDialog(signIn).getView().findViewById(R.id.tv_dialog_neutral).performClick();
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanActivity.EXTRA_RESULT, "PARK:BJ-01"));
        assertEquals(signIn.getString(R.string.txt_invalid_address), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the stored address unchanged.
        assertEquals(server.stub().url(), AppSettings.getInstance(signIn).getServerAddress());

        requestCode(signIn, MOBILE);
        // Requests still go to the original server.
        assertNotNull(server.stub().lastCodeFor(MOBILE));
    }

    @Test
    public void sessionEndClosesEveryScreenAndBringsSignInBack() {
        server.signIn();
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        // From here on, the stub treats every existing session as ended.
        server.stub().endSessions();

        // Any request from a screen meets the ended session.
        OperatorReq.getInstance().getBonus(second, 1, "2026-12");
        // Every open screen closes, not only the one that made the request.
        StubServerRule.idleUntil(() -> first.isFinishing() && second.isFinishing());
        assertEquals(SendCodeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The stored user is cleared.
        assertNull(UserManager.getInstance(second).getUser());
    }

    @Test
    public void mainScreenOffersANewerVersionAndItsMenuOpensTheScreens() {
        server.signIn();
        // A version number higher than the app's makes the main screen offer the update dialog.
        server.stub().update.appInnerVersion = 2;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The dialog is found by its class's simple name used as tag.
        StubServerRule.idleUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName()) != null);

        // The attendance menu item opens the attendance screen.
        shadowOf(main).clickMenuItem(R.id.menu_attendance);
        assertEquals(AttendanceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the mobile, taps send and waits for the code dialog. */
    private void requestCode(SendCodeActivity signIn, String mobile) {
        signIn.etMobile.setText(mobile);
        signIn.btnSendCode.performClick();
        // Polls until the code dialog is added, which happens after the server answers.
        StubServerRule.idleUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag("auth_code") != null);
    }

    private static Fragment openServerDialog(SendCodeActivity signIn) {
        signIn.findViewById(R.id.btn_change_ip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address dialog's fragment tag.
        return signIn.getSupportFragmentManager().findFragmentByTag("server_address");
    }

    /** Waits out the splash pause; returns the screen it opened. */
    private static Class<?> afterSplash(SplashActivity splash) {
        // Advances past the splash delay, after which the splash must have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.DELAY_MILLIS));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            // Turns the started component's class name back into a class for comparison.
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown text views are collected; buttons count too, since they are text views.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
