/*
 * Draws each level-three category as a row in ClassifyFragment's tab list and attaches a
 * TypeClickListener carrying that row's position and bean. A row counts as selected when its app
 * menu name equals the fragment's selectedBean name, not by the bean's own select flag. The
 * selected row's background depends on whether it is the first, last or a middle row, and
 * unselected rows are reset to the plain style because rows are reused.
 */
package com.syrelia.mromall.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;

import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.DelegateAdapter;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ViewHolder;

public class ClassifyTypeAdapter extends DelegateAdapter<ClassifyLevelThreeBean> {

    /**
     * Read on every bind for selectedBean, the category list and the activity used to load
     * colours, drawables and fonts.
     */
    public final ClassifyFragment fragment;

    /**
     * The fragment passes its own levelThreeBeans here, so in-place list updates reach this
     * adapter.
     */
    public ClassifyTypeAdapter(
            ClassifyFragment classifyFragment,
            Context context,
            int layoutId,
            List datas
    ) {
        super(context, layoutId, datas);
        fragment = classifyFragment;
    }

    @Override
    public void convert(ViewHolder holder, ClassifyLevelThreeBean classifyLevelThreeBean, int position) {
        FrameLayout parentFL = holder.getView(R.id.view_tablayout_item_classify_root_fl);
        TextView titleTv = holder.getView(R.id.view_tablayout_item_classify_title_tv);
        View bottomV = holder.getView(R.id.view_tablayout_item_classify_point_v);
        titleTv.setText(classifyLevelThreeBean.getAppMenuName());
        // With no selectedBean or an empty selected name, every row takes the unselected style.
        if (fragment.selectedBean != null && !TextUtils.isEmpty(fragment.selectedBean.getAppMenuName())) {
            // Rows match by name regardless of id, so any row whose name equals the selected name
            // is styled as selected.
            if (fragment.selectedBean.getAppMenuName().equals(classifyLevelThreeBean.getAppMenuName())) {//选中
                bottomV.setVisibility(View.VISIBLE);
                // Position 0 gets the top drawable, the last position the bottom one and the rest
                // the middle one; with a single row, position 0 is checked first, so it gets the
                // top drawable.
                parentFL.setBackground(position == 0 ? ContextCompat.getDrawable(ClassifyFragment.getFirstItemActivity(fragment), R.drawable.tablayout_item_top_selected) :
                        (position == ClassifyFragment.getLevelThreeBeans(fragment).size() - 1 ? ContextCompat.getDrawable(ClassifyFragment.getLastItemActivity(fragment), R.drawable.tablayout_item_bottom_selected) :
                                ContextCompat.getDrawable(ClassifyFragment.getMiddleItemActivity(fragment), R.drawable.tablayout_item_middel_selected)));
                titleTv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
                titleTv.setTextColor(ContextCompat.getColor(ClassifyFragment.getSelectedTextActivity(fragment), R.color.white));
                titleTv.setTypeface(ResourcesCompat.getFont(ClassifyFragment.getTypefaceActivity(fragment), R.font.pingfangtc_medium));
            } else {
                // Background, bar and font are reset explicitly because a recycled row may still
                // carry the selected styling.
                bottomV.setVisibility(View.GONE);
                parentFL.setBackground(null);
                titleTv.setTextColor(ContextCompat.getColor(ClassifyFragment.getUnselectedTextActivity(fragment), R.color.black));
                titleTv.setTypeface(ResourcesCompat.getFont(ClassifyFragment.getAdapterActivity(fragment), R.font.pingfangtc_semibold));
            }
        } else {
            bottomV.setVisibility(View.GONE);
            parentFL.setBackground(null);
            titleTv.setTextColor(ContextCompat.getColor(ClassifyFragment.getUnselectedTextActivity(fragment), R.color.black));
            titleTv.setTypeface(ResourcesCompat.getFont(ClassifyFragment.getAdapterActivity(fragment), R.font.pingfangtc_semibold));
        }
        // A new listener is attached on each bind so its position and bean match the row currently
        // shown.
        holder.getConvertView().setOnClickListener(new TypeClickListener(this, position, classifyLevelThreeBean));
    }

}
