package com.syravan.ai.industry.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.ui.activity.LoginActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home area's tests: activities are started as Android would and destroyed after each test (so
 * that their EventBus subscribers leave with them), and logins go through LoginActivity.
 */
public abstract class HomeCase extends AppTestCase {

    static final String SERVER = System.getProperty("industry.server", "http://127.0.0.1:8086/");

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        HttpClient.getInstance().setToken(null);
        HttpStringClient.getInstance().setToken(null);
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it.
     */
    <T extends Activity> T open(Class<T> type) {
        return launch(type, started(type));
    }

    static Intent started(Class<?> type) {
        Intent[] intent = new Intent[1];
        waitFor("start of " + type.getSimpleName(),
                () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /**
     * Logs in with the password on the login screen the app opened (or a new one), and waits
     * until it closes.
     */
    void login(LoginActivity login, String mobile) {
        if (login == null) login = launch(LoginActivity.class);
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        final LoginActivity screen = login;
        waitFor("login", () -> screen.isFinishing() && UserManager.getInstance().isLogin());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The view of the activity's fragment (or nested fragment) of the type.
     */
    static View fragmentView(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = find(fragment, type);
            if (view != null) return view;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View find(Fragment fragment, Class<?> type) {
        if (type.isInstance(fragment)) return fragment.getView();
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            View view = find(child, type);
            if (view != null) return view;
        }
        return null;
    }

    static void waitForRows(final RecyclerView list, final int count) {
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    /**
     * Scrolls the row into view and taps it.
     */
    static void clickRow(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemView).performClick();
    }

    /**
     * Runs a method of the backend stand-in's data (package private there), to add rows the seed
     * lacks.
     */
    static Object backendData(String method, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName("backend.Data").getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject backendSys() {
        try {
            Field f = Class.forName("backend.Data").getDeclaredField("sys");
            f.setAccessible(true);
            return (JsonObject) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
