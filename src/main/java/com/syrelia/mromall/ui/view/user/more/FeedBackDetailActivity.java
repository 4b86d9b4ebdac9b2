/*
 * Shows one feedback record. initData asks the view model for the record by the routed id, and the
 * observer passes a non-null result to renderDetail. renderDetail chooses between the reply block
 * and the no-reply hint by status, maps the category code to a label, and adds any attached images
 * to imageList. showQuestionPics then rebuilds a row of square thumbnails from that list, with
 * each thumbnail's cancel view hidden.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.content.Context;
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
import com.syrelia.mromall.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import unnamed.FeedBackDetailViewModel;
import unnamed.ImageLoader2;

/**
 * 意见反馈详情
 */
@Route(path = "/zsd/mromall/FeedBackDetailActivity")
public class FeedBackDetailActivity extends BaseActivity<FeedBackDetailViewModel> {

    @BindView(R.id.iv_back)
    public LinearLayout mBackLL;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.tv_empty)
    public TextView mEmptyTV;//未回复提示

    @BindView(R.id.ll_answer_info)
    public LinearLayout mAnswerInfoLL;//回复容器

    @BindView(R.id.tv_answer_time)
    public TextView mAnswerTimeTV;//回复时间

    @BindView(R.id.tv_answer_info)
    public TextView mAnswerInfoTV;//回复详情

    @BindView(R.id.tv_question_type)
    public TextView mQuestionTypeTV;//问题类型

    @BindView(R.id.tv_question_info)
    public TextView mQuestionInfoTV;//用户反馈

    @BindView(R.id.ll_pics)
    public LinearLayout mQuestionPicsLL;

    /**
     * Set by the ARouter Autowired injector from the "id" extra. initData passes it to the request
     * unchanged, including null.
     */
    @Autowired(name = "id")
    public String id;

    /**
     * renderDetail appends to this list and showQuestionPics draws all of it, so each call shows
     * every image added so far.
     */
    public List<String> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initData() {
        viewModel2.requestFeedBackDetail(id);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.feedback_record);
    }

    @Override
    public void initObserver() {
        viewModel2.getFeedBackDetail().observe(this, new DataObserver<ApiResponse<FeedBackBean>>() {
            @Override
            public void onChanged(ApiResponse<FeedBackBean> response) {
                // A null response or payload leaves the layout's default views untouched.
                if (response != null && response.getData() != null) {
                    renderDetail(response.getData());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public final void renderDetail(FeedBackBean bean) {
        if (bean != null) {
            // Status 1 shows the reply, taking its time from createTime. Any other status shows
            // the empty hint instead.
            if (bean.getStatus() == 1) {
                mAnswerTimeTV.setText(bean.getCreateTime());
                mAnswerInfoTV.setText(bean.getSolution());
                mEmptyTV.setVisibility(View.GONE);
                mAnswerInfoLL.setVisibility(View.VISIBLE);
            } else {
                mEmptyTV.setVisibility(View.VISIBLE);
                mAnswerInfoLL.setVisibility(View.GONE);
            }

            // Category codes 1 to 4 map to labels; any other code leaves the type blank.
            switch (bean.getCategory()) {
                case 1:
                    mQuestionTypeTV.setText(R.string.product_question);
                    break;
                case 2:
                    mQuestionTypeTV.setText(R.string.suggestion);
                    break;
                case 3:
                    mQuestionTypeTV.setText(R.string.about_order);
                    break;
                case 4:
                    mQuestionTypeTV.setText(R.string.other_question);
                    break;
                default:
                    mQuestionTypeTV.setText("");
                    break;
            }
            mQuestionInfoTV.setText(bean.getMsg());
            // A null image list skips the picture row, leaving it as laid out.
            if (bean.getImageList() != null) {
                imageList.addAll(bean.getImageList());
                showQuestionPics();
            }
        }
    }

    public final void showQuestionPics() {
        mQuestionPicsLL.removeAllViews();
        // The thumbnail side is one sixth of the screen width minus 30dp. Example: a 1080px-wide
        // screen at density 3 gives (1080 − 90) / 6 = 165px.
        int space = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 30.0f)) / 6;
        for (int i = 0; i < imageList.size(); i++) {
            // Inflated with no parent, so the size is set on the picture's own layout params
            // below.
            View view = layoutInflater.inflate(R.layout.item_upload_pic, null);
            ImageView pic = view.findViewById(R.id.iv_feedback_pic);
            ImageView cancel = view.findViewById(R.id.iv_cancel);
            // The cancel control is hidden, because this screen only displays pictures.
            cancel.setVisibility(View.GONE);
            // This cast requires iv_feedback_pic's parent in item_upload_pic to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pic.getLayoutParams();
            params.width = space;
            params.height = space;
            pic.setLayoutParams(params);
            // Loads each image at the same square size that was set on the view.
            ImageLoader2.getInstance().displayImage(activity, imageList.get(i), pic, space, space);
            mQuestionPicsLL.addView(view);
        }
    }
}
