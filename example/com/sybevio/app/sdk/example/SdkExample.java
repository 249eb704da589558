/*
 * Runs the SDK end to end as a host app would, under Robolectric. It saves a main login host that
 * cannot resolve, lets the queued host checks settle against a local host-list server, and prints
 * the resulting login URL. It then drives the plugin proxy through one app and activity lifecycle,
 * so each plugin logs the calls it receives.
 */
package com.sybevio.app.sdk.example;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolThreadService;
import com.sybevio.app.sdk.framework.host.HostHandler;
import com.sybevio.app.sdk.plugin.PoolProxyPlugin;
import com.sybevio.app.sdk.stubs.DomainPoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

/**
 * The host app's part, run under Robolectric: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        // Sends the PoolSdk log lines, such as saved hosts and plugin calls, to the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        PoolSdkConfig.loadConfig(app);

        DomainPoolServer server = new DomainPoolServer("backup.sdk.invalid", "localhost");
        // Names in the .invalid domain never resolve, so this saved main host forces a failover.
        PoolSdkConfig.saveConfigMainUrl(app, "main.sdk.invalid");
        HostHandler.getInstance().checkHost(app);
        // Tasks run in order on one thread, so each awaited latch means every earlier task is
        // done. Four rounds also cover tasks that those tasks queue.
        for (int round = 0; round < 4; round++) {
            CountDownLatch done = new CountDownLatch(1);
            PoolThreadService.getInstance().addIdleTask(done::countDown);
            done.await();
        }
        server.stop();
        System.out.println("logincheckurl now: " + PoolSdkConfig.getConfigByKey("logincheckurl"));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PoolProxyPlugin plugins = PoolProxyPlugin.getInstance();
        plugins.applicationStart(app);
        plugins.onCreate(activity, new Bundle());
        plugins.login(activity, "role1");
        plugins.trackEvent(app, "level_up", Collections.singletonMap("level", 3));
        plugins.switchAccount(activity);
        plugins.onDestroy(activity);
    }
}
