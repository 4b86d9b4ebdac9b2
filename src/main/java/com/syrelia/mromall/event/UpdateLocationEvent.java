/*
 * Carries one flag, isRequestPermission, read through isRequestPermission() and written through
 * setRequestPermission.
 */
package com.syrelia.mromall.event;

public class UpdateLocationEvent {
    public boolean  isRequestPermission;

    public boolean isRequestPermission() {
        return isRequestPermission;
    }

    public void setRequestPermission(boolean requestPermission) {
        isRequestPermission = requestPermission;
    }
}
