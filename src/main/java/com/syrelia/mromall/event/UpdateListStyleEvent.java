/*
 * Carries one flag, typeFlg, exposed through isTypeFlg and setTypeFlg.
 */
package com.syrelia.mromall.event;

public class UpdateListStyleEvent {
    public boolean typeFlg;

    public boolean isTypeFlg() {
        return typeFlg;
    }

    public void setTypeFlg(boolean typeFlg) {
        this.typeFlg = typeFlg;
    }
}
