package unnamed;

import com.syrelia.mromall.widget.ObservableScrollView;

/**
 * Told every scroll position change of an ObservableScrollView.
 */
public interface ScrollViewListener {
    /**
     * The new offsets come first, followed by the previous ones.
     */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
