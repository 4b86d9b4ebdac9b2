/*
 * Carries an int result and a WeChat open-SDK BaseResp; the accessors read and write the public
 * fields mResult and mBaseResp.
 */
package com.syrelia.mromall.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WechatPayEvent {
    public int mResult;
    public BaseResp mBaseResp;

    public BaseResp getBaseResp() {
        return mBaseResp;
    }

    public int getResult() {
        return mResult;
    }

    public void setBaseResp(BaseResp baseResp) {
        mBaseResp = baseResp;
    }

    public void setResult(int result) {
        mResult = result;
    }
}
