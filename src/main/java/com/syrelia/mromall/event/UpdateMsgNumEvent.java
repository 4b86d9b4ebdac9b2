/*
 * Carries a count, mNum, and a flag, isResult; getNum and isResult read them, and setNum and
 * setResult write them.
 */
package com.syrelia.mromall.event;

public class UpdateMsgNumEvent {
    public int mNum;
    public boolean isResult;

    public int getNum() {
        return mNum;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setNum(int num) {
        mNum = num;
    }

    public void setResult(boolean result) {
        isResult = result;
    }
}
