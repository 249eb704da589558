package com.sybevio.app.sdk.framework;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log under one tag.
 */
public class PoolSdkLog {

    private static final String TAG="PoolSdk";

    public static void logError(String msg){
        Log.e(TAG, msg);
    }

    public static void logInfo(String msg){
        Log.i(TAG, msg);
    }
}
