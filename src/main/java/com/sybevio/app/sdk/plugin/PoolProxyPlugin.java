package com.sybevio.app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.util.Map;

/**
 * Fan-out proxy. Each public method forwards the same call, by method name and parameter types, to
 * every optional plugin that was found. Adding a forwarded call only needs another method here
 * with a matching name and type array.
 */
public class PoolProxyPlugin {

	/**
	 * Built at class load, so the plugin lookup in the constructor runs the first time this class
	 * is touched.
	 */
	private static PoolProxyPlugin instance=new PoolProxyPlugin();

	public static PoolProxyPlugin getInstance(){
		synchronized (PoolProxyPlugin.class){
			if(null==instance){
				instance=new PoolProxyPlugin();
			}
			return instance;
		}
	}

	private Object mGDTMediaPlugin;
	private Object mKSMediaPlugin;
	private Object mXYPlatReportObject;
	private Object mTTMediaObject;
	private Object mBaiduMediaPlugin;
	/**
	 * Looks up each plugin by its fully qualified class name. A plugin that is absent leaves its
	 * field null and is skipped on every call. Presence is decided once, here, for the life of the
	 * instance.
	 */
	private PoolProxyPlugin() {
		if(PoolPluginBase.hasPluginFromPath("com.sybevio.app.sdk.plugin.type.TTMediaPlugin")){
			mTTMediaObject = PoolPluginBase.createPluginObjectFromPath("com.sybevio.app.sdk.plugin.type.TTMediaPlugin");
		}
		if(PoolPluginBase.hasPluginFromPath("com.sybevio.app.sdk.plugin.type.XYPlatReportPlugin")){
			mXYPlatReportObject = PoolPluginBase.createPluginObjectFromPath("com.sybevio.app.sdk.plugin.type.XYPlatReportPlugin");
		}
		if(PoolPluginBase.hasPluginFromPath("com.sybevio.app.sdk.plugin.type.KSMediaPlugin")){
			mKSMediaPlugin = PoolPluginBase.createPluginObjectFromPath("com.sybevio.app.sdk.plugin.type.KSMediaPlugin");
		}
		if(PoolPluginBase.hasPluginFromPath("com.sybevio.app.sdk.plugin.type.BaiduMediaPlugin")){
			mBaiduMediaPlugin = PoolPluginBase.createPluginObjectFromPath("com.sybevio.app.sdk.plugin.type.BaiduMediaPlugin");
		}
		if(PoolPluginBase.hasPluginFromPath("com.sybevio.app.sdk.plugin.type.GDTMediaPlugin")){
			mGDTMediaPlugin = PoolPluginBase.createPluginObjectFromPath("com.sybevio.app.sdk.plugin.type.GDTMediaPlugin");
		}
	}

	/**
	 * Calls the plugins in a fixed order: TT, XYPlatReport, KS, Baidu, GDT. The method name and
	 * classes are handed on together to pick the target method, so the type array must mirror the
	 * plugin's declared signature.
	 */
	private void invokeMethod(String method, Class[] classes, Object[] values){
		PoolSdkLog.logInfo("PoolProxyPlugin:"+method);
		if(mTTMediaObject!=null){
			PoolPluginBase.invokeMethod(mTTMediaObject, method, classes, values);
		}
		if(mXYPlatReportObject!=null){
			PoolPluginBase.invokeMethod(mXYPlatReportObject, method, classes, values);
		}
		if(mKSMediaPlugin!=null){
			PoolPluginBase.invokeMethod(mKSMediaPlugin, method, classes, values);
		}
		if(mBaiduMediaPlugin!=null){
			PoolPluginBase.invokeMethod(mBaiduMediaPlugin, method, classes, values);
		}
		if(mGDTMediaPlugin!=null){
			PoolPluginBase.invokeMethod(mGDTMediaPlugin, method, classes, values);
		}
	}

	/**
	 * Same parameter types as onCreate but a different name, so plugins can tell the two calls
	 * apart.
	 */
	public void activityOnCreate(Activity activity, Bundle bundle){
		this.invokeMethod("activityOnCreate", new Class[]{Activity.class, Bundle.class}, new Object[]{activity, bundle});
	}

	public void applicationStart(Application application){
		this.invokeMethod("applicationStart", new Class[]{Application.class}, new Object[]{application});
	}

	public void callFunc(String action, Map<Object, Object> args){
		this.invokeMethod("callFunc", new Class[]{String.class, Map.class}, new Object[]{action, args});
	}

	/**
	 * callFunc and callFunction take the same arguments but are forwarded under separate names. A
	 * plugin sees only the one it declares.
	 */
	public void callFunction(String action, Map<Object, Object> args){
		this.invokeMethod("callFunction", new Class[]{String.class, Map.class}, new Object[]{action, args});
	}

	public void createOrderFail(Activity activity, String orderNO, String otherNO){
		this.invokeMethod("createOrderFail", new Class[]{Activity.class, String.class, String.class}, new Object[]{activity, orderNO, otherNO});
	}

	public void createOrderSuccess(Activity activity, PoolPayOrderInfo poolPayOrderInfo){
		this.invokeMethod("createOrderSuccess", new Class[]{Activity.class, PoolPayOrderInfo.class}, new Object[]{activity, poolPayOrderInfo});
	}

	public void exitGame(Activity activity){
		this.invokeMethod("exitGame", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void expansionInterface(Activity activity, String roleData){
		this.invokeMethod("expansionInterface", new Class[]{Activity.class, String.class}, new Object[]{activity, roleData});
	}

	public void getAreaListAndMatches(Activity activity){
		this.invokeMethod("getAreaListAndMatches", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void init(Activity activity){
		this.invokeMethod("init", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void login(Activity activity, String roleData){
		this.invokeMethod("login", new Class[]{Activity.class, String.class}, new Object[]{activity, roleData});
	}

	public void loginFail(Activity activity, String response){
		this.invokeMethod("loginFail", new Class[]{Activity.class, String.class}, new Object[]{activity, response});
	}

	public void loginSuccess(Activity activity, PoolLoginInfo poolLoginInfo){
		this.invokeMethod("loginSuccess", new Class[]{Activity.class, PoolLoginInfo.class}, new Object[]{activity, poolLoginInfo});
	}

	public void logout(Activity activity){
		this.invokeMethod("logout", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent){
		// Primitive parameters are declared as int.class while the values are autoboxed into the
		// Object array. Reflective calls take primitives this way.
		this.invokeMethod("onActivityResult", new Class[]{Activity.class, int.class, int.class, Intent.class}, new Object[]{activity, requestCode, resultCode, intent});
	}

	public void onConfigurationChanged(Configuration configuration){
		this.invokeMethod("onConfigurationChanged", new Class[]{Configuration.class}, new Object[]{configuration});
	}

	public void onCreate(Activity activity, Bundle bundle){
		this.invokeMethod("onCreate", new Class[]{Activity.class, Bundle.class}, new Object[]{activity, bundle});
	}

	public void onDestroy(Activity activity){
		this.invokeMethod("onDestroy", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onNewIntent(Activity activity, Intent intent){
		this.invokeMethod("onNewIntent", new Class[]{Activity.class, Intent.class}, new Object[]{activity, intent});
	}

	public void onPause(Activity activity){
		this.invokeMethod("onPause", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,int[] grantResults){
		// The array types come from getClass(), giving String[] and int[]. permissions and
		// grantResults must therefore be non-null, or this throws before any plugin is called.
		this.invokeMethod("onRequestPermissionsResult", new Class[]{Activity.class, int.class, permissions.getClass(), grantResults.getClass()}, new Object[]{activity, requestCode, permissions,grantResults});
	}

	public void onRestart(Activity activity){
		this.invokeMethod("onRestart", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onRestoreInstanceState(Bundle bundle){
		this.invokeMethod("onRestoreInstanceState", new Class[]{Bundle.class}, new Object[]{bundle});
	}

	public void onResume(Activity activity){
		this.invokeMethod("onResume", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onSaveInstanceState(Bundle bundle){
		this.invokeMethod("onSaveInstanceState", new Class[]{Bundle.class}, new Object[]{bundle});
	}

	public void onStart(Activity activity){
		this.invokeMethod("onStart", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onStop(Activity activity){
		this.invokeMethod("onStop", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams){
		this.invokeMethod("onWindowAttributesChanged", new Class[]{WindowManager.LayoutParams.class}, new Object[]{layoutParams});
	}

	public void onWindowFocusChanged(boolean hasFocus){
		// boolean.class matches a primitive boolean parameter. The value is boxed in the Object
		// array.
		this.invokeMethod("onWindowFocusChanged", new Class[]{boolean.class}, new Object[]{hasFocus});
	}

	public void openChannelCenter(Activity activity){
		this.invokeMethod("openChannelCenter", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void openForum(Activity activity){
		this.invokeMethod("openForum", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void paymentSuccess(Activity activity, String response){
		this.invokeMethod("paymentSuccess", new Class[]{Activity.class, String.class}, new Object[]{activity, response});
	}

	public void setMatchArea(Activity activity, String jsonData){
		this.invokeMethod("setMatchArea", new Class[]{Activity.class, String.class}, new Object[]{activity, jsonData});
	}

	public void showExitDialog(Activity activity){
		this.invokeMethod("showExitDialog", new Class[]{Activity.class}, new Object[]{activity});
	}

	public void startCreateOrder(Activity activity, PoolPayInfo poolPayInfo){
		this.invokeMethod("startCreateOrder", new Class[]{Activity.class, PoolPayInfo.class}, new Object[]{activity, poolPayInfo});
	}

	public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo){
		this.invokeMethod("submitRoleData", new Class[]{Activity.class, PoolRoleInfo.class}, new Object[]{activity, poolRoleInfo});
	}

	public void switchAccount(Activity activity){
		this.invokeMethod("switchAccount", new Class[]{Activity.class}, new Object[]{activity});
	}

	/**
	 * This overload is told apart from switchAccount(Activity) only by its parameter type array.
	 */
	public void switchAccount(Activity activity, String response){
		this.invokeMethod("switchAccount", new Class[]{Activity.class, String.class}, new Object[]{activity, response});
	}

	public void trackEvent(Context context, String itemId, Map<String, Object> otherData){
		// Map.class carries no type arguments. This Map<String, Object> and the Map<Object,
		// Object> in callFunc look the same to the plugin lookup.
		this.invokeMethod("trackEvent", new Class[]{Context.class, String.class, Map.class}, new Object[]{context, itemId, otherData});
	}

	public void trackEventToNebula(Context context, String itemId, Map<String, Object> otherData){
		this.invokeMethod("trackEventToNebula", new Class[]{Context.class, String.class, Map.class}, new Object[]{context, itemId, otherData});
	}

}
