/*
 * Exercises the typed HttpClient and the raw-string HttpStringClient against a MockWebServer. The
 * token set on each client appears as the Authorization header, and bodies are either decoded or
 * returned verbatim. HTTP logging appears only after isOpenLOG is set and the client is
 * initialized again, and ErrorUtils reads the code and message from error bodies. setUp and
 * tearDown both call init on the two singletons, and setUp points them at the same server.
 */
package com.ixririo.libs.httpclient;

import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.Result;
import com.ixririo.libs.httpclient.data.net.ProtocolStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Gson target for the data field; created_at checks that the client reads a space-separated
     * date-time string into a Date.
     */
    static class Item {
        String name;
        Date created_at;
    }

    /**
     * One interface serves both clients: item goes through the typed client, text through the
     * string client.
     */
    interface Api {
        @GET("user")
        Call<BaseData<Item>> item();

        @POST("grades/order/alipay")
        Call<String> text();
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpClient.init();
        HttpClient.getInstance().setHostUrl(server.url("/api/").toString())
                .setTokenInterceptor(new TokenInterceptors()).initialize();
        HttpStringClient.init();
        HttpStringClient.getInstance().setHostUrl(server.url("/api/").toString())
                .setTokenInterceptor(new TokenInterceptors()).initialize();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        HttpClient.init();
        HttpStringClient.init();
    }

    @Test
    public void typedCallCarriesToken() throws Exception {
        // Two responses are queued because item() is called twice, once with a token and once
        // without; MockWebServer serves them in order.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"张三\",\"created_at\":\"2019-01-02 15:54:00\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        Api api = HttpClient.getInstance().creatServer(Api.class);

        HttpClient.getInstance().setToken("Bearer abc");
        BaseData<Item> body = api.item().execute().body();
        // takeRequest returns recorded requests in arrival order, so this is the first call.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/user", request.getPath());
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        assertTrue(ProtocolStatus.isSuccess(body.code));
        assertEquals("张三", body.data.name);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(body.data.created_at);
        assertEquals(2019, calendar.get(Calendar.YEAR));
        // Hour 15 rather than 3 shows the time was read on a 24-hour clock.
        assertEquals(15, calendar.get(Calendar.HOUR_OF_DAY));

        // A null token drops the header altogether rather than sending an empty value.
        HttpClient.getInstance().setToken(null);
        api.item().execute();
        assertNull(server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void stringCallCarriesToken() throws Exception {
        // The body is not JSON, so only a client that returns the raw text passes it through
        // unchanged.
        server.enqueue(new MockResponse().setBody("app_id=1&biz_content={\"a\":1}&sign=x"));
        HttpStringClient.getInstance().setToken("Bearer abc");

        String body = HttpStringClient.getInstance().creatServer(Api.class).text().execute().body();

        assertEquals("app_id=1&biz_content={\"a\":1}&sign=x", body);
        assertEquals("Bearer abc", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void logsTokensAndBodiesOnlyWhenAsked() throws Exception {
        // Three responses serve the two calls made with logging off and the one made after it is
        // turned on.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"name\":\"张三\"}}"));
        }
        HttpClient.getInstance().setToken("Bearer abc");
        HttpStringClient.getInstance().setToken("Bearer abc");
        ShadowLog.clear();
        HttpClient.getInstance().creatServer(Api.class).item().execute();
        HttpStringClient.getInstance().creatServer(Api.class).text().execute();
        assertTrue(ShadowLog.getLogsForTag("HTTP").isEmpty());

        // initialize is called again after the flag is set, and only the call made after that is
        // expected to log.
        HttpClient.getInstance().isOpenLOG = true;
        HttpClient.getInstance().initialize();
        HttpClient.getInstance().creatServer(Api.class).item().execute();
        boolean tokenLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HTTP")) {
            // The header is expected in the log in full, token included.
            tokenLogged |= item.msg.equals("Authorization: Bearer abc");
        }
        assertTrue(tokenLogged);
    }

    @Test
    public void parseErrorReadsMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"code\":422,\"message\":\"验证码错误\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>oops</html>"));
        Api api = HttpClient.getInstance().creatServer(Api.class);

        // A 422 whose body holds a code and a message parses into a Result carrying both.
        Result result = ErrorUtils.parseError(api.item().execute());
        assertEquals(422, result.code);
        assertEquals("验证码错误", result.message);

        Response<BaseData<Item>> unreadable = api.item().execute();
        // An HTML error body cannot be parsed, and parseError returns null rather than throwing.
        assertNull(ErrorUtils.parseError(unreadable));
    }
}
