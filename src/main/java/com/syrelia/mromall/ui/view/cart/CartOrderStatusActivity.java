/*
 * Shows the screen that follows an order submission: a tip chosen from the "flg" extra, plus two
 * actions that open the order list or return to the home tab. start4 is the entry point that sets
 * "flg", and initData reads it back to pick the tip text. initListener sends the back, detail and
 * home views to onClick, which branches on the clicked view id.
 */
package com.syrelia.mromall.ui.view.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.ui.view.MainActivity;

import unnamed.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneFloorViewModel;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;

/***
 * Type:  CartOrderStatusActivity
 * Effect:  订单状态界面
 */

public class CartOrderStatusActivity extends CommonActivity<SceneFloorViewModel> {

    // --------------------------------------------------控件相关-----------------------------------------------
    @BindView(R.id.ll_cart_order_status_back)
    public LinearLayout mBackLL;//返回按钮
    @BindView(R.id.typeface_common_status_day_num)
    public TextView mDayNumTipTV;//30天/45天提示语
    @BindView(R.id.typeface_common_status_detail)
    public TextView mOrderDetailTV;//订单详情
    @BindView(R.id.typeface_common_status_home)
    public TextView mOrderHomeTV;//首页

    // --------------------------------------------------数据相关-----------------------------------------------
    public int orderFlag;//提交的类型标识

    /**
     * Starts this screen with flg as the submit type. initData treats 30 as the 30-day case and
     * any other value as the 45-day case.
     */
    public static void start4(Activity activity, int flg) {
        Intent intent = new Intent(activity, CartOrderStatusActivity.class);
        intent.putExtra("flg", flg);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_order_status;
    }

    @Override
    public void initData() {
        //接收数据
        String purchaseNo = getIntent().getStringExtra("value");
        // A missing "flg" extra defaults to 30, so a caller that sets no flag gets the 30-day tip.
        // For example, start4(activity, 45) shows common_order_submit_45.
        orderFlag = getIntent().getIntExtra("flg", 30);
        double totalPrice = getIntent().getDoubleExtra("price", 0);//订单总价

        if (orderFlag == 30) {
            mDayNumTipTV.setText(R.string.common_order_submit_30);
        } else {
            mDayNumTipTV.setText(R.string.common_order_submit_45);
        }
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOrderDetailTV.setOnClickListener(this);
        mOrderHomeTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_cart_order_status_back://返回
                CartOrderStatusActivity.this.finish();
                break;
            case R.id.typeface_common_status_detail://订单详情
                // Certified users open the order list with flg 1 and all others with flg 3.
                // Position 2 is passed in both cases.
                int status = SessionManager.currentUser.isPassCertified() ? 1 : 3;//是否已认证
                // 订单列表
                ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                        .withInt("flg", status)
                        .withInt("position", 2)
                        .navigation();
                break;
            case R.id.typeface_common_status_home://首页
                // Posts an UpdateMainPositionEvent with position 0 first, then finishes every
                // activity in ActivityStack except MainActivity, so MainActivity is the one that
                // remains.
                UpdateMainPositionEvent event = new UpdateMainPositionEvent();
                event.setPosition(0);//切换到首页
                EventBus.getDefault().post(event);
                ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initStatusBar2() {
        StatusBarUtil.setLightStatusBar(activity, false);
    }

    @Override
    public void initOther() {

    }
}
