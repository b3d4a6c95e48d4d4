/*
 * Robolectric tests of the statistics SDK as the application starts it. They cover its
 * initialisation and upload URL, the device id fallback, delivery of a recorded event to the
 * server from StandIn.server(), and keeping a stored app_action log until an upload is accepted.
 * One server is shared by the whole class, and the tests read both the logs it received and the
 * SDK's local database table.
 */
package com.prisavio.stat;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.prisavio.stat.config.UrlConfig;
import com.prisavio.stat.core.StatManager;
import com.prisavio.stat.db.database.ReadDataBaseAccess;
import com.prisavio.stat.util.DeviceInfoUtils;
import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Properties;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Started before any test, so the upload URL checked in the first test points at this
        // server's url().
        server = StandIn.server();
    }

    private static int storedLogs() {
        return ReadDataBaseAccess.shareInstance(RuntimeEnvironment.getApplication()).loadAll().getStatLogs().size();
    }

    private static JsonObject received(String eventType) {
        // Returns the first received log whose eventType matches, or null while none has arrived,
        // which is what await polls for.
        for (JsonObject log : server.statLogs) {
            if (eventType.equals(log.get("eventType").getAsString())) {
                return log;
            }
        }
        return null;
    }

    @Test
    public void applicationStartsAndInitialisesTheSdk() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, GuideApplication.getContext());
        assertEquals(server.url() + "sendAPPMessage", UrlConfig.uploadUrl);
        storedLogs(); // the SDK's table exists
    }

    @Test
    public void withThePhonePermissionOnARecentAndroidTheDeviceIdIsTheVirtualOne() {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[]{"android.permission.READ_PHONE_STATE"};
        // Android 10+ refuses the device id to ordinary apps even with the permission
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // The id must come from the vr_-prefixed fallback rather than from the telephony service.
        assertTrue(DeviceInfoUtils.getDeviceId(app).startsWith("vr_"));
    }

    @Test
    public void recordedEventReachesTheCollectorWithItsFields() {
        Properties kv = new Properties();
        kv.setProperty("goods_id", "1001");
        StatManager.recordEvent(RuntimeEnvironment.getApplication(), "share", "分享", kv);
        // Upload happens in the background, so wait until the server has logged a share event
        // before reading it.
        StandIn.await(() -> received("share") != null);

        JsonObject log = received("share");
        assertEquals("分享", log.get("eventName").getAsString());
        assertEquals("1001", log.getAsJsonObject("kv").get("goods_id").getAsString());
        // tid, appId and v are filled in by the SDK; the caller passed only the event id, name and
        // goods_id.
        assertEquals("xc-dtk-app-360859", log.get("tid").getAsString());
        assertEquals("com.dataoke.shoppingguide.app360859", log.get("appId").getAsString());
        assertEquals(3, log.get("v").getAsInt());
    }

    @Test
    public void storedAppActionIsKeptAfterAFailedPostAndRemovedAfterUpload() throws InterruptedException {
        // From here on the server refuses posts with status 500, and a start followed by a stop
        // leaves one log stored locally.
        server.setCollectorRefuses(500);
        StatManager.start();
        StatManager.stop();
        StandIn.await(() -> storedLogs() == 1);

        // The refusal count is captured so the next wait only passes on a newly refused post.
        int refused = server.refusedPosts.get();
        StatManager.start();
        StandIn.await(() -> server.refusedPosts.get() > refused);
        assertEquals(1, storedLogs());

        // HTTP 200 with the body "error": not accepted either, the log stays
        server.setCollectorRefuses(200);
        int refusedWithOk = server.refusedPosts.get();
        StatManager.start();
        StandIn.await(() -> server.refusedPosts.get() > refusedWithOk);
        Thread.sleep(1000); // the answer is handled on the HTTP client's own thread
        assertEquals(1, storedLogs());

        // Zero makes the server accept again: the stored app_action is sent and deleted, and its
        // kv carries a duration.
        server.setCollectorRefuses(0);
        StatManager.start();
        StandIn.await(() -> received("app_action") != null && storedLogs() == 0);
        assertEquals(true, received("app_action").getAsJsonObject("kv").has("duration"));
    }
}
