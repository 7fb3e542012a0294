/*
 * Checks which toast FailureHandle shows for a failed request. The server's message appears when
 * the error body carries one, and a single retry text appears for an unreadable body, a body
 * without a message, or a transport exception. Each test points a newly initialized
 * HttpStringClient at a MockWebServer.
 */
package com.ixririo.libs.httpclient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FailureHandleTest {

    interface Api {
        @GET("user")
        Call<String> user();
    }

    private MockWebServer server;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // init runs before configuring and again in tearDown, so the host URL of an earlier test
        // does not carry over.
        HttpStringClient.init();
        HttpStringClient.getInstance().setHostUrl(server.url("/api/").toString()).initialize();
        api = HttpStringClient.getInstance().creatServer(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        HttpStringClient.init();
    }

    private String toastFor(Response response, Throwable t) {
        // Clearing the shadow toasts first means the returned text comes only from this onFailure
        // call, or is null if it showed none.
        ShadowToast.reset();
        FailureHandle.onFailure(RuntimeEnvironment.getApplication(), response, t);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsServerMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"status_code\":422,\"message\":\"手机号已注册\"}"));
        assertEquals("手机号已注册", toastFor(api.user().execute(), null));
    }

    @Test
    public void showsRetryOnUnreadableBody() throws Exception {
        // Two bodies are queued, one per call: HTML that cannot be parsed, then JSON with a status
        // code but no message.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>oops</html>"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"status_code\":500}"));
        assertEquals("请求失败，请重试", toastFor(api.user().execute(), null));
        assertEquals("请求失败，请重试", toastFor(api.user().execute(), null));
    }

    @Test
    public void showsRetryOnTransportFailure() throws Exception {
        // With the server stopped, execute must throw IOException, and fail() guards against it
        // returning. onFailure then gets a null response together with the exception.
        server.shutdown();
        try {
            api.user().execute();
            fail();
        } catch (IOException e) {
            assertEquals("请求失败，请重试", toastFor(null, e));
        }
    }
}
