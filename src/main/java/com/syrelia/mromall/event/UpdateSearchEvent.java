/*
 * Carries a search keyValue and an updateHistory flag; the getters and setters only read and write
 * the public fields.
 */
package com.syrelia.mromall.event;

public class UpdateSearchEvent {
    public boolean updateHistory;
    public String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    public boolean isUpdateHistory() {
        return updateHistory;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setUpdateHistory(boolean updateHistory) {
        this.updateHistory = updateHistory;
    }
}
