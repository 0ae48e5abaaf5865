package com.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This utility class provides methods to get the state of the network (Wifi, Mobile), 
 * check if connected (2g, 3g, Wifi, Wimax), get the active network type, and more....
 * 
 * Requires Permissions: 
 *  "android.permission.ACCESS_NETWORK_STATE"
 */
public class NetworkUtils {

	private static final String TAG = NetworkUtils.class.getSimpleName();	
	
	/**
	 * Checks the active network type and returns the result.
	 * 
	 * Requires Permission:
	 * android.permission.ACCESS_NETWORK_STATE. 
	 * 
	 * @param context Activity or other Context to use.
	 * @return	-1 if there is no active network, else the integer equivalent of:
	 * ConnectivityManager.TYPE_BLUETOOTH 	7	
	 * ConnectivityManager.TYPE_DUMMY 		8 			 
	 * ConnectivityManager.TYPE_MOBILE 		0 			 
	 * ConnectivityManager.TYPE_WIFI 		1 			 
	 * ConnectivityManager.TYPE_WIMAX 		6 			 
	 * ConnectivityManager.TYPE_ETHERNET 	9 						
	 */	
	public static int getActiveNetworkType(Context context) {
		NetworkInfo activeNetwork;
		// -1 is returned when there is no active network.
		int type = -1;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = connManager.getActiveNetworkInfo();
		if(activeNetwork != null){
			type = activeNetwork.getType();
		} 
		return type;
	}
	
	private static boolean isWiMaxConnected(ConnectivityManager connManager) {
		boolean isConnected = false;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) { // above 2.2 you can use  ConnectivityManager.TYPE_WIMAX
			NetworkInfo networkInfo =
					connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			if (networkInfo != null &&
					networkInfo.isConnected()) {
				isConnected = true;
				Logger.debug(TAG, "isConnectedWiMAX() - connected");
			}else{
				Logger.debug(TAG, "isConnectedWiMAX() - Not connected");
			}
		}else{
			Logger.debug(TAG, "isConnectedWiMAX() - Not connected");
		}
		return isConnected;
	}		
	
	/**
	 * Helper to check if the app is connected to Wifi, Mobile(2g, 3g) or Wimax.
	 * 
	 *  Requires Permission:
	 *  android.permission.ACCESS_NETWORK_STATE
	 * 
	 * @param context Activity or other context to use.
	 *
	 * @return True if connected. False if not connected.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo by type returns null when the device lacks that network type.
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if (ni == null && wifi == null) {
			return isWiMaxConnected(cm);
		}
		
		// Connected if mobile, Wi-Fi or WiMAX is connected.
		return (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) || 
		(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) || 
		isWiMaxConnected(cm);
	}
	
	/**
	 * Helper to check if the app is connected with the Carrier or 2g,
	 * NOT WiFi.
	 * 
	 * Required Permission:
	 * android.permission.ACCESS_NETWORK_STATE.
	 * 
	 * @param context Activity or other Context to use.
	 * 
	 * @return  Boolean:	True if connected to mobile carrier.
	 * 						False if not connected.
	 */
	public static boolean isMobileConnected(Context context) {
		
		boolean connState = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				
		if(networkInfo == null){
			Logger.debug(TAG, "isConnectedMobile() - Not connected");
		} else {
			connState = networkInfo.isConnected();
			Logger.debug(TAG, "isConnectedMobile() - " + connState);
		}
		
		return connState;
	}
		
	
	/**
	 * Helper to check if the app is connected with the Wifi connection.
	 * 
	 * Required Permission:
	 * android.permission.ACCESS_NETWORK_STATE.
	 * 
	 * @param context Activity or other Context to use.
	 *
	 * @return 	Boolean: True if connected to Wifi.
	 * 					 False if not connected.
	 */
	public static boolean isWifiConnected(Context context) {

		boolean connState = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (networkInfo == null) {
			Logger.debug(TAG, "isConnectedWifi() - Not connected");
		} else {
			connState = networkInfo.isConnected();
			Logger.debug(TAG, "isConnectedWifi() - " + connState);
		}

		return connState;
	}	
	
}
