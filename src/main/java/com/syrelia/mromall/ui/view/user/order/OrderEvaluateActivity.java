/*
 * Screen where a user rates a received order. It takes three order-wide star ratings and, per
 * product, a class of 1, 2 or 3 chosen by three icons, an optional remark, and up to six pictures
 * from the camera or the album. Route injection supplies the order, whose products fill
 * productList; each product row hosts an ImageGridAdapter whose listeners edit that row's pictures
 * and open showPhotoPopup with currentIndex set. Submitting checks the ratings, uploads each
 * product's pictures as one batch, and handler counts finished batches before calling
 * submitEvaluate. The view model's result then posts an update event and closes the screen.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.FileUtils;
import unnamed.HttpClient;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.OrderViewModel;
import unnamed.RequestParams;
import unnamed.SessionManager;
import unnamed.DateUtils;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UploadFile;
import unnamed.ViewHolder;

/**
 * 订单评价
 */
@Route(path = "/zsd/mromall/OrderEvaluateActivity")
public class OrderEvaluateActivity extends BaseActivity<OrderViewModel> {
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mProductRecyclerView)
    public RecyclerView mProductRecyclerView;
    @BindView(R.id.mOperateTV)
    public TextView mOperateTV;
    @BindView(R.id.mLikeRB)
    public RatingBar mLikeRB;
    @BindView(R.id.mServiceRB)
    public RatingBar mServiceRB;
    @BindView(R.id.mDeliveryRB)
    public RatingBar mDeliveryRB;
    @BindView(R.id.mLikeTV)
    public TextView mLikeTV;
    @BindView(R.id.mServiceTV)
    public TextView mServiceTV;
    @BindView(R.id.mDeliveryTV)
    public TextView mDeliveryTV;
    @Autowired(name = "post_id")
    public String orderId;
    @Autowired(name = "more_id")
    public String shopId;
    @Autowired(name = "bean")
    public OrderBean order;

    /**
     * Shared model for the whole screen: row binds, picture grid listeners, picker results and
     * upload callbacks all read or change its entries by index, and submitEvaluate serialises it.
     */
    public List<ProductBean> productList = new ArrayList<>();
    /**
     * Created on the first initProductList call; later calls only refresh it.
     */
    public DelegateAdapter<ProductBean> adapter;
    /**
     * Kept so showPhotoPopup can toggle it and the popup's buttons can dismiss it.
     */
    public CommonPopupWindow popupWindow;
    /**
     * currentIndex is the product whose grid opened the popup, and addPicture writes results
     * there. pendingUploads counts products that sent a batch. finishedUploads counts batches that
     * reported back, whether they succeeded or failed.
     */
    public int currentIndex,pendingUploads, finishedUploads;
    /**
     * Labels for star ratings from 1 upward, loaded in initData; a rating of n shows entry n - 1.
     */
    public String[] evaluateLevels;
    /**
     * Star ratings truncated to int; 0 means not rated and blocks submission in onClick.
     */
    public int descriptionScore, serviceScore, deliveryScore;
    /**
     * submitting blocks a second submit while one is in flight.
     */
    public boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.order_evaluate);
        // The title bar's operate text acts as the submit button, handled in onClick.
        mOperateTV.setText(R.string.evaluate_submit);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.btn_apply_bg_color));
        mOperateTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mLikeRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated; for example, 3.5 becomes 3 and shows label index
                // 2. A rating beyond the label count keeps the previous text but still shows the
                // label, and 0 hides it.
                descriptionScore = (int) rating;
                if (descriptionScore > 0) {
                    int index = descriptionScore - 1;
                    if (evaluateLevels.length  > index) {
                        mLikeTV.setText(evaluateLevels[index]);
                    }
                    mLikeTV.setVisibility(View.VISIBLE);
                }else {
                    mLikeTV.setVisibility(View.GONE);
                }
            }
        });
        mServiceRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same rating-to-label mapping as the description bar, applied to service.
                serviceScore = (int) rating;
                if (serviceScore > 0) {
                    int index = serviceScore - 1;
                    if (evaluateLevels.length > index) {
                        mServiceTV.setText(evaluateLevels[index]);
                    }
                    mServiceTV.setVisibility(View.VISIBLE);
                }else {
                    mServiceTV.setVisibility(View.GONE);
                }
            }
        });
        mDeliveryRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same rating-to-label mapping as the description bar, applied to delivery.
                deliveryScore = (int) rating;
                if (deliveryScore > 0) {
                    int index = deliveryScore - 1;
                    if (evaluateLevels.length > index) {
                        mDeliveryTV.setText(evaluateLevels[index]);
                    }
                    mDeliveryTV.setVisibility(View.VISIBLE);
                }else {
                    mDeliveryTV.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The injected order's products are added to productList as the same objects, so edits
        // made on this screen land on them.
        productList.addAll(order.getListResponse());
        evaluateLevels = getResources().getStringArray(R.array.evaluate_level);
        // Runs after productList is filled, so the row adapter sees every product.
        initProductList();
    }

    @Override
    public void observeResult() {
        viewModel.getSubmitEvaluateResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Any response clears submitting, so another submit is possible afterwards. Only a
                // response without a network exception shows success, posts UpdateOrderStatusEvent
                // and closes the screen.
                submitting = false;
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.evaluate_success);
                    EventBus.getDefault().post(new UpdateOrderStatusEvent());
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so the result is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 188 is the request code startPicker passes to forResult. Each chosen image is added
            // to the current product, using its compressed file and falling back to the original
            // path when no compressed path exists.
            case 188:
                List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia item : selectedList) {
                    Logger.debug("OrderEvaluateActivity", "压缩---->" + item.getCompressPath());
                    Logger.debug("OrderEvaluateActivity", "原图---->" + item.getPath());
                    Logger.debug("OrderEvaluateActivity", "裁剪---->" + item.getCutPath());
                    String path = item.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = item.getPath();
                    }
                    pathList.add(path);
                    addPicture(path);
                }
                break;
            // 209 is the request code openCamera passes to CameraActivity; only a resultCode of
            // 1001 carries a picture path under "picture_path".
            case 209:
                if (resultCode == 1001) {
                    String path = data.getStringExtra("picture_path");
                    Logger.debug("OrderEvaluateActivity", "拍照---->" + data.getStringExtra("picture_path"));
                    addPicture(path);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mOperateTV:
                // The checks run description, service, then delivery, so only the first missing
                // rating shows its hint.
                if (descriptionScore == 0) {
                    ToastUtils.show(R.string.evaluate_like_tips);
                    break;
                }
                if (serviceScore == 0) {
                    ToastUtils.show(R.string.evaluate_service_tips);
                    break;
                }
                if (deliveryScore == 0) {
                    ToastUtils.show(R.string.evaluate_like_logistics);
                    break;
                }
                if (submitting) {
                    return;
                }
                // uploadImages sets pendingUploads inside this same call. handler runs on the
                // thread's looper, so its messages are handled only after this click returns. If
                // no product has a picture, pendingUploads stays 0 and the evaluation is sent at
                // once; otherwise handler sends it after the last batch reports.
                uploadImages();
                if (pendingUploads == 0) {
                    submitEvaluate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued upload messages so none of them is handled, and none triggers
        // submitEvaluate, after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code openCamera requests with, and the results follow its array order:
        // storage, audio, camera. The first denied permission shows its hint and the camera stays
        // closed. When all three are granted, openCamera runs again and now passes its checks.
        if (requestCode == 1001 && grantResults.length >= 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.cbm_no_permission_hint_write_external));
                return;
            }
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.cbm_no_permission_hint_record_audio));
                return;
            }
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.cbm_no_permission_hint_camera));
                return;
            }
            openCamera();
        }
    }

    // Counts finished uploads and submits the evaluation once all of them are done
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Messages count only while uploads are pending; each one from an upload
                    // callback carries arg1 = 1. For example, two products with pictures give
                    // pendingUploads 2, so the second message makes finishedUploads 2 and triggers
                    // submission. Failed batches count as well, so the evaluation is then sent
                    // without their pictures.
                    if (pendingUploads > 0) {
                        finishedUploads += msg.arg1;
                        if (finishedUploads == pendingUploads) {
                            submitEvaluate();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始选择图片
     */
    public final void startPicker(int selectMax) {
        // Opens the album for images only, allowing between 1 and selectMax picks, with
        // compression enabled and cropping off. The choice returns to onActivityResult under
        // request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(selectMax)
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
                .showCropFrame(true)
                .showCropGrid(false)
                .isOpenClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .recordVideoSecond(10)
                .isPreviewEggs(false)
                .forResult(188);
    }

    /**
     * 拍照
     */
    public final void openCamera() {
        // Runtime permissions apply from Android M onward. If storage, audio or camera is missing,
        // all three are requested together under 1001, and onRequestPermissionsResult calls back
        // here once all are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckWriteExternal = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheckWriteExternal != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        1001);
                return;
            }

            int permissionCheckRecordAudio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (permissionCheckRecordAudio != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        1001);
                return;
            }

            int permissionCheckCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        1001);
                return;
            }
        }
        // Launches the capture screen, which reports back to onActivityResult under request code
        // 209.
        CameraActivity.start(activity,
                259,
                15000,
                209);
    }

    /**
     * 显示拍照弹窗
     */
    public final void showPhotoPopup() {
        // Works as a toggle: a showing popup is dismissed; otherwise a new popup is built from a
        // freshly inflated layout each time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_select_photo, null);

            TextView cancelTV = contentView.findViewById(R.id.mCancelTV);
            TextView cameraTV = contentView.findViewById(R.id.mCameraTV);
            TextView albumTV = contentView.findViewById(R.id.mAlbumTV);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            cameraTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openCamera();
                }
            });

            albumTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // currentIndex was set by ImageClickListener before this popup opened.
                    List<MediaBean> list = productList.get(currentIndex).getStaticPicPath();
                    int picCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isPic()) {
                            picCount++;
                        }
                    }
                    // A product holds at most six pictures, and the placeholder is not counted;
                    // with two pictures, for example, the album allows four more. Once six are
                    // held the placeholder is gone, so the popup cannot open from that grid.
                    startPicker(6 - picCount);
                }
            });

            popupWindow = new CommonPopupWindow(activity, contentView);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * 初始化商品列表
     */
    public final void initProductList() {
        // The row adapter is built only on the first call; later calls just rebind the existing
        // rows.
        if (adapter == null) {
            adapter = new DelegateAdapter<ProductBean>(activity, R.layout.layout_evaluate_product, productList) {
                @Override
                public void convert(ViewHolder holder, ProductBean item, final int position) {
                    RoundedImageView mImageIV = holder.findView(R.id.mImageIV);
                    TextView mNameTV = holder.findView(R.id.mNameTV);
                    TextView mSkuTV = holder.findView(R.id.mSkuTV);
                    TextView mGoodTV = holder.findView(R.id.mGoodTV);
                    TextView mGeneralTV = holder.findView(R.id.mGeneralTV);
                    TextView mBadTV = holder.findView(R.id.mBadTV);
                    final EditText mRemarkET = holder.findView(R.id.mRemarkET);
                    final TextView mContentCountTV = holder.findView(R.id.mContentCountTV);
                    RecyclerView mSelValRecyclerView = holder.findView(R.id.mSelValRecyclerView);
                    ImageLoader2.getInstance().load(activity, item.getProductImage(), mImageIV);
                    mNameTV.setText(item.getProductName());
                    mSkuTV.setText(item.getSpecsValue());
                    // convert runs on every bind, so the placeholder is only inserted while the
                    // row's picture list is still empty.
                    if (productList.get(position).getStaticPicPath().isEmpty()) {
                        productList.get(position).getStaticPicPath().add(0, new MediaBean());
                    }
                    // A new grid adapter is made on every bind, so the grid always shows the
                    // product's current list.
                    setupImageGrid(mSelValRecyclerView, item.getStaticPicPath(), position);
                    // evaluateClass 1, 2 or 3 highlights the matching icon; any other value, such
                    // as an unset class, highlights none.
                    mGoodTV.setCompoundDrawablesWithIntrinsicBounds(item.getEvaluateClass() == 1 ? R.mipmap.like_selected : R.mipmap.like, 0, 0, 0);
                    mGeneralTV.setCompoundDrawablesWithIntrinsicBounds(item.getEvaluateClass() == 2 ? R.mipmap.reduce_selected : R.mipmap.reduce, 0, 0, 0);
                    mBadTV.setCompoundDrawablesWithIntrinsicBounds(item.getEvaluateClass() == 3 ? R.mipmap.dislike_selected : R.mipmap.dislike, 0, 0, 0);
                    // Each click handler swaps the three icons itself and stores the class on the
                    // product at this bind's position, without a rebind.
                    mGoodTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGoodTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_selected, 0, 0, 0);
                            mGeneralTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.reduce, 0, 0, 0);
                            mBadTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dislike, 0, 0, 0);
                            productList.get(position).setEvaluateClass(1);
                        }
                    });
                    mGeneralTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGoodTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                            mGeneralTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.reduce_selected, 0, 0, 0);
                            mBadTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dislike, 0, 0, 0);
                            productList.get(position).setEvaluateClass(2);
                        }
                    });
                    mBadTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGoodTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                            mGeneralTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.reduce, 0, 0, 0);
                            mBadTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dislike_selected, 0, 0, 0);
                            productList.get(position).setEvaluateClass(3);
                        }
                    });
                    // A reused row view keeps its one watcher, which reads the row's current
                    // position from the tag.
                    boolean watched = mRemarkET.getTag() != null;
                    mRemarkET.setTag(position);
                    if (!watched) mRemarkET.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The counter shows the untrimmed length, while the stored remark is
                            // trimmed. Empty text stores null, so submitEvaluate leaves out the
                            // evaluate key.
                            mContentCountTV.setText(s.length() + "/500");
                            if (!TextUtils.isEmpty(s)) {
                                productList.get((Integer) mRemarkET.getTag()).setEvaluateRemark(s.toString().trim());
                            } else {
                                productList.get((Integer) mRemarkET.getTag()).setEvaluateRemark(null);
                            }
                        }
                    });
                    // The tag is already updated at this point, so the change event fired here
                    // writes the restored remark back to this row and not to the view's previous
                    // row.
                    mRemarkET.setText(item.getEvaluateRemark());
                }
            };
            mProductRecyclerView.setAdapter(adapter);
            mProductRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImages() {
        // Both counters are reset before counting, so every submit starts from zero.
        CustomDialogUtil.showProgress(activity, getString(R.string.upload_hint));
        pendingUploads = 0;
        finishedUploads = 0;

        for (int i = 0; i < productList.size(); i++) {
            // Earlier uploaded paths are cleared, so a product that has no pictures now, or whose
            // batch fails, sends no old images.
            productList.get(i).getUploadPicPath().clear();

            List<MediaBean> picList = productList.get(i).getStaticPicPath();
            // A list of only the placeholder has size 1, so a size above 1 means at least one
            // picture. A full list of six pictures has no placeholder and also passes.
            if (picList.size() > 1) {
                pendingUploads++;
                //上传文件名
                String picFileName = DateUtils.format("yyyyMMddHHmmss")
                        + productList.get(i).getId()
                        + "_evaluate.jpeg";
                // Every picture of the product is sent under the same form field and the same file
                // name, built from the current time and the product id.
                final ArrayList<UploadFile> uploadList = new ArrayList<>();
                for (int j = 0; j < picList.size(); j++) {
                    MediaBean bean = picList.get(j);
                    if (bean.isPic()) {
                        File file = FileUtils.fromPath(bean.getPath());
                        UploadFile uploadFile = new UploadFile("fileList", picFileName, file);
                        uploadList.add(uploadFile);
                    }
                }
                // index is captured so the callback stores the returned paths on the product that
                // sent them.
                final int index = i;
                HashMap<String, String> mHashMap = RequestParams.commonParams();
                HttpClient.post()
                        .url("https://api.gphcloud.com/mobile/thirdPartyCenter/upload/v1/uploadBatchFile")
                        .params(mHashMap)
                        .files(uploadList)
                        .build()
                        .execute(new UploadCallback() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(long total, long progress, float percent) {
                                Logger.debug("OrderEvaluateActivity", "" + percent);
                            }

                            @Override
                            public void onError(String error) {
                                Logger.debug("OrderEvaluateActivity", error);
                                // A failed batch still reports in, so finishedUploads can reach
                                // pendingUploads.
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.arg1 = 1;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onFinish(String response) {
                                Logger.debug("OrderEvaluateActivity", "finish###" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");
                                    // Paths are stored only when the code matches and data is
                                    // present; otherwise the server's message is shown and the
                                    // product sends no images.
                                    if (code.equals("000000") && jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        List<String> picList = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String picPath = jsonArray.getString(i);
                                            picList.add(picPath);
                                        }
                                        Logger.debug("图片=" + picList.size());
                                        productList.get(index).setUploadPicPath(picList);
                                    } else {
                                        ToastUtils.show(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Reporting happens in finally, so a response that fails to
                                    // parse still counts toward completion.
                                    Message uploadMsg = handler.obtainMessage();
                                    uploadMsg.what = 1;
                                    uploadMsg.arg1 = 1;
                                    handler.sendMessage(uploadMsg);
                                }
                            }
                        });
            }
        }
    }


    /**
     * 提交评价
     */
    public final void submitEvaluate() {
        // Set before sending so onClick ignores further submits until observeResult clears the
        // flag.
        submitting = true;
        HashMap<String, Object> evaluateParams = new HashMap<>();
        evaluateParams.put("orderId", orderId);
        evaluateParams.put("shopId", shopId);
        evaluateParams.put("userCode", SessionManager.currentUser.getUserCode());
        evaluateParams.put("answerDescription", descriptionScore);
        evaluateParams.put("serviceAttitude", serviceScore);
        evaluateParams.put("deliverySpeed", deliveryScore);
        List<HashMap<String, Object>> evaluateProductList = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            ProductBean item = productList.get(i);
            HashMap<String, Object> evaluateProduct = new HashMap<>();
            evaluateProduct.put("productId", item.getProductId());
            evaluateProduct.put("skuId", item.getSpecsId());
            // score carries the product's evaluateClass as chosen by the row's icons.
            evaluateProduct.put("score", item.getEvaluateClass());
            if (!TextUtils.isEmpty(item.getEvaluateRemark())) {
                evaluateProduct.put("evaluate", item.getEvaluateRemark());
            }
            // Images are sent only after a successful upload, joined with commas into one string;
            // for example, two paths become "p1,p2".
            if (item.getUploadPicPath().size() > 0) {
                evaluateProduct.put("images", AppUtils.join(item.getUploadPicPath(), ","));
            }
            evaluateProductList.add(evaluateProduct);
        }
        evaluateParams.put("productEvaluateList", evaluateProductList);
        // HTML escaping is disabled so characters such as <, > or = in remarks and paths go into
        // the JSON string unescaped.
        String value = new GsonBuilder().disableHtmlEscaping().create().toJson(evaluateParams);
        viewModel.submitEvaluate(value);
    }

    /**
     * 添加图片
     */
    public final void addPicture(String path) {
        // Keeps at most six entries: when the list is full, the last entry is dropped before the
        // new picture goes to the front. For example, five pictures plus the placeholder make six,
        // so the placeholder is removed and the sixth picture is inserted, leaving no add cell.
        // Several picks added in a row end up in reverse order, since each goes to index 0.
        List<MediaBean> picList = productList.get(currentIndex).getStaticPicPath();
        if (picList.size() == 6) {
            picList.remove(5);
        }
        MediaBean item = new MediaBean();
        item.setPath(path);
        item.setPic(true);
        picList.add(0, item);
        productList.get(currentIndex).setStaticPicPath(picList);
        // Rebinding the product rows rebuilds each picture grid from its current list.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置gridView
     */
    public final void setupImageGrid(RecyclerView recyclerView, List<MediaBean> mediaList, int position) {
        // Cell side is the screen width minus 48dp, split into three columns. For example, a
        // 1080px screen at 3x density gives (1080 - 144) / 3 = 312px.
        int itemWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 48.0F)) / 3;
        // position is the product's index, which the grid's click listeners use to find this
        // product in productList.
        ImageGridAdapter adapter = new ImageGridAdapter(this, activity, R.layout.layout_image_grid_item, mediaList, itemWidth, position);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    }
}
