/*
 * View binder for RegisterGraphicalActivity. The constructor looks up six views by id under the
 * given root and stores them in the activity's fields; ButterKnife's findRequiredViewAsType fails
 * if an id is missing or the view has another type. unbind sets the fields back to null and clears
 * its own target, so a second call throws IllegalStateException.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class RegisterGraphicalActivity_ViewBinding implements Unbinder {

    public RegisterGraphicalActivity target;

    public RegisterGraphicalActivity_ViewBinding(RegisterGraphicalActivity target, View view) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mBackLL = Utils.findRequiredViewAsType(view, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mPhoneET = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mPhoneET'", EditText.class);
        target.mGraphicalCodeET = Utils.findRequiredViewAsType(view, R.id.et_graphical_code, "field 'mGraphicalCodeET'", EditText.class);
        target.mNextTV = Utils.findRequiredViewAsType(view, R.id.tv_next, "field 'mNextTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterGraphicalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.image = null;
        target.mTitleTV = null;
        target.mBackLL = null;
        target.mPhoneET = null;
        target.mGraphicalCodeET = null;
        target.mNextTV = null;
    }
}
