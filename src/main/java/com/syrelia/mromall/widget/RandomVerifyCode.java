/*
 * Renders a given code string into a new ARGB bitmap on each createCodeImage call. It paints a
 * light grey background, then one randomly coloured and skewed character per slot, then lineCount
 * random lines on top. The bitmap is then set on the ImageView and returned. All randomness comes
 * from the single Random field.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;

/**
 * Draws a picture verification code: the code the server handed out, each character in its own
 * colour and slightly raised or lowered, crossed by noise lines. The picture is put on the target
 * ImageView.
 */
public class RandomVerifyCode {

    public Context context;
    public ImageView target;
    public int codeLength;
    public int lineCount;
    public float fontSize;
    public String code;
    public Random random = new Random();

    public RandomVerifyCode(Context context, ImageView target, int codeLength, int lineCount, float fontSize, String code) {
        this.context = context;
        this.target = target;
        this.codeLength = codeLength;
        this.lineCount = lineCount;
        this.fontSize = fontSize;
        // A null code becomes empty, which draws only the background and the lines.
        this.code = code == null ? "" : code;
    }

    public Bitmap createCodeImage() {
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = fontSize * density;
        // The width fits the longer of codeLength and the real code, plus one spare slot. For
        // example, fontSize 20 at density 2 gives textSize 40, and 4 characters give width 200,
        // height 72 and slots 40 wide.
        int length = Math.max(codeLength, code.length());
        int width = (int) (textSize * (length + 1));
        int height = (int) (textSize * 1.8f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        float step = (float) width / (length + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            float x = step * (i + 0.5f);
            // The baseline sits a third of the text size below the middle and is moved up or down
            // by at most a fifth of the text size.
            float y = height / 2f + textSize / 3f + (random.nextFloat() - 0.5f) * textSize * 0.4f;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(density);
        paint.setTextSkewX(0);
        for (int i = 0; i < lineCount; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        target.setImageBitmap(bitmap);
        return bitmap;
    }

    public int randomColor() {
        // Each channel stays below 160, keeping text and lines darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
