/*
 * Screen where a user files an after-sales return or refund request for one order. Launch extras
 * supply the order id, contact fields and a type; the type picks the title and decides whether the
 * address row and refund amount row show, and the view model then loads the order's refundable
 * products. The user picks products in a separate screen, which triggers a refund amount
 * calculation. The user also adds up to five evidence photos from the gallery or camera, chooses a
 * reason in a popup, and writes a remark. On submit, any photos are uploaded first and the
 * returned URLs are stored, then one JSON body is built and sent; success closes the screen and
 * posts an order-update event.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.RequestBuilder;
import unnamed.DateUtils;
import unnamed.SortConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.ImageLoader2;
import unnamed.SessionManager;
import androidx.lifecycle.Observer;
import unnamed.DensityUtils;
import unnamed.ApiResponse;
import unnamed.FileUtils;
import unnamed.UploadRequestBuilder;
import unnamed.UploadCallback;
import unnamed.HeaderUtils;
import unnamed.UploadFile;
import unnamed.HttpClient;
import unnamed.OrderReturnViewModel;

/**
 * 退货 退款
 */
public class OrderReturnActivity extends BaseActivity<OrderReturnViewModel> {

    @BindView(R.id.ll_top_back)
    public LinearLayout mBackLL;

    /**
     * Refund amount row, made visible only for type "2" once the calculated amount arrives.
     */
    @BindView(R.id.rl_return_money)
    public RelativeLayout mMoneyEL;

    @BindView(R.id.tv_return_money)
    public TextView mMoneyTV;

    /**
     * Contact and address row; it is hidden for type "2", and tapping it opens the address picker
     * under request code 1010.
     */
    @BindView(R.id.rl_return_address)
    public RelativeLayout mAddressRL;

    @BindView(R.id.tv_return_name)
    public TextView mNameTV;

    @BindView(R.id.tv_return_phone)
    public TextView mPhoneTV;

    @BindView(R.id.tv_return_location)
    public TextView mAddressTV;

    @BindView(R.id.tv_top_title)
    public TextView mTitleTV;

    /**
     * Holds the photo tiles and is rebuilt from scratch by renderPicGrid on every change.
     */
    @BindView(R.id.ll_return_pic_layout)
    public LinearLayout mPicLayoutLL;

    @BindView(R.id.ll_return_rl)
    public LinearLayout mReasonRL;

    @BindView(R.id.ll_return_update)
    public LinearLayout mUpdateLL;

    /**
     * Shows the confirmed reason; submitReturnRequest maps this text back to an id.
     */
    @BindView(R.id.tv_return_reasons)
    public TextView mReasonsTV;

    @BindView(R.id.et_return_instructions)
    public EditText mInstructionsET;

    @BindView(R.id.ll_return_product_list)
    public LinearLayout mGoodsLL;

    /**
     * Shows the total quantity of the selected products, recomputed on each product-selection
     * result.
     */
    @BindView(R.id.tv_return_product_num)
    public TextView mGoodsTV;

    @BindView(R.id.tv_return_submit)
    public TextView mSubmitTV;

    /**
     * Picked photos come first, followed by one entry whose isPic is false that draws as the add
     * tile. A size above 1 therefore means at least one photo, which is what the submit branch
     * checks.
     */
    public List<MediaBean> mediaList = new ArrayList<>();

    public String orderId;
    public String name;
    /**
     * name, phone and location seed the contact fields and are displayed only; later
     * address-picker results overwrite the views, not these fields.
     */
    public String phone;
    public String location;

    //退货 退款
    public String type = "";

    /**
     * Sum of getChangeNum over selectedGoods; for example, items with quantities 2 and 3 give 5.
     */
    public int returnNum = 0;
    //退货原因id
    public String reasonId = "1";

    //退货 退款 list
    public List<ProductBean> selectedGoods = new ArrayList<>();

    /**
     * Refundable products loaded for this order, handed to the selection screen as its choices.
     */
    public List<ProductBean> productList = new ArrayList<>();

    /**
     * Kept so that a second tap while a popup is open dismisses it instead of stacking another.
     */
    public CommonPopupWindow photoPopup, reasonPopup;

    /**
     * Option highlighted in the reason popup; it is copied to mReasonsTV only on confirm, and it
     * defaults to the first option when the list is first bound.
     */
    public String reason;
    //图片地址
    public String[] imageUrls;


    /**
     * Each value is stored as a separate string extra, and initExtra reads them back under the
     * same keys.
     */
    public static void start(Activity mContext, String orderId, String name, String phone, String location, String type) {
        Intent intent = new Intent(mContext, OrderReturnActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("id", orderId);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("location", location);
        intent.putExtra("type", type);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_for_return;
    }

    /**
     * Every setup step below runs only when the type extra is non-empty; with an empty type the
     * title, photo grid and contact fields stay as inflated and no products load.
     */
    @Override
    public void initExtra() {
        getIntent().getStringExtra("post_id");
        orderId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        location = getIntent().getStringExtra("location");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)){
            if (type.equals("2")){
                mTitleTV.setText(R.string.text_refund_and_return);
                mAddressRL.setVisibility(View.GONE);
            } else {
                mTitleTV.setText(R.string.text_apply_for_return_and_exchange);
            }
            // Seeds the grid with the non-picture entry so the add tile is the only tile at first.
            mediaList.add(new MediaBean());
            renderPicGrid();

            mNameTV.setText(name);
            mPhoneTV.setText(phone);
            mAddressTV.setText(location);

            // Results arrive through the getProductListData observer, not as a return value.
            viewModel.loadRefundProducts(orderId);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // The activity itself handles every click, and onClick routes by view id.
        mBackLL.setOnClickListener(this);

        mSubmitTV.setOnClickListener(this);
        mReasonRL.setOnClickListener(this);
        mAddressRL.setOnClickListener(this);
        mGoodsLL.setOnClickListener(this);
    }

    @Override
    public void observeViewModel() {
        // Each of the three observers ignores responses whose data is null, so a failed call
        // leaves the screen unchanged.
        viewModel.getSubmitResult().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (response.getData() != null){
                    ToastUtils.showToast(R.string.refund_submit_tip);
                    // finish only schedules the activity's teardown, so the event below is still
                    // posted and other screens can refresh the order.
                    finish();

                    UpdateOrderInfoEvent updateOrderInfoEvent = new UpdateOrderInfoEvent();
                    EventBus.getDefault().post(updateOrderInfoEvent);
                }
            }
        });

        viewModel.getProductListData().observe(this, new Observer<ApiResponse<List<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ProductBean>> response) {
                if (response.getData() != null){
                    // Clearing before adding makes a repeated load replace the list rather than
                    // append to it.
                    productList.clear();
                    productList.addAll(response.getData());
                }
            }
        });

        viewModel.getRefundMoneyData().observe(this, new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                if (response.getData() != null){
                    // Only type "2" shows the amount; any other type keeps the row hidden even
                    // when an amount arrives.
                    if (type.equals("2")){
                        mMoneyEL.setVisibility(View.VISIBLE);
                        mMoneyTV.setText(response.getData());
                    } else {
                        mMoneyEL.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_top_back:
                finish();
                break;
            case R.id.rl_return_address:
                ARouter.getInstance().build("/zsd/mromall/AddressActivity").withInt("type",1).navigation(activity, 1010);
                break;
            case R.id.ll_return_rl:
                showReasonPopup();
                break;
            case R.id.ll_return_product_list:
                // The result comes back under request code 101 in onActivityResult, which replaces
                // selectedGoods and asks for the refund amount.
                OrderReturnProductActivity.start(activity, 0, productList, 101);
                break;
            case R.id.tv_return_submit:
                // Without selected products nothing is sent. With photos, uploadPics runs first
                // and calls submitReturnRequest itself after a successful upload; otherwise the
                // request goes out directly.
                if (selectedGoods.size() == 0){
                    ToastUtils.showToast(R.string.refund_goods_choose_tip);
                } else if (mediaList.size() > 1){
                    uploadPics();
                } else {
                    submitReturnRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request body from selectedGoods, the reason, the order id, the type, optional
     * contact fields, any uploaded image URLs and the remark, then hands the JSON to the view
     * model.
     */
    public final void submitReturnRequest() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ProductBean item : selectedGoods){
            Map<String, Object> map = new HashMap<>();
            map.put("productId", item.getProductId());
            map.put("applyQuantity", item.getChangeNum());
            map.put("skuId", item.getSkuId());
            list.add(map);
        }
        Map<String, Object> params = new HashMap<>();
        //售后原因
        String reasonStr = mReasonsTV.getText().toString();
        // The reason id comes from comparing the shown text with five string resources. For
        // example, text equal to refund_reason_13 sets reasonId to "3" and sends
        // "applyReasonId":"3". When no text matches, an id is sent only if reasonId still holds
        // "1".
        if (reasonStr.equals(getString(R.string.refund_reason_11))) {
            reasonId = "1";
            params.put("applyReasonId", reasonId);
        } else if (reasonStr.equals(getString(R.string.refund_reason_12))) {
            reasonId = "2";
            params.put("applyReasonId", reasonId);
        } else if (reasonStr.equals(getString(R.string.refund_reason_13))) {
            reasonId = "3";
            params.put("applyReasonId", reasonId);
        } else if (reasonStr.equals(getString(R.string.refund_reason_14))) {
            reasonId = "4";
            params.put("applyReasonId", reasonId);
        } else if (reasonStr.equals(getString(R.string.refund_reason_15))) {
            reasonId = "5";
            params.put("applyReasonId", reasonId);
        }else if (reasonId.equals("1")){
            reasonId = "1";
            params.put("applyReasonId", reasonId);
        }
        params.put("orderId", orderId);
        params.put("type", type);
        // Consignee fields go out only for type "3" and come from the views, so an address picked
        // through request 1010 is the one sent.
        if (type.equals("3")){
            params.put("consigneeName", mNameTV.getText().toString());
            params.put("consigneePhone", mPhoneTV.getText().toString());
            params.put("consigneeArea", mAddressTV.getText().toString());
        }
        params.put("productList", list);
        // imageUrls is set only by a successful upload in uploadPics, so a submit without photos
        // omits the key.
        if (imageUrls != null) {
            params.put("images", imageUrls);
        }
        params.put("applyRemark", mInstructionsET.getText().toString());
        // Disabling HTML escaping makes Gson write characters such as <, > and = literally instead
        // of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        viewModel.submitReturn(json);
    }

    public final void renderPicGrid() {
        mPicLayoutLL.removeAllViews();
        // Tile side is a sixth of the screen width minus 30dp. For example, a 1080px screen at
        // density 3 gives (1080 - 90) / 6 = 165px.
        int width = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 30.0F)) / 6;
        for (int i = 0; i < mediaList.size(); i++) {
            final MediaBean media = mediaList.get(i);
            final int position = i;
            Logger.d("添加图片");
            View gridItem = layoutInflater.inflate(R.layout.item_release_post_pic, null);
            FrameLayout picLayout = gridItem.findViewById(R.id.fl_add_pic_layout);
            ImageView picIV = gridItem.findViewById(R.id.iv_add_pic);
            Glide.with((Activity) activity).load(R.mipmap.btn_photo_wh).into(picIV);
            ImageView deleteIV = gridItem.findViewById(R.id.iv_delete_pic);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) picLayout.getLayoutParams();
            layoutParam.width = width;
            layoutParam.height = width;
            picLayout.setLayoutParams(layoutParam);

            // The add entry shows the add icon without a delete button, and a photo shows its
            // image with a delete button.
            if (!media.isPic()) {
                picIV.setImageResource(R.mipmap.btn_add_theme_normal);
                deleteIV.setVisibility(View.GONE);
            } else {
                ImageLoader2.getInstance().loadImage(activity, media.getPath(), picIV);
                deleteIV.setVisibility(View.VISIBLE);
            }
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the add tile opens the photo menu; tapping a photo does nothing.
                    if (!media.isPic()) {
                        showPhotoMenu();
                    }
                }
            });

            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was captured when the tile was built, and re-rendering straight
                    // away rebuilds every tile so later deletes use fresh indices.
                    mediaList.remove(position);
                    renderPicGrid();
                }
            });
            mPicLayoutLL.addView(gridItem);
        }
    }

    /**
     * Acts as a toggle: an open menu is closed; otherwise a new popup is inflated and shown at the
     * bottom.
     */
    public final void showPhotoMenu() {
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
            return;
        }

        View photoView = layoutInflater.inflate(R.layout.layout_select_photo_menu, null);

        TextView cancel = photoView.findViewById(R.id.tv_select_photo_cancel);
        TextView photo = photoView.findViewById(R.id.tv_select_camera);
        TextView album = photoView.findViewById(R.id.tv_select_photos);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();

                // Opens the camera when all permissions are already granted, or requests them
                // first.
                requestCameraPermissions();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
                // Counts only real photos so the gallery allows the remaining room; with 2 photos
                // the call becomes selectPictures(3).
                int pictureNum = 0;
                for (int i = 0; i < mediaList.size(); i++){
                    if (mediaList.get(i).isPic()){
                        pictureNum += 1;
                    }
                }

                selectPictures(5 - pictureNum);
            }
        });

        photoPopup = new CommonPopupWindow(activity, photoView);
        photoPopup.showAtLocation(photoView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Photos are inserted at index 0 so the add entry stays last. When the list already holds 6
     * entries (5 photos plus the add entry), index 1 is removed first, so the count stays at five
     * photos; for example, 6 entries become 5 and then 6 again.
     */
    public final void addPicture(String path) {
        if (mediaList.size() == 6) {
            mediaList.remove(1);
        }
        MediaBean media = new MediaBean();
        media.setPath(path);
        media.setPic(true);
        mediaList.add(0, media);
        renderPicGrid();
    }

    /**
     * Toggles like showPhotoMenu. The confirm button copies the highlighted reason into
     * mReasonsTV, while the close button only dismisses; in both cases reason keeps the highlight
     * for the next opening.
     */
    public final void showReasonPopup() {
        if (reasonPopup != null && reasonPopup.isShowing()) {
            reasonPopup.dismiss();
            return;
        }
        View addCardView = layoutInflater.inflate(R.layout.layout_popup_pub_reason, null);

        TextView title = addCardView.findViewById(R.id.tv_pub_rs_title);
        ImageView close = addCardView.findViewById(R.id.iv_pub_rs_close);
        LinearLayout reasons = addCardView.findViewById(R.id.ll_pub_reasons_layout);
        TextView sure = addCardView.findViewById(R.id.tv_pub_rs_sure);

        title.setText(R.string.comment_report_reason_2);
        bindReasonOptions(reasons, SortConfig.RETURN_REASONS, SortConfig.RETURN_REASON_ICONS);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReasonsTV.setText(reason);
                reasonPopup.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonPopup.dismiss();
            }
        });
        reasonPopup = new CommonPopupWindow(activity, addCardView);
        reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the popup's background alpha to fully opaque whenever the popup goes away
                // by any route.
                reasonPopup.bgAlpha(1.0f);
            }
        });
        reasonPopup.showAtLocation(addCardView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilds one row per reason text and marks the row whose text equals reason. reasonsImage
     * needs an entry for every index of reasonsText, because each row reads the icon at the same
     * index.
     */
    public final void bindReasonOptions(final LinearLayout container,
                                   final int[] reasonsText, final int[] reasonsImage) {
        container.removeAllViews();
        // On the first binding nothing is chosen yet, so the first option becomes the default and
        // shows as selected.
        if (TextUtils.isEmpty(reason) && reasonsText.length > 0) {
            reason = getString(reasonsText[0]);
        }
        for (int i = 0; i < reasonsText.length; i++) {
            final int index = i;
            View reasonView = layoutInflater.inflate(R.layout.layout_radio_button_option, null);
            TextView text = reasonView.findViewById(R.id.tv_lrbo_content);
            ImageView select = reasonView.findViewById(R.id.iv_lrbo_detail);
            if (!TextUtils.isEmpty(reason) && reason.equals(getString(reasonsText[i]))) {
                select.setImageResource(R.mipmap.ico_select_on);
            } else {
                select.setImageResource(R.mipmap.ico_select_off);
            }
            text.setText(getString(reasonsText[i]));
            text.setCompoundDrawablesWithIntrinsicBounds(reasonsImage[i], 0, 0, 0);
            reasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap stores the new choice and rebinds the whole container, so exactly one
                    // row carries the on icon.
                    reason = getString(reasonsText[index]);
                    bindReasonOptions(container, reasonsText, reasonsImage);
                }
            });
            container.addView(reasonView);
        }
    }

    /**
     * Handles the answer to the 1001 request made by requestCameraPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // an interrupted permission request delivers empty results
        if (requestCode == 1001 && grantResults.length >= 3) {
            // Results follow the order of the request: storage, audio, then camera. The first
            // denied one shows its own toast and stops.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getString(R.string.text_storage_empty));
                return;
            }
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getString(R.string.text_record_empty));
                return;
            }

            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getString(R.string.text_camera_empty));
                return;
            }

            // With all three granted, the check runs again and now reaches the camera launch.
            requestCameraPermissions();
        }
    }

    /**
     * Opens the gallery for images only, allowing between 1 and pictureNum picks, with compression
     * at quality 50. The picks come back under request code 188 in onActivityResult.
     */
    public final void selectPictures(int pictureNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(pictureNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(50)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .recordVideoSecond(10)
                .isDragFrame(false)
                .forResult(188);//结果回调onActivityResult
    }

    /**
     * Below Android M, permissions are granted at install time, so the camera opens at once. From
     * M on, storage, audio and camera are checked in turn, and any missing one requests all three
     * together under code 1001.
     */
    public final void requestCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
                } else {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
                    } else {
                        //具有拍照权限，直接调用相机
                        CameraActivity.start(activity, 259, 15000, 209);
                    }
                }
            }
        } else {
            //具有拍照权限，直接调用相机
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch reads the returned intent, so a result without data is ignored entirely,
        // including a cancelled pick.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectedPics = PictureSelector.obtainMultipleResult(data);
                    List<String> selectedImages = new ArrayList<>();
                    for (LocalMedia media : selectedPics) {
                        Logger.d("OrderReturnActivity", "压缩---->" + media.getCompressPath());
                        Logger.d("OrderReturnActivity", "原图---->" + media.getPath());
                        Logger.d("OrderReturnActivity", "裁剪---->" + media.getCutPath());
                        // The compressed file is preferred; when compression produced no path, the
                        // original path is used.
                        String picPath = media.getCompressPath();
                        if (TextUtils.isEmpty(picPath)) {
                            picPath = media.getPath();
                        }
                        selectedImages.add(picPath);

                        addPicture(picPath);
                    }
                    break;
                case 209:
                    // The camera screen reports a captured photo with result code 1001 and its
                    // path under the picture_path extra.
                    if (resultCode == 1001) {
                        String picturePath = data
                                .getStringExtra("picture_path");
                        Logger.d("OrderReturnActivity", "拍照---->" + data.getStringExtra("picture_path"));
                        addPicture(picturePath);
                    }
                    break;
                case 101:
                    // Resets the count and replaces the selection with the returned list before
                    // summing it again.
                    returnNum = 0;
                    selectedGoods.clear();
                    selectedGoods = data.getParcelableArrayListExtra("bean_list");
                    if (selectedGoods != null && selectedGoods.size() > 0) {
                        // Each entry sends orderId, skuId and applyQuantity, and the total
                        // quantity is summed along the way. The calculated amount comes back
                        // through the getRefundMoneyData observer.
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (int i = 0; i < selectedGoods.size(); i++) {
                            ProductBean item = selectedGoods.get(i);
                            Map<String, Object> map = new HashMap<>();
                            map.put("orderId", orderId);
                            map.put("skuId", item.getSkuId());
                            map.put("applyQuantity", item.getChangeNum());
                            returnNum += item.getChangeNum();
                            list.add(map);
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("refundProductList", list);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String json = gson.toJson(params);
                        viewModel.calculateRefundMoney(json);
                    }
                    // Runs even when nothing was selected, so the label then shows 0.
                    mGoodsTV.setText(getString(R.string.text_apply_num, returnNum));
                    break;
                case 1010:
                    AddressInvoiceBean bean = data.getParcelableExtra("bean");
                    if (bean != null) {
                        mNameTV.setText(bean.getUserName());
                        mPhoneTV.setText(bean.getUserPhone());

                        // The parts are joined with no separator, and the result replaces only the
                        // displayed address.
                        String locationStr = bean.getProvince() + bean.getCity() +
                                bean.getArea() + bean.getAddress();
                        mAddressTV.setText(locationStr);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void uploadPics() {
        // Every file in the batch gets this same name: the user's mobile number, then a 14-digit
        // yyyyMMddHHmmss timestamp, then the suffix.
        String userIdentity = SessionManager.currentUser.getMobile();
        String dateStr = DateUtils.getCurrentTime("yyyyMMddHHmmss");
        String time = userIdentity + dateStr + "_return.jpeg";

        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.progress_tip));

        List<UploadFile> fileList = new ArrayList<>();

        // Only picture entries are uploaded, each under the form field fileList; the add entry is
        // skipped.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean media = mediaList.get(i);
            if (media.isPic()) {
                File dFile = FileUtils.getFile(media.getPath());
                UploadFile fileParam = new UploadFile("fileList", time, dFile);
                fileList.add(fileParam);
            }
        }

        RequestBuilder request = HttpClient.post();
        request.url("https://api.shop.example/mobile/thirdPartyCenter/upload/v1/uploadBatchFile");
        UploadRequestBuilder requestBuilder = (UploadRequestBuilder) request;
        requestBuilder.headers(HeaderUtils.getHeaders());
        requestBuilder.files(fileList);

        requestBuilder.build().execute(new UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize, float progress) {
                Logger.d("OrderReturnActivity", "" + progress);
            }

            @Override
            public void onError(String error) {
                Logger.d("OrderReturnActivity", error);
                ToastUtils.showToast(error);
                // The progress dialog is hidden here on error and in the finally block of
                // onFinish, so every outcome closes it.
                CustomDialogUtil.hideProgress();
            }

            @Override
            public void onStart() {
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.progress_tip));
            }

            @Override
            public void onFinish(String response) {

                Logger.d("OrderReturnActivity", "finish###" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // getString throws when a key is missing. That exception is caught below, so
                    // the request is not submitted, and the dialog still closes.
                    String errorCode = obj.getString("code");
                    String message = obj.getString("msg");
                    // Only this success code together with a data array stores the URLs and
                    // continues; any other code shows the server message and stops.
                    if (errorCode.equals("000000") && obj.has("data")) {
                        JSONArray array = obj.getJSONArray("data");
                        imageUrls = new String[array.length()];
                        for (int i = 0; i < array.length(); i++){
                            imageUrls[i] = array.getString(i);
                        }
                        Logger.d("图片=" + Arrays.toString(imageUrls));

                        // submitReturnRequest reads text views and triggers the network call, so
                        // it is posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitReturnRequest();
                            }
                        });
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    CustomDialogUtil.hideProgress();
                }
            }
        });
    }
}
