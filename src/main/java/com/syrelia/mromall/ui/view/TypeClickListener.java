/*
 * Handles a tap on a category tab: centres the row, makes its bean the fragment's selection and
 * redraws the tab list at once. It then switches the pager 500 ms later through ScrollRunnable,
 * only when the content adapter exists and a page exists at that position.
 */
package com.syrelia.mromall.ui.view;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.bean.ClassifyLevelThreeBean;

public class TypeClickListener implements View.OnClickListener {

    public final ClassifyTypeAdapter adapter;
    public final int position;
    public final ClassifyLevelThreeBean bean;

    public TypeClickListener(ClassifyTypeAdapter classifyTypeAdapter, int i, ClassifyLevelThreeBean homeActivityFloorBean) {
        adapter = classifyTypeAdapter;
        position = i;
        bean = homeActivityFloorBean;
    }


    @Override
    public void onClick(View v) {
        // The fresh RecyclerView.State is not used by CenterLayoutManager's override, which only
        // needs the position.
        ClassifyFragment.getLayoutManager(adapter.fragment).smoothScrollToPosition(adapter.fragment.mClassifyTypeRV, new RecyclerView.State(), position);
        ClassifyFragment.setSelectedBean(adapter.fragment, bean);
        // Flips the stored bean's select flag; row styling follows selectedBean, which was set
        // just above.
        ClassifyFragment.getLevelThreeBeans(adapter.fragment).get(position).setSelect(!bean.isSelect());
        ClassifyFragment.getTypeAdapter(adapter.fragment).notifyDataSetChanged();
        if (ClassifyFragment.getContentAdapter(adapter.fragment) != null && ClassifyFragment.getContentFragments(adapter.fragment).size() > position) {
            // A Handler built without a Looper uses the calling thread's looper, here the main
            // thread of the click; selectedIndex is not updated on this path.
            new Handler().postDelayed(new ScrollRunnable(this), 500);
        }
    }
}
