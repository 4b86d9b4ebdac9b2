/*
 * Removes one picture from a product's picture list when its delete icon is tapped. If no
 * add-picture placeholder is left afterwards, one is appended. The activity's product list is then
 * refreshed, which rebinds the row and rebuilds its picture grid.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;

import com.syrelia.mromall.bean.MediaBean;

public class DeleteClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final int position;


    public DeleteClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.productList.get(adapter.productPosition).getStaticPicPath().remove(position);
        // An entry whose isPic is false is the add-picture placeholder. A list holding six
        // pictures has none, so after the removal one is appended at the end.
        boolean exist = false;
        for (MediaBean bean : adapter.activity.productList.get(adapter.productPosition).getStaticPicPath()) {
            if (!bean.isPic()) {
                exist = true;
            }
        }
        if (!exist) {
            adapter.activity.productList.get(adapter.productPosition).getStaticPicPath().add(new MediaBean());
        }
        adapter.activity.adapter.notifyDataSetChanged();
    }
}
