/*
 * Tests host failover through PoolSdkConfig and the single-thread task queue. Each test reloads
 * the config from assets, starts host checks, settles the queue, then reads back logincheckurl or
 * the callback results. Together they cover three cases: a saved unresolvable main host replaced
 * by a resolving listed host that survives a reload, a resolving main host left alone, and
 * HostCheck reporting failures.
 */
package com.sybevio.app.sdk.framework.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolThreadService;
import com.sybevio.app.sdk.stubs.DomainPoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HostHandlerTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // loadConfig replaces the shared static Properties, so in-memory host changes from an
        // earlier test do not carry over.
        PoolSdkConfig.loadConfig(context);
    }

    /** Waits until every task queued so far, and each task those queue in turn, has run. */
    private static void settle() throws InterruptedException {
        for (int round = 0; round < 4; round++) {
            CountDownLatch done = new CountDownLatch(1);
            PoolThreadService.getInstance().addIdleTask(done::countDown);
            // Fails the test after 30 seconds instead of hanging if a latch task never runs.
            assertTrue(done.await(30, TimeUnit.SECONDS));
        }
    }

    private static String mainHost() {
        // Compares only the host, so the port and path taken from assets do not matter.
        return Uri.parse(PoolSdkConfig.getConfigByKey("logincheckurl")).getHost();
    }

    @Test
    public void failingMainHostFailsOverToFirstListedHostThatResolves() throws Exception {
        // The list puts backup.sdk.invalid, which cannot resolve, before localhost. The server is
        // stopped in finally so port 18080 is freed even if settling fails.
        DomainPoolServer server = new DomainPoolServer("backup.sdk.invalid", "localhost");
        try {
            PoolSdkConfig.saveConfigMainUrl(context, "main.sdk.invalid");
            HostHandler.getInstance().checkHost(context);
            settle();
        } finally {
            server.stop();
        }
        // Port 18080 and path /login come from the assets URL, because replaceHost swaps only the
        // host.
        assertEquals("http://localhost:18080/login", PoolSdkConfig.getConfigByKey("logincheckurl"));
        // A reload reapplies the host saved in SharedPreferences, which shows the failover
        // persisted.
        PoolSdkConfig.loadConfig(context);
        assertEquals("localhost", mainHost());
    }

    @Test
    public void mainHostThatResolvesEndsTheChain() throws Exception {
        HostHandler.getInstance().checkHost(context);
        settle();
        assertEquals("localhost", mainHost());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PoolSdk")) {
            // saveHost logs a line starting with "saved", so none of those lines means no failover
            // host was stored.
            assertTrue(item.msg, !item.msg.startsWith("status1:") && !item.msg.startsWith("saved"));
        }
    }

    @Test
    public void hostChecksReportFailures() throws Exception {
        AtomicReference<String> all = new AtomicReference<>();
        AtomicReference<String> one = new AtomicReference<>();
        new HostCheck().checkArrayHostCheck(Arrays.asList("a.sdk.invalid", "b.sdk.invalid"),
                (code, msg) -> all.set(code + msg));
        new HostCheck().checkHost("c.sdk.invalid", (code, msg) -> one.set(code + msg));
        settle();
        assertEquals(HostCheck.CallBack.FAIL + "all fail", all.get());
        assertTrue(one.get(), one.get().startsWith(HostCheck.CallBack.FAIL + "err:"));
    }
}
