/*
 * Collects a nickname, a password and an optional avatar, submits them, and on success moves on to
 * company registration. The avatar comes from either the gallery picker (request code 188) or
 * CameraActivity (request code 209). onActivityResult passes the resulting file path to
 * uploadAvatar, which stores the returned image link in headImage. submitRegister reads headImage
 * together with both text fields. The view model's result, observed in initObservers, triggers the
 * hand-off. Both the back arrow and system back go to MainActivity through navigateToMain and
 * clear the other screens.
 */
package com.syrelia.mromall.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.utils.AESCryptUtil;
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
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.RequestParams;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.HttpClient;
import unnamed.RequestBuilder;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import unnamed.KeyboardHeightUtils;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UploadRequestBuilder;

// 注册个人信息页
public class RegisterInfoActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.iv_back)
    public ImageView mBackIV;
    @BindView(R.id.tv_operate)
    public TextView mOperateTV;
    @BindView(R.id.iv_avatar)
    public ImageView mAvatarIV;
    @BindView(R.id.et_nickname)
    public EditText mNameET;
    @BindView(R.id.et_pwd)
    public EditText mPwdET;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;

    /**
     * Mirrors whether the password field has focus. Its focus listener keeps it current, so the
     * keyboard-hide check only warns while the user is editing the password.
     */
    public boolean pwdFocused;

    // 头像选择弹窗
    public CommonPopupWindow popupWindow;

    /**
     * Link to the uploaded avatar returned by the upload service. It is null until an upload
     * succeeds and is cleared again at the start of each new upload, so submitRegister only sends
     * an avatar whose upload finished.
     */
    public String headImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void initView() {
        mOperateTV.setText(R.string.go_to_login);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.color_270CFC));
        mOperateTV.setVisibility(View.VISIBLE);
        mBackIV.setImageResource(R.drawable.ic_back);
    }

    @Override
    public void initObservers() {
        // The result re-enables the confirm button before anything else, so a network failure or
        // an empty payload still leaves it usable. Only a response carrying data shows the success
        // toast and opens the company registration screen.
        viewModel2.getOrderResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                mConfirmTV.setClickable(true);
                // A network exception or a null payload ends here silently, with no toast and no
                // navigation, so the user stays on the form and can retry.
                if (response.isNetExcept() || response.getData() == null) {
                    return;
                }

                ToastUtils.show(R.string.modify_register_info_success);
                RegisterCompanyActivity.openRegisterNewCompany(activity);
            }
        });
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mAvatarIV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);

        // Both text watchers re-run refreshConfirmButton after every edit, so the button's look
        // follows the current contents of either field.
        mNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        mPwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        // Focus changes are recorded rather than read at keyboard-hide time, so the check below
        // knows which field was being edited when the keyboard closed.
        mPwdET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                pwdFocused = hasFocus;
            }
        });

        // When the soft keyboard closes while the password field is focused and its trimmed text
        // has fewer than 6 characters, the password rule is shown. For example, typing "abc" and
        // dismissing the keyboard shows the toast, while "abcdef" does not. The isFocusable check
        // skips the warning when the field cannot take focus.
        KeyboardHeightUtils.registerListener(this,
                new KeyboardHeightUtils.OnKeyboardChangeListener() {
                    @Override
                    public void keyboardHide(int height) {
                        Logger.debug("软键盘=关闭");
                        if (pwdFocused && mPwdET.getText().toString().trim().length() < 6 && mPwdET.isFocusable()) {
                            ToastUtils.show(R.string.init_pwd_hint_rule);
                        }
                    }

                    @Override
                    public void keyboardShow(int height) {
                        Logger.debug("软键盘=显示");
                    }
                });
    }

    /**
     * System back does not return to the previous screen; it goes through navigateToMain like the
     * back arrow.
     */
    @Override
    public void onBackPressed() {
        navigateToMain();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                navigateToMain();
                break;
            case R.id.iv_avatar:
                showAvatarPopup();
                break;
            case R.id.tv_operate: {
                RegisterCompanyActivity.openRegisterNewCompany((Activity) activity);
                break;
            }
            // refreshConfirmButton only changes the background, never clickability, so the same
            // checks run again here. The password is checked first (empty or rejected by
            // AppUtils.isValidPassword), then the nickname. Only the first failing check shows a
            // toast per tap.
            case R.id.tv_confirm: {
                String name = mNameET.getText().toString().trim();
                String pwd = mPwdET.getText().toString().trim();
                if (TextUtils.isEmpty(pwd) || !AppUtils.isValidPassword(pwd)) {
                    ToastUtils.show(R.string.init_pwd_hint_rule);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.nickname_hint);
                    return;
                }
                submitRegister();
                break;
            }
        }
    }

    /**
     * Posts a user-info refresh event, starts MainActivity, posts a main-position event, then
     * finishes every activity on ActivityStack except MainActivity. As a result the registration
     * screens no longer sit behind it.
     */
    public final void navigateToMain() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new UpdateMainPositionEvent());
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    /**
     * On Android 6.0 and later the three permissions are checked in order: storage, audio, camera.
     * The first missing one triggers a request for all three under code 1001, whose answer arrives
     * in onRequestPermissionsResult. Once all are granted, or on older versions where they are
     * granted at install, CameraActivity is started. The 209 passed there is the request code
     * onActivityResult matches for the photo.
     */
    public final void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
            } else {
                CameraActivity.start(activity, 259, 15000, 209);
            }
        } else {
            CameraActivity.start(activity, 259, 15000, 209);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A cancelled permission dialog can deliver an empty result array, which the length check
        // skips. Results are read in the order requested: the first denial shows its own toast and
        // stops. If all three are granted, openCamera runs again, now passes every check, and
        // opens the camera.
        if (requestCode == 1001 && grantResults.length >= 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.file_permissions));
                return;
            }
            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.record_permissions));
                return;
            }
            if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.camera_permissions));
                return;
            }
            openCamera();
        }
    }

    // 从相册选择头像，结果在 onActivityResult 中以请求码 188 返回
    public final void openImagePicker() {
        // Exactly one image is requested, cropped to a 1:1 square and compressed. onActivityResult
        // then uploads the compressed path, not the original.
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
                .isOriginalImageControl(false)
                .isOpenClickSound(true)
                .isGif(false)
                .isEnableCrop(true)
                .cutOutQuality(40)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .isCamera(false)
                .isZoomAnim(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .compressQuality(10)
                .forResult(188);
    }

    /**
     * Acts as a toggle: a tap while the popup is showing dismisses it, otherwise a fresh popup is
     * inflated. The keyboard is hidden first. Each option dismisses the popup before opening the
     * camera or gallery.
     */
    public final void showAvatarPopup() {
        KeyboardUtils.hideKeyboard(activity);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.item_select_avatar, null);
            TextView cancelTV = view.findViewById(R.id.tv_cancel);
            TextView cameraTV = view.findViewById(R.id.tv_camera);
            TextView galleryTV = view.findViewById(R.id.tv_gallery);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            cameraTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    openCamera();
                }
            });
            galleryTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    openImagePicker();
                }
            });
            // The popup is created after its listeners are attached. Those listeners only read
            // popupWindow when tapped, and by then this assignment has already run.
            popupWindow = new CommonPopupWindow(activity, view);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the picker or camera returned nothing, so neither branch runs.
        if (data != null) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> paths = new ArrayList<>();

                // Each selected item is uploaded through its compressed path. Since the picker is
                // limited to one image, this loop normally runs once.
                for (LocalMedia select : selectList) {
                    Logger.debug("RegisterInfoActivity", "压缩---->" + select.getCompressPath());
                    Logger.debug("RegisterInfoActivity", "原图---->" + select.getPath());

                    String compressPath = select.getCompressPath();
                    paths.add(compressPath);

                    uploadAvatar(compressPath);
                }
            } else if (requestCode == 209) {
                // The camera branch only proceeds when CameraActivity reports result code 1001;
                // the photo path is then read from the "picture_path" extra.
                if (resultCode == 1001) {
                    String path = data.getStringExtra("picture_path");
                    Logger.debug("RegisterInfoActivity", "拍照---->" + data.getStringExtra("picture_path"));

                    uploadAvatar(path);
                }
            }
        }
    }

    /**
     * Clears headImage, shows a progress dialog on the app's current activity, and posts the file
     * as a multipart "file" part named with the current user's code plus "_head.jpeg".
     * SessionManager.currentUser must be set, since its code is read both here and in
     * submitRegister.
     */
    public final void uploadAvatar(String path) {
        headImage = null;
        CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(),
                getString(R.string.uploading_pic));

        File file = FileUtils.toFile(path);
        HashMap<String, String> maps = RequestParams.commonParams();
        RequestBuilder requestBuilder = HttpClient.post();

        requestBuilder.url("https://api.upload.example/mobile/thirdPartyCenter/upload/v1/uploadFile");
        requestBuilder.params(maps);
        // The cast relies on HttpClient.post() returning an UploadRequestBuilder; any other
        // builder type would throw ClassCastException here.
        UploadRequestBuilder httpRequest = (UploadRequestBuilder) requestBuilder;
        httpRequest.addFile("file", SessionManager.currentUser.getUserCode() + "_head" + ".jpeg", file);

        httpRequest.build().execute(new UploadCallback() {
            @Override
            public void onProgress(long total, long current, float progress) {
                Logger.debug("RegisterInfoActivity", progress + "");
            }

            @Override
            public void onError(String error) {
                Logger.debug("RegisterInfoActivity", error);
                CustomDialogUtil.hideProgress();
            }

            @Override
            public void onFinish(String path) {
                Logger.debug("RegisterInfoActivity", "finish###" + path);
                try {
                    // The string handed to onFinish is the server's reply body, parsed as JSON.
                    // getString throws when "code" or "msg" is missing, which lands in the catch.
                    // The finally block closes the progress dialog on every path.
                    JSONObject data = new JSONObject(path);
                    String code = data.getString("code");
                    String msg = data.getString("msg");

                    // Only the code "000000" together with a "data" field is treated as success;
                    // the returned link is then loaded into the avatar as a circular image. Any
                    // other code shows the server's msg text and leaves headImage null.
                    if (code.equals("000000") && data.has("data")) {
                        //上传图片链接
                        headImage = data.getString("data");
                        Logger.debug("上传图片链接=" + headImage);

                        ImageLoadOptions options = new ImageLoadOptions();
                        options.setCircle(true);
                        ImageLoader2.getInstance().load(activity, headImage, options, mAvatarIV);
                    } else {
                        ToastUtils.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    CustomDialogUtil.hideProgress();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Builds the request body from the current user code, the trimmed nickname, and the password
     * encrypted with AESCryptUtil.encryptECB. It then hands the JSON to viewModel2.requestOrder,
     * whose result reaches the observer in initObservers.
     */
    public final void submitRegister() {
        String name = mNameET.getText().toString().trim();
        String password = mPwdET.getText().toString().trim();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userCode", SessionManager.currentUser.getUserCode());

        // headImage is added only when an earlier upload stored a link, so skipping the avatar or
        // a failed upload simply omits the key.
        if (!TextUtils.isEmpty(headImage)) {
            params.put("headImage", headImage);
        }
        params.put("password", AESCryptUtil.encryptECB(password));
        params.put("nickName", name);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.disableHtmlEscaping().create();
        String json = gson.toJson(params);

        viewModel2.requestOrder(json);
    }

    /**
     * Swaps the background between the active and inactive drawables using the same rules as the
     * confirm click; the button itself stays enabled. For example, a valid password with a
     * nickname of "   " trims to empty and keeps the inactive look.
     */
    public final void refreshConfirmButton() {
        String name = mNameET.getText().toString().trim();
        String pwd = mPwdET.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || !AppUtils.isValidPassword(pwd) || TextUtils.isEmpty(name)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_confirm_unclick));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_confirm));
        }
    }
}
