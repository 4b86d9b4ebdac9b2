/*
 * Places its child views around a horizontal ring and turns the ring. placeChildren turns the
 * shared angle field into each child's sideways offset, scale, Z and alpha. It runs whenever a
 * child is added or removed, after each layout, and on every frame of the animation started by
 * rotateOnePlace. Automatic turning is a self-reposting Runnable on the main-thread Handler. It
 * starts on attach or on setAutoRotation(true), and it is cancelled, together with any running
 * animation, on detach or on setAutoRotation(false).
 */
package com.syrelia.mromall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A 3-D carousel: the child views stand on a ring of radius r seen from the front; the front one
 * is drawn largest and on top, the others smaller and further back. It can turn by itself, one
 * place every autoRotationTime ms, clockwise or anticlockwise. A tap on a child tells the listener
 * the child's index.
 */
public class CarouselLayout extends RelativeLayout {

    public enum CarouselRotateDirection {
        clockwise, anticlockwise
    }

    public interface OnCarouselItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Radius in pixels: the largest sideways offset a child reaches, at 90 and 270 degrees.
     */
    public float r = 200;
    /**
     * Current turn of the ring in degrees; it is never wrapped, because sine and cosine repeat
     * every 360.
     */
    public float angle;
    public boolean autoRotation;
    /**
     * This value is read each time a turn is posted and when the animation length is set, so a
     * change takes effect from the next turn.
     */
    public long autoRotationTime = 3000;
    public CarouselRotateDirection rotateDirection = CarouselRotateDirection.clockwise;
    public OnCarouselItemClickListener onCarouselItemClickListener;
    public ValueAnimator animator;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            if (autoRotation) {
                rotateOnePlace();
                handler.postDelayed(this, autoRotationTime);
            }
        }
    };

    public CarouselLayout(Context context) {
        super(context);
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarouselLayout setR(float r) {
        this.r = r;
        placeChildren();
        return this;
    }

    public CarouselLayout setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
        if (autoRotation) {
            resumeAutoRotation();
        } else {
            stopAutoRotation();
        }
        return this;
    }

    public CarouselLayout setAutoScrollDirection(CarouselRotateDirection direction) {
        this.rotateDirection = direction;
        return this;
    }

    public CarouselLayout setAutoRotationTime(long autoRotationTime) {
        this.autoRotationTime = autoRotationTime;
        return this;
    }

    public void setOnCarouselItemClickListener(OnCarouselItemClickListener listener) {
        this.onCarouselItemClickListener = listener;
    }

    public void resumeAutoRotation() {
        // Removing the pending task first keeps repeated calls from running two turn loops.
        handler.removeCallbacks(rotateTask);
        if (autoRotation) {
            handler.postDelayed(rotateTask, autoRotationTime);
        }
    }

    public void stopAutoRotation() {
        handler.removeCallbacks(rotateTask);
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Every child is centred and then moved only by translation, so each child must carry
        // RelativeLayout params. Any click listener the child already had is replaced by one that
        // reports its index.
        lp.addRule(CENTER_IN_PARENT);
        child.setLayoutParams(lp);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCarouselItemClickListener != null) {
                    // The index is looked up at tap time, so it stays correct after later adds and
                    // removes.
                    onCarouselItemClickListener.onItemClick(v, indexOfChild(v));
                }
            }
        });
        placeChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        placeChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int right, int b) {
        super.onLayout(changed, l, t, right, b);
        placeChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAutoRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoRotation();
        super.onDetachedFromWindow();
    }

    /**
     * Turns the ring by one place in the chosen direction.
     */
    public void rotateOnePlace() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // One place is an equal share of the circle: with 4 children each turn moves 90 degrees.
        // Clockwise adds the step to the angle and anticlockwise subtracts it.
        float step = 360f / count;
        float target = angle + (rotateDirection == CarouselRotateDirection.clockwise ? step : -step);
        if (animator != null) {
            // Any running animation is cancelled so that only one animator writes angle at a time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(angle, target);
        // The animation takes at most half the interval: 600 ms at the default 3000, or 400 ms at
        // 800, so it ends before the next turn starts.
        animator.setDuration(Math.min(600, autoRotationTime / 2));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                placeChildren();
            }
        });
        animator.start();
    }

    /**
     * Puts each child at its place on the ring: sideways by its sine, smaller and further back by
     * its cosine; the children in front are drawn last.
     */
    public void placeChildren() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        final List<View> order = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are spread evenly around the ring from the current angle: child i sits at
            // angle + 360 * i / count.
            double radians = Math.toRadians(angle + 360f * i / count);
            float x = (float) (r * Math.sin(radians));
            float depth = (float) Math.cos(radians);
            // Scale runs from 0.6 at the back (cosine -1) to 1.0 at the front (cosine 1). With 4
            // children and angle 0: child 0 is at x 0 with scale 1, child 1 at x r with scale 0.8,
            // child 2 at x 0 with scale 0.6, and child 3 at x -r with scale 0.8.
            float scale = 0.6f + 0.4f * (depth + 1f) / 2f;
            child.setTranslationX(x);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // The depth, from -1 to 1, becomes translationZ; views with a higher Z are drawn over
            // lower ones, which puts the front child on top.
            child.setTranslationZ(depth);
            order.add(child);
        }
        // Sorting by that Z ranks the children from back to front for the alpha step below.
        Collections.sort(order, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                return Float.compare(o1.getTranslationZ(), o2.getTranslationZ());
            }
        });
        for (int i = 0; i < order.size(); i++) {
            // Alpha rises evenly with rank, from 0.5 for the backmost child to 1 for the front
            // one; with 4 children that gives 0.5, 0.67, 0.83 and 1. Math.max keeps a single child
            // from dividing by zero, leaving it at alpha 0.5.
            order.get(i).setAlpha(0.5f + 0.5f * i / Math.max(1, order.size() - 1));
        }
        invalidate();
    }
}
