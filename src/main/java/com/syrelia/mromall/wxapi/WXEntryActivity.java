/*
 * Receives WeChat SDK callbacks. Each launch or new intent is handed to MyApp.wxApi, which calls
 * back onReq or onResp on this activity, and the activity finishes at once without showing
 * anything. onResp keeps only authorisation responses and posts them on the default EventBus as a
 * bind or a login event. The choice rests on the static WechatUtil.OPERATE_TYPE, which must be set
 * before authorisation starts.
 */
package com.syrelia.mromall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.event.BindWeichatEvent;
import com.syrelia.mromall.event.WechatLoginEvent;
import com.syrelia.mromall.utils.WechatUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 微信回调：微信把授权结果发到这里，转成事件交给发起的页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one rather than the first
        // launch intent.
        setIntent(intent);
        MyApp.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        // OPERATE_TYPE 由发起授权的页面设置：0 登录（登录页），1 绑定（设置页）
        if (WechatUtil.OPERATE_TYPE == 1) {
            BindWeichatEvent event = new BindWeichatEvent();
            event.setResult(resp.errCode);
            event.setBaseResp(resp);
            EventBus.getDefault().post(event);
        } else {
            WechatLoginEvent event = new WechatLoginEvent();
            event.setResult(resp.errCode);
            event.setBaseResp(resp);
            EventBus.getDefault().post(event);
        }
    }
}
