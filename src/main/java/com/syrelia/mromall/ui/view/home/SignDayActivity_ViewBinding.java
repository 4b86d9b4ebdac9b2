/*
 * Looks up eight views of SignDayActivity by id in the given root view and assigns them to its
 * fields, then nulls all of them on unbind. ButterKnife's findRequiredViewAsType throws when an id
 * is missing or the view has another type, and the string argument names the field in that
 * message.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.MySignView;

public class SignDayActivity_ViewBinding implements Unbinder {
  public SignDayActivity target;

  /**
   * All lookups run in the constructor, so the activity's view fields are set as soon as the
   * binding object exists.
   */
  public SignDayActivity_ViewBinding(SignDayActivity target, View source) {
    this.target = target;

    target.mBarBackLL = Utils.findRequiredViewAsType(source, R.id.public_bar_back, "field 'mBarBackLL'", LinearLayout.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.public_bar_operate, "field 'mOperateTV'", TextView.class);
    target.mSignStatusIV = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'mSignStatusIV'", ImageView.class);
    target.mSignSV = Utils.findRequiredViewAsType(source, R.id.view_day, "field 'mSignSV'", MySignView.class);
    target.mSignNowTV = Utils.findRequiredViewAsType(source, R.id.tv_sign_now, "field 'mSignNowTV'", TextView.class);
    target.mMineGoldLL = Utils.findRequiredViewAsType(source, R.id.ll_my_gold, "field 'mMineGoldLL'", LinearLayout.class);
    target.mSignGoldsTV = Utils.findRequiredViewAsType(source, R.id.tv_yellowgoin_num, "field 'mSignGoldsTV'", TextView.class);
    target.mSignRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mSignRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignDayActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBackLL = null;
    target.mOperateTV = null;
    target.mSignStatusIV = null;
    target.mSignSV = null;
    target.mSignNowTV = null;
    target.mMineGoldLL = null;
    target.mSignGoldsTV = null;
    target.mSignRecyclerView = null;
  }
}
