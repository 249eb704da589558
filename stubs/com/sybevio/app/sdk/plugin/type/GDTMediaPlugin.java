/*
 * Stand-in for the GDTMediaPlugin plugin, which wraps an outside ad and attribution SDK that is not rebuilt
 * here: it only logs each call that it gets through PoolSdkLog.
 */
package com.sybevio.app.sdk.plugin.type;

import android.app.Activity;

import com.sybevio.app.sdk.stubs.StubMediaPlugin;

import java.util.Map;

public class GDTMediaPlugin extends StubMediaPlugin {

    public void callFunction(String action, Map args){
        log("callFunction", action, args);
    }

    public void switchAccount(Activity activity, String response){
        log("switchAccount", activity, response);
    }
}
