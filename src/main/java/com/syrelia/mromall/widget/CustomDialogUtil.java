/*
 * Keeps one app-wide progress dialog in a static field so that any screen can show or hide it
 * without holding its own reference. showProgress reuses the stored dialog or creates one.
 * hideProgress dismisses it and clears the field. showProgressDialog always builds a fresh dialog
 * and stores it, and the caller must show it.
 */
package com.syrelia.mromall.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syrelia.mromall.R;

public class CustomDialogUtil {
    public static CustomProgressDialog sProgressDialog;

    public static void hideProgress() {
        try {
            if (sProgressDialog != null) {
                sProgressDialog.dismiss();
                sProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgress(Context context, String title) {
        // Only a live Activity can host the dialog window, so any other Context, or an Activity
        // that is finishing, returns without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }


        if (sProgressDialog == null) {
            sProgressDialog = new CustomProgressDialog(context);
        }

        if (!TextUtils.isEmpty(title))
            sProgressDialog.setTitle(title);

        try {
            // If show throws, the field is cleared so that the next call builds a new dialog
            // instead of reusing this one.
            sProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (sProgressDialog != null) {
                sProgressDialog = null;
            }
        }

    }


    public static CustomProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context, context.getString(R.string.activity_ui_util_loading));
    }

    public static CustomProgressDialog showProgressDialog(Context context, String content) {
        if (sProgressDialog != null) {
            sProgressDialog = null;
        }
        sProgressDialog = new CustomProgressDialog(context);

        if (!TextUtils.isEmpty(content))
            sProgressDialog.setTitle(content);
        return sProgressDialog;
    }
}
