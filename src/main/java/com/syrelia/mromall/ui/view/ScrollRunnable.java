/*
 * Switches ClassifyFragment's pager to the tapped tab's position without animation, reaching the
 * fragment through the listener's adapter; TypeClickListener posts it with a delay.
 */
package com.syrelia.mromall.ui.view;

public class ScrollRunnable implements Runnable {

    public final TypeClickListener listener;

    public ScrollRunnable(TypeClickListener mTypeClickListener) {
        listener = mTypeClickListener;
    }

    @Override
    public void run() {
        listener.adapter.fragment.mViewPager.setCurrentItem(listener.position, false);
    }

}
