/*
 * Placeholder fragment whose view is an empty FrameLayout built in code, with no layout resource
 * or data.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * 没有数据时使用的空白页
 */
public class EmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created with the inflater's context, so it gets the host's theme.
        return new FrameLayout(inflater.getContext());
    }
}
