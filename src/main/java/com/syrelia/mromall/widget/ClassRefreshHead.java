/*
 * Supplies a pull-down header for the refresh layout that is just one centred line of grey text.
 * initView builds it once from either constructor. After that only onStateChanged touches it,
 * switching between the pull prompt and the release prompt as the layout reports new states. Every
 * other header callback is left empty, so the header draws no progress, colour change or finish
 * animation of its own.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Pull-down header of a category page: pulling down switches to the previous category, so the
 * header only says so.
 */
public class ClassRefreshHead extends LinearLayout implements RefreshHeader {

    /**
     * Created in initView; onStateChanged rewrites its text, so it has to exist before the layout
     * reports any state.
     */
    public TextView mTextView;

    public ClassRefreshHead(Context context) {
        super(context);
        initView(context);
    }

    public ClassRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        setGravity(Gravity.CENTER);
        // 15dp turned into pixels for the current screen (30px at density 2) and used as top and
        // bottom padding, so the header is the text height plus 30dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setText("下拉切换到上一分类");
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header slides along with the pulled content rather than staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero asks for no extra delay before the header closes after a finish.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The pull states show the pull prompt; release and refreshing show the release prompt.
        // Any other state, such as the finish states, keeps whatever text was set last.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTextView.setText("下拉切换到上一分类");
                break;
            case ReleaseToRefresh:
            case Refreshing:
                mTextView.setText("释放切换到上一分类");
                break;
            default:
                break;
        }
    }
}
