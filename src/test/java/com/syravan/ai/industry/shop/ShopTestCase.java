package com.syravan.ai.industry.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop screens' tests: screens they open are destroyed after each test, so that no leftover
 * subscriber of EventBus answers in a later one.
 */
public abstract class ShopTestCase extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * FileProvider keeps the folders it resolved in a static map, while each test has new ones.
     */
    @Before
    public void forgetOldFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Opens the next screen the app started, which must be of the type.
     */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = handedOff();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * The next intent the app started, waited for.
     */
    protected static Intent handedOff() {
        final Intent[] intent = new Intent[1];
        waitFor("a started activity", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Logs in through LoginActivity with the seed password.
     */
    protected void login(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_check);
        click(login, R.id.btn_login);
        waitFor("login", () -> UserManager.getInstance().isLogin() && login.isFinishing());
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
     * Taps an option of the dialog on top.
     */
    protected static void choose(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list of a list fragment that the screen holds.
     */
    protected static RecyclerView listOf(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView().findViewById(R.id.my_recycler_view);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void waitForRows(final RecyclerView list, final int count) {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /**
     * The row's view, laid out.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * A real small JPEG picture.
     */
    protected static byte[] picture(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB() ^ (x * y));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * The camera (or the crop screen) writes the picture where the app asked it to, and answers OK.
     * The app's FileProvider shares the cache's "pick" folder as content://<authority>/pick/.
     */
    protected static byte[] answerWithPicture(Activity screen, Intent asked, Color color) throws IOException {
        byte[] bytes = picture(color);
        Uri output = asked.getParcelableExtra("output");
        try (OutputStream out = new FileOutputStream(new File(screen.getCacheDir(), output.getPath()))) {
            out.write(bytes);
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return bytes;
    }

    /**
     * The gallery answers with a picture of its own.
     */
    protected static byte[] pickFromGallery(Activity screen, Color color) throws IOException {
        Intent asked = handedOff();
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        byte[] bytes = picture(color);
        File file = new File(screen.getFilesDir(), "gallery.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return bytes;
    }

    protected static String token(String mobile) throws IOException {
        return accessToken(call("POST", "tokens", null, "mobile=" + mobile + "&password=123456"));
    }

    protected static String accessToken(JsonObject loggedIn) {
        return loggedIn.getAsJsonObject("data").getAsJsonObject("meta").get("access_token").getAsString();
    }

    /**
     * Calls the backend stand-in as another client would; for setting up data.
     */
    protected static JsonObject call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.hostApi + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", json.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
