/*
 * Shows the return and exchange policy screen. initData sets the title and builds the policy text,
 * in which one character range is drawn bold and colored, without underline. The back container is
 * routed to onClick, which finishes the activity.
 */
package com.syrelia.mromall.ui.view.cart;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import androidx.core.content.ContextCompat;

/***
 * Type:  OrderReturnPolicyActivity
 * Effect:  退换货政策
 */
@Route(path = "/zsd/mromall/OrderReturnPolicyActivity")
public class OrderReturnPolicyActivity extends BaseActivity {

    // --------------------------------------------------控件相关-----------------------------------------------
    @BindView(R.id.ll_common_back)
    public LinearLayout mBackLL;//返回按钮
    @BindView(R.id.tv_common_title)
    public TextView mTitleTV;//标题
    @BindView(R.id.tv_order_return_policy_1)
    public TextView mReturnTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_return_policy;
    }

    @Override
    public void initData() {
        mTitleTV.setText(R.string.order_return_policy_title);
        setReturnPolicyText();
    }

    //设置政策文本，部分文字加粗着色
    public final void setReturnPolicyText() {
        String message = getString(R.string.order_return_policy_4);
        SpannableString span = new SpannableString(message);
        // Styles characters 8 through 25 of order_return_policy_4: end index 26 is exclusive, so
        // the range is 18 characters. The string must be at least 26 characters long, or setSpan
        // throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the range.
        span.setSpan(new ClickableSpan() {
            // Clicking the styled range runs no action.
            @Override
            public void onClick(View widget) {
            }

            //设置文本颜色以及属性等
            @Override
            public void updateDrawState(TextPaint ds) {
                // super first applies the default link look, then the three calls below override
                // its color, underline and weight.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.service_star_4));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, 8, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReturnTV.setText(span);
        // LinkMovementMethod makes the TextView pass touches to the ClickableSpan.
        mReturnTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_back://返回
                OrderReturnPolicyActivity.this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initStatusBar2() {

    }

    @Override
    public void initOther() {

    }
}
