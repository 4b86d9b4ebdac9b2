/*
 * Shows a product's certificates as rows of name and image inside certificate_ll. setCertificates
 * copies the given list into the fragment's own list and rebuilds every row from it; each row's
 * image gets a click handler that reads that same shared list when clicked. The lifecycle
 * overrides are empty apart from a log line in initView.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ImageLoader2;
import unnamed.Logger;

/**
 * 商品详情中的证书列表
 */
public class ProductDetailCertificateFragment extends BaseFragment {
    @BindView(R.id.certificate_ll)
    public LinearLayout mCertificateLL;

    public List<ProductDetailBean.DetailBean.certificateBean> certificates = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate;
    }

    @Override
    public void initView() {
        Logger.log("商品详情页面加载=ProductDetailCertificateFragment");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must be called after the views are bound, since the rebuild touches mCertificateLL; a null
     * list fails at addAll, and an empty one leaves the container empty.
     */
    public void setCertificates(List<ProductDetailBean.DetailBean.certificateBean> certificates) {
        this.certificates.clear();
        this.certificates.addAll(certificates);
        refreshCertificateViews();
    }

    public final void refreshCertificateViews() {
        // Existing rows are removed first, so repeated calls replace the rows instead of appending
        // to them.
        mCertificateLL.removeAllViews();
        for (int i = 0; i < certificates.size(); i++) {
            ProductDetailBean.DetailBean.certificateBean certificateBean = certificates.get(i);
            View certItemLayout = layoutInflater.inflate(R.layout.layout_product_certificates_item, null);
            TextView certTV = certItemLayout.findViewById(R.id.cert_tv);
            ImageView certIV = certItemLayout.findViewById(R.id.cert_iv);

            certTV.setText(certificateBean.getName());
            ImageLoader2.getInstance().loadImage(context, certificateBean.getImage(), certIV);
            certIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //防止超高频率点击
                    if (MyApp.getInstance().isFastClick(400L)) {
                        return;
                    }
                    // The handler reads the fragment's current list at click time, not the list
                    // the row was built from, and builds one MediaBean per certificate image in
                    // list order.
                    if (certificates.size() == 0) {
                        return;
                    }
                    List<MediaBean> medias = new ArrayList<>();
                    for (int i1 = 0; i1 < certificates.size(); i1++) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.setPath(certificates.get(i1).getImage());
                        medias.add(mediaBean);
                    }
                }
            });
            mCertificateLL.addView(certItemLayout);
        }
    }
}
