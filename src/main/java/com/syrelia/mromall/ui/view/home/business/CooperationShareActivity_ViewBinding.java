/*
 * Binds the cooperation-share screen's back row, title and link text into the activity's fields,
 * and nulls them again when unbind is called.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CooperationShareActivity_ViewBinding implements Unbinder {
    public CooperationShareActivity target;

    public CooperationShareActivity_ViewBinding(CooperationShareActivity target, View source) {
        this.target = target;

        // Each call throws with the quoted field name if the id is missing from source or bound to
        // a different view class.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_activity_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mGpbAppTV = Utils.findRequiredViewAsType(source, R.id.tv_open_gbp_cooperation, "field 'mGpbAppTV'", TextView.class);
    }

    @Override
    public void unbind() {
        CooperationShareActivity target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mGpbAppTV = null;
    }
}
