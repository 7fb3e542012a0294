package com.syravan.ai.industry;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which each test starts from its seed data.
 * The app's network calls run on OkHttp's threads and come back through the main looper, so tests wait
 * with {@link #waitFor}, which runs the main looper (and its clock) while the real time passes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * The seed data again, and the permissions that StartActivity asks for granted, as the user would.
     */
    @Before
    public void resetBackend() {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs the main looper until the condition holds, or fails after 20 s.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the toast shows the text.
     */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(final Class<T> type) {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent[0] != null && !type.getName().equals(intent[0].getComponent().getClassName())) {
                    fail("started " + intent[0].getComponent().getClassName() + " instead of " + type.getName());
                }
                return intent[0] != null;
            }
        });
        return start(type, intent[0]);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
