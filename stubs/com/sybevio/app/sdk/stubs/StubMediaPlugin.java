/*
 * Shared part of the stand-in plugins in com.sybevio.app.sdk.plugin.type: the calls that both
 * declare, each only logged through PoolSdkLog with the plugin's class, the method and the arguments.
 */
package com.sybevio.app.sdk.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.util.Arrays;
import java.util.Map;

public abstract class StubMediaPlugin {

    protected void log(String method, Object... args){
        PoolSdkLog.logInfo(getClass().getSimpleName()+"."+method+Arrays.deepToString(args));
    }

    public void onCreate(Activity activity, Bundle bundle){
        log("onCreate", activity, bundle);
    }

    public void login(Activity activity, String roleData){
        log("login", activity, roleData);
    }

    public void trackEvent(Context context, String itemId, Map otherData){
        log("trackEvent", context, itemId, otherData);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent){
        log("onActivityResult", activity, requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }
}
