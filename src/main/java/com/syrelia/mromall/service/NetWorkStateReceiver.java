/*
 * Turns connectivity-change broadcasts into calls on an optional listener: onConnected when Wi-Fi
 * or mobile data is up, onDisconnected otherwise. Broadcasts with any other action are ignored.
 * Until setOnNetConnect supplies a listener, changes are only logged.
 */
package com.syrelia.mromall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.Logger;
import unnamed.NetConnectListener;
import unnamed.NetworkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断是否有网络
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isWifiConnected = NetworkUtils.isWifiConnected(context);
            boolean isMobileConnected = NetworkUtils.isMobileConnected(context);
            String networkType = NetworkUtils.getNetworkType(context);
            Logger.log(isWifiConnected + "-" + isMobileConnected + "网络状态" + networkType);
            // Either transport counts as connected; the network type string is used only for the
            // log.
            if (isWifiConnected || isMobileConnected) {
                if (null != connectListener) {
                    connectListener.onConnected();
                }
            } else {
                if (null != connectListener) {
                    connectListener.onDisconnected();
                }
            }
        }
    }

    public void setOnNetConnect(NetConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * Null until setOnNetConnect is called, which is why both branches check it before calling.
     */
    public NetConnectListener connectListener;

}
