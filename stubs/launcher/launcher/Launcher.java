// The host's part of starting the app, not a test: where a phone's launcher would start the app, this starts the
// backend stand-in on this machine, then runs the app under Robolectric from StartActivity, as Android would
// (MyApplication from the manifest, the permissions granted, each activity the app starts started in turn), and
// prints each screen it reaches until Home shows its first tab with the banner, the service phone and the Mine
// tab's user. With -Dmobile=.. -Dpassword=.. it first logs in through the app's LoginActivity, so that
// StartActivity finds a stored session and logs in by itself.
package launcher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.Phone;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

public class Launcher {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Backend.start();
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The device: Robolectric's sandbox, entered through its runner.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void run() throws Exception {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
            String mobile = System.getProperty("mobile");
            if (mobile != null) {
                final Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
                click(login, R.id.btn_phone);
                ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
                ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
                click(login, R.id.btn_check);
                click(login, R.id.btn_login);
                waitFor("login", login::isFinishing);
            }
            Activity screen = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), StartActivity.class));
            while (!(screen instanceof HomeActivity)) {
                final Intent[] next = new Intent[1];
                waitFor("the next screen", () ->
                        (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
                screen = launch(next[0]);
            }
            final XBanner banner = screen.findViewById(R.id.xbanner);
            waitFor("the banner", () -> banner.getRealCount() > 0
                    && CacheManager.getInstance().getCache().getAsObject("SYSTEM_PHONE") != null);
            print(screen);
            System.out.println("   banner: " + banner.getRealCount() + " images");
            System.out.println("   service phone: "
                    + ((Phone) CacheManager.getInstance().getCache().getAsObject("SYSTEM_PHONE")).phone);
            click(screen, R.id.btn_mine);
            System.out.println("   Mine tab: " + texts(screen.getWindow().getDecorView(), new ArrayList<String>()));
        }

        /**
         * Starts the activity as Android would and prints it; Home is printed once its first tab has loaded.
         */
        private static Activity launch(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            if (!(activity instanceof HomeActivity)) print(activity);
            return activity;
        }

        private static void print(Activity activity) {
            System.out.println(activity.getClass().getName());
            System.out.println("   " + texts(activity.getWindow().getDecorView(), new ArrayList<String>()));
        }

        /**
         * The texts of the shown TextViews below the view, in layout order.
         */
        private static List<String> texts(View view, List<String> out) {
            if (!view.isShown()) return out;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
            }
            return out;
        }

        private static void click(Activity activity, int id) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        /**
         * Runs the main looper and its clock while real time passes (the app's network calls and timers run on
         * their own threads), until the condition holds; gives up after 20 s.
         */
        private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
            long end = System.currentTimeMillis() + 20000;
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what + ", last toast: "
                            + ShadowToast.getTextOfLatestToast());
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
