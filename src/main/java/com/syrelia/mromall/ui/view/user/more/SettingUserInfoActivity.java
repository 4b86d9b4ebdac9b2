/*
 * Shows the signed-in user's account code, nickname, avatar and gender, and lets the user change
 * the last three. setupData fills the views from SessionManager.currentUser. Tapping a row opens a
 * bottom popup, or routes to the nickname screen with request code 108. A new avatar comes from
 * the camera (209) or the gallery (188); it is previewed, uploaded, and the returned address is
 * saved through requestRefund, whose observer copies pendingHeadImage into the session user,
 * persists it and posts UpdateUserInfoEvent. A new gender is written to the gender field and then
 * sent through requestStatus.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.UploadRequestBuilder;
import unnamed.RequestBuilder;
import unnamed.HttpClient;
import unnamed.HeaderUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

/**
 * Reached through ARouter by this path. viewModel, activity and layoutInflater are inherited from
 * BaseActivity, and the activity itself is the click listener for the bound rows.
 */
@Route(path = "/zsd/mromall/SettingUserInfoActivity")
public class SettingUserInfoActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.back_ll)
    LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    TextView mTitleTV;
    @BindView(R.id.avatar_iv)
    ImageView mAvatarIV;
    @BindView(R.id.account_ll)
    LinearLayout mAccountLL;
    @BindView(R.id.account_tv)
    TextView mAccountTV;
    @BindView(R.id.nick_name_ll)
    LinearLayout mNickNameLL;
    @BindView(R.id.name_tv)
    TextView mNameTV;
    @BindView(R.id.user_sex_ll)
    LinearLayout mUserSexLL;
    @BindView(R.id.user_sex_tv)
    TextView mUserSexTV;

    /**
     * A new popup is created each time the gender chooser opens; the field is kept so the next tap
     * on the row can close it and so the popup's items can dismiss it.
     */
    private CommonPopupWindow sexPopup;
    /**
     * 0 is shown as male and any other value as female. The popup sets this before sending the
     * request, because the status observer labels the row from it.
     */
    private int gender;
    /**
     * Plays the same role as sexPopup, for the avatar source chooser.
     */
    private CommonPopupWindow avatarPopup;
    /**
     * Image address returned by the upload. It is cleared when each upload starts and copied into
     * the session user only when the follow-up save succeeds.
     */
    private String pendingHeadImage;

    @Override
    public void setTitle() {
        mTitleTV.setText(R.string.setting_user_info);
    }

    @Override
    public void observeData() {
        // Response to the head-image save sent from uploadAvatar. On success the session user
        // takes pendingHeadImage and is written back under "user", so the stored copy matches.
        viewModel.getRefundResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // A network failure leaves the session user unchanged and shows no toast here.
                if (!data.isNetExcept()) {
                    ToastUtils.show(R.string.modify_success);

                    CustomDialogUtil.hideProgress();
                    SessionManager.currentUser.setHeadImage(pendingHeadImage);

                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
        // Response to requestStatus from submitSex. The label comes from the gender field as it
        // stood when the request was sent; for example, tapping female sets 1, so success shows
        // gender_female.
        viewModel.getStatusResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                if (!data.isNetExcept()) {
                    ToastUtils.show(R.string.modify_success);
                    mUserSexTV.setText(gender == 0 ? R.string.gender_male : R.string.gender_female);

                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
    }

    @Override
    public void setupData() {
        // circleCrop rounds the avatar, and global_corners_20 is shown if loading the stored
        // address fails.
        Glide.with(this).load(SessionManager.currentUser.getHeadImage()).apply(new RequestOptions().circleCrop().error(R.drawable.global_corners_20))
                .into(mAvatarIV);

        // Falls back to the mobile number when no nickname is set.
        mNameTV.setText(TextUtils.isEmpty(SessionManager.currentUser.getNickName()) ? SessionManager.currentUser.getMobile() : SessionManager.currentUser.getNickName());

        mAccountTV.setText(SessionManager.currentUser.getUserCode());

        // Seeds the field so that the label and any later submitSex start from the stored value.
        gender = SessionManager.currentUser.getGender();
        mUserSexTV.setText(gender == 0 ? R.string.gender_male : R.string.gender_female);

    }

    @Override
    public void setListeners() {
        mBackLL.setOnClickListener(this);
        mNickNameLL.setOnClickListener(this);
        mAvatarIV.setOnClickListener(this);
        mUserSexLL.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_user_info;
    }

    /**
     * super.onClick runs first so BaseActivity's own click handling is kept; the view id then
     * picks the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.nick_name_ll:
                // Opens the nickname screen for a result under request code 108, which
                // onActivityResult reads to get the new name.
                ARouter.getInstance()
                        .build("/zsd/mromall/SettingUserNicknameActivity")
                        .navigation(activity, 108);
                break;
            case R.id.avatar_iv:
                showAvatarPopup();
                break;
            case R.id.user_sex_ll:
                showSexPopup();
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void openCameraWithPermissions() {
        // Runtime checks apply only from API 23. On older versions the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of storage, audio or camera is missing, all three are requested together
            // under code 1001, so onRequestPermissionsResult can read them by fixed index.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, 1001);
            } else {
                // Request code 209 is the case onActivityResult handles for the captured photo.
                CameraActivity.start(activity, 259, 15000, 209);
            }
        } else {
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    /**
     * 打开相册选择头像，结果在请求码 188 中返回
     */
    private void openGalleryPicker() {
        // Picks a single image with 1:1 cropping on and compression off, so the cut path of the
        // result holds the image to upload.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .isOpenClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .recordVideoSecond(10)
                .isDragFrame(true)
                .forResult(188);

    }

    /**
     * Sends the current gender field; callers must set it first.
     */
    private void submitSex() {
        viewModel.requestStatus(gender);
    }

    /**
     * Tapping the avatar while the chooser is open closes it. Otherwise a fresh popup is inflated
     * and shown at the bottom.
     */
    private void showAvatarPopup() {
        if (avatarPopup != null && avatarPopup.isShowing()) {
            avatarPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_select_pic, null);
            TextView annulTV = contentView.findViewById(R.id.annul_tv);
            TextView cameraTV = contentView.findViewById(R.id.camera_tv);
            TextView galleryTV = contentView.findViewById(R.id.gallery_tv);

            // Each item dismisses the popup before acting. avatarPopup is already assigned by the
            // time any item can be tapped.
            annulTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatarPopup.dismiss();
                }
            });

            cameraTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatarPopup.dismiss();
                    openCameraWithPermissions();
                }
            });


            galleryTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatarPopup.dismiss();
                    openGalleryPicker();
                }
            });

            // Assigned before it is shown, which the item listeners rely on when they call
            // dismiss.
            avatarPopup = new CommonPopupWindow(activity, contentView);

            avatarPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Works like showAvatarPopup, for the male and female chooser.
     */
    private void showSexPopup() {
        if (sexPopup != null && sexPopup.isShowing()) {
            sexPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_select_sex, null);
            TextView maleTV = contentView.findViewById(R.id.male_tv);
            TextView femaleTV = contentView.findViewById(R.id.female_tv);
            TextView annulTV = contentView.findViewById(R.id.sex_annul_tv);

            annulTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexPopup.dismiss();
                }
            });

            // Each choice dismisses the popup, records 0 for male or 1 for female, and sends the
            // value.
            maleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sexPopup.dismiss();
                    gender = 0;

                    submitSex();
                }
            });

            femaleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexPopup.dismiss();

                    gender = 1;

                    submitSex();
                }
            });

            sexPopup = new CommonPopupWindow(activity, contentView);

            sexPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Routes results by request code. The camera case checks its own result code, 1001, rather
     * than RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent, such as a cancelled pick, is ignored for every request
        // code.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            // Name sent back by the nickname screen. An empty or missing name leaves the label
            // unchanged.
            case 108:
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    mNameTV.setText(name);
                }
                break;
            case 209: //拍照相机返回
                // Only result code 1001 carries the photo path in picture_path.
                if (resultCode == 1001) {
                    String photoPath = data.getStringExtra("picture_path");
                    Logger.print("SettingUserInfoActivity", "拍照---->" + data.getStringExtra("picture_path"));

                    // The local file is previewed at once, before the upload result is known.
                    Glide.with((Activity) activity).load(photoPath).apply(new RequestOptions().circleCrop()).into(mAvatarIV);

                    uploadAvatar(photoPath);
                }
                break;
            case 188:
                // With maxSelectNum set to 1 the loop normally runs once; each item is previewed
                // and uploaded.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                ArrayList<String> photoList = new ArrayList<>();

                for (LocalMedia localMedia : selectList) {
                    Logger.print("SettingUserInfoActivity", "压缩---->" + localMedia.getCompressPath());
                    Logger.print("SettingUserInfoActivity", "原图---->" + localMedia.getPath());
                    Logger.print("SettingUserInfoActivity", "裁剪---->" + localMedia.getCutPath());

                    // The cropped path is used because openGalleryPicker turns cropping on.
                    String photoPath = localMedia.getCutPath();
                    photoList.add(photoPath);

                    Glide.with((Activity) activity).load(photoPath).apply(new RequestOptions().circleCrop()).into(mAvatarIV);

                    uploadAvatar(photoPath);
                }
                break;
        }
    }

    /**
     * Handles request 1001. Results follow the order in which they were requested: storage, audio,
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Another code, or fewer than three results, does nothing.
        if (requestCode == 1001 && grantResults.length >= 3) {
            // The first denied permission shows its toast and returns, so the camera is not
            // opened.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.open_storage_permission));
                return;
            }
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.open_album_permission));
                return;
            }
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.open_camera_permission));
                return;
            }

            // With all three granted, this pass through the checks reaches CameraActivity.start.
            openCameraWithPermissions();

        }
    }

    /**
     * 上传头像图片
     */
    private void uploadAvatar(String path) {
        // Cleared so that no address from an earlier upload remains while this one runs.
        pendingHeadImage = null;
        // The dialog is hidden in onError and in the finally block of onFinish, so every callback
        // outcome closes it.
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.submiting));
        File file = FileUtils.getFile(path);

        Map<String, String> headerMap = HeaderUtils.getHeaders();
        // The builder is cast to UploadRequestBuilder to add headers and a multipart file part.
        // The part is named after the user code; for example, code U100 gives U100_head.jpeg.
        RequestBuilder requestBuilder = HttpClient.post();
        requestBuilder.url("https://api.mall-backend.example/mobile/thirdPartyCenter/upload/v1/uploadFile");
        ((UploadRequestBuilder) requestBuilder).headers(headerMap);
        ((UploadRequestBuilder) requestBuilder).addFile("file", SessionManager.currentUser.getUserCode() + "_head.jpeg", file);
        ((UploadRequestBuilder) requestBuilder).build().execute(new UploadCallback() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress) {
                // Progress is only logged.
                Logger.print("SettingUserInfoActivity", "" + progress);
            }

            @Override
            public void onStart() {

            }

            // A failed upload only logs and closes the dialog; the preview set in onActivityResult
            // stays.
            @Override
            public void onError(String error) {
                Logger.print("SettingUserInfoActivity", error);
                CustomDialogUtil.hideProgress();
            }

            // Expects JSON with string fields code and msg. Code 000000 together with a data field
            // means success, and data is taken as the new image address.
            @Override
            public void onFinish(String response) {
                Logger.print("SettingUserInfoActivity", "finish###" + response);

                // A body that is not JSON, or that lacks code or msg, throws JSONException, which
                // is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if (code.equals("000000") && jsonObject.has("data")) {
                        //success
                        pendingHeadImage = jsonObject.getString("data");

                        // The save runs on the UI thread with the body {"headImage": address}; the
                        // requestRefund observer then commits pendingHeadImage.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialogUtil.hideProgress();

                                HashMap<String, String> requestData = new HashMap<>();
                                requestData.put("headImage", pendingHeadImage);
                                // HTML escaping is off, so characters such as = or & in the
                                // address are written as they are rather than as Unicode escapes.
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                String params = gson.toJson(requestData);

                                viewModel.requestRefund(params);
                            }
                        });
                    } else {
                        // For any other code the server's msg is shown.
                        ToastUtils.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {

                    // Runs on every path, including success, where the posted Runnable also hides
                    // the dialog.
                    CustomDialogUtil.hideProgress();

                }
            }
        });
    }


}
