package com.sybevio.app.sdk.plugin;

import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.lang.reflect.InvocationTargetException;

/**
 * Finds, creates and calls the optional plugins by reflection. A failing plugin is logged and
 * skipped, so it never stops the others.
 */
public class PoolPluginBase {

    public static boolean hasPluginFromPath(String className){
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Object createPluginObjectFromPath(String className){
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            PoolSdkLog.logError("createPluginObjectFromPath "+className+":"+e);
            return null;
        }
    }

    /**
     * Calls the plugin's public method with exactly this name and these parameter types.
     */
    public static void invokeMethod(Object plugin, String method, Class[] types, Object[] values){
        String name=plugin.getClass().getSimpleName();
        try {
            plugin.getClass().getMethod(method, types).invoke(plugin, values);
        } catch (NoSuchMethodException e) {
            PoolSdkLog.logInfo(name+" has no "+method);
        } catch (InvocationTargetException e) {
            PoolSdkLog.logError(name+"."+method+" failed:"+e.getCause());
        } catch (Exception e) {
            PoolSdkLog.logError(name+"."+method+" failed:"+e);
        }
    }
}
