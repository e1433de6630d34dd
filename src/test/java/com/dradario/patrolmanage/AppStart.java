/*
 * Starts the app at SplashActivity under Robolectric, with the StubServerRule server running. It
 * follows the activities that each screen starts, up to five hops, and prints the last screen's
 * class name, title and visible texts.
 */
package com.dradario.patrolmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradario.patrolmanage.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (not part of the test suite): launches the launcher screen under
 * Robolectric with the backend stand-in running, follows the screens it opens, and prints the
 * screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() {
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        // Each hop advances the main looper by five seconds of simulated time so that delayed
        // navigation runs. The loop stops at the first screen that starts nothing.
        for (int hops = 0; hops < 5; hops++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // getNextStartedActivity consumes the recorded intent, so each started screen is
            // followed once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The new screen is built with the same intent so that its extras are available to it.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        StringBuilder out = new StringBuilder("\n=== Screen reached: " + screen.getClass().getSimpleName() + "\n");
        out.append("Title: ").append(screen.getTitle()).append('\n');
        appendTexts(screen.getWindow().getDecorView(), out);
        System.out.println(out.append("===\n"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent names its target class by string. A class that cannot be found fails the
            // run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void appendTexts(View view, StringBuilder out) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A TextView's text is printed indented. An empty one shows its hint in brackets
            // instead, and one with neither text nor hint prints nothing.
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }
}
