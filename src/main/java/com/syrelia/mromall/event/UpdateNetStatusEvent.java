/*
 * Carries one flag, isNetConnect, exposed through isNetConnect() and setNetConnect.
 */
package com.syrelia.mromall.event;

public class UpdateNetStatusEvent {

    public boolean  isNetConnect;

    public boolean isNetConnect() {
        return isNetConnect;
    }

    public void setNetConnect(boolean netConnect) {
        isNetConnect = netConnect;
    }
}
