/*
 * Binds one product's picture list into a grid of square cells. A real picture is loaded with a
 * visible delete icon, and the placeholder entry shows the add-picture icon with no delete icon.
 * Each bind attaches new click listeners carrying the cell position. Those listeners reach back
 * through activity and productPosition to read or edit that product's list.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.MediaBean;

import java.util.List;

import unnamed.DelegateAdapter;
import unnamed.ImageLoader2;
import unnamed.ViewHolder;

public class ImageGridAdapter extends DelegateAdapter<MediaBean> {
    /**
     * itemSize is the side of each square cell in pixels; productPosition is the owning product's
     * index in the activity's productList.
     */
    public final int itemSize,productPosition;
    public final OrderEvaluateActivity activity;

    public ImageGridAdapter(OrderEvaluateActivity adapter, Context context, int layoutId, List<MediaBean> picList, int itemWidth, int position) {
        super(context, layoutId, picList);
        this.activity = adapter;
        this.itemSize = itemWidth;
        this.productPosition = position;
    }

    @Override
    public void convert(ViewHolder holder, MediaBean item, int position) {
        FrameLayout contentFL = holder.findView(R.id.contentFL);
        ImageView picIV = holder.findView(R.id.picIV);
        ImageView deleteIV = holder.findView(R.id.deleteIV);

        // The cast requires contentFL's parent in the item layout to be a LinearLayout. Width and
        // height are both set so every cell is square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentFL.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        contentFL.setLayoutParams(layoutParams);

        if (!item.isPic()) {
            picIV.setImageResource(R.drawable.ic_add_picture);
            deleteIV.setVisibility(View.GONE);
        } else {
            ImageLoader2.getInstance().load(activity.activity, item.getPath(), picIV);
            deleteIV.setVisibility(View.VISIBLE);
        }
        picIV.setOnClickListener(new ImageClickListener(ImageGridAdapter.this, item, position));
        deleteIV.setOnClickListener(new DeleteClickListener(ImageGridAdapter.this, position));
    }
}
