package com.syrelia.mromall.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QQ share of Tencent's open SDK (com.tencent.tauth), which no registry serves:
 * instead of the SDK's share call, the link is handed to the QQ app as plain text through the
 * system's send intent. Without the QQ app nothing happens (the callers check for it first).
 */
public class TencentUtil {

    /**
     * setPackage with this name sends the intent straight to QQ, with no app chooser.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public Activity activity;

    public TencentUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares a web page: its url, title, summary and the image (URL or local path) that QQ would
     * show with it. The stand-in sends title, summary and url as text.
     */
    public void tencentQQShare(String url, String title, String summary, String image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The image is not sent. A null title or summary is written out as the word "null".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + url);
        // Without QQ nothing resolves; startActivity would then throw ActivityNotFoundException,
        // so the share is skipped instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
