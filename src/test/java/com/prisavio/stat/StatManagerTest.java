package com.prisavio.stat;

import android.content.Context;

import com.google.gson.JsonObject;
import com.prisavio.stat.a.UrlConfig;
import com.prisavio.stat.b.StatManager;
import com.prisavio.stat.db.database.ReadDataBaseAccess;
import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.server();
    }

    private static int storedLogs() {
        return ReadDataBaseAccess.shareInstance(RuntimeEnvironment.getApplication()).loadAll().getStatLogs().size();
    }

    private static JsonObject received(String eventType) {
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
    public void recordedEventReachesTheCollectorWithItsFields() {
        Properties kv = new Properties();
        kv.setProperty("goods_id", "1001");
        StatManager.recordEvent(RuntimeEnvironment.getApplication(), "share", "分享", kv);
        StandIn.await(() -> received("share") != null);

        JsonObject log = received("share");
        assertEquals("分享", log.get("eventName").getAsString());
        assertEquals("1001", log.getAsJsonObject("kv").get("goods_id").getAsString());
        assertEquals("xc-dtk-app-360859", log.get("tid").getAsString());
        assertEquals("com.dataoke.shoppingguide.app360859", log.get("appId").getAsString());
        assertEquals(3, log.get("v").getAsInt());
    }

    @Test
    public void storedAppActionIsKeptAfterAFailedPostAndRemovedAfterUpload() {
        server.setCollectorFails(true);
        StatManager.start();
        StatManager.stop();
        StandIn.await(() -> storedLogs() == 1);

        int refused = server.refusedPosts.get();
        StatManager.start();
        StandIn.await(() -> server.refusedPosts.get() > refused);
        assertEquals(1, storedLogs());

        server.setCollectorFails(false);
        StatManager.start();
        StandIn.await(() -> received("app_action") != null && storedLogs() == 0);
        assertEquals(true, received("app_action").getAsJsonObject("kv").has("duration"));
    }
}
