/*
 * Binds SceneFloorActivity's view fields to views found by id in the given source view, and clears
 * them again on unbind. Each required lookup fails with an exception naming the field when its id
 * is missing or the view has the wrong type, so layout ids and field types must agree.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SceneFloorActivity_ViewBinding implements Unbinder {
    public SceneFloorActivity target;

    public SceneFloorActivity_ViewBinding(SceneFloorActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.replacer_bar_ll_left, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.replacer_bar_tv_title, "field 'mTitleTV'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.scene_floor_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.scene_floor_vp, "field 'mViewPager'", ViewPager.class);
        // mEmptyView is kept as a plain View, so no type check is made for it.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again_tv, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        SceneFloorActivity target = this.target;
        // A second unbind throws, because target is nulled here on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.mBackLL = null;
        target.mTitleTV = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
