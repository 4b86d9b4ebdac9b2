/*
 * Carries one int, mPosition, exposed through getPosition and setPosition.
 */
package com.syrelia.mromall.event;

public class UpdateMainPositionEvent {
    public int mPosition;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
