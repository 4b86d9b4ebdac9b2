/*
 * Binds the activity's annotated view fields by looking up each id in the source view and casting
 * the view to the field's type. All eleven fields go through Utils.findRequiredViewAsType, so each
 * id must exist in the layout with a matching type. unbind releases them: it clears the target
 * reference first, then nulls every field, and a second call throws IllegalStateException.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;

public class OrderPayEvidenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public OrderPayEvidenceActivity target;

  public OrderPayEvidenceActivity_ViewBinding(OrderPayEvidenceActivity target, View source) {
    this.target = target;

    // Each quoted description names the field in the error raised when its id is missing or has
    // another type.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTotalMoneyTV = Utils.findRequiredViewAsType(source, R.id.mTotalMoneyTV, "field 'mTotalMoneyTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.mNumberTV, "field 'mNumberTV'", TextView.class);
    target.mBankNameTV = Utils.findRequiredViewAsType(source, R.id.mBankNameTV, "field 'mBankNameTV'", TextView.class);
    target.mBankTV = Utils.findRequiredViewAsType(source, R.id.mBankTV, "field 'mBankTV'", TextView.class);
    target.mBankAccountTV = Utils.findRequiredViewAsType(source, R.id.mBankAccountTV, "field 'mBankAccountTV'", TextView.class);
    target.mBoardCopyIV = Utils.findRequiredViewAsType(source, R.id.mBoardCopyIV, "field 'mBoardCopyIV'", ImageView.class);
    target.mEvidencePicRV = Utils.findRequiredViewAsType(source, R.id.mEvidencePicRV, "field 'mEvidencePicRV'", RecyclerView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mConfirmTV, "field 'mConfirmTV'", TextView.class);
    target.mPayEvidenceLL = Utils.findRequiredViewAsType(source, R.id.mPayEvidenceLL, "field 'mPayEvidenceLL'", LinearLayout.class);
    target.mAnimationScrollView = Utils.findRequiredViewAsType(source, R.id.mAnimationScrollView, "field 'mAnimationScrollView'", AnimationScrollView.class);
  }

  @Override
  public void unbind() {
    OrderPayEvidenceActivity target = this.target;
    // Checking and clearing target before the fields are nulled makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTotalMoneyTV = null;
    target.mNumberTV = null;
    target.mBankNameTV = null;
    target.mBankTV = null;
    target.mBankAccountTV = null;
    target.mBoardCopyIV = null;
    target.mEvidencePicRV = null;
    target.mConfirmTV = null;
    target.mPayEvidenceLL = null;
    target.mAnimationScrollView = null;
  }
}
