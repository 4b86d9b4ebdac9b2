/*
 * Carries one flag, updateList, exposed through isUpdateList and setUpdateList.
 */
package com.syrelia.mromall.event;

public class UpdateAddressEvent {
    public boolean  updateList;

    public boolean isUpdateList() {
        return updateList;
    }

    public void setUpdateList(boolean updateList) {
        this.updateList = updateList;
    }
}
