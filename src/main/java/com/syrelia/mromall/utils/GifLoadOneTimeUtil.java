/*
 * Loads an image into an ImageView as an animated GIF through Glide and tells a listener when
 * playback should be over. On success it sets the loop count, then reads each frame's delay by
 * reflection through Glide's non-public GifDrawable state, frame loader and decoder. It sums those
 * delays and posts the callback on the view 70 ms before the total. On a load failure or any
 * reflection error it calls the listener at once instead of timing it.
 */
package com.syrelia.mromall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syrelia.mromall.widget.SerrationTransformation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.bumptech.glide.Glide;
import unnamed.Logger;

/**
 * 加载gif只播放一次
 *
 */
public class GifLoadOneTimeUtil {

    /**
     * count is handed to GifDrawable.setLoopCount. gifListener may be null, and every callback
     * site checks for that and skips the call.
     */
    public static void loadOneTimeGif(Context context, Object url, final ImageView imageView, final int count, final GifListener gifListener) {
        Glide.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (gifListener != null) {
                            Logger.log("gif加载失败" + e.getMessage());
                            gifListener.gifPlayComplete();
                        }
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // All these field and method lookups must succeed before setLoopCount
                            // is reached. An error in any of them jumps to the catch and leaves
                            // the GIF at its default loop setting.
                            Field fstate = GifDrawable.class.getDeclaredField("state");
                            fstate.setAccessible(true);
                            Class stateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field fFrameLoader = stateClass.getDeclaredField("frameLoader");
                            fFrameLoader.setAccessible(true);
                            Class Frameloder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field fGifDecoder = Frameloder.getDeclaredField("gifDecoder");
                            fGifDecoder.setAccessible(true);
                            Class GifDecoder = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                            // Walks from the drawable to its state, then to frameLoader, then to
                            // gifDecoder, the object whose getDelay gives each frame's delay.
                            Object state = fstate.get(resource);
                            Object frameLoader = fFrameLoader.get(state);
                            Object gifDecoder = fGifDecoder.get(frameLoader);
                            int playTime = 0;    //动画播放总时长
                            Method getDelay = GifDecoder.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            resource.setLoopCount(count);//count为你要自己控制的循环次数count
                            int frameCount = resource.getFrameCount();    //动画总帧数
                            int offset = -70;    //比动画总时长提前70ms回调
                            // Sums one pass over the frames, and the loop count is not factored
                            // in. For example, 10 frames of 100 ms give 1000 ms and a posted delay
                            // of 930 ms.
                            for (int i = 0; i < frameCount; i++) {
                                int delay = (int) getDelay.invoke(gifDecoder, i);
                                playTime += delay;
                            }
                            // Posting through the ImageView runs the callback on the view's UI
                            // thread. A total under 70 ms makes the delay zero or negative, so the
                            // callback runs without waiting.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gifListener != null) {
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            }, (playTime + offset));
                        } catch (Exception e) {
                            // Notifies right away so the caller is not left waiting for a
                            // completion that was never timed.
                            e.printStackTrace();
                            if (gifListener != null) {
                                gifListener.gifPlayComplete();
                            }
                        }
                        // False lets Glide still place the drawable into the ImageView.
                        return false;
                    }
                })
                .transform(new SerrationTransformation(context))
                .into(imageView);
    }

    /**
     * Single callback used for the timed end of playback, for a load failure and for a reflection
     * failure.
     */
    public interface GifListener {
        void gifPlayComplete();
    }
}
