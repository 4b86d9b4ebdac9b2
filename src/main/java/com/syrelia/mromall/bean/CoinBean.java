/*
 * Plain data holder for score records that can nest a list of further records of the same type
 * through scoreList.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class CoinBean {
    public String createTime;
    public String date;
    /**
     * A String field named getScore; its getter is getGetScore(), which keeps it apart from
     * getScore(), the method that returns the int score below.
     */
    public String getScore;

    public int score;
    /**
     * No initializer, so it is null until set.
     */
    public List<CoinBean> scoreList;
    public int source;
    public String userCode;
    /**
     * Kept as a String while score is an int, so arithmetic across the two needs parsing first.
     */
    public String userScore;

    public String getCreateTime() {
        return createTime;
    }

    public String getDate() {
        return date;
    }

    public String getGetScore() {
        return getScore;
    }

    public int getScore() {
        return score;
    }

    public List<CoinBean> getScoreList() {
        return scoreList;
    }

    public int getSource() {
        return source;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGetScore(String getScore) {
        this.getScore = getScore;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreList(List<CoinBean> scoreList) {
        this.scoreList = scoreList;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
