/*
 * Binds the activity's view fields by resource id and clears them again. The constructor looks up
 * each required view inside the given source view and casts it to the field's type. unbind sets
 * those same fields to null so the activity no longer holds the views. Fields not listed here,
 * such as imageUrls, popupWindow and mediaList, are left untouched.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class GoodsPurchaseActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means the bindings are already gone.
	 */
	public GoodsPurchaseActivity target;

	public GoodsPurchaseActivity_ViewBinding(GoodsPurchaseActivity target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing from source or its view has the wrong class, and
		// the quoted text names the field in that error.
		target.edtGoodsPurchaseName = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchase_Name, "field 'edtGoodsPurchaseName'", EditText.class);
		target.edtGoodsPurchasUse = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchas_use, "field 'edtGoodsPurchasUse'", EditText.class);
		target.edtGoodsPurchasPurchasequantity = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchas_purchasequantity, "field 'edtGoodsPurchasPurchasequantity'", EditText.class);
		target.edtGoodsPurchasContactperson = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchas_contactperson, "field 'edtGoodsPurchasContactperson'", EditText.class);
		target.edtGoodsPurchasPhonenumber = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchas_phonenumber, "field 'edtGoodsPurchasPhonenumber'", EditText.class);
		target.edtGoodsPurchasText = Utils.findRequiredViewAsType(source, R.id.edt_goods_purchas_Text, "field 'edtGoodsPurchasText'", EditText.class);
		target.ivGoodsPurchasUpload = Utils.findRequiredViewAsType(source, R.id.iv_goods_purchas_upload, "field 'ivGoodsPurchasUpload'", ImageView.class);
		target.ivGoodsPurchasHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_purchas_help, "field 'ivGoodsPurchasHelp'", ImageView.class);
		target.linGoodsPurchaes = Utils.findRequiredViewAsType(source, R.id.lin_goods_purchaes, "field 'linGoodsPurchaes'", LinearLayout.class);
		target.linGoodsPurchaesAdd = Utils.findRequiredViewAsType(source, R.id.lin_goods_purchaes_add, "field 'linGoodsPurchaesAdd'", LinearLayout.class);
		target.ivAccountPeriodBack = Utils.findRequiredViewAsType(source, R.id.iv_account_period_back, "field 'ivAccountPeriodBack'", ImageView.class);
	}

	@Override
	public void unbind() {
		GoodsPurchaseActivity target = this.target;
		// A second call to unbind throws instead of quietly running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edtGoodsPurchaseName = null;
		target.edtGoodsPurchasUse = null;
		target.edtGoodsPurchasPurchasequantity = null;
		target.edtGoodsPurchasContactperson = null;
		target.edtGoodsPurchasPhonenumber = null;
		target.edtGoodsPurchasText = null;
		target.ivGoodsPurchasUpload = null;
		target.ivGoodsPurchasHelp = null;
		target.linGoodsPurchaes = null;
		target.linGoodsPurchaesAdd = null;
		target.ivAccountPeriodBack = null;
	}
}
