/*
 * Stand-in for the TTMediaPlugin plugin, which wraps an outside ad and attribution SDK that is not rebuilt
 * here: it only logs each call that it gets through PoolSdkLog.
 */
package com.sybevio.app.sdk.plugin.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.util.Arrays;
import java.util.Map;

public class TTMediaPlugin {

    private void log(String method, Object... args){
        PoolSdkLog.logInfo("TTMediaPlugin."+method+Arrays.deepToString(args));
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

    public void callFunc(String action, Map args){
        log("callFunc", action, args);
    }

    public void switchAccount(Activity activity){
        log("switchAccount", activity);
    }
}
