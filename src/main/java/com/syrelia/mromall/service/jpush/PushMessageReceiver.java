/*
 * Receives JPush SDK callbacks for the app and routes them. Alias, tag-check, tag and
 * mobile-number results go first to the JPushHandler singleton and then to the superclass.
 * Connection, registration, command, custom-message, arrival and dismissal events are only logged.
 * Taps on notification buttons show a toast chosen by the button's action extra, and opening a
 * notification launches OrderDetailActivity with the notification's extras string. The class keeps
 * no state of its own beyond the log tag.
 */
package com.syrelia.mromall.service.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;

import unnamed.Logger;
import unnamed.JPushHandler;
import unnamed.ToastUtils;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * 设置别名回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler sees the result before the superclass default runs, and the tag and
        // mobile-number callbacks below keep the same handler-then-super order.
        JPushHandler.getInstance().handleAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 查询标签回调
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushHandler.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.info(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * 连接回调
     */
    @Override
    public void onConnected(Context context, boolean b) {
        Logger.info(TAG, "[onConnected] " + b);
    }

    /**
     * 自定义数据回调（透传）
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.info(TAG, "[onMessage] " + customMessage);
    }

    /**
     * 设置手机号码回调
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushHandler.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 用户点击了通知栏中自定义按钮的点击事件。
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.info(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the tapped button's action extra. When the extra is missing this gives null, the
        // early return below is taken and no toast is shown.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Logger.error(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known extra maps to its own toast. Comparing only after the null check keeps equals
        // from being called on null, and any other value, including an empty string, falls to the
        // final branch.
        if (nActionExtra.equals("my_extra1")) {
            ToastUtils.show("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            ToastUtils.show("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            ToastUtils.show("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            ToastUtils.show("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知栏是否开启回调
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.info(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * 推送通知到达回调
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Logger.info(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logger.info(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 打开点击通知回调。
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.info(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            // TextUtils.isEmpty treats both null and an empty string as empty, so a notification
            // without extras is only logged and opens nothing.
            if (TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                return;
            }
            Intent intent = new Intent(context, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            // The order screen receives type 0 and the raw extras string as value, unparsed, so
            // the notification must already carry whatever format OrderDetailActivity reads from
            // value.
            bundle.putInt("type", 0);
            bundle.putString("value", notificationMessage.notificationExtras);
            intent.putExtras(bundle);
            // 在新任务中启动，并清除目标 Activity 之上的页面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The Context handed to the receiver need not be an Activity, and Android will not
            // start an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK, which
            // the flags above include.
            context.startActivity(intent);
        } catch (Throwable throwable) {
            // Any Throwable from building or starting the intent, such as a null notification or
            // an activity that cannot be found, becomes the open_error toast instead of escaping
            // the callback.
            ToastUtils.show(R.string.open_error);
        }
    }

    /**
     * 用户注册SDK的回调
     */
    @Override
    public void onRegister(Context context, String registerId) {
        Logger.info(TAG, "[onRegister] " + registerId);
    }

    /**
     * 设置标签回调
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushHandler.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
