/*
 * Keeps the application context in a process-wide singleton so callers can ask, without passing a
 * context, whether the active network is connected and whether it is a wap connection that needs a
 * proxy. init must run before getInstance, which otherwise throws, and repeated init calls keep
 * the first instance. The static checks query ConnectivityManager and return false on any
 * exception.
 */
package com.ir.sdk.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkHook {
	public boolean isNeedProxy(){
		return isUseProxy(mContext);
	}
	public boolean isConnected(){
		return isConnected(mContext);
	}
    public void beforeRequest(){

    }
    public void beforeConnect(){

    }
	private Context mContext;
	private static NetworkHook mNetworkHook;
	private NetworkHook(Context c) {
		// Stores the application context rather than the caller's, so the singleton does not hold
		// on to an activity or other short-lived context.
		mContext = c.getApplicationContext();
	}
	public static void init(Context c){
		if(mNetworkHook == null){
			mNetworkHook = new NetworkHook(c);
		}
	}
	public static NetworkHook getInstance(){
		if(mNetworkHook == null){
			throw new IllegalArgumentException("NetworkHook should init before use");
		}
		return mNetworkHook;
	}
	
	/**
	 * 判断网络是否连接
	 */
	public static boolean isConnected(Context context) {
		boolean bIsConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// With no active network getActiveNetworkInfo returns null, which leaves the result
			// false.
			if (activeNetInfo != null) {
				bIsConnected = activeNetInfo.isConnected();
			}

		} catch (Exception e) {
			Log.e("NetWorkSdk", "volley isConnected excetpion " + e);
		}
		return bIsConnected;
	}

	/**
	 * 判断当前网络是否是wap 需要经过代理
	 * 
	 * @return wap 经过代理返回true 否返回false,出现异常返回false
	 */
	public static boolean isUseProxy(Context argContext) {
		boolean ret = false;
		try {

			ConnectivityManager connectivityManager =
			                (ConnectivityManager) argContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

			if (activeNetInfo != null && activeNetInfo.isAvailable()) {

				String typeName = activeNetInfo.getTypeName();

				String extraInfo = "";

				// Mobile networks are judged by their extra info (the APN name on mobile); a null
				// value becomes "MOBILE#[]", which matches no wap name. Other types such as WIFI
				// compare their type name, so they yield false.
				if ("MOBILE".equalsIgnoreCase(typeName)) {
					extraInfo = activeNetInfo.getExtraInfo();
					if (extraInfo == null) {
						extraInfo = typeName + "#[]";
					}
				}
				else {
					extraInfo = typeName;
				}
				// These comparisons are case-sensitive, unlike the case-insensitive type check
				// above.
				if ("cmwap".equals(extraInfo)) {
					ret = true;
				}
				else if ("uniwap".equals(extraInfo)) {
					ret = true;
				}
				else if ("ctwap".equals(extraInfo)) {
					ret = true;
				}
				else if ("3gwap".equals(extraInfo)) {
					ret = true;
				}
			}
		} catch (Exception e) {
			Log.e("NetWorkSdk", "networkapi getNetType", e);
			ret = false;
		}

		return ret;
	}
}
