package com.syravan.ai.industry.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.syravan.ai.industry.ui.fragment.home.FragmentHomeMine;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet and Mine tab tests: screens are started as Android would and destroyed after each test, so that
 * none stays subscribed to EventBus or loading into the next test; logins go through LoginActivity.
 */
public abstract class WalletTestCase extends AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it.
     */
    protected <T extends Activity> T open(Class<T> type) {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + type.getSimpleName(),
                () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return launch(type, intent[0]);
    }

    /**
     * Logs in on the given (or a new) LoginActivity with the seed password.
     */
    protected void login(LoginActivity login, String mobile) {
        final LoginActivity screen = login == null ? launch(LoginActivity.class) : login;
        type(screen, R.id.et_phone, mobile);
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.btn_check);
        click(screen, R.id.btn_login);
        waitFor("login of " + mobile, () -> screen.isFinishing());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The Mine tab's view inside HomeActivity.
     */
    protected static View mine(FragmentActivity home) {
        View view = mine(home.getSupportFragmentManager().getFragments());
        if (view == null) fail("no Mine tab");
        return view;
    }

    private static View mine(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof FragmentHomeMine) return fragment.getView();
            View view = mine(fragment.getChildFragmentManager().getFragments());
            if (view != null) return view;
        }
        return null;
    }
}
