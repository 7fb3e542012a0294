package com.syravan.ai.industry.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.ui.activity.LoginActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the account screens as Android would and destroys them after each test, so that no screen
 * stays subscribed to EventBus's default instance into the next test.
 */
public abstract class AccountTestCase extends AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it.
     */
    protected <T extends Activity> T open(final Class<T> type) {
        return launch(type, nextIntent(type));
    }

    protected static Intent nextIntent(final Class<?> type) {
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
        return intent[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void waitUntilFinishing(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Logs in on the phone tab of the login screen and waits until the screen closes.
     */
    protected void logIn(LoginActivity login, String mobile, String password) {
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        waitUntilFinishing(login);
    }

    protected void logIn(String mobile) {
        logIn(launch(LoginActivity.class), mobile, "123456");
        if (!UserManager.getInstance().isLogin()) fail("not logged in");
    }
}
