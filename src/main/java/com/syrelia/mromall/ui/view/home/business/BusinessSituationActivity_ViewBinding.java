/*
 * Binds the four views of the business-situation screen into the activity's public fields and
 * nulls them again on unbind. It uses the same pairing as the other binding classes: each lookup
 * in the constructor has a matching clear in unbind.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class BusinessSituationActivity_ViewBinding implements Unbinder {
    public BusinessSituationActivity target;

    public BusinessSituationActivity_ViewBinding(BusinessSituationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or belongs
        // to another view class.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_activity_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mSituationToolLL = Utils.findRequiredViewAsType(source, R.id.ll_sit_tool_situation, "field 'mSituationToolLL'", LinearLayout.class);
        target.mSituationSysLL = Utils.findRequiredViewAsType(source, R.id.ll_sit_sys_situation, "field 'mSituationSysLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BusinessSituationActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mSituationToolLL = null;
        target.mSituationSysLL = null;
    }
}
