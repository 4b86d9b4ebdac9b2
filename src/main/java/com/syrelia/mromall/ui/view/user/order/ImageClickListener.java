/*
 * Handles a tap on a cell of one product's picture grid. Tapping the add-picture placeholder
 * records that product as the activity's current one and opens the camera/album popup. Tapping a
 * real picture opens the media browser over that product's pictures only.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;

import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final MediaBean bean;
    public final int position;

    public ImageClickListener(ImageGridAdapter imageGridAdapter, MediaBean item, int position) {
        this.adapter = imageGridAdapter;
        this.bean = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!bean.isPic()) {
            // showPhotoPopup and addPicture both read currentIndex, so it must be set before the
            // popup opens.
            adapter.activity.currentIndex = adapter.productPosition;
            adapter.activity.showPhotoPopup();
        } else {
            List<MediaBean> tempList = adapter.activity.productList.get(adapter.productPosition).getStaticPicPath();
            List<MediaBean> picList = new ArrayList<>();
            for (MediaBean bean : tempList) {
                if (bean.isPic()) {
                    picList.add(bean);
                }
            }
            // The placeholder always sits last in the full list, so a picture's position there
            // equals its index in picList.
            BrowserMediaActivity.start(adapter.activity.activity, picList, position);

        }
    }
}
