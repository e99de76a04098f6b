/*
 * Runs ApiClient's service under Robolectric against a local MockWebServer and checks what callers
 * see: the parsed body, the request the server received, and the maps posted on the RxBus channel
 * "rx_api_msg". setUp puts an AppController proxy into AppContext that answers Context lookups
 * with the test application, starts the server, builds the service from an ApiClient whose base
 * URL is the server root, and then subscribes to the bus. Each test enqueues one canned reply, or
 * shuts the server down, makes one call and reads the result with blockingFirst.
 */
package com.lanmerio.ypnetmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypnetmodule.rxbus.RxBus;
import com.lanmerio.ypnetmodule.util.HashUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient's service as its callers get it, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Gets every map posted on "rx_api_msg", in order, so the tests read the first one posted
     * during their call as messages.get(0).
     */
    private final List<Map> messages = new ArrayList<>();
    private ApiService service;

    @Before
    public void setUp() throws Exception {
        ContextWrapper app = RuntimeEnvironment.getApplication();
        // Any AppController method whose return type is Context, ContextWrapper or a subclass of
        // it gets the Robolectric application; every other method gets null.
        AppContext.setManager((AppController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AppController.class}, (proxy, method, args) ->
                        ContextWrapper.class.isAssignableFrom(method.getReturnType())
                                || method.getReturnType() == android.content.Context.class ? app : null));
        server.start();
        // Only getBaseUrl is overridden, so service paths such as /v2/video/smallDiscoverList
        // resolve under the server's root URL.
        service = new ApiClient() {
            @Override
            protected String getBaseUrl() {
                return server.url("/").toString();
            }
        }.getService();
        RxBus.getInstance().register("rx_api_msg", Map.class).subscribe(messages::add);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listIsSignedAndParsedIntoItsModels() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"\",\"currentTime\":1700000000,"
                + "\"data\":{\"items\":[{\"id\":\"7\",\"title\":\"cat\",\"thumbs_num\":3}],"
                + "\"pager\":{\"current_page\":1,\"has_more\":1}}}"));

        ApiResponse<VideoListModel> response = service.getSmallDiscoverList("d1", "tk").blockingFirst();

        assertEquals(0, response.getCode());
        assertEquals("cat", response.getData().getItems().get(0).getTitle());
        assertEquals(3, response.getData().getItems().get(0).getThumbs_num());
        // The body's currentTime is in seconds and is kept in milliseconds: 1700000000 × 1000 =
        // 1700000000000.
        assertEquals(1700000000000L, LocaleTimeManager.getInstance().getCurrentTime());
        // Only one reply was enqueued, so this is the request made by the call above.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/v2/video/smallDiscoverList", url.encodedPath());
        // The sign is rebuilt from the request's own time parameter, so the test passes only if
        // the client hashes data, time and token in this order with the key pair last.
        assertEquals(HashUtil.md5("data=d1&time=" + url.queryParameter("time") + "&token=tk&key=YOUR_SIGN_KEY"),
                url.queryParameter("sign"));
        // Checks only that the header is present and non-empty, not its value.
        assertTrue(request.getHeader("qdp").length() > 0);
    }

    @Test
    public void nonzeroCodeReachesTheCallerAndPostsTheServerMessage() {
        server.enqueue(new MockResponse().setBody("{\"code\":-3,\"message\":\"too often\",\"currentTime\":1}"));

        // A nonzero code still reaches the caller as a normal response, not as an error.
        ApiResponse response = service.sendSmsCaptcha("13800000000", 1).blockingFirst();

        assertEquals(-3, response.getCode());
        assertEquals("too often", messages.get(0).get("msg"));
        assertEquals("error", messages.get(0).get("type"));
    }

    @Test
    public void connectionFailureEndsInAnErrorWithTheNoNetworkMessage() throws Exception {
        // With the server down, the call cannot connect.
        server.shutdown();
        try {
            service.getSmallDiscoverList("d1", "tk").blockingFirst();
            // fail() throws an AssertionError, which the RuntimeException catch below does not
            // take, so a call that succeeds still fails the test.
            fail();
        } catch (RuntimeException expected) {
            assertEquals("500", expected.getCause().getMessage());
            // The expected text is read from the app's resources, so the check holds in whatever
            // locale Robolectric uses.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_no_net), messages.get(0).get("msg"));
        }
    }
}
