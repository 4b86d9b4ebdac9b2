/*
 * Forwards image loads to Glide through a lazily created singleton. Every public method ends in
 * one of three load overloads: plain, with ImageLoadOptions, or with a fixed decode size. The
 * loadImage, display, displayImage and options-named methods only delegate to these. Each load
 * first checks the context and returns without requesting anything when it is null or is an
 * Activity that is finishing or destroyed. The model goes to Glide unchanged, so any model type
 * Glide accepts works here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 图片加载（Glide）。model 可以是网址/文件路径字符串或 drawable 资源 id。
 */
public class ImageLoader2 {

    /**
     * volatile so that double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ImageLoader2 instance;

    private ImageLoader2() {
    }

    /**
     * The unlocked check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /** 页面已销毁时不再加载 */
    private static boolean isDestroyed(Context context) {
        // A non-Activity context, such as the Application, counts as alive unless it is null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }

    public void load(Context context, Object model, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Only the options that are set are applied, and a null options object loads like the plain
     * overload. For example, placeholder 0, error R.x, circle true and centerCrop true adds only
     * an error image and circleCrop.
     */
    public void load(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (options != null) {
            // The 0 check keeps resource id 0 away from Glide and leaves its default behaviour in
            // place.
            if (options.getPlaceholder() != 0) {
                builder = builder.placeholder(options.getPlaceholder());
            }
            if (options.getError() != 0) {
                builder = builder.error(options.getError());
            }
            if (options.isCircle()) {
                builder = builder.circleCrop();
            } else if (options.isCenterCrop()) {
                builder = builder.centerCrop();
            }
            if (options.isCrossFade()) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade());
            }
        }
        builder.into(imageView);
    }

    /**
     * width and height go to Glide's override, which decodes at that pixel size instead of the
     * ImageView's measured size.
     */
    public void load(Context context, Object model, ImageView imageView, int width, int height) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(model).override(width, height).into(imageView);
    }

    public void loadImage(Context context, Object model, ImageView imageView) {
        load(context, model, imageView);
    }

    public void loadImage(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        load(context, model, options, imageView);
    }

    public void loadImage(Context context, Object model, ImageView imageView, int width, int height) {
        load(context, model, imageView, width, height);
    }

    public void display(Context context, Object model, ImageView imageView) {
        load(context, model, imageView);
    }

    public void display(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        load(context, model, options, imageView);
    }

    public void display(Context context, Object model, ImageView imageView, int width, int height) {
        load(context, model, imageView, width, height);
    }

    public void displayImage(Context context, Object model, ImageView imageView) {
        load(context, model, imageView);
    }

    public void displayImage(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        load(context, model, options, imageView);
    }

    public void displayImage(Context context, Object model, ImageView imageView, int width, int height) {
        load(context, model, imageView, width, height);
    }

    public void loadWithOptions(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        load(context, model, options, imageView);
    }

    public void loadImageWithOptions(Context context, Object model, ImageLoadOptions options, ImageView imageView) {
        load(context, model, options, imageView);
    }
}
