/*
 * Holds a page of product evaluations: two counts, a feedback String, a list of GroupBean buckets
 * and a list of EvaluateBean entries, each reachable through its public field or through a bare
 * getter and setter.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class ProductEvaluateBean {

    /**
     * evaluateCount and count are separate fields, and neither one is computed from list.
     */
    public int evaluateCount;
    public String feedback;
    public int count;
    public List<GroupBean> group;
    public List<EvaluateBean> list;

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getCount() {
        return count;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public List<EvaluateBean> getList() {
        return list;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public void setList(List<EvaluateBean> list) {
        this.list = list;
    }


    /**
     * Static nested, so it can be created without a ProductEvaluateBean instance; count and score
     * are plain ints with no range check.
     */
    public static class GroupBean {

        public int count;
        public int score;

        public int getCount() {
            return count;
        }

        public int getScore() {
            return score;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
