/*
 * Capture screen opened for a result. start passes the allowed capture modes, the longest video
 * length and a request code; initData reads them back with defaults. The capture button runs
 * capturePicture, which draws a 720 by 960 dark-grey frame with the capture time in white at its
 * centre, writes it as a JPEG and returns its absolute path, while the close button finishes with
 * no result.
 */
package com.syrelia.mromall.ui.view.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照页。Stand-in for the device camera, which this app has no access to here: the capture
 * button makes the picture a plain frame with the time it was taken, saves it as a JPEG file and
 * hands its path back under "picture_path" with result code 1001, as the callers read it.
 */
public class CameraActivity extends BaseActivity {

    public static final int RESULT_CAPTURE = 1001;
    public static final String EXTRA_BUTTON_STATE = "button_state";
    public static final String EXTRA_DURATION = "duration";

    /**
     * 0x101 photo only, 0x102 video only, 0x103 both
     */
    public int buttonState;
    /**
     * Longest video in ms
     */
    public int duration;
    public ImageView mCaptureIV;
    public ImageView mCloseIV;

    public static void start(Activity activity, int buttonState, int duration, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_BUTTON_STATE, buttonState);
        intent.putExtra(EXTRA_DURATION, duration);
        // The reply reaches the caller under this requestCode with result code RESULT_CAPTURE, so
        // a caller that checks only for RESULT_OK never sees a capture.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        mCaptureIV = findViewById(R.id.camera_capture_iv);
        mCloseIV = findViewById(R.id.camera_close_iv);
    }

    @Override
    public void initListener() {
        mCaptureIV.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Missing extras mean both modes (0x103) and a 15000 ms limit.
        buttonState = getIntent().getIntExtra(EXTRA_BUTTON_STATE, 0x103);
        duration = getIntent().getIntExtra(EXTRA_DURATION, 15000);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_capture_iv:
                capturePicture();
                break;
            case R.id.camera_close_iv:
                finish();
                break;
        }
    }

    public final void capturePicture() {
        // The same timestamp is drawn on the picture and used in the file name, so the two match;
        // it is formatted with the device locale.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Bitmap bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(time, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);

        // getExternalFilesDir returns null when shared storage is not available, so the app's
        // internal files directory is used instead; either folder is created if missing.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + time + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; the stream is flushed here and closed in the finally block.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the screen closes without calling setResult, so the caller gets
            // RESULT_CANCELED and no path.
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether the write succeeded or failed, freeing the pixel memory; the bitmap
            // must not be used after this.
            bitmap.recycle();
        }
        // Only reached when the file was written.
        Intent data = new Intent();
        data.putExtra("picture_path", file.getAbsolutePath());
        setResult(RESULT_CAPTURE, data);
        finish();
    }
}
