package com.syravan.ai.industry.order;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the repair-order tests: log in through LoginActivity, work the dialogs, popups and
 * lists the screens show, and set up orders as another user would, straight on the backend.
 * Seed: 13800000001 张师傅 (graded, complete shop 1), 13800000002 李女士 (orders 1, 2 open, 2 with
 * shop 1's application, 3 finished), 13800000003 王老板 (incomplete shop 2, order 4 taken by shop 1).
 */
public abstract class OrderTestCase extends AppTestCase {

    static final String SHOP = "13800000001", OWNER = "13800000002", BOSS = "13800000003";

    private final List<Activity> created = new ArrayList<>();

    /**
     * Each screen the test opens is destroyed after it, so that none stays on the EventBus.
     */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                created.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                created.remove(activity);
            }
        });
    }

    @After
    public void destroyScreens() {
        Instrumentation instrumentation = new Instrumentation();
        for (int i = created.size() - 1; i >= 0; i--) instrumentation.callActivityOnDestroy(created.get(i));
    }

    protected static void login(String mobile) {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(mobile, UserManager.getInstance().getUser().mobile);
    }

    /**
     * Taps the bottom tab that holds the icon (the home screen's pages reuse the tabs' ids).
     */
    protected static void tab(Activity home, int icon) {
        ((View) home.findViewById(icon).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForShown(final Activity activity, final int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = activity.findViewById(id);
                return view != null && view.isShown();
            }
        });
    }

    /**
     * Waits until the list shows that many rows, laid out.
     */
    protected static RecyclerView waitForRows(final RecyclerView list, final int count) {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                        && list.getChildCount() > 0 && !list.isLayoutRequested();
            }
        });
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Object item(RecyclerView list, int position) {
        return ((BaseAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /**
     * Pulls the list down: the widget calls its refresh listener once the spinner settles, which
     * its animation does only when drawn, so the listener is called here.
     */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * A call on the backend as the user with that mobile, e.g. api(OWNER, "POST", "repairs/close/1", null).
     */
    protected static JsonObject api(String mobile, String method, String path, String json) throws IOException {
        String form = "mobile=" + mobile + "&password=123456";
        String token = call("POST", "tokens", null, "application/x-www-form-urlencoded", form)
                .getAsJsonObject("data").getAsJsonObject("meta").get("access_token").getAsString();
        return call(method, path, token, "application/json", json);
    }

    private static JsonObject call(String method, String path, String token, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.hostApi + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] bytes = read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    protected static byte[] download(String url) throws IOException {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toByteArray();
    }
}
