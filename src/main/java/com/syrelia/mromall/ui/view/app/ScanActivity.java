/*
 * Runs a camera QR scanner and also decodes a QR code from one gallery image, then routes the
 * decoded text to a product page, a scan-login screen, a web page or a toast. Camera work follows
 * the lifecycle: onStart starts the camera, scan frame and recognition, first asking for the
 * camera permission under request code 0 when it is missing. Later onResume calls restart the
 * camera, and onStop stops it. Scanner results arrive through the QRCodeView.Delegate callbacks.
 * Album picks go through onActivityResult with request code 188, then a worker thread that loads
 * the bitmap, then decodeQrBitmap's background decode, and both paths end in handleScanResult.
 */
package com.syrelia.mromall.ui.view.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import unnamed.DensityUtils;

/**
 * Reachable through ARouter by this path; it acts as its own scanner delegate, so
 * setDelegate(this) in initView wires the result and error callbacks.
 */
@Route(path = "/zsd/mromall/ScanActivity", extras = 200)
public class ScanActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {


    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mOperateTV)
    public TextView mOperateTV;
    /**
     * Scanner widget that owns the camera preview, scan frame and decoding; the lifecycle methods
     * below forward camera work to it.
     */
    @BindView(R.id.mQRCodeView)
    public QRCodeView mQRCodeView;
    @BindView(R.id.mFlashTipTV)
    public TextView mFlashTipTV;
    /**
     * Touch area that toggles the flashlight; mFlashTipTV shows the action the next touch will
     * take.
     */
    @BindView(R.id.mFlashSpaceFL)
    public FrameLayout mFlashSpaceFL;


    /**
     * True until the first onResume, which follows an onStart that has already started the camera
     * or asked for permission, so that first call is skipped; each later resume calls startCamera
     * and startSpot.
     */
    public boolean skipNextResume = true;
    /**
     * The toggle reads this local state instead of asking the scanner; the flashlight starts off.
     */
    public boolean flashOn = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mFlashSpaceFL.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for each motion event the listener receives, whatever its action, and flips
                // the state each time, setting the label to the opposite action.
                if (flashOn) {
                    mQRCodeView.closeFlashlight();
                    mFlashTipTV.setText(getString(R.string.open_flash));
                } else {
                    mQRCodeView.openFlashlight();
                    mFlashTipTV.setText(getString(R.string.close_flash));
                }
                flashOn = !flashOn;
                // Returning false leaves the event unconsumed, so it continues to the view's own
                // handling.
                return false;
            }

        });
    }

    @Override
    public void initView() {
        mTitleTV.setText(getString(R.string.title_scan));
        mOperateTV.setText(getString(R.string.photo_album));
        mOperateTV.setVisibility(View.VISIBLE);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.color_676767));
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void initObserver() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mOperateTV:
                openAlbum();
                break;
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        Logger.log("ScanActivity", "onRestart");
    }

    @Override
    public void onStart() {
        super.onStart();
        // 适配安卓M系统需要动态请求相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 matches the check in onRequestPermissionsResult, which starts the
                // scanner once the user grants access; if the user denies it, nothing starts and
                // no message is shown.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            } else {
                mQRCodeView.startCamera();
                mQRCodeView.showScanRect();
                mQRCodeView.startSpot();
            }
        } else {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mQRCodeView.startCamera();
                mQRCodeView.showScanRect();
                mQRCodeView.startSpot();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("ScanActivity", "onResume");
        // On later resumes, such as returning from the album picker, this calls startCamera and
        // startSpot but not showScanRect.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onStop() {
        // The camera is released before the superclass stop, pairing with the start in onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The scanner's own cleanup runs before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.log("ScanActivity", "onScanQRCodeSuccess：" + result);
        // Camera results share the same routing as album decodes.
        handleScanResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; scanning is not retried here.
        ToastUtils.show(getString(R.string.scan_error));
    }

    /**
     * 打开相册选择一张图片，结果在 onActivityResult 中按请求码 188 处理
     */
    public final void openAlbum() {
        // Opens the picker for exactly one image (min and max are both 1), with the in-picker
        // camera, cropping and compression off, so onActivityResult reads the original path; 188
        // is the request code matched there.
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
                .isEnableCrop(false)
                .isCompress(false)
                .withAspectRatio(DensityUtils.getScreenWidth((Context) activity), (int) DensityUtils.dp2px(activity, 290.0F))
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(false)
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled; other codes fall through with nothing done.
        switch (requestCode) {
            case 188:
                // 相册选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // With maxSelectNum 1 the list normally holds one entry; each entry gets its own
                // thread and decode.
                for (LocalMedia media : selectList) {
                    Logger.log("ScanActivity", "压缩---->" + media.getCompressPath());
                    Logger.log("ScanActivity", "原图---->" + media.getPath());
                    Logger.log("ScanActivity", "裁剪---->" + media.getCutPath());
                    // Only the original path is decoded; the compressed and cropped paths are just
                    // logged.
                    final String path = media.getPath();

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Glide's submit().get() blocks until the bitmap is ready, which
                                // is why this runs on a separate thread; a failed load lands in
                                // the catch blocks and only prints a trace, so the user sees no
                                // message.
                                Bitmap bitmap = Glide.with(activity).asBitmap().load(path).submit().get();
                                // The progress dialog and the AsyncTask must start from the UI
                                // thread, so control moves back there before decoding.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomDialogUtil.showProgress(activity, getString(R.string.parsing));
                                        // The failure text is passed in so decodeQrBitmap can show
                                        // it when the result is empty.
                                        decodeQrBitmap(bitmap, getString(R.string.iden_failed));
                                    }
                                });
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }

                break;
        }
    }

    /**
     * 解析二维码图片
     */
    public final void decodeQrBitmap(Bitmap bitmap, String failedDesc) {
        // doInBackground decodes off the UI thread. onPostExecute runs on the UI thread and hides
        // the progress dialog the caller opened. It then either shows failedDesc for a null or
        // empty result or hands the text to handleScanResult.
        AsyncTask<Void, Void, String> decodeTask = new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            public void onPostExecute(String text) {
                CustomDialogUtil.hideProgress();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(failedDesc);
                } else {
                    handleScanResult(text);
                    Logger.log("ScanActivity", "onPostExecute：" + text);
                }
            }
        };
        decodeTask.execute();
    }


    /**
     * 扫描后跳转逻辑
     */
    public final void handleScanResult(String text) {
        // Checks run in order and the first match wins: text wrapped in braces, then a link with
        // productId, then any other link without a comma, then a "no configuration" toast. The
        // web-link branch leaves this screen open behind the new page. The product and login
        // branches finish it after navigating.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("扫码失败!");
            return;
        } else if (text.startsWith("{") && text.endsWith("}")) {
            // A parse error, or a missing type or url key in the second branch, throws
            // JSONException and ends in the failure toast.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(text);
                // The substring test is on the raw text, so a JSON object containing "http"
                // anywhere skips this route even if it has productId. For example,
                // {"productId":"A7"} opens product A7 and finishes, while {"productId":""} does
                // nothing and the screen stays open.
                if (text.contains("productId") && !text.contains("http")) {
                    String productId = jsonObject.getString("productId");
                    if (!TextUtils.isEmpty(productId)) {
                        ProductDetailActivity.start((Activity) activity, productId);
                        finish();
                    }
                } else {
                    // Both keys are required here. For example, {"type":1,"url":"abc"} opens the
                    // scan-login screen with value "abc", type 2 opens a product page, and any
                    // other type does nothing.
                    int type = jsonObject.getInt("type");
                    String url = jsonObject.getString("url");

                    if (type == 1 && !TextUtils.isEmpty(url)) {
                        ARouter.getInstance().build("/zsd/mromall/ScanLoginActivity").withString("value", url).navigation();
                        finish();
                    } else if (type == 2 && !TextUtils.isEmpty(url)) {
                        //跳转详情页
                        String[] temp = url.split("=");
                        if (temp.length > 1 && !TextUtils.isEmpty(temp[1])) {
                            ProductDetailActivity.start((Activity) activity, temp[1]);
                            finish();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show("扫码失败!");
            }
        } else if (text.contains("http") && text.contains("productId")) {
            // Same splitting as the JSON type-2 case, applied to plain text that contains both
            // "http" and "productId".
            String[] temp = text.split("=");
            if (temp.length > 1 && !TextUtils.isEmpty(temp[1])) {
                ProductDetailActivity.start((Activity) activity, temp[1]);
                finish();
            }
        } else if (text.contains("http") && !text.contains(",")) {
            //直接跳转到URL
            ARouter.getInstance().build("/zsd/mromall/WebActivity").withString("url",text).withBoolean("flg",false).navigation();
        } else {
            // Reached for any non-empty text that matches no route, including a link that contains
            // a comma but no productId.
            ToastUtils.show("暂无相关配置!");
        }
    }

}
