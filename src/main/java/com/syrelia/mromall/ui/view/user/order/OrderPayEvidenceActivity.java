/*
 * Lets the user pay an order by uploading proof-of-payment pictures. It shows the amount and order
 * number and copies payment text to the clipboard. It keeps a grid of pictures in mediaList, where
 * an item whose isPic() is false acts as the add slot. Pictures come from a bottom popup, either
 * the camera activity after a permission check or the gallery picker, and both return through
 * onActivityResult into addPicture. Confirm uploads the picture files as one multipart request,
 * joins the returned file references with commas and hands them with postId to the view model,
 * whose observed result posts UpdateOrderStatusEvent and closes the page.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.AnimationScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.ClipboardUtil;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.HeaderUtils;
import unnamed.HttpClient;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.UploadFile;
import unnamed.OrderPayEvidenceViewModel;
import unnamed.RequestBuilder;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UploadRequestBuilder;
import unnamed.ViewHolder;

/**
 * @desc 支付凭证页
 */
@Route(path = "/zsd/mromall/OrderPayEvidenceActivity")
public class OrderPayEvidenceActivity extends BaseActivity<OrderPayEvidenceViewModel> {

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTotalMoneyTV)
    public TextView mTotalMoneyTV;
    @BindView(R.id.mNumberTV)
    public TextView mNumberTV;
    @BindView(R.id.mBankNameTV)
    public TextView mBankNameTV;
    @BindView(R.id.mBankTV)
    public TextView mBankTV;
    @BindView(R.id.mBankAccountTV)
    public TextView mBankAccountTV;
    @BindView(R.id.mBoardCopyIV)
    public ImageView mBoardCopyIV;
    @BindView(R.id.mEvidencePicRV)
    public RecyclerView mEvidencePicRV;
    @BindView(R.id.mConfirmTV)
    public TextView mConfirmTV;
    @BindView(R.id.mPayEvidenceLL)
    public LinearLayout mPayEvidenceLL;
    @BindView(R.id.mAnimationScrollView)
    public AnimationScrollView mAnimationScrollView;

    /**
     * Created once by setupEvidenceGrid over mediaList itself, so later list edits only show after
     * notifyDataSetChanged.
     */
    public DelegateAdapter<MediaBean> adapter;

    /**
     * Route extra keys are the annotation names, not the field names; postId is sent with the
     * joined file references once the upload succeeds.
     */
    @Autowired(name = "post_id")
    public String postId;
    /**
     * Only a default: initData overwrites it by parsing code, so the displayed amount comes from
     * the code extra.
     */
    @Autowired(name = "price")
    public double price = 0.0;
    /**
     * Shown in mNumberTV and formatted into the clipboard text together with price.
     */
    @Autowired(name = "value")
    public String number = "";
    /**
     * Must hold a decimal number, because Double.parseDouble in initData throws
     * NumberFormatException on this empty default or on any non-numeric text.
     */
    @Autowired(name = "code")
    public String code = "";

    //复制到剪贴板的文本
    public StringBuffer copyText = new StringBuffer();
    //存放上传的文件
    public StringBuffer evidenceBuffer;
    /**
     * Grid model: pictures first, newest at index 0, plus at most one trailing add slot;
     * addPicture caps it at eight entries, that is seven pictures plus the slot, or eight pictures
     * with no slot.
     */
    public List<MediaBean> mediaList = new ArrayList<>();
    /**
     * Records whether the header is already white, so the scroll listener recolors it only when it
     * crosses the 10-pixel threshold.
     */
    public boolean scrolled;
    /**
     * Kept so that the popup's own buttons, and a second tap on the add slot, can dismiss the
     * window currently shown.
     */
    public CommonPopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_evidence;
    }

    @Override
    public void initStatusBar5() {
        StatusBarUtil.setLightStatusBar(activity,false);
    }

    @Override
    public void initData() {
        mNumberTV.setText(number);
        // Must run before the two format calls below, since both of them read price.
        price = Double.parseDouble(code);
        mTotalMoneyTV.setText(getString(R.string.order_pay_total_money, price));
        copyText.append(getString(R.string.order_board_copy_text, price, number));
        // Seeds the list with the add slot; a fresh MediaBean acts as the slot because the grid
        // draws a picture only when isPic() is true.
        mediaList.add(new MediaBean());
        setupEvidenceGrid();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mBoardCopyIV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mAnimationScrollView.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy) {
                //y轴滑动距离小于10时设置成透明，否则设置成白色
                if(mPayEvidenceLL != null){
                    // Near the top the header turns transparent and scrolled resets, so scrolling
                    // down again whitens it; past 10 pixels it is set white once rather than on
                    // every scroll event.
                    if(y < 10){
                        scrolled = false;
                        mPayEvidenceLL.setBackgroundColor(ContextCompat.getColor(activity,R.color.transparent));
                    } else if (!scrolled) {
                        mPayEvidenceLL.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        scrolled = true;
                    }
                }

            }
        });
    }

    @Override
    public void observeData() {
        // Fires after viewModel.uploadEvidence, called from submitEvidence, completes; on a
        // network exception nothing happens here and the page stays open.
        viewModel.getResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.showToast(R.string.order_pay_upload_successful);
                    // Posted before finish so that subscribers learn the order status changed.
                    EventBus.getDefault().post(new UpdateOrderStatusEvent());
                    CustomDialogUtil.hideProgress();
                    finish();
                }
            }
        });
    }

    /**
     * 编辑凭证所用布局，未满时最后一个显示添加
     */
    public final void setupEvidenceGrid() {
        // Four equal square cells across the screen after 54 dp of margins. On a 1080 px screen at
        // density 3, 54 dp is 162 px, so each cell is (1080 - 162) / 4 = 229 px. The width is
        // captured once, when the adapter is created.
        int imageWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 54.0F)) / 4;
        if (adapter == null) {
            adapter = new DelegateAdapter<MediaBean>(activity, R.layout.item_order_evidence_list, mediaList) {
                @Override
                public void convert(ViewHolder holder, MediaBean item, int position) {
                    FrameLayout frameLayout = holder.getView(R.id.mImageFL);
                    ImageView picIV = holder.getView(R.id.mPicIV);
                    ImageView deleteIV = holder.getView(R.id.mDeleteIV);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                    params.width = imageWidth;
                    params.height = imageWidth;
                    frameLayout.setLayoutParams(params);
                    // The add slot shows the add icon and hides delete; a picture item loads its
                    // path and shows delete.
                    if (!item.isPic()) {
                        picIV.setImageResource(R.drawable.ic_order_upload_add);
                        deleteIV.setVisibility(View.GONE);
                    } else {
                        ImageLoader2.getInstance().load(activity, item.getPath(), picIV);
                        deleteIV.setVisibility(View.VISIBLE);
                    }

                    picIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the slot opens the source popup; tapping a picture opens a
                            // one-item browser on a copy that holds only its path.
                            if (!item.isPic()) {
                                showPopup();
                            } else {
                                List<MediaBean> list = new ArrayList<>();
                                MediaBean mediaBean = new MediaBean();
                                mediaBean.setPath(item.getPath());
                                list.add(mediaBean);
                                BrowserMediaActivity.start(activity, list, 0);
                            }
                        }
                    });

                    deleteIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured at bind time; notifyDataSetChanged
                            // below rebinds every row, so later taps use fresh positions.
                            mediaList.remove(position);
                            //列表已满时删除任一张，末尾恢复添加项
                            if (!mediaList.isEmpty() && mediaList.get(mediaList.size() - 1).isPic()) {
                                mediaList.add(new MediaBean());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            // Four columns, matching the divisor used for imageWidth.
            mEvidencePicRV.setLayoutManager(new GridLayoutManager(activity, 4));
            mEvidencePicRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示弹框
     */
    public final void showPopup() {
        // Acts as a toggle: a visible popup is dismissed; otherwise a new one is inflated and
        // shown at the bottom.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.layout_comm_popup_window, null);
            TextView cancelTV = view.findViewById(R.id.cancelTV);
            TextView cameraTV = view.findViewById(R.id.cameraTV);
            TextView localRV = view.findViewById(R.id.localRV);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            cameraTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option dismisses the popup first, then starts its picture source.
                    popupWindow.dismiss();
                    takePhotoWithPermission();
                }
            });

            localRV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openImageSelector();
                }
            });

            popupWindow = new CommonPopupWindow(activity, view);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void takePhotoWithPermission() {
        // On API 23 and later, if any one of storage, audio or camera is missing, all three are
        // requested under code 1001, in the order onRequestPermissionsResult indexes them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                // Request code 0xd1 is the one onActivityResult matches for camera results.
                CameraActivity.start(activity, 0x103, 15 * 1000, 0xd1);
            }
        } else {
            // Before API 23 these permissions are granted at install, so the camera starts
            // directly.
            CameraActivity.start(activity, 0x103, 15 * 1000, 0xd1);
        }
    }

    public final void openImageSelector() {
        // Single image, cropped 1:1 and compressed; request code 188 routes the result to the
        // gallery branch of onActivityResult, which reads the compressed path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .minSelectNum(1)
                .freeStyleCropEnabled(true)
                .isCompress(true)
                .isCamera(false)
                .isGif(false)
                .circleDimmedLayer(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .compressQuality(50)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .isPreviewImage(true)
                .showCropGrid(false)
                .isDragFrame(false)
                .isOriginalImageControl(false)
                .isWebp(false)
                .minimumCompressSize(100) //压缩图片的最大kb
                .isEnableCrop(true)
                .recordVideoSecond(10)
                .forResult(188);
    }

    /**
     * 添加图片
     */
    public final void addPicture(String path) {
        // Starting from the slot alone, seven additions give seven pictures plus the slot (size
        // 8). The eighth addition removes index 7, the slot, leaving eight pictures. Each later
        // addition drops index 7, the oldest picture.
        if (mediaList.size() == 8) {
            mediaList.remove(7);
        }
        MediaBean mediaBean = new MediaBean();
        mediaBean.setPath(path);
        mediaBean.setPic(true);
        // The newest picture goes first, so the add slot, when present, stays last.
        mediaList.add(0, mediaBean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // With the slot present, more than one entry means at least one picture, so confirm turns
        // blue; otherwise it turns gray.
        if (mediaList.size() > 1) {
            mConfirmTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_blue_main));
        } else {
            mConfirmTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_deep_gray));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or camera that returns no Intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // Only one image can be selected, but the loop passes every returned item to
                    // addPicture.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressPaths = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        Logger.debug("OrderPayEvidenceActivity", "压缩---->" + localMedia.getCompressPath());
                        Logger.debug("OrderPayEvidenceActivity", "原图---->" + localMedia.getPath());
                        Logger.debug("OrderPayEvidenceActivity", "裁剪---->" + localMedia.getCutPath());

                        // The compressed path is used because the picker was configured with
                        // isCompress(true).
                        String compressPath = localMedia.getCompressPath();
                        compressPaths.add(compressPath);
                        addPicture(compressPath);
                    }
                    break;
                case 0xd1:
                    // Only result code 0x3e9 counts as a captured photo; its path comes from the
                    // picture_path extra.
                    if (resultCode == 0x3e9) {
                        String picture_path = data.getStringExtra("picture_path");
                        Logger.debug("OrderPayEvidenceActivity", "拍照---->" + data.getStringExtra("picture_path"));
                        addPicture(picture_path);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mBoardCopyIV:
                // copyText was filled once in initData with the amount and the order number.
                ClipboardUtil.copy(activity, AppUtils.firstNonEmpty(copyText.toString(),""));
                ToastUtils.showToast(getString(R.string.order_board_copy_successful));
                break;
            case R.id.mConfirmTV:
                // Fewer than two entries means only the add slot remains, so there is nothing to
                // upload.
                if (mediaList.size() < 2) {
                    //未上传图片
                    ToastUtils.showToast(R.string.order_pay_upload_empty_hint);
                } else {
                    submitEvidence();
                    // Disabled to block a second upload while one runs; onError and onFinish both
                    // re-enable it.
                    mConfirmTV.setClickable(false);
                }
                break;
        }
    }

    /**
     * 提交凭证
     */
    public final void submitEvidence() {
        // One name is built from the user's mobile number and the current time to the second, and
        // every file in this request is sent under that same name.
        String mim = SessionManager.currentUser.getMobile() + DateUtils.format("yyyyMMddHHmmss") + "_pay.jpeg";
        List<UploadFile> files = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); ++i) {
            MediaBean mediaBean = mediaList.get(i);
            // The add slot is skipped; only picture entries become files in the fileList part.
            if (mediaBean.isPic()) {
                File file = FileUtils.getFile(mediaBean.getPath());
                files.add(new UploadFile("fileList", mim, file));
            }
        }

        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.shop.example/mobile/thirdPartyCenter/upload/v1/uploadBatchFile");
        // Both casts need HttpClient.post() to return an UploadRequestBuilder; otherwise they
        // throw ClassCastException.
        RequestBuilder headerBuilder = (UploadRequestBuilder) requestBuilder;
        headerBuilder.headers(HeaderUtils.getCommonHeaders());
        UploadRequestBuilder uploadBuilder = (UploadRequestBuilder) headerBuilder;
        uploadBuilder.files(files);
        uploadBuilder.build().execute(new UploadCallback() {
            @Override
            public void onStart() {
                // Shown on the app's current activity, obtained through MyApp.
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.comm_hint_uploading));
            }

            @Override
            public void onProgress(long uploadedBytes, long totalBytes, float progress) {
                Logger.debug("OrderPayEvidenceActivity", progress + "");
            }

            @Override
            public void onError(String error) {
                Logger.debug("OrderPayEvidenceActivity", error);
                CustomDialogUtil.hideProgress();
                mConfirmTV.setClickable(true);
            }

            @Override
            public void onFinish(String result) {

                Logger.debug("OrderPayEvidenceActivity", "finish###" + result);
                CustomDialogUtil.hideProgress();
                mConfirmTV.setClickable(true);
                try {
                    JSONObject response = new JSONObject(result);
                    String code = response.getString("code");
                    String msg = response.getString("msg");
                    // Success needs the expected code and a data field. data is an array of
                    // strings joined with commas, so [a, b] becomes a,b. Any other response shows
                    // msg as a toast.
                    if (code.equals("000000") && response.has("data")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        evidenceBuffer = new StringBuffer();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            evidenceBuffer.append(jsonArray.getString(i));
                            if (i < jsonArray.length() - 1) {
                                evidenceBuffer.append(",");
                            }
                        }
                        Logger.debug("图片=" + evidenceBuffer.toString());
                        // Hands the joined references to the view model on the main thread; its
                        // result arrives in observeData.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //上传凭证信息
                                viewModel.uploadEvidence(postId, evidenceBuffer.toString());
                            }
                        });
                    } else {
                        ToastUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    // A missing code or msg key, or a data field that is not an array, also ends
                    // up here.
                    e.printStackTrace();
                } finally {
                    // Progress is hidden here whatever the outcome, including after a parse
                    // failure.
                    CustomDialogUtil.hideProgress();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Results follow the request array order of storage, audio and camera, and 0 is
                // PERMISSION_GRANTED; the first denial shows its message and stops.
                if (grantResults[0] != 0) {
                    ToastUtils.showToast(getString(R.string.comm_permission_write));
                    return;
                } else if (grantResults[1] != 0) {
                    ToastUtils.showToast(getString(R.string.comm_permission_audio));
                    return;
                }
                if (grantResults[2] != 0) {
                    ToastUtils.showToast(getString(R.string.comm_permission_camera));
                } else {
                    // With all three granted, this re-enters the permission check, which now falls
                    // through to starting the camera.
                    takePhotoWithPermission();
                    return;
                }
                break;
        }
    }
}
