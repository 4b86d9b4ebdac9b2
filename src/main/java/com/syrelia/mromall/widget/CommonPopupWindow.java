/*
 * Wraps PopupWindow so that showing it dims the host Activity window. Any real dismissal brings
 * the window back to full opacity through the dismiss listener set in the constructor. The
 * windowClick flag makes the popup modal: it blocks outside touches and turns dismiss into a no-op
 * until the flag is cleared.
 */
package com.syrelia.mromall.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：铺满宽度、点击外部关闭；显示时调暗页面背景，关闭时恢复。
 */
public class CommonPopupWindow extends PopupWindow {

    /** 显示时页面背景的透明度 */
    public static final float DIM_ALPHA = 0.618f;

    /**
     * Read only by bgAlpha; dimming works only when this is an Activity.
     */
    public Context context;
    /** 为 true 时点击外部、返回键都不能关闭，需先设回 false 再 dismiss */
    public boolean windowClick;

    public CommonPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This listener runs only after super.dismiss, so a dismiss blocked by windowClick leaves
        // the page dimmed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dim is applied after super returns, so a show that throws leaves the page alpha
        // untouched.
        bgAlpha(DIM_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        bgAlpha(DIM_ALPHA);
    }

    public void setWindowClick(boolean windowClick) {
        this.windowClick = windowClick;
        setOutsideTouchable(!windowClick);
    }

    @Override
    public void dismiss() {
        if (windowClick) {
            return;
        }
        super.dismiss();
    }

    /** 设置页面背景透明度，1 为不变暗 */
    public void bgAlpha(float alpha) {
        // Any other context, such as the application context, leaves the page unchanged.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
