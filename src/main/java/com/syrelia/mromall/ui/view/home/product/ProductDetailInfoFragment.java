/*
 * Shows the information part of a product detail page: a shop summary, a collapsible list of
 * required attributes, a certificate area, three fixed price explanation texts and an HTML
 * description rendered in a WebView. Data enters through setDetailInfo, which stores the product
 * bean, derives the shop info, detail bean and shop id, and fills the shop, attribute and
 * certificate sections before posting the description load. The expanded flag is shared by onClick
 * and refreshAttributes: a click flips it, and the list is then rebuilt from it. The description
 * is cleaned with Jsoup, placed into an asset HTML template and loaded into the WebView configured
 * in initWebView.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.commonlibrary.widget.ProductDetailWeb;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.AttributeFirstListBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.widget.PolicyTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

import unnamed.BaseFragment;
import unnamed.ImageListenerBridge;
import unnamed.ImageLoader2;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ThreadPoolManager;

public class ProductDetailInfoFragment extends BaseFragment {

    @BindView(R.id.web_info_ll)
    public LinearLayout mWebInfoLL;

    @BindView(R.id.web_view)
    public ProductDetailWeb mWebView;

    @BindView(R.id.shop_ll) public LinearLayout mShopLL;
    @BindView(R.id.iv_shop_logo) public RoundedImageView mShopLogoIV;
    @BindView(R.id.tv_shop_name) public TextView mShopNameTV;
    @BindView(R.id.shop_products_info_tv) public TextView mShopProductsInfoTV;
    @BindView(R.id.shop_service_tv) public TextView mShopServiceTV;
    @BindView(R.id.shop_delivery_tv) public TextView mShopDeliveryTV;

    @BindView(R.id.attribute_ll) public LinearLayout mAttributeLL;
    @BindView(R.id.attribute_operate_ll) public LinearLayout mAttributeOperateLL;
    @BindView(R.id.attribute_tv) public TextView mAttributeTV;
    @BindView(R.id.attribute_iv) public ImageView mAttributeIV;

    @BindView(R.id.certificate_fl) public FrameLayout mCertificateFL;

    @BindView(R.id.price_content1_tv) public PolicyTextView mPriceContent1TV;
    @BindView(R.id.price_content2_tv) public PolicyTextView mPriceContent2TV;
    @BindView(R.id.price_content3_tv) public PolicyTextView mPriceContent3TV;

    /**
     * Taken from the detail bean in setDetailInfo. A null or empty value makes the shop row ignore
     * clicks.
     */
    public String shopId;

    public ProductDetailBean productDetail;
    public ProductDetailBean.ShopInfoBean shopInfo;

    public Animation expandAnimation;
    public Animation collapseAnimation;
    /**
     * True when all required attributes are shown. It starts collapsed and is changed only by a
     * click on the attribute toggle row.
     */
    public boolean expanded = false;

    public ProductDetailBean.DetailBean detailBean;
    /**
     * When false, the shop row still receives clicks but navigation is skipped. Nothing in this
     * class sets it to false.
     */
    public boolean shopEnabled = true;
    /**
     * Holds the rows currently rendered: the first six required attributes when collapsed,
     * otherwise all of them. It is cleared and refilled on every refresh.
     */
    public List<AttributeFirstListBean> attributeList = new ArrayList<>();

    /**
     * When this is null, updateCertificates hides the certificate frame even if qualifications
     * exist.
     */
    public ProductDetailCertificateFragment certificateFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_info;
    }

    @Override
    public void onVisible() {

    }

    /**
     * Runs the setup that needs bound views once, on first visibility: the WebView settings and
     * the fixed price texts.
     */
    @Override
    public void onFirstVisible() {
        initWebView();
        initPriceViews();
    }

    /**
     * Both the shop row and the attribute toggle row send their clicks to this fragment's onClick.
     */
    @Override
    public void initListeners() {
        mShopLL.setOnClickListener(this);
        mAttributeOperateLL.setOnClickListener(this);
        mAttributeOperateLL.setOnClickListener(this);
    }

    /**
     * Loads the arrow rotation animations once. The linear interpolator makes each rotation turn
     * at constant speed.
     */
    @Override
    public void initLayoutParams() {
        expandAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_expand);
        expandAnimation.setInterpolator(new LinearInterpolator());
        collapseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_collapse);
        collapseAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Applies settings used by later description loads. JavaScript and DOM storage are on, form
     * data is not saved, and the default cache mode is used. The wide viewport is enabled without
     * overview scaling.
     */
    public final void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLoadWithOverviewMode(false);
        settings.setUseWideViewPort(true);

        // Exposes an ImageListenerBridge to page scripts under the JavaScript name imagelistener.
        // Scripts can reach it only because JavaScript is enabled above.
        mWebView.addJavascriptInterface(new ImageListenerBridge(getContext()), "imagelistener");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_ll:
                // With no shop id there is nothing to open, so the click is dropped.
                if (TextUtils.isEmpty(shopId)) {
                    return;
                }
                if (shopEnabled) {
                    // Opens the shop page through ARouter, passing the shop id as the string extra
                    // named id.
                    ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity").withString("id", shopId).navigation();
                }
                break;
            case R.id.attribute_operate_ll:
                // With six or fewer required attributes the list already shows everything, so the
                // toggle does nothing.
                if(detailBean.getMustAttributeList().size()<=6) {
                    return;
                }
                // The flag is flipped first, then the arrow animates and the label changes for the
                // new state. refreshAttributes below reads the flag to decide how many rows to
                // show.
                expanded = !expanded;
                if (!expanded) {
                    // The fill-after flag of this animation is flipped before each run, so whether
                    // its rotated end state is kept alternates from one run of it to the next.
                    collapseAnimation.setFillAfter(!collapseAnimation.getFillAfter());
                    mAttributeIV.startAnimation(collapseAnimation);
                    mAttributeTV.setText(R.string.attribute_expand);
                } else {
                    expandAnimation.setFillAfter(!expandAnimation.getFillAfter());
                    mAttributeIV.startAnimation(expandAnimation);
                    mAttributeTV.setText(R.string.attribute_collapse);
                }
                refreshAttributes();
                break;
            default:
                break;
        }
    }

    public final void initPriceViews() {
        mPriceContent1TV.setFirstBold(true);
        mPriceContent1TV.setText(R.string.price_desc_1);
        mPriceContent2TV.setFirstBold(true);
        mPriceContent2TV.setText(R.string.price_desc_2);
        mPriceContent3TV.setFirstBold(true);
        mPriceContent3TV.setText(R.string.price_desc_3);
    }

    public void setActivity(ProductDetailActivity activity) {
    }

    /**
     * Fills the shop card. shopInfo was read from the same getter in setDetailInfo, and when it is
     * null the card is left as it was. String.valueOf converts each rating for display.
     */
    public void updateShopInfo() {
        if (shopInfo != null) {
            ProductDetailBean.ShopInfoBean shopInfoResponse = productDetail.getShopInfoResponse();
            ImageLoader2.getInstance().loadImage(activity, shopInfoResponse.getLogoImage(), mShopLogoIV);
            mShopNameTV.setText(shopInfoResponse.getShopName());
            mShopProductsInfoTV.setText(String.valueOf(shopInfoResponse.getAnswerDescription()));
            mShopServiceTV.setText(String.valueOf(shopInfoResponse.getServiceAttitude()));
            mShopDeliveryTV.setText(String.valueOf(shopInfoResponse.getDeliverySpeed()));
        }
    }

    /**
     * Rebuilds the attribute rows from the required attribute list. A null bean, or a null or
     * empty list, leaves the current rows untouched. For example, 9 attributes while collapsed
     * adds the first 6 and shows the toggle. Expanded, it adds all 9 and keeps the toggle. With 4
     * attributes, all 4 are added and the toggle stays hidden.
     */
    public void refreshAttributes() {
        if (detailBean == null || detailBean.getMustAttributeList() == null || detailBean.getMustAttributeList().size() <= 0)
            return;
        attributeList.clear();
        // The toggle is hidden by default and shown again only when the list is longer than six.
        mAttributeOperateLL.setVisibility(View.GONE);
        if (!expanded && detailBean.getMustAttributeList().size() > 6) {
            for (int i=0; i<6; i++)
                attributeList.add(detailBean.getMustAttributeList().get(i));
            mAttributeOperateLL.setVisibility(View.VISIBLE);
        } else {
            attributeList.addAll(detailBean.getMustAttributeList());
            if (detailBean.getMustAttributeList().size() > 6)
                mAttributeOperateLL.setVisibility(View.VISIBLE);
        }
        // Old rows are removed before new ones are inflated, so repeated refreshes do not stack
        // duplicate rows.
        mAttributeLL.removeAllViews();
        for (int i=0; i<attributeList.size(); i++) {
            // The row is inflated with no parent, so the layout_ attributes on the row's XML root
            // are not applied before addView.
            View row = inflater.inflate(R.layout.item_product_param, null);
            TextView nameTV = row.findViewById(R.id.tv_content1);
            TextView valueTV = row.findViewById(R.id.tv_content2);
            View lineV = row.findViewById(R.id.v_line);
            // Only the last row hides its divider. For example, with 6 rows, indices 0 to 4 keep
            // it.
            if (i==attributeList.size()-1) lineV.setVisibility(View.GONE);
            else lineV.setVisibility(View.VISIBLE);
            nameTV.setText(attributeList.get(i).getAttributeName());
            valueTV.setText(attributeList.get(i).getAttributeValue());
            mAttributeLL.addView(row);
        }
    }

    /**
     * Shows the certificate frame and passes the qualification list to certificateFragment only
     * when that fragment exists and the list is non-empty. Otherwise the frame is hidden.
     */
    public final void updateCertificates() {
        if (certificateFragment != null && detailBean.getQualificationList().size() > 0) {
            certificateFragment.setCertificates(detailBean.getQualificationList());
            this.mCertificateFL.setVisibility(View.VISIBLE);
        } else {
            this.mCertificateFL.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for product data. It must run after the views are bound, since it writes to them
     * directly. shopInfo, detailBean and shopId are all set before the three update calls read
     * them.
     */
    public void setDetailInfo(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        shopInfo = this.productDetail.getShopInfoResponse();
        detailBean = this.productDetail.getProductDetailInfo();
        shopId = detailBean.getShopId();
        updateShopInfo();
        refreshAttributes();
        updateCertificates();
        // 经由线程池再切回主线程加载描述
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDescription(detailBean.getDescription());
                    }
                });
            }
        });
    }

    /**
     * Builds the page shown in the WebView. The description is cleaned with Jsoup's relaxed
     * whitelist plus style on every element, so other tags and attributes are removed. The
     * web.html asset is read as UTF-8 text, and its first element with class text-content receives
     * the cleaned HTML. An IOException while reading the asset is printed, and the WebView is left
     * unchanged.
     */
    public final void loadDescription(String description) {
        String html = Jsoup.clean(description, Whitelist.relaxed().addAttributes(":all", "style"));
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = activity.getAssets().open("web.html");
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reads the asset in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len, "utf-8"));
            }
            is.close();
            Document document2 = Jsoup.parse(sb.toString());
            Element content = document2.getElementsByClass("text-content").first();
            content.html(html);
            // 给table设置宽度
            ArrayList<Element> tableList = document2.getElementsByTag("table");
            if (tableList.size() != 0) {
                for (Element table : tableList) {
                    table.attr("width", "100%");
                }
            }
            String s = document2.toString();
            // Loads the finished document with a null base URL and UTF-8 encoding, replacing
            // whatever the WebView showed before.
            mWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
