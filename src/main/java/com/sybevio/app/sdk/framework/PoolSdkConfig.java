package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's config, read from assets/poolsdk.properties. A host saved by HostHandler's failover is
 * kept in SharedPreferences and applied on every load, so later starts use it too.
 */
public class PoolSdkConfig {

    private static final String CONFIG_FILE="poolsdk.properties";
    private static final String PREFS="poolsdk_config";
    private static final String MAIN_URL_KEY="logincheckurl";
    private static final String STATIC_URL_KEY="staticurl";

    private static volatile Properties config=new Properties();

    /**
     * Loads the config once at app start, then applies the hosts that earlier failovers saved.
     */
    public static void loadConfig(Context context){
        Properties loaded=new Properties();
        try (InputStream in=context.getAssets().open(CONFIG_FILE)) {
            loaded.load(in);
        } catch (IOException e) {
            PoolSdkLog.logError("loadConfig:"+e.getMessage());
        }
        SharedPreferences prefs=context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        replaceHost(loaded, MAIN_URL_KEY, prefs.getString(MAIN_URL_KEY, null));
        replaceHost(loaded, STATIC_URL_KEY, prefs.getString(STATIC_URL_KEY, null));
        config=loaded;
    }

    public static String getConfigByKey(String key){
        return config.getProperty(key);
    }

    public static void saveConfigMainUrl(Context context, String host){
        saveHost(context, MAIN_URL_KEY, host);
    }

    public static void saveConfigStaticUrl(Context context, String host){
        saveHost(context, STATIC_URL_KEY, host);
    }

    private static void saveHost(Context context, String key, String host){
        replaceHost(config, key, host);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, host).apply();
        PoolSdkLog.logInfo("saved "+key+":"+config.getProperty(key));
    }

    /**
     * Puts host in place of the URL's host, keeping its scheme, port, path and query.
     */
    private static void replaceHost(Properties properties, String key, String host){
        String url=properties.getProperty(key);
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) return;
        Uri uri=Uri.parse(url);
        String authority=uri.getPort()==-1 ? host : host+":"+uri.getPort();
        properties.setProperty(key, uri.buildUpon().encodedAuthority(authority).build().toString());
    }
}
