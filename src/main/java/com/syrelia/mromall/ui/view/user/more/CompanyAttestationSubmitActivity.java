/*
 * Collects a company name, a company-or-personal type and a licence photo, and submits them as a
 * company attestation. The photo comes either from a camera screen, once storage, audio and camera
 * permissions are granted, or from a single-image gallery picker. Either way the local file goes
 * to uploadLicenceImage, which keeps the server-returned value in licencePath and previews it.
 * Confirm needs a name and that value. A name equal to the session user's company name is
 * submitted at once; otherwise a request through mainViewModel runs first and its observer
 * submits. A non-null submit result closes this screen and CompanyAttestationActivity and posts
 * UpdateUserInfoEvent.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.AttestationViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.HeaderUtils;
import unnamed.HttpClient;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.RequestBuilder;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UploadRequestBuilder;

/**
 * 企业认证界面
 */
@Route(path = "/zsd/mromall/CompanyAttestationSubmitActivity")
public class CompanyAttestationSubmitActivity extends BaseActivity<AttestationViewModel> {

    @BindView(R.id.iv_back)
    public LinearLayout mBackLL;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.edt_name)
    public EditText mNameET;

    @BindView(R.id.tv_company)
    public TextView mCompanyTV;

    @BindView(R.id.tv_personal)
    public TextView mPersonalTV;

    @BindView(R.id.iv_pic)
    public ImageView mPicIV;

    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;

    /**
     * Defaults to false. Tapping tv_company sets it false and tapping tv_personal sets it true;
     * submitAttestation turns true into companyType 2 and false into 1.
     */
    public boolean isCompany;

    //营业执照图片
    public String licencePath;

    //选择图片的popup
    public CommonPopupWindow popupWindow;

    /**
     * Assigned only in initObserver, so a confirm tap can reach requestAddressList only after
     * initObserver has run. Its result observer is what submits when the entered name differs from
     * the session one.
     */
    public MainViewModel mainViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attestation_submit;
    }

    @Override
    public void initData() {
        // Prefills the name from the logged-in user's company name, so leaving it unchanged takes
        // the direct submit path in onClick.
        mNameET.setText(SessionManager.currentUser.getCompanyName());
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mCompanyTV.setOnClickListener(this);
        mPersonalTV.setOnClickListener(this);
        mPicIV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.attestation);
    }

    @Override
    public void initObserver() {
        // Fires for both submission paths. A network exception or a null data payload leaves the
        // screen open and shows no message from here.
        viewModel2.getSubmitResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        Toast toast = ToastUtils.getToast();
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setText(R.string.submit_success);
                        toast.show();
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        // Also closes CompanyAttestationActivity if it is on the activity stack,
                        // so the user goes back past it rather than to it.
                        ActivityStack.getInstance().finishClass(CompanyAttestationActivity.class);
                        finish();
                    }
                }
            }
        });

        mainViewModel = new MainViewModel(app);
        // Only a non-null payload leads to submission. A network exception or null data stops a
        // changed name here without any message.
        mainViewModel.getAddressListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        // submitAttestation reads mNameET, so the submission is run on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                submitAttestation();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_company:
                // tv_company clears the flag, and updateTypeIcons then puts the selected icon on
                // tv_company.
                isCompany = false;
                updateTypeIcons();
                break;
            case R.id.tv_personal:
                isCompany = true;
                updateTypeIcons();
                break;
            case R.id.iv_pic:
                togglePhotoPopup();
                break;
            case R.id.tv_confirm:
                // If the session user has no company name, this is null or empty and the
                // name-check request is always taken.
                String companyName = SessionManager.currentUser.getCompanyName();
                String attestCompanyName = mNameET.getText().toString().trim();
                if (TextUtils.isEmpty(attestCompanyName)) {
                    ToastUtils.show(R.string.attest_company_hint);
                    return;
                }

                // licencePath is set only by a successful upload, so a failed or unfinished upload
                // blocks confirmation here.
                if (TextUtils.isEmpty(licencePath)) {
                    ToastUtils.show(R.string.upload_licence_pic_hint);
                    return;
                }

                // Example: with session name "Alpha", a field holding "Alpha " trims to "Alpha"
                // and is submitted directly. "Alpha Ltd" goes through requestAddressList and waits
                // for its observer.
                if (!TextUtils.isEmpty(companyName)
                        && !TextUtils.isEmpty(attestCompanyName)
                        && companyName.equals(attestCompanyName)) {
                    submitAttestation();
                } else {
                    //check name is ok
                    mainViewModel.requestAddressList(attestCompanyName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code passed by checkPermissionsAndOpenCamera, and grantResults follows that
        // request's order: storage, audio, camera. Only the first denied permission is reported.
        if (requestCode == 1001 && grantResults.length >= 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.no_external_storage_permissions));
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.no_rec_audio_permissions));
            } else if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.no_camera_permissions));
            } else {
                // With all three granted, the recheck now falls through to starting the camera
                // screen.
                checkPermissionsAndOpenCamera();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick or capture that returns no Intent is ignored, so licencePath keeps any earlier
        // upload.
        if (data == null) {
            return;
        }
        // 188 matches the forResult code in openImagePicker. The picker allows one image, so
        // normally at most one upload starts here.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pic = new ArrayList<>();
            for (LocalMedia media : selectList) {
                Logger.debug("CompanyAttestationSubmitActivity", "压缩---->" + media.getCompressPath());
                Logger.debug("CompanyAttestationSubmitActivity", "原图---->" + media.getPath());
                // The compressed path is uploaded because openImagePicker turns compression on;
                // the original path is only logged.
                String path = media.getCompressPath();

                pic.add(path);

                uploadLicenceImage(path);
            }
        } else if (requestCode == 209 && resultCode == 1001) {
            String imagePath = data.getStringExtra("picture_path");
            uploadLicenceImage(imagePath);
        }
    }

    /**
     * 检查权限和打开照相机
     */
    public final void checkPermissionsAndOpenCamera() {
        // Runtime checks apply from Android M. Any missing permission triggers a request for all
        // three under code 1001, and onRequestPermissionsResult calls back here once all are
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                // 209 is the request code that onActivityResult matches for the captured photo.
                CameraActivity.start(activity, 259, 15000, 209);
            }
        } else {
            // Below M these permissions are granted at install time, so the camera screen opens
            // directly.
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    /**
     * 选择图片的popup,已显示时关闭
     */
    public final void togglePhotoPopup() {
        // A new popup view and window are built each time it opens. When one is already showing,
        // the tap dismisses it instead.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = layoutInflater.inflate(R.layout.popup_deposit_photo, null);
            TextView cancelTV = view.findViewById(R.id.tv_cancel);
            TextView takePhotoTV = view.findViewById(R.id.tv_take_photo);
            TextView photoAlbumTV = view.findViewById(R.id.tv_photo_album);

            // The listeners read the popupWindow field at click time, and by then it holds the
            // window created below.
            cancelTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            takePhotoTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The popup is dismissed first; the permission check may then show a system
                    // dialog or start the camera.
                    checkPermissionsAndOpenCamera();
                }
            });

            photoAlbumTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openImagePicker();
                }
            });

            popupWindow = new CommonPopupWindow(activity, view);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 打开相册
     */
    public final void openImagePicker() {
        // Opens a single-image gallery with cropping and compression. The result returns to
        // onActivityResult under request code 188, where the compressed path is used.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(false)
                .isGif(false)
                .enableCrop(true)
                .openClickSound(false)
                .isCompress(true)
                .cutOutQuality(50)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .minimumCompressSize(100).synOrAsy(true)
                .isDragFrame(false)
                .previewEggs(false)
                .recordVideoSecond(10)
                .isWeChatStyle(false)
                .forResult(188);
    }

    /**
     * 提交认证
     */
    public final void submitAttestation() {
        // The name is read again at submit time, so edits made while the name check was pending
        // are the ones sent.
        String attestCompanyName = mNameET.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", SessionManager.currentUser.getUserCode());
        map.put("companyName", attestCompanyName);
        // licencePath holds the value the upload endpoint returned in data, not the local file
        // path.
        map.put("licenceImage", licencePath);
        // Example: after tapping tv_personal, isCompany is true and companyType is 2; after
        // tapping tv_company it is 1.
        map.put("companyType", isCompany ? 2 : 1);

        viewModel2.submitAttestation(map);
    }

    /**
     * 更新企业类型的选中图标
     */
    public final void updateTypeIcons() {
        // The same two drawables are swapped between the two options, so only one option shows the
        // selected icon.
        if (!isCompany) {
            mCompanyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enterprise_selected, 0, 0, 0);
            mPersonalTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_unselect, 0, 0, 0);
        } else {
            mCompanyTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_unselect, 0, 0, 0);
            mPersonalTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enterprise_selected, 0, 0, 0);
        }
    }

    /**
     * 上传营业执照图片
     */
    public final void uploadLicenceImage(final String imagePath) {
        // Shows the progress dialog on the current foreground activity. onStart shows it again,
        // and the finish and error callbacks hide it.
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.uploading));
        File file = FileUtils.getFile(imagePath);
        RequestBuilder builder = HttpClient.post();

        builder.url("https://api.shop.example/mobile/thirdPartyCenter/upload/v1/uploadFile");
        builder.headers(HeaderUtils.getHeaders());
        UploadRequestBuilder uploadBuilder = (UploadRequestBuilder) builder;
        // The upload file name is the user code plus "_attestation.jpeg", whatever the picked file
        // is called.
        uploadBuilder.addFile("file", SessionManager.currentUser.getUserCode() + "_attestation.jpeg", file);
        uploadBuilder.build()
                .execute(new UploadCallback() {
                    @Override
                    public void onStart() {
                        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.uploading));
                    }

                    @Override
                    public void onProgress(long total, long current, float progress) {
                        Logger.debug("CompanyAttestationSubmitActivity", "" + progress);
                    }

                    @Override
                    public void onFinish(String response) {
                        Logger.debug("CompanyAttestationSubmitActivity", "finish###" + response);
                        try {
                            // Parse failures, including a missing "code" or "msg" key, are caught
                            // below. They leave licencePath unchanged and show no message.
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            String msg = result.getString("msg");
                            // Success means code "000000" with a data key. Any other code shows
                            // the server's msg.
                            if (code.equals("000000") && result.has("data")) {
                                licencePath = result.getString("data");
                                // The image view now loads the returned value, replacing whatever
                                // mPicIV showed before.
                                Glide.with(activity).load(licencePath).into(mPicIV);
                            } else {
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success, server error and parse failure alike, so each
                            // response path hides the dialog.
                            CustomDialogUtil.hideProgress();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        Logger.debug("CompanyAttestationSubmitActivity", e);
                        // The error text is shown as received, and licencePath keeps its earlier
                        // value.
                        ToastUtils.show(e);
                        CustomDialogUtil.hideProgress();
                    }
                });
    }
}
