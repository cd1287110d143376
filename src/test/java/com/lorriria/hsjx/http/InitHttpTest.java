/*
 * Robolectric tests for InitHttp that run its real requests against a MockWebServer. Before each
 * test, BaseHttp.client is swapped for a client whose interceptor rewrites every URL to plain http
 * on the server's host and port while keeping the path. Each test queues canned replies, then
 * reads the recorded request to check its method, path and JSON body. It also reads what the
 * callback put on a blocking queue, waiting up to five seconds because OkHttp answers on its own
 * thread.
 */
package com.lorriria.hsjx.http;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** MockWebServer on loopback stands in for the game's server. */
@RunWith(RobolectricTestRunner.class)
public class InitHttpTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Callbacks arrive on OkHttp's thread, so results go through a thread-safe queue that the test
     * thread polls; each entry is prefixed "ok " or "failed ".
     */
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final BaseHttp.RequestCallback callback = new BaseHttp.RequestCallback() {
        @Override public void onSuccess(String result) { replies.add("ok " + result); }
        @Override public void onFailure(String error) { replies.add("failed " + error); }
    };

    @Before
    public void pointClientAtServer() throws Exception {
        server.start();
        HttpUrl mock = server.url("/");
        // Replacing the static client changes every later BaseHttp request in the process; because
        // only scheme, host and port are rewritten, the server still sees InitHttp's real paths.
        BaseHttp.client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(mock.host()).port(mock.port()).build())
                .build())).build();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void initConfigComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        InitHttp.queryInitUrl(3, callback);
        // takeRequest waits up to five seconds and returns null if no request came by then.
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertEquals("GET", request.getMethod());
        // Passing 3 to queryInitUrl puts 3 in the type segment of the path.
        assertEquals("/game/init/mdcl/c323/mdgid/83/type/3/groupVersion/1000001", request.getPath());
        assertEquals("ok {\"code\":0}", replies.poll(5, SECONDS));
    }

    @Test
    public void serverErrorReachesFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        InitHttp.queryInitUrl(1, callback);
        // A 500 reply reaches onFailure as the status code, a space and the body, in the form
        // BaseHttp builds it.
        assertEquals("failed 500 down", replies.poll(5, SECONDS));
    }

    @Test
    public void packInitSendsTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ShadowBuild sets Build.MODEL and Build.BRAND for DeviceUtil to read; the telephony and
        // memory shadows below likewise fix what PhoneUtils and getDeviceRam return.
        ShadowBuild.setModel("P60");
        ShadowBuild.setBrand("hsjx");
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("cn");
        shadowOf(telephony).setNetworkCountryIso("hk");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Two replies are queued because packInit is called twice below.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        InitHttp.packInit(context, "device-1", "session-1", callback);
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/pack/init/packageName/com.lorriria.hsjx/type/1/groupVersion/1000001", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("device-1", body.getString("deviceId"));
        assertEquals("session-1", body.getString("session0"));
        assertEquals("cn", body.getString("simCountryCode"));
        assertEquals("hk", body.getString("networkCountryCode"));
        // Each Robolectric test starts with empty preferences, so the first report says this is a
        // first start.
        assertTrue(body.getBoolean("is_first_start"));
        JSONObject device = body.getJSONObject("equipmentInfo");
        assertEquals("P60", device.getString("equipmentModel"));
        assertEquals("hsjx", device.getString("equipmentBrand"));
        assertEquals(4096, device.getLong("ram"));
        // Screen size is sent as strings, so the test compares against String.valueOf of
        // Robolectric's display metrics rather than numbers.
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().widthPixels), device.get("screenWidth"));
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().heightPixels), device.get("screenHeight"));
        // Robolectric's default active network is a mobile one, which is why MOBILE is expected.
        assertEquals("MOBILE", device.getString("netWorkType"));

        InitHttp.packInit(context, "device-1", "session-2", callback);
        // The second call reads the flag that the first call wrote, so is_first_start is now
        // false.
        assertFalse(new JSONObject(server.takeRequest(5, SECONDS).getBody().readUtf8()).getBoolean("is_first_start"));
    }

    @Test
    public void eventReportCarriesTheMap() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // The map's entries are placed at the top level of the JSON body, beside event and
        // session0, not nested.
        InitHttp.reportEventObject("level_up", "session-1", Map.of("level", 5), callback);
        RecordedRequest request = server.takeRequest(5, SECONDS);
        assertEquals("/pack/report", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("level_up", body.getString("event"));
        assertEquals("session-1", body.getString("session0"));
        assertEquals(5, body.getInt("level"));
        assertEquals("ok {}", replies.poll(5, SECONDS));
    }
}
