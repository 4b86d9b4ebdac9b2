/*
 * Holds nine string fields for a process node and makes them Parcelable, so an instance can be
 * passed through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * sequences must change together, because a mismatch would put values into the wrong fields. The
 * only constructor takes a Parcel, so creating an instance always requires one.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessNodeBean implements Parcelable {

    public String assigneeName;
    public String audit;
    public String assigneeType;
    public String assignee;
    public String taskNodeId;
    public String auditDate;
    public String comment;
    public String headUrl;
    public String level;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. readString gives back null
     * wherever null was written, so unset fields come through the round trip as null.
     */
    public ProcessNodeBean(Parcel in) {
        assigneeName = in.readString();
        audit = in.readString();
        assigneeType = in.readString();
        assignee = in.readString();
        taskNodeId = in.readString();
        auditDate = in.readString();
        comment = in.readString();
        headUrl = in.readString();
        level = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ProcessNodeBean> CREATOR = new Creator<ProcessNodeBean>() {
        @Override
        public ProcessNodeBean createFromParcel(Parcel in) {
            return new ProcessNodeBean(in);
        }

        @Override
        public ProcessNodeBean[] newArray(int size) {
            return new ProcessNodeBean[size];
        }
    };

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAssigneeType() {
        return assigneeType;
    }

    public void setAssigneeType(String assigneeType) {
        this.assigneeType = assigneeType;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getTaskNodeId() {
        return taskNodeId;
    }

    public void setTaskNodeId(String taskNodeId) {
        this.taskNodeId = taskNodeId;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assigneeName);
        dest.writeString(audit);
        dest.writeString(assigneeType);
        dest.writeString(assignee);
        dest.writeString(taskNodeId);
        dest.writeString(auditDate);
        dest.writeString(comment);
        dest.writeString(headUrl);
        dest.writeString(level);
    }
}
