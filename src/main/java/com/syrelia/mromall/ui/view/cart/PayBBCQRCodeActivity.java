/*
 * Shows a payment QR code built from the URL-decoded "post_value" extra, lets a long press save it
 * as an image, and posts an UpdateOrderStatusEvent when the screen is left. initData decodes
 * postValue and renders it into qrBitmap, which the save popup later writes to storage. Both the
 * back view and the system back key go through postOrderUpdateAndFinish, so the event is posted
 * before finishing on either back path.
 */
package com.syrelia.mromall.ui.view.cart;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.utils.ZxingUtils;
import com.syrelia.mromall.widget.CommonPopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.AppConstants;
import unnamed.BitmapUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtils;
import unnamed.ToastUtils;

/**
 * Description：扫码支付界面
 */
@Route(path = "/zsd/mromall/PayBBCQRCodeActivity")
public class PayBBCQRCodeActivity extends BaseActivity {
    // --------------------------------------------------控件相关-----------------------------------------------
    @BindView(R.id.ll_common_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_common_title)
    public TextView mTitleTV;
    @BindView(R.id.iv_pay_qrcode)
    public ImageView mPayQRCodeIV;
    // --------------------------------------------------数据相关-----------------------------------------------
    @Autowired(name = "value")
    public String qrValue;
    /**
     * initData overwrites postValue with its decoded form.
     */
    @Autowired(name = "post_value")
    public String postValue;//二维码内容（URL编码）
    public Bitmap qrBitmap;//二维码图片
    public CommonPopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_qr_code;
    }

    @Override
    public void initData() {
        // Both sides use the same size, so the bitmap is square: 168 dp converted by
        // DensityUtils.dip2px and cast to int.
        int size = (int) DensityUtils.dip2px(activity, 168);
        try {
            // Decoding replaces postValue in place, so "pay%3Fid%3D7" becomes "pay?id=7". If
            // decoding throws, qrBitmap stays null and the long-press save is never offered.
            postValue = URLDecoder.decode(postValue, "UTF-8");
            qrBitmap = ZxingUtils.createQRImage(postValue, size, size, null);
            mPayQRCodeIV.setImageBitmap(qrBitmap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initStatusBar2() {
        mTitleTV.setText(R.string.pay_qrcode_title);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrderUpdateAndFinish();
            }
        });
        mPayQRCodeIV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is offered only once a bitmap exists. Returning false leaves the long
                // press unconsumed.
                if (qrBitmap != null) {
                    showSavePopup();
                }
                return false;
            }
        });
    }

    /**
     * 通知订单状态更新并关闭界面
     */
    public final void postOrderUpdateAndFinish() {
        EventBus.getDefault().post(new UpdateOrderStatusEvent());
        finish();
    }

    /***
     * 保存二维码图片
     */
    public final void showSavePopup() {
        // Acts as a toggle: a visible popup is dismissed; otherwise a new one is inflated and
        // shown, replacing the previous popupWindow reference.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            //设置popupwindow界面
            View popupView = layoutInflater.inflate(R.layout.pop_take_photo, null);
            TextView tvPhoto = popupView.findViewById(R.id.tv_take_photo1);//保存图片
            TextView tvImage = popupView.findViewById(R.id.tv_open_image);//取消
            // Saves the current qrBitmap to AppConstants.savePath, shows a success or failure
            // toast from the boolean result, and closes the popup either way.
            tvPhoto.setOnClickListener(v -> {
                //保存图片
                if (BitmapUtils.saveBitmap(activity, qrBitmap, AppConstants.savePath)) {
                    ToastUtils.showToast(getString(R.string.common_save_pic_success));
                } else {
                    ToastUtils.showToast(getString(R.string.common_save_pic_fail));
                }
                popupWindow.dismiss();
            });
            tvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // popupWindow is assigned before either button can be clicked, so the click handlers'
            // dismiss calls reach this instance.
            popupWindow = new CommonPopupWindow(activity, popupView);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.bgAlpha(0.618f);//设置背景透明度
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event posts the update and finishes. Returning true keeps the default back
        // handling from running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //返回键：通知订单状态更新并关闭界面
            postOrderUpdateAndFinish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initOther() {

    }

}
