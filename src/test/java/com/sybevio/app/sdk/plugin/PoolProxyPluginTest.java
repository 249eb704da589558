/*
 * Tests that PoolProxyPlugin forwards calls to TTMediaPlugin and GDTMediaPlugin, reading what
 * arrives from the PoolSdk lines each plugin logs. Every event is expected at TTMediaPlugin first,
 * then GDTMediaPlugin. A method declared by only one plugin should reach only that one, and int
 * and array parameters must match. An event no plugin declares should reach none and not throw.
 */
package com.sybevio.app.sdk.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolProxyPluginTest {

    private final PoolProxyPlugin proxy = PoolProxyPlugin.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        // Clears the log so that pluginCalls sees only this test's lines.
        ShadowLog.clear();
    }

    /** The calls that reached the stand-in plugins, in order. */
    private static List<String> pluginCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PoolSdk")) {
            // Keeps only plugin lines, whose form is Class.method followed by Arrays.deepToString
            // of the arguments. Other SDK lines, such as "has no" notices, are dropped.
            if (item.msg.matches("(TT|GDT)MediaPlugin\\..*")) calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void eventsReachEveryPluginInOrder() {
        Bundle bundle = new Bundle();
        proxy.onCreate(activity, bundle);
        proxy.login(activity, "role1");
        proxy.trackEvent(activity, "level_up", Collections.singletonMap("level", 3));
        // The expected strings use the same toString output that deepToString gives, for example
        // {level=3} for the map.
        assertEquals(Arrays.asList(
                "TTMediaPlugin.onCreate[" + activity + ", " + bundle + "]",
                "GDTMediaPlugin.onCreate[" + activity + ", " + bundle + "]",
                "TTMediaPlugin.login[" + activity + ", role1]",
                "GDTMediaPlugin.login[" + activity + ", role1]",
                "TTMediaPlugin.trackEvent[" + activity + ", level_up, {level=3}]",
                "GDTMediaPlugin.trackEvent[" + activity + ", level_up, {level=3}]"), pluginCalls());
    }

    @Test
    public void methodDeclaredByOnePluginReachesOnlyThatOne() {
        // callFunc exists only on TTMediaPlugin and callFunction only on GDTMediaPlugin.
        // switchAccount(Activity) is declared by TTMediaPlugin and switchAccount(Activity, String)
        // by GDTMediaPlugin. An exact-signature lookup like invokeMethod's therefore sends each
        // call to a single plugin.
        proxy.callFunc("pay", null);
        proxy.callFunction("share", null);
        proxy.switchAccount(activity);
        proxy.switchAccount(activity, "r");
        assertEquals(Arrays.asList(
                "TTMediaPlugin.callFunc[pay, null]",
                "GDTMediaPlugin.callFunction[share, null]",
                "TTMediaPlugin.switchAccount[" + activity + "]",
                "GDTMediaPlugin.switchAccount[" + activity + ", r]"), pluginCalls());
    }

    @Test
    public void primitiveAndArrayParametersAreMatched() {
        // Both plugins declare int parameters, so the codes must match the primitive int type. The
        // null intent still forwards and prints as null.
        proxy.onActivityResult(activity, 1, 2, null);
        proxy.onRequestPermissionsResult(activity, 7, new String[]{"camera"}, new int[]{0});
        // deepToString prints array contents, so the arrays show as [camera] and [0].
        assertEquals(Arrays.asList(
                "TTMediaPlugin.onActivityResult[" + activity + ", 1, 2, null]",
                "GDTMediaPlugin.onActivityResult[" + activity + ", 1, 2, null]",
                "TTMediaPlugin.onRequestPermissionsResult[" + activity + ", 7, [camera], [0]]",
                "GDTMediaPlugin.onRequestPermissionsResult[" + activity + ", 7, [camera], [0]]"), pluginCalls());
    }

    @Test
    public void eventThatNoPluginDeclaresPasses() {
        // Neither plugin declares onPause, so nothing is logged and nothing throws.
        proxy.onPause(activity);
        assertEquals(Collections.emptyList(), pluginCalls());
    }
}
