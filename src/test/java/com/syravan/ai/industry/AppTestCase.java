package com.syravan.ai.industry;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravan.ai.industry.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which each test starts from its seed data.
 * The app's network calls run on OkHttp's threads and come back through the main looper, so tests wait
 * with {@link #waitFor}, which runs the main looper (and its clock) while the real time passes.
 * The activities a test starts are destroyed after it, so that none stays subscribed to EventBus's default
 * instance, or loading, into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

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
     * FileProvider keeps the folders it resolved in a static map, while each test has a new cache folder.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        idle();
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
        idle();
    }

    /**
     * Waits until the toast shows the text.
     */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void waitUntilFinishing(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
    }

    /**
     * Runs the main looper for a while, so that answers that should change nothing have come.
     */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 1500;
        waitFor("answers", () -> System.currentTimeMillis() > end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Recreates a started activity from its saved state, as a rotation does; the new one.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) return (T) controller.recreate().get();
        }
        throw new AssertionError("not started here");
    }

    /**
     * Recreates a tab screen after its second tab was chosen: it holds one page per tab, shows the
     * first, and the tabs still switch the pages.
     */
    protected void assertOnePageAfterRecreation(FragmentActivity activity, int tabs) {
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        activity = recreate(activity);
        idle();
        ViewGroup pages = activity.findViewById(R.id.content_container);
        assertEquals(tabs, pages.getChildCount());
        for (int i = 0; i < tabs; i++) {
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, pages.getChildAt(i).getVisibility());
        }
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        idle();
        assertEquals(View.VISIBLE, pages.getChildAt(2).getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
    }

    /**
     * Waits for the next activity the app starts, checks its class and starts it as Android would.
     */
    protected <T extends Activity> T next(Class<T> type) {
        return start(type, nextIntent(type));
    }

    /**
     * The intent of the next activity the app starts, waited for, of that class.
     */
    protected static Intent nextIntent(Class<?> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The intent of the next activity the app starts, waited for; another app's too.
     */
    protected static Intent nextIntent() {
        final Intent[] intent = new Intent[1];
        waitFor("a started activity",
                () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * WeChat answers the app through the SDK's channel, from its own package, and the app's entry activity
     * starts as Android would.
     */
    protected <T extends Activity> T answerAsWeChat(BaseResp answer, Class<T> entry) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        return next(entry);
    }

    /**
     * Logs in on a new login screen, with the seed password.
     */
    protected void logIn(String mobile) {
        logIn(start(LoginActivity.class), mobile);
    }

    /**
     * Logs in on the login screen with the seed password.
     */
    protected static void logIn(LoginActivity login, String mobile) {
        logIn(login, mobile, "123456");
    }

    /**
     * Logs in on the phone tab of the login screen and waits until the screen closes with that user logged in.
     */
    protected static void logIn(final LoginActivity login, String mobile, String password) {
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        waitFor("login of " + mobile, () -> login.isFinishing() && UserManager.getInstance().isLogin());
        assertEquals(mobile, UserManager.getInstance().getUser().mobile);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) fail("no view " + id);
        view.performClick();
        idle();
    }

    /**
     * Taps the bottom tab that holds the icon (the home screen's pages reuse the tabs' ids).
     */
    protected static void tab(Activity home, int icon) {
        ((View) home.findViewById(icon).getParent()).performClick();
        idle();
    }

    /**
     * Taps a view of the dialog on top.
     */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static String textInDialog(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    protected static void clickInPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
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

    /**
     * The view of the activity's fragment (or nested fragment) of the type.
     */
    protected static View fragmentView(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragmentView(fragment, type);
            if (view != null) return view;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View fragmentView(Fragment fragment, Class<?> type) {
        if (type.isInstance(fragment)) return fragment.getView();
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            View view = fragmentView(child, type);
            if (view != null) return view;
        }
        return null;
    }

    /**
     * Waits until the list holds that many rows.
     */
    protected static RecyclerView waitForRows(final RecyclerView list, final int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * The row's view, scrolled into view and laid out.
     */
    protected static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A real small JPEG picture, mostly of the colour.
     */
    protected static byte[] jpeg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB() ^ (x * y));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * The file behind one of the app's FileProvider URIs (res/xml/file_paths: "pick" is the cache's pick/);
     * Robolectric can't open a provider's file descriptors.
     */
    protected static File pickFile(Activity screen, Uri uri) {
        return new File(screen.getCacheDir(), uri.getPath());
    }

    /**
     * The camera (or the crop screen) writes a picture where the app asked it to, and answers OK.
     */
    protected static byte[] answerWithPicture(Activity screen, Intent asked, Color color) throws IOException {
        byte[] bytes = jpeg(color);
        Files.write(pickFile(screen, (Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), bytes);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        idle();
        return bytes;
    }

    /**
     * The gallery answers the app's pick with a picture of its own.
     */
    protected static byte[] answerFromGallery(Activity screen, Intent asked, Color color) throws IOException {
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        byte[] bytes = jpeg(color);
        File file = new File(screen.getFilesDir(), "gallery.jpg");
        Files.write(file.toPath(), bytes);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return bytes;
    }

    /**
     * The access token of the user with that mobile and the seed password, as another client logs in.
     */
    protected static String token(String mobile) throws IOException {
        return accessToken(call("POST", "tokens", null, "mobile=" + mobile + "&password=123456"));
    }

    protected static String accessToken(JsonObject loggedIn) {
        return loggedIn.getAsJsonObject("data").getAsJsonObject("meta").get("access_token").getAsString();
    }

    /**
     * Calls the backend stand-in as another client would (a JSON or a form body), to set up or read data.
     */
    protected static JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.hostApi + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * A static field of the backend stand-in's data (package private there).
     */
    protected static Object backendField(String name) {
        try {
            Field field = Class.forName("backend.Data").getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
