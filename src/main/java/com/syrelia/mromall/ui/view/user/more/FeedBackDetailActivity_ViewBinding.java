/*
 * Finds the nine views of the feedback detail screen by id and stores them in the activity's
 * fields, then sets them to null on unbind. renderDetail and showQuestionPics use these fields, so
 * binding must happen before the observer delivers data. Unbind drops the target first, so a
 * second call throws.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    public FeedBackDetailActivity target;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the field in its message, if the id is missing or the view is
        // of another type.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mEmptyTV = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTV'", TextView.class);
        target.mAnswerInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_answer_info, "field 'mAnswerInfoLL'", LinearLayout.class);
        target.mAnswerTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mAnswerTimeTV'", TextView.class);
        target.mAnswerInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_answer_info, "field 'mAnswerInfoTV'", TextView.class);
        target.mQuestionTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mQuestionTypeTV'", TextView.class);
        target.mQuestionInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_question_info, "field 'mQuestionInfoTV'", TextView.class);
        target.mQuestionPicsLL = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'mQuestionPicsLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackDetailActivity target = this.target;
        // Target is cleared before the fields, so a repeated unbind fails at once instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mEmptyTV = null;
        target.mAnswerInfoLL = null;
        target.mAnswerTimeTV = null;
        target.mAnswerInfoTV = null;
        target.mQuestionTypeTV = null;
        target.mQuestionInfoTV = null;
        target.mQuestionPicsLL = null;
    }
}
