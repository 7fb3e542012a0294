package com.syravan.ai.industry.home;

import android.support.v7.widget.RecyclerView;

import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;

import org.junit.After;

import java.lang.reflect.Method;

/**
 * The home area's tests: the clients forget the token after each test.
 */
public abstract class HomeCase extends AppTestCase {

    static final String SERVER = System.getProperty("industry.server", "http://127.0.0.1:8086/");

    @After
    public void forgetToken() {
        HttpClient.getInstance().setToken(null);
        HttpStringClient.getInstance().setToken(null);
    }

    /**
     * Scrolls the row into view and taps it.
     */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.itemView).performClick();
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
}
