package com.syrelia.mromall.bean;

/**
 * One message of the message centre. isRead is 1 once the message has been read; msgType tells
 * what the message is about (3, 4 and 6 concern the company certification).
 */
public class MsgBean {

    public String id;
    public String content;
    public String createTime;
    /**
     * 1 means read. This is an int, and isIsRead() returns it as an int, not a boolean.
     */
    public int isRead;
    /**
     * Values 3, 4 and 6 are certification messages, and other values are other kinds of message.
     */
    public int msgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int isIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
