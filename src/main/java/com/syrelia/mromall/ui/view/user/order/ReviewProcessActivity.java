/*
 * Shows an approval flow as a vertical timeline, with one inflated item_nodes row per process node
 * added to mProcessLL. The node list arrives through the "bean" extra, and initData swaps a
 * missing list for an empty one before it renders. Each row shows either the assignee's avatar
 * image or a short text fallback, plus the level and a status icon and time text chosen from the
 * audit code. The connector lines above and below each row are coloured from that node's status
 * and the next node's status. The back row is the only click target, and it closes the screen.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;

@Route(path = "/zsd/mromall/ReviewProcessActivity")
public class ReviewProcessActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.title_tv)
    public TextView mTitleTV;
    @BindView(R.id.process_ll)
    public LinearLayout mProcessLL;

    /**
     * Filled by the router injector from the "bean" extra. It can still be null here when no
     * serialization service was available.
     */
    @Autowired(name = "bean")
    public List<ProcessNodeBean> processNodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_process;
    }

    @Override
    public void initData() {
        // Without this fallback, renderProcessNodes would fail on processNodes.size() when nothing
        // was injected.
        if (processNodes == null) {
            processNodes = new ArrayList<>();
        }
        renderProcessNodes();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row has this activity registered as its listener, so other ids are
        // ignored.
        if(v.getId() == R.id.back_ll) {
            finish();
        }
    }

    @Override
    public void observeData() {

    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.process_time);
    }

    /**
     * 渲染审批节点
     */
    public final void renderProcessNodes() {
        // Clearing first lets this method run again without stacking duplicate rows.
        mProcessLL.removeAllViews();
        // An empty list hides the whole container instead of leaving a blank area.
        if (processNodes.size() > 0) {
            mProcessLL.setVisibility(View.VISIBLE);
        } else {
            mProcessLL.setVisibility(View.GONE);
        }
        for (int i = 0; i < processNodes.size(); i++) {
            ProcessNodeBean bean = processNodes.get(i);
            View view = layoutInflater.inflate(R.layout.item_nodes, null);
            FrameLayout topLineFL = view.findViewById(R.id.top_line_fl);
            ImageView typeIcon = view.findViewById(R.id.type_icon);
            FrameLayout bottomLineFL = view.findViewById(R.id.bottom_line_fl);
            TextView levelTV = view.findViewById(R.id.level_tv);
            TextView timeTextTV = view.findViewById(R.id.time_text_tv);
            TextView nameFirstTV = view.findViewById(R.id.name_first_tv);
            ImageView headIV = view.findViewById(R.id.head_iv);
            TextView nameTV = view.findViewById(R.id.name_tv);
            // This text, built from the assignee name by AppUtils.getTail, is the fallback shown
            // when no head image URL exists.
            nameFirstTV.setText(AppUtils.getTail(bean.getAssigneeName(), 2));
            levelTV.setText(bean.getLevel());
            // When a head URL is present, it is loaded as a circle into headIV, with the default
            // head icon used while loading and on error. The text fallback is then hidden.
            if (!TextUtils.isEmpty(bean.getHeadUrl())) {
                nameFirstTV.setVisibility(View.GONE);
                headIV.setVisibility(View.VISIBLE);
                ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
                imageLoadOptions.setCircle(true);
                imageLoadOptions.setPlaceholder(R.drawable.default_head_icon);
                imageLoadOptions.setError(R.drawable.default_head_icon);
                ImageLoader2.getInstance().displayImage(activity, bean.getHeadUrl(), imageLoadOptions, headIV);
            } else {
                nameFirstTV.setVisibility(View.VISIBLE);
                headIV.setVisibility(View.GONE);
            }

            // The margin change is made on this params object and applied to nameFirstTV after all
            // branches, at the end of the loop body.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameFirstTV.getLayoutParams();
            // The first row has nothing above it, so its top line is hidden and it gets no top
            // margin. Every later row shows its top line and is offset by 20dp.
            if (i == 0) {
                topLineFL.setVisibility(View.INVISIBLE);
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                topLineFL.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, (int) DensityUtils.dp2px(activity, 20.0F), 0, 0);
            }
            String topTitle, bottomTitle;
            // A null or empty date or comment becomes "", so the format strings below get blank
            // text instead of null.
            if (!TextUtils.isEmpty(bean.getAuditDate())) {
                topTitle = bean.getAuditDate();
            } else {
                topTitle = "";
            }
            if (!TextUtils.isEmpty(bean.getComment())) {
                bottomTitle = bean.getComment();
            } else {
                bottomTitle = "";
            }
            // The audit code is "1" for passed, "0" for rejected, and anything else, including
            // null, for pending. Pending rows hide the time text and do not set an icon, so the
            // icon keeps whatever the row layout defines.
            if (!TextUtils.isEmpty(bean.getAudit()) && bean.getAudit().equals("1")) {
                // 通过
                typeIcon.setImageResource(R.drawable.pass_icon);
                timeTextTV.setText(getString(R.string.process_audit_time, topTitle));
                timeTextTV.setVisibility(View.VISIBLE);
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_blue));
            } else if (!TextUtils.isEmpty(bean.getAudit()) && bean.getAudit().equals("0")) {
                // 拒绝
                typeIcon.setImageResource(R.drawable.rejected_icon);
                // A rejected row formats both the comment and the date into one line. A passed row
                // formats only the date.
                timeTextTV.setText(getString(R.string.process_not_audit_time, bottomTitle, topTitle));
                timeTextTV.setVisibility(View.VISIBLE);
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.deeper_gray));
            } else {
                // 待审
                timeTextTV.setVisibility(View.GONE);
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.deeper_gray));
            }
            nameTV.setText(bean.getAssigneeName());
            // The last row has no following node, so its bottom line is hidden.
            if (i < processNodes.size() - 1) {
                bottomLineFL.setVisibility(View.VISIBLE);
            } else {
                bottomLineFL.setVisibility(View.GONE);
            }

            // The bottom line is coloured by the next node's status, so both halves of the link
            // between two rows share one colour. Example: audits ["1", "1", null]: row 0's bottom
            // is blue, row 1's top and bottom are blue and grey, and row 2's top is grey.
            if (i < processNodes.size() - 1) {
                ProcessNodeBean nextBean = processNodes.get(i + 1);
                if (!TextUtils.isEmpty(nextBean.getAudit()) && nextBean.getAudit().equals("1")) {
                    bottomLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_blue));
                } else {
                    bottomLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.deeper_gray));
                }
            }

            // The params are set back on the view so the margin chosen above takes effect.
            nameFirstTV.setLayoutParams(layoutParams);
            // Rows are appended in list order, which keeps the timeline in the same order as
            // processNodes.
            mProcessLL.addView(view);
        }
    }
}
