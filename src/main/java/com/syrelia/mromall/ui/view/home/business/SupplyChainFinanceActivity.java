/*
 * Shows a supply-chain finance page with two banner images scaled to the screen width, a
 * horizontal row of supplier logos, and a title bar that fades from transparent to white as the
 * page scrolls. initData starts both banner loads through Glide, then fills the logo list before
 * building its adapter. initListener wires the back tap, both service texts and the scroll
 * listener. Both service texts route through onClick to showServicePopup, which toggles a bottom
 * popup whose dial button opens the phone dialer.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.AnimationScrollView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtil;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/SupplyChainFinanceActivity")
public class SupplyChainFinanceActivity extends BaseActivity {
    @BindView(R.id.iv_supply)
    public ImageView mSupplyIV;
    @BindView(R.id.rv_supplier)
    public RecyclerView mSupplierRL;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.re_title)
    public RelativeLayout mTitleRe;
    @BindView(R.id.nsv_supplier)
    public AnimationScrollView mSupplierNSV;
    @BindView(R.id.iv_back)
    public ImageView mBackIV;
    @BindView(R.id.ll_apply)
    public LinearLayout mApplyLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.iv_supplier)
    public ImageView mSupplierTopIV;
    @BindView(R.id.tv_chain_service)
    public TextView mChainServiceTV;
    @BindView(R.id.tv_service)
    public TextView mServiceTV;
    /**
     * Drawable resource ids for the supplier logos; the adapter is built on this same list, so it
     * shows whatever initData added before initSupplierList ran.
     */
    public List<Integer> supplierImages = new ArrayList<>();
    public DelegateAdapter<Integer> supplierAdapter;
    /**
     * Fade threshold in pixels, recomputed on every scroll callback from the title bar's current
     * bottom edge.
     */
    public float titleHeight;
    /**
     * Last popup created by showServicePopup, kept so a later tap can find it and dismiss it while
     * it is showing.
     */
    public CommonPopupWindow servicePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_chain_finance;
    }

    @Override
    public void initData() {
        Glide.with((Activity) activity)
                .load(R.drawable.bg_supply_chain_finance)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Scales the image height to the screen width while keeping the aspect
                        // ratio, e.g. a 750x400 drawable on a 1080-pixel-wide screen gives 400 *
                        // 1080 / 750 = 576.
                        int realHeight = (int) (height * DensityUtils.getScreenWidth(activity) / width);
                        ViewGroup.LayoutParams params = mSupplyIV.getLayoutParams();
                        params.height = realHeight;
                        // Setting the params back makes the view lay out again with the new
                        // height; the load is asynchronous, so this runs after initData has
                        // returned.
                        mSupplyIV.setLayoutParams(params);
                    }
                });
        Glide.with((Activity) activity)
                .load(R.drawable.bg_supplier)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Same width-based scaling as the first banner, applied to the supplier
                        // header image.
                        int realHeight = (int) (height * DensityUtils.getScreenWidth(activity) / width);
                        ViewGroup.LayoutParams params = mSupplierTopIV.getLayoutParams();
                        params.height = realHeight;
                        mSupplierTopIV.setLayoutParams(params);
                    }
                });
        supplierImages.add(R.drawable.img_maiqi);
        supplierImages.add(R.drawable.img_hengli);
        // Called after both ids are added, so the adapter starts with the full list.
        initSupplierList();
    }

    public final void initSupplierList() {
        // The null check makes repeated calls harmless: the adapter and the horizontal layout
        // manager are attached only once.
        if (supplierAdapter == null) {
            supplierAdapter = new DelegateAdapter<Integer>(activity, R.layout.item_supplier, supplierImages) {
                @Override
                public void convert(ViewHolder viewHolder, Integer item, int position) {
                    ImageView logoIV = viewHolder.getView(R.id.iv_logo);
                    // Loads the resource id at this position from the backing list, which is the
                    // same value passed in as item.
                    Glide.with(context)
                            .load(supplierImages.get(position))
                            .into(logoIV);
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mSupplierRL.setLayoutManager(linearLayoutManager);
            mSupplierRL.setAdapter(supplierAdapter);
        }
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mServiceTV.setOnClickListener(this);
        mChainServiceTV.setOnClickListener(this);
        mSupplierNSV.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView animationScrollView, int px, int y, int oldx, int oldy) {
                // The title bar fades in until the content has scrolled past 1.5x its height
                titleHeight = mTitleRe.getBottom() * 1.5f;
                // Inside the threshold the bar's alpha grows linearly with y: with a bottom edge
                // of 200 the threshold is 300, so y = 150 gives scale 0.5 and alpha (int) 127.5 =
                // 127, while y = 0 leaves the bar fully transparent.
                if (y <= titleHeight) {
                    float scale = (float) y / titleHeight;
                    float alpha = 255 * scale;
                    mTitleRe.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // While the bar is see-through, the service text is white, the back arrow uses
                    // its light icon and the title stays hidden.
                    mServiceTV.setTextColor(Color.parseColor("#FFFFFF"));
                    mBackIV.setImageResource(R.drawable.icon_back_write);
                    mTitleTV.setVisibility(View.GONE);
                } else {
                    // Past the threshold the bar is solid white, so the status bar mode, dark
                    // service text, dark back arrow and visible title are applied together.
                    StatusBarUtil.setStatusBarMode(activity, true);
                    mTitleRe.setBackgroundColor(Color.WHITE);
                    mServiceTV.setTextColor(Color.parseColor("#000000"));
                    mBackIV.setImageResource(R.drawable.icon_back);
                    mTitleTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Sets the status bar mode with the same true flag the scrolled branch of the scroll
        // listener uses.
        StatusBarUtil.setStatusBarMode(activity, true);
    }

    @Override
    public void initObserver() {

    }

    @Override
    public void onClick(View view) {
        // Lets the base class handle the click first, then routes by view id; both service texts
        // open the same popup.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_chain_service:
            case R.id.tv_service:
                //拨打400客服电话
                showServicePopup();
                break;
        }
    }

    public final void showServicePopup() {
        // Acts as a toggle: a showing popup is dismissed, otherwise a fresh one is inflated and
        // shown, replacing the field's previous instance.
        if (servicePopup != null && servicePopup.isShowing()) {
            servicePopup.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.popup_dial_service, null);
            TextView dialTV = popupView.findViewById(R.id.tv_dial);
            dialTV.setText(R.string.service_number);
            TextView cancelTV = popupView.findViewById(R.id.tv_cancel);
            dialTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "400-000-0000");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field, which is assigned below before the popup is shown, so it
                    // holds this popup by the time any tap arrives.
                    servicePopup.dismiss();
                }
            });
            servicePopup = new CommonPopupWindow(activity, popupView);
            servicePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }
}
