package com.syrelia.mromall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the main screen. Each tab is an icon over a title, built from a TabItem.
 * The current tab is marked selected, so selector drawables and the title colour show it. A tap
 * on a tab makes it current and tells the listener.
 */
public class TabContainer extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public List<View> tabViews = new ArrayList<>();
    /**
     * -1 means no tab is current; setTabItems returns to this state.
     */
    public int currentTab = -1;
    public OnTabSelectListener onTabSelectListener;
    /**
     * Red for the selected tab, grey for all others.
     */
    public ColorStateList titleColors = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
            new int[]{Color.parseColor("#E43145"), Color.parseColor("#666666")});

    public TabContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one tab per item, in order.
     */
    public void setTabItems(List<TabItem> items) {
        removeAllViews();
        tabViews.clear();
        // No tab is selected after a rebuild until setCurrentTab is called.
        currentTab = -1;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (5 * density), 0, (int) (5 * density));

            ImageView icon = new ImageView(getContext());
            // Only the normal icon is set; a selector drawable behind that id is what shows the
            // selected look.
            icon.setImageResource(item.getNormalIconId());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));

            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(titleColors);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marked first and then reported, also when the tab was already current.
                    setCurrentTab(position);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                }
            });
            // Weight 1 with width 0 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
    }

    /**
     * Marks the tab at position as the current one; the listener is not told.
     */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabViews.size()) {
            // A position outside the tabs is ignored and the current tab stays as it was.
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            // setSelected on a tab is passed down to its icon and title, so their state lists
            // follow it.
            tabViews.get(i).setSelected(i == position);
        }
        currentTab = position;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
