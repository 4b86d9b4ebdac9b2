/*
 * Carries only an int result, mResult, through getResult and setResult.
 */
package com.syrelia.mromall.event;

public class WechatShareEvent {
    public int mResult;

    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
