/*
 * Lets the user file a return request for an order: a required remark plus up to ten pictures from
 * the camera screen or the gallery. Pictures live in mediaList, which starts with one non-picture
 * entry that the grid shows as the add tile; addPicture and the delete button keep that tile in
 * step with the ten-picture cap. On confirm, any pictures are first uploaded and the returned file
 * references are joined into imageBuffer, then submitApply posts the JSON apply through the view
 * model. The view model's result re-enables the confirm button and, unless it is flagged as a
 * network exception, posts an event and closes the screen.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.RequestParams;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExceptApplyViewModel;
import unnamed.FileUtils;
import unnamed.UploadFile;
import unnamed.HttpClient;
import unnamed.ImageLoader2;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.UploadRequestBuilder;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/OrderExceptApplyActivity")
public class OrderExceptApplyActivity extends BaseActivity<ExceptApplyViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.tv_push_confirm)
    public TextView mPushConfirmTV;
    @BindView(R.id.et_remark)
    public EditText mRemarkET;
    @BindView(R.id.tv_remark_num)
    public TextView mRemarkNumTV;
    @BindView(R.id.rv_pic)
    public RecyclerView mPicRecyclerView;

    /**
     * Entries shown by the picture grid, in order. Entries whose isPic is false render as the add
     * tile, and initData seeds one such entry at index 0 before any picture is added.
     */
    public List<MediaBean> mediaList = new ArrayList<MediaBean>();
    public DelegateAdapter<MediaBean> picAdapter;
    public CommonPopupWindow popupWindow;
    /**
     * Set by the upload callback to whether the server returned any file references, and read by
     * submitApply to decide whether imageBuffer goes into the request.
     */
    public boolean hasImages;
    /**
     * Comma-joined file references from the last successful upload; null until an upload succeeds.
     */
    public StringBuffer imageBuffer;
    /**
     * Order id, filled from the "post_id" Intent extra by the ARouter injector and sent as
     * orderId.
     */
    @Autowired(name = "post_id")
    public String postId;

    @Override
    public void observeViewModel() {
        // Runs when the submit call posts a result. The confirm button is made clickable again
        // whatever the outcome, and only a response not flagged as a network exception posts
        // UpdateOrderInfoEvent, shows the success toast and finishes.
        viewModel2.getSubmitResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                mPushConfirmTV.setClickable(true);
                if (!apiResponse.isNetExcept()) {
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                    ToastUtils.show(R.string.submit_success);
                    finish();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_except_apply;
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.reason_for_return);
    }

    @Override
    public void initData() {
        // This placeholder becomes the add tile, so the grid shows it before any picture is
        // chosen.
        mediaList.add(new MediaBean());
        refreshPicGrid();
    }

    @Override
    public void initView() {
        mBackLL.setOnClickListener(this);
        mPushConfirmTV.setOnClickListener(this);
        mRemarkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current length after every edit, formatted through the
                // remark_num string.
                mRemarkNumTV.setText(getString(R.string.remark_num, s.length()));
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_push_confirm:
                // Because of trim, a whitespace-only remark counts as empty and the apply is
                // blocked with a toast.
                if (TextUtils.isEmpty(mRemarkET.getText().toString().trim())) {
                    ToastUtils.show(R.string.remark_cannot_null);
                } else {
                    // A list longer than the lone add tile goes through the upload first, which
                    // calls submitApply itself on success. Otherwise hasImages is cleared so no
                    // image field is sent.
                    if (mediaList.size() > 1) {
                        uploadImagesAndSubmit();
                    } else {
                        hasImages = false;
                        submitApply();
                    }
                }

                break;
        }
    }

    /**
     * 刷新pic的grid
     */
    public final void refreshPicGrid() {
        // Five square cells per row share the screen width minus a 29dp margin. For example, a
        // 1080px screen at density 3 gives (1080 - 87) / 5 = 198px per cell after integer
        // division.
        int itemSize = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dpToPx(activity, 29f)) / 5;
        // The adapter is built once over mediaList itself, so later calls only need
        // notifyDataSetChanged to show list changes.
        if (picAdapter == null) {
            picAdapter = new DelegateAdapter<MediaBean>(activity, R.layout.item_pic, mediaList) {
                @Override
                public void convert(ViewHolder holder, MediaBean item, int position) {
                    FrameLayout picFL = holder.getView(R.id.fl_pic);
                    ImageView picImg = holder.getView(R.id.iv_pic);
                    ImageView delImg = holder.getView(R.id.iv_del);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picFL.getLayoutParams();
                    params.height = params.width = itemSize;
                    picFL.setLayoutParams(params);
                    // Placeholder entries draw the add icon and hide the delete button; picture
                    // entries load their path and show it.
                    if (!item.isPic()) {
                        picImg.setImageResource(R.drawable.common_ic_add_pic);
                        delImg.setVisibility(View.GONE);
                    } else {
                        ImageLoader2.getInstance().load(activity, item.getPath(), picImg);
                        delImg.setVisibility(View.VISIBLE);
                    }

                    picImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a picture does nothing; only the add tile opens the
                            // capture/album popup.
                            if (!item.isPic()) {
                                showPhotoPopup();
                            }
                        }
                    });

                    delImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position this cell was last bound with. The full
                            // notify afterwards rebinds every cell, which refreshes these
                            // positions.
                            mediaList.remove(position);
                            // If the list was full with ten pictures and no add tile, deleting one
                            // leaves nine entries, and the add tile is put back at the front.
                            if (mediaList.size() == 9) {
                                mediaList.add(0, new MediaBean());
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mPicRecyclerView.setAdapter(picAdapter);
            mPicRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        } else {
            picAdapter.notifyDataSetChanged();
        }
    }

    public final void showPhotoPopup() {
        // Hides the keyboard, then toggles the popup. A call while the popup is showing just
        // closes it; otherwise a fresh popup is inflated and shown at the bottom.
        KeyboardUtils.hide(activity);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View captureView = layoutInflater.inflate(R.layout.popup_photo, null);
            TextView cancelTV = captureView.findViewById(R.id.tv_cancel);
            TextView captureTV = captureView.findViewById(R.id.tv_capture);
            TextView albumTV = captureView.findViewById(R.id.tv_album);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            captureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    checkPermissionsAndCapture();
                }
            });
            albumTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Counts the pictures already chosen and caps the gallery at the remaining
                    // room. For example, with 3 pictures the selector allows at most 7 more.
                    int selectSize = 0;
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).isPic()) {
                            selectSize = selectSize + 1;
                        }
                    }
                    openPictureSelector(10 - selectSize);

                }
            });
            // A new popup is created each time it opens, replacing the reference that the button
            // listeners above dismiss.
            popupWindow = new CommonPopupWindow(activity, captureView);
            popupWindow.showAtLocation(captureView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 拍照
     */
    public final void checkPermissionsAndCapture() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android6.0及以上
            // Storage, audio and camera are checked in that order. The first missing one requests
            // all three together under code 1001, and the camera screen starts only once every
            // check passes.
            int checkExternalStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // 没有写SD权限，去申请权限，回调时处理
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                int checkAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                if (checkAudioPermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有录音权限，去申请权限，回调时处理
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
                } else {
                    int checkCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        // 没有相机权限，去申请权限，回调时处理
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
                    } else {
                        // The camera screen's result comes back to onActivityResult under request
                        // code 209.
                        CameraActivity.start(activity, 259, 15000, 209);
                    }
                }
            }
        } else {
            // Android6.0以下，不需要申请权限
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the requested array: storage, audio, camera. A reply
        // with fewer than three results, such as from an interrupted request, is ignored.
        if (requestCode == 1001 && grantResults.length >= 3) {
            // 写SD权限
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 录音权限
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 相机权限
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        // All three are granted, so re-running the check passes every test and
                        // starts the camera screen.
                        checkPermissionsAndCapture();
                    } else {
                        ToastUtils.show(getString(R.string.cannot_record_camera));
                    }
                } else {
                    ToastUtils.show(getString(R.string.cannot_record_for_audio_message));
                }
            } else {
                ToastUtils.show(getString(R.string.cannot_use_sd));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                // 188 is the gallery request from openPictureSelector, and each chosen item is
                // appended through addPicture.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        Logger.log("OrderExceptApplyActivity", "压缩---->" + media.getCompressPath());
                        Logger.log("OrderExceptApplyActivity", "原图---->" + media.getPath());
                        Logger.log("OrderExceptApplyActivity", "裁剪---->" + media.getCutPath());
                        // The compressed copy is what gets uploaded; a picture that was not
                        // compressed, such as a GIF, is uploaded as it is.
                        String path = media.getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = media.getPath();
                        }
                        paths.add(path);
                        addPicture(path);
                    }
                    break;
                case 209:
                    // The camera screen reports a taken picture with result code 1001 and puts its
                    // file path in the "picture_path" extra.
                    if (resultCode == 1001) {
                        String picturePath = data.getStringExtra("picture_path");
                        Logger.log("OrderExceptApplyActivity", "拍照---->" + data.getStringExtra("picture_path"));
                        addPicture(picturePath);
                    }
                    break;
            }
        }
    }

    /**
     * 打开相册选图
     */
    public final void openPictureSelector(int maxSelectNum) {
        // Opens an image-only multi-select with compression on, so onActivityResult usually gets a
        // compressed path; GIFs are allowed. The result returns under request code 188.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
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
                .isDragFrame(false)
                .forResult(188);
    }

    /**
     * 添加图片
     */
    public final void addPicture(String path) {
        // Pictures are appended after the add tile, which sits at index 0.
        MediaBean mediaBean = new MediaBean();
        mediaBean.setPath(path);
        mediaBean.setPic(true);
        mediaList.add(mediaBean);
        // Eleven entries means ten pictures plus the add tile, so the tile at index 0 is dropped
        // and no more can be added. For example, adding the tenth picture turns [tile, p1..p9]
        // into [tile, p1..p10], and then into [p1..p10].
        if (mediaList.size() == 11) {
            mediaList.remove(0);
        }
        // Relies on initData having already built picAdapter.
        picAdapter.notifyDataSetChanged();
    }

    public final void uploadImagesAndSubmit() {
        // 构建文件对象
        String username = SessionManager.currentUser.getMobile();
        String dateStr = DateUtils.format("yyyyMMddHHmmss");
        String fileName = username + dateStr + "_feedback" + ".jpeg";

        // The progress dialog is shown here and again in onStart. The finally block in onFinish
        // and the onError handler hide it.
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.please_wait));

        List<UploadFile> formFileList = new ArrayList<>();

        // Only picture entries are uploaded, in grid order; the add tile is skipped.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean mediaBean = mediaList.get(i);
            if (mediaBean.isPic()) {
                File file = FileUtils.getFile(mediaBean.getPath());
                formFileList.add(new UploadFile("fileList", fileName, file));
            }
        }
        HashMap<String, String> params = RequestParams.commonParams();
        UploadRequestBuilder multipartRequest = HttpClient.post();
        multipartRequest.url("https://api.shop.example/mobile/thirdPartyCenter/upload/v1/uploadBatchFile");
        multipartRequest.params(params);
        multipartRequest.files(formFileList);
        // The upload runs asynchronously, and the apply is submitted only from onFinish. A failed
        // upload therefore leaves the remark unsent.
        multipartRequest.build().execute(new UploadCallback() {
            @Override
            public void onStart() {
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.please_wait));
                // 开始上传
            }

            @Override
            public void onProgress(long uploadedSize, long totalSize, float speed) {
                // 上传进度回调
                Logger.log("OrderExceptApplyActivity", String.valueOf(speed));
            }

            @Override
            public void onFinish(String response) {

                Logger.log("OrderExceptApplyActivity", "finish###" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Success requires code "000000" and a data field. Data items are joined in
                    // order with commas, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". Any other
                    // code shows the server's msg instead.
                    if (code.equals("000000") && jsonObject.has("data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        imageBuffer = new StringBuffer();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imageBuffer.append(jsonArray.getString(i));
                            if (i < jsonArray.length() - 1) {
                                imageBuffer.append(",");
                            }
                        }
                        Logger.log("图片=" + imageBuffer.toString());
                        // submitApply reads the EditText, so it is posted to the UI thread along
                        // with the hasImages flag.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonArray.length() > 0) {
                                    hasImages = true;
                                } else {
                                    hasImages = false;
                                }
                                submitApply();
                            }

                        });


                    } else {
                        ToastUtils.show(msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing code or msg field, only prints the trace, and
                    // no apply is sent.
                    e.printStackTrace();
                } finally {
                    // Runs on every path through onFinish, including after submitApply has been
                    // scheduled.
                    CustomDialogUtil.hideProgress();
                }

            }

            @Override
            public void onError(String error) {
                // 上传失败
                Logger.log("OrderExceptApplyActivity", error);
                // Upload errors only log and close the dialog, so the user can tap confirm again.
                CustomDialogUtil.hideProgress();
            }
        });

    }

    public final void submitApply() {
        mPushConfirmTV.setClickable(true);
        String remark = mRemarkET.getText().toString().trim();
        // The request body holds orderId from the route extra, reason fixed at 2, description as
        // the trimmed remark, and operationUserType fixed at 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", postId);
        params.put("reason", 2);
        params.put("description", remark);
        params.put("operationUserType", 1);
        // image is added only when the last upload returned at least one reference. When hasImages
        // is false, a leftover imageBuffer from an earlier upload is left out.
        if (imageBuffer != null && hasImages) {
            params.put("image", imageBuffer.toString());
        }
        String requestBody = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        Logger.log("异常申请=" + requestBody);
        viewModel2.submit(requestBody);
    }
}
