package com.briratec.humanchain.sunshine.dao.db;

/**
 * A message the user has opened, keyed by msgId; a row's presence means "read".
 */
public class MessageReadBean {

    private int msgId;
    private String msgTitle;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
}
