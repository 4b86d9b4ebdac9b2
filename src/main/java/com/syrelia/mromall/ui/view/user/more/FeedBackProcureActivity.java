/*
 * Lets a signed-in user pick a feedback category, write a remark, attach up to five pictures and
 * send the result through the view model. `initData` builds the category grid and seeds
 * `mediaList` with one placeholder entry. Pictures come back through `onActivityResult` from
 * either the gallery picker or the camera screen, and every change to `mediaList` rebuilds the
 * thumbnail row. Saving checks the inputs, then either uploads the pictures first and submits with
 * their returned URLs, or submits straight away. The observer on the submit result closes the
 * screen once a response carries data.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.Manifest;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CommonBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.FeedBackViewModel;
import unnamed.FileUtils;
import unnamed.HttpClient;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.RequestBuilder;
import unnamed.HeaderUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UploadFile;
import unnamed.UploadRequestBuilder;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/FeedBackProcureActivity")
public class FeedBackProcureActivity extends BaseActivity<FeedBackViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.tv_operate)
    public TextView mOperateTV;

    @BindView(R.id.rv_type)
    public RecyclerView mTypeRecyclerView;

    @BindView(R.id.et_remark)
    public EditText mRemarkET;

    @BindView(R.id.tv_remark_num)
    public TextView mRemarkNumTV;

    @BindView(R.id.ll_pic_layout)
    public LinearLayout mPicLayoutLL;

    @BindView(R.id.tv_save)
    public TextView mSaveTV;

    /**
     * Routing injection fills this from the "type" extra; it stays 0 when the extra is missing,
     * and values above 0 switch the screen into purchase mode.
     */
    @Autowired(name = "type")
    public int feedbackType;

    public DelegateAdapter<CommonBean> typeAdapter;
    public CommonPopupWindow popupWindow;

    /**
     * Holds the 1-based id string of the chosen category, or null until one is picked or preset.
     */
    public String category;
    /**
     * Stays null until a batch upload succeeds; `submitFeedback` sends it as "imageList" only when
     * it is set.
     */
    public String[] imageUrls;

    /**
     * Pictures are kept newest first, and the placeholder entry added in `initData` stays last
     * because new items are always inserted at index 0.
     */
    public List<MediaBean> mediaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_procure;
    }

    @Override
    public void initOperateButton() {
        mOperateTV.setText(R.string.feedback_record_title);
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mSaveTV.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mRemarkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter after every edit, so the label always shows the current
                // remark length.
                mRemarkNumTV.setText(getString(R.string.remark_num_limit, s.length()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_operate:
                ARouter.getInstance().build("/zsd/mromall/FeedBackHistoryActivity").navigation();
                break;
            case R.id.tv_save:
                String remark = mRemarkET.getText().toString().trim();
                // Category is checked before the remark, so with neither filled only the category
                // hint is shown and nothing is sent.
                if (TextUtils.isEmpty(category)) {
                    ToastUtils.show(R.string.feedback_type_hint);
                    return;
                }
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.show(R.string.remark_hint);
                    return;
                }
                // The list always holds the placeholder, so a size above 1 means at least one
                // picture must be uploaded before submitting.
                if (mediaList.size() > 1) {
                    uploadImagesAndSubmit();
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Any positive type shows the purchase title and hides the button that opens the history
        // screen.
        if (feedbackType > 0) {
            mTitleTV.setText(R.string.drawer_title_purchase);
            mOperateTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setText(R.string.feedback_title);
            mOperateTV.setVisibility(View.VISIBLE);
        }

        initTypeGrid();

        // The placeholder must be added before the first layout pass so the "add picture" tile
        // appears.
        mediaList.add(new MediaBean());
        refreshPicLayout();
    }

    public final void initTypeGrid() {
        String[] types = getResources().getStringArray(R.array.string_array_types);
        List<CommonBean> data = new ArrayList<>();
        // Each label becomes a bean whose id is its 1-based position as a string, so the third
        // label gets id "3".
        for (int i = 0; i < types.length; i++) {
            CommonBean bean = new CommonBean();
            bean.setValue(types[i]);
            bean.setId((i + 1) + "");
            // In type-1 mode the category is preset to the label matching the purchase title,
            // which makes that tile highlighted from the start.
            if (feedbackType == 1) {
                if (types[i].equals(getString(R.string.drawer_title_purchase))) {
                    category = "" + (i + 1);
                }
            }
            data.add(bean);
        }

        // 动态设置每一项item的宽度
        int itemWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 48.0F));
        // Splits the screen width, minus 48dp, into four columns; for example, 1080px at density 3
        // gives (1080 - 144) / 4 = 234px per item.
        itemWidth = itemWidth / 4;

        // The adapter is created only once and captures the width computed on that first call;
        // later calls just redraw the existing rows.
        if (null == typeAdapter) {
            int finalItemWidth = itemWidth;
            typeAdapter = new DelegateAdapter<CommonBean>(activity, R.layout.item_type, data) {
                @Override
                public void convert(ViewHolder holder, CommonBean bean, int position) {
                    TextView textView = holder.getView(R.id.tv_name);
                    textView.setText(bean.getValue());
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.width = finalItemWidth;
                    textView.setLayoutParams(params);

                    // Highlighting follows `category` and not the bean's select flag, so exactly
                    // the tile whose id equals `category` gets the blue style.
                    if (!TextUtils.isEmpty(category) && category.equals(bean.getId())) {
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                        textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_blue_rect));
                    } else {
                        if (feedbackType > 0) {
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_545863));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_393c47));
                        }
                        textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_f2f3f5_rect));
                    }

                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In type-1 mode taps are ignored, which keeps the preset category
                            // fixed; otherwise the tapped id becomes the category and the whole
                            // grid is redrawn.
                            if (feedbackType != 1) {
                                category = bean.getId();
                                data.get(position).setSelect(!bean.isSelect());
                                typeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            mTypeRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            mTypeRecyclerView.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void observeViewModel() {
        // 提交反馈
        viewModel2.getSubmitResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Save is re-enabled on every result; the success toast and `finish` happen only
                // when there was no network exception and the response has data.
                mSaveTV.setClickable(true);
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        ToastUtils.show(R.string.feedback_success);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored entirely, including a cancelled pick.
        if (data != null) {
            switch (requestCode) {
                // 188 is the request code passed to `forResult` in `openPictureSelector`.
                case 188: {
                    ArrayList<String> paths = new ArrayList<>();
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : result) {
                        Logger.debug("FeedBackProcureActivity", "压缩---->" + media.getCompressPath());
                        Logger.debug("FeedBackProcureActivity", "原图---->" + media.getPath());
                        Logger.debug("FeedBackProcureActivity", "裁剪---->" + media.getCutPath());
                        // Prefers the compressed file and falls back to the original path when no
                        // compressed one was produced.
                        String imgUrl = media.getCompressPath();
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = media.getPath();
                        }
                        paths.add(imgUrl);
                        // 添加图片
                        addMediaItem(imgUrl);
                    }
                    break;
                }
                case 209: {
                    // 209 is the request code given to `CameraActivity.start`; only result code
                    // 1001 carries a "picture_path" extra.
                    if (resultCode == 1001) {
                        String pathURL = data.getStringExtra("picture_path");
                        Logger.debug("FeedBackProcureActivity", "拍照---->" + pathURL);
                        // 添加图片
                        addMediaItem(pathURL);
                    }
                    break;
                }
            }
        }
    }

    public final void addMediaItem(String path) {
        // 列表已满时移除第二项
        if (mediaList.size() == 6) {
            // At six entries (five pictures and the placeholder), the second newest picture is
            // dropped before the new one goes to the front, so the list stays at six.
            mediaList.remove(1);
        }
        MediaBean media = new MediaBean();
        media.setPath(path);
        media.setPic(true);
        mediaList.add(0, media);
        refreshPicLayout();
    }

    /**
     * Rebuilds every thumbnail from `mediaList`, so views and list indexes always match after each
     * change.
     */
    public final void refreshPicLayout() {
        mPicLayoutLL.removeAllViews();

        // Squares are (screen width minus 30dp) / 6; for example, 1080px at density 3 gives (1080
        // - 90) / 6 = 165px.
        int itemWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 30.0F));
        itemWidth = itemWidth / 6;
        for (int i = 0; i < mediaList.size(); i++) {
            int finalI = i;
            MediaBean media = mediaList.get(finalI);
            Logger.debug("添加图片");
            View view = inflater.inflate(R.layout.item_upload_pic, null);

            FrameLayout layout = view.findViewById(R.id.fl_pic);

            ImageView bitmapIV = view.findViewById(R.id.iv_bitmap);
            ImageView remove = view.findViewById(R.id.iv_remove);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            layout.setLayoutParams(params);

            // The placeholder shows the plus icon with no remove button, so only real pictures can
            // be deleted.
            if (!media.isPic()) {
                bitmapIV.setImageResource(R.drawable.icon_image_plus);
                remove.setVisibility(View.GONE);
            } else {
                ImageLoader2.getInstance().load(activity, media.getPath(), bitmapIV);
                remove.setVisibility(View.VISIBLE);
            }

            // Only the placeholder reacts to a tap, by opening the source popup; tapping a picture
            // does nothing.
            bitmapIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!media.isPic()) {
                        showPicPopup();
                    }
                }
            });

            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `finalI` is the index at build time; that index stays valid because the row
                    // is rebuilt right after each removal.
                    mediaList.remove(finalI);
                    refreshPicLayout();
                }
            });

            mPicLayoutLL.addView(view);
        }
    }

    public final void showPicPopup() {
        // Acts as a toggle: a visible popup is dismissed, otherwise a fresh popup view and window
        // are created and shown at the bottom.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View view = inflater.inflate(R.layout.popup_confirm_view, null);

            TextView takePhotoTv = view.findViewById(R.id.tv_take_photo);
            TextView openAlbumTv = view.findViewById(R.id.tv_open_album);
            TextView cancelTv = view.findViewById(R.id.tv_cancel);

            takePhotoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openCamera();
                }
            });

            openAlbumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openCamera();
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Counts only real pictures, so with three attached the selector is opened
                    // with a maximum of 5 - 3 = 2.
                    int count = 0;
                    for (int j = 0; j < mediaList.size(); j++) {
                        if (mediaList.get(j).isPic()) {
                            count++;
                        }
                    }
                    openPictureSelector(5 - count);
                }
            });

            popupWindow = new CommonPopupWindow(activity, view);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * `count` becomes the maximum selection with a minimum of one; the chosen images come back
     * compressed to onActivityResult under code 188.
     */
    public final void openPictureSelector(int count) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(count)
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
                .forResult(188);
    }

    public final void openCamera() {
        // Below API 23 runtime checks are not used, so the camera screen is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Storage, audio and camera are checked in that order; if any one is missing, all
                // three are requested together under code 1001.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                // 209 is the request code that onActivityResult matches for camera results.
                CameraActivity.start(activity, 259, 15000, 209);
            }
        } else {
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && grantResults.length >= 3) {
            // Indexes follow the order of the request array: storage, audio, camera. An interrupted
            // request delivers no results and is ignored.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户同意授权
                // When all three are granted, `openCamera` re-checks and now launches the camera;
                // otherwise only the first refusal in request order is reported.
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        ToastUtils.show(getString(R.string.refuse_camera_permission));
                    }
                } else {
                    ToastUtils.show(getString(R.string.refuse_recode_audio_permission));
                }
            } else {
                // 用户拒绝授权
                ToastUtils.show(getString(R.string.refuse_write_external_permission));
            }
        }
    }

    /**
     * Sends every picture in `mediaList` in one multipart request, then parses the returned URLs
     * into `imageUrls` before submitting.
     */
    public final void uploadImagesAndSubmit() {
        String filenameSuffix = "_feedback.jpeg";
        // The name joins the user's mobile number, the current time formatted as yyyyMMddHHmmss
        // and the suffix, and is given to each file part.
        String filename = SessionManager.currentUser.getMobile() + DateUtils.getCurrentTime("yyyyMMddHHmmss") + filenameSuffix;
        // 显示进度弹窗
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.current_progress));

        List<UploadFile> paths = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean mediaBean = mediaList.get(i);
            // The placeholder is skipped, so only real pictures are sent, each as a part named
            // "fileList".
            if (mediaBean.isPic()) {
                File file = FileUtils.getFile(mediaBean.getPath());
                UploadFile fileInfo = new UploadFile("fileList", filename, file);
                paths.add(fileInfo);
            }
        }
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.upload.example/mobile/thirdPartyCenter/upload/v1/uploadBatchFile");
        requestBuilder.headers(HeaderUtils.getHeaders());

        // The `files` call is only on the upload builder, so the post builder is cast to reach it.
        UploadRequestBuilder uploadBuilder = (UploadRequestBuilder) requestBuilder;
        uploadBuilder.files(paths);
        uploadBuilder.build()
                .execute(new UploadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, float progress) {
                        Logger.debug("FeedBackProcureActivity", progress + "");
                    }

                    @Override
                    public void onFinish(String result) {
                        // 隐藏进度弹窗
                        CustomDialogUtil.hideProgress();
                        Logger.debug("FeedBackProcureActivity", "finish###" + result);
                        try {
                            JSONObject response = new JSONObject(result);
                            // `getString` throws when "code" or "msg" is absent; the catch below
                            // then only prints the error, with the progress dialog already hidden.
                            String code = response.getString("code");
                            String msg = response.getString("msg");
                            // 请求成功
                            if (code.equals("000000") && response.has("data")) {
                                // URLs are stored in response order, one entry per element of
                                // "data".
                                JSONArray array = response.getJSONArray("data");
                                imageUrls = new String[array.length()];
                                for (int i1 = 0; i1 < array.length(); i1++) {
                                    imageUrls[i1] = array.getString(i1);
                                }
                                Logger.debug("图片=" + Arrays.toString(imageUrls));

                                // Posting to the UI thread keeps the view reads and the view model
                                // call in `submitFeedback` on the main thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitFeedback();
                                    }
                                });
                            } else {
                                // A non-success code, or a response with no data, shows the server
                                // message and leaves the screen open without submitting.
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Logger.debug("FeedBackProcureActivity", errorMessage);
                        ToastUtils.show(errorMessage);
                        // 隐藏进度弹窗
                        CustomDialogUtil.hideProgress();
                    }
                });
    }

    public final void submitFeedback() {
        mSaveTV.setClickable(true);
        // Builds the request from the static current user's code and mobile, the trimmed remark,
        // the chosen category, and device and network details.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("msg", mRemarkET.getText().toString().trim());
        params.put("category", category);
        params.put("contact", SessionManager.currentUser.getMobile());
        params.put("type", 4);
        // Without a successful upload "imageList" is left out completely rather than sent empty.
        if (null != imageUrls) {
            params.put("imageList", imageUrls);
        }
        params.put("platformType", 2);
        params.put("deviceInfo", DeviceUtils.getDeviceInfo(activity));
        params.put("networkInfo", NetworkUtils.getNetworkType(activity));
        // If the package lookup fails, "versionInfo" is simply omitted and the submit still goes
        // ahead.
        try {
            params.put("versionInfo", AppUtils.getPackageInfo2(activity).versionCode); // app版本号
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }

        viewModel2.submitFeedback(params);
    }
}
