/*
 * Stand-in for the TTMediaPlugin plugin, which wraps an outside ad and attribution SDK that is not rebuilt
 * here: it only logs each call that it gets through PoolSdkLog.
 */
package com.sybevio.app.sdk.plugin.type;

import android.app.Activity;

import com.sybevio.app.sdk.stubs.StubMediaPlugin;

import java.util.Map;

public class TTMediaPlugin extends StubMediaPlugin {

    public void callFunc(String action, Map args){
        log("callFunc", action, args);
    }

    public void switchAccount(Activity activity){
        log("switchAccount", activity);
    }
}
