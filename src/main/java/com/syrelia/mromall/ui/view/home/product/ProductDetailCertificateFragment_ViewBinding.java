/*
 * Binds the certificate fragment's single container field to certificate_ll and releases it on
 * unbind; a second unbind throws because the first one nulls target.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ProductDetailCertificateFragment_ViewBinding implements Unbinder {
  public ProductDetailCertificateFragment target;

  public ProductDetailCertificateFragment_ViewBinding(ProductDetailCertificateFragment target,
      View source) {
    this.target = target;

    // Throws during binding if certificate_ll is missing or is not a LinearLayout.
    target.mCertificateLL = Utils.findRequiredViewAsType(source, R.id.certificate_ll, "field 'mCertificateLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailCertificateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCertificateLL = null;
  }
}
