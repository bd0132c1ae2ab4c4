/*
 * Listens for connectivity broadcasts and reports the Wi-Fi and mobile states to one listener; it
 * also offers static checks of the current connection. startWatch registers the receiver on the
 * application context for CONNECTIVITY_ACTION, and stopWatch unregisters it. Both swallow any
 * exception. On each broadcast, the receiver reads the Wi-Fi and mobile NetworkInfo, treats a
 * missing one as UNKNOWN, and maps the pair to one of three callbacks. Only the current state is
 * used, with no record of the previous one, so the same callback can fire on several broadcasts in
 * a row.
 */
package com.briratec.humanchain.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alivc.player.VcPlayerLog;

public class NetWatchdog {

    private static final String TAG = NetWatchdog.class.getSimpleName();

    private IntentFilter mNetIntentFilter;
    private Context mContext;
    private NetChangeListener mNetChangeListener;

    // 监听网络切换
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast queries the states again instead of reading the intent's extras.
            ConnectivityManager manager = (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo gprsInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // UNKNOWN is the default, so a network type the device lacks (null NetworkInfo) counts
            // as not connected.
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State gprsState = NetworkInfo.State.UNKNOWN;

            if(wifiInfo != null) {
              wifiState = wifiInfo.getState();
            }

            if(gprsInfo != null) {
                gprsState = gprsInfo.getState();
            }

            // Only the mobile network connected leads to onWifiTo4G, and only Wi-Fi connected
            // leads to on4GToWifi. Neither connected leads to onNetDisconnected. When both report
            // CONNECTED, no branch matches and no callback fires.
            if(NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED == gprsState) {
              // wifi to 4G
              VcPlayerLog.d(TAG, "onWifiTo4G()");
                // The listener is null-checked, so broadcasts that arrive before
                // setNetChangeListener are silently dropped.
                if(mNetChangeListener !=  null) {
                    mNetChangeListener.onWifiTo4G();
                }
            } else if(NetworkInfo.State.CONNECTED == wifiState
                && NetworkInfo.State.CONNECTED != gprsState) {
              // 4G to wifi
              if(mNetChangeListener !=  null) {
                mNetChangeListener.on4GToWifi();
              }
            } else if(NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED != gprsState) {
              // 网络断开
              if(mNetChangeListener != null) {
                mNetChangeListener.onNetDisconnected();
              }
            }
        }
    };

    public NetWatchdog(Context context) {
        // The application context is kept, so registering does not hold on to an Activity;
        // stopWatch unregisters from this same context.
        mContext = context.getApplicationContext();
        mNetIntentFilter = new IntentFilter();
        mNetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops the
     * callbacks.
     */
    public void setNetChangeListener(NetChangeListener netChangeListener) {
        mNetChangeListener = netChangeListener;
    }

    public void startWatch() {
        try {
            mContext.registerReceiver(mReceiver, mNetIntentFilter);
        } catch (Exception e){

        }
    }

    public void stopWatch() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch makes a stopWatch without a matching startWatch do nothing.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }


    /**
     * True if either Wi-Fi or mobile reports CONNECTED; no other transport is checked.
     */
    public static boolean hasNet(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager)appContext.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State gprsState = NetworkInfo.State.UNKNOWN;

        if(wifiInfo != null) {
            wifiState = wifiInfo.getState();
        }

        if(gprsInfo != null) {
            gprsState = gprsInfo.getState();
        }

        return NetworkInfo.State.CONNECTED == wifiState
                || NetworkInfo.State.CONNECTED == gprsState;
    }


    /**
     * True only when the mobile network reports CONNECTED, whatever the Wi-Fi state is.
     */
    public static boolean is4GConnected(Context context) {
        boolean b = false;

        Context appContext = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager)appContext.
            getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo gprsInfo = manager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State gprsState = NetworkInfo.State.UNKNOWN;
        if(gprsInfo != null) {
            gprsState = gprsInfo.getState();
        }

        b = NetworkInfo.State.CONNECTED == gprsState;

        return b;
    }

    /**
     * 网络变更监听器
     */
    public interface NetChangeListener {
        /**
         * Called from onReceive, on the main thread, because the receiver is registered without a
         * Handler.
         */
        void onWifiTo4G();
        void on4GToWifi();
        void onNetDisconnected();
    }
}
