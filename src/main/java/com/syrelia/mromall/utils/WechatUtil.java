package com.syrelia.mromall.utils;

import android.app.Activity;

import com.syrelia.mromall.app.MyApp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat calls: sign-in (or binding) by WeChat, opening the mall's mini program and sharing a
 * web page. The answer of WeChat comes back to the WXEntryActivity, which reads OPERATE_TYPE
 * (0 sign-in, 1 bind) to post the event the asking screen waits for; CALL_ACTIVITY keeps that screen.
 */
public class WechatUtil {

    /**
     * Original id of the mall's mini program, which the payment page runs in.
     */
    public static final String APPLET_ID = "YOUR_WECHAT_APPLET_ID";

    /**
     * Static, so it holds for one request at a time; set it before wechatLogin, because the reply
     * is read later in WXEntryActivity.
     */
    public static int OPERATE_TYPE = 0;
    /**
     * Kept until it is replaced, so it still points at the last screen that asked.
     */
    public static Activity CALL_ACTIVITY;

    public static boolean isWechatInstalled(IWXAPI api) {
        // A null api counts as not installed.
        return api != null && api.isWXAppInstalled();
    }

    public static void wechatLogin(IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks for the user's profile as well as the sign-in.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    public static void wechatApplet(IWXAPI api, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // WeChat picks the mini program by its original id given as userName.
        req.userName = APPLET_ID;
        req.path = path;
        // Opens the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Shares a web page; scene 0 is a chat (session), 1 the moments (timeline).
     */
    public static void wechatShare(String url, String title, String description, byte[] thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes each transaction distinct, so a reply can be matched to its
        // request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, not only 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Unlike the other calls, this uses the app-wide api, not one passed in.
        MyApp.wxApi.sendReq(req);
    }
}
