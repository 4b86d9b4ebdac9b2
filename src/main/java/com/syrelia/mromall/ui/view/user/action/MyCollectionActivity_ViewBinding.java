/*
 * Butter Knife binder for MyCollectionActivity. The constructor looks up four views under the
 * given root by id and stores them in the activity's fields. unbind later sets those fields to
 * null so the activity no longer holds them.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * describe : 我的收藏
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
    public MyCollectionActivity target;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View view) {
        this.target = target;

        // Throws if the id is absent or the view has the wrong type, and puts the field name in
        // the message.
        target.mBackLL = Utils.findRequiredViewAsType(view, R.id.main_bar_back_left, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(view, R.id.main_bar_title, "field 'mTitleTV'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind is detected.
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
