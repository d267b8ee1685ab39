/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.entity.msg;

public class MessageContent {
    private final String msgId;
    private final String sender;
    private final String receiver;

    public MessageContent(String msgId, String sender, String receiver) {
        this.msgId = msgId;
        this.sender = sender;
        this.receiver = receiver;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }
}
