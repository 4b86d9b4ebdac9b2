/*
 * A full-screen, transparent loading dialog that shows an animated GIF and a text label. The title
 * and the cancelable flag are stored in fields and are applied only when onCreate runs init. init
 * inflates the layout, loads the GIF with Glide and sets up the window.
 */
package com.syrelia.mromall.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrelia.mromall.R;

import com.bumptech.glide.Glide;

public class CustomProgressDialog extends ProgressDialog {
    public boolean isSetCancelable = true;
    public ImageView mLoadingIV;
    public String mTitle = "";

    public CustomProgressDialog(Context context) {
        this(context, R.style.Dialog_Progress);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog_layout, null);
        mLoadingIV = view.findViewById(R.id.mLoadingIV);

        TextView loadingTV = view.findViewById(R.id.mLoadingTV);
        // The label is filled from mTitle only here, so setTitle has to be called before the
        // dialog is first shown for the text to take effect.
        loadingTV.setText(mTitle);
        if (context instanceof Activity) {

            // The destroyed check runs before setContentView, and isDestroyed exists only from API
            // 17. On a destroyed host, init returns early and leaves the content, the GIF and the
            // window settings unset.
            if (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        setContentView(view);

        Glide.with(context).asGif().load(R.drawable.icon_global_loading).into(mLoadingIV);

        setCancelable(isSetCancelable);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.R.color.transparent);
        }
        // MATCH_PARENT in both directions with a dimAmount of 0 makes the dialog cover the screen
        // without darkening what lies behind it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isSetCancelable() {
        return isSetCancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }


    public void setSetCancelable(boolean setCancelable) {
        isSetCancelable = setCancelable;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and only stores the text for
     * init, so no window title is set.
     */
    public void setTitle(String title) {
        mTitle = title;
    }
}
