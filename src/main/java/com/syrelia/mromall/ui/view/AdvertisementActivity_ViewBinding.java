/*
 * Binds AdvertisementActivity's image and countdown-text fields to views found by id under the
 * given root, and clears them again on unbind.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
    private AdvertisementActivity target;

    public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
        this.target = target;

        target.mWelcomeIV = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'mWelcomeIV'", ImageView.class);
        target.mTimeKerTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeKerTV'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvertisementActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWelcomeIV = null;
        target.mTimeKerTV = null;
    }
}
