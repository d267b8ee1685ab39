/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.entity.msg;

/** A voice message: the recording's bytes travel with it. */
public class CommonMsgContent extends MessageContent {
    private final String ext;
    private final byte[] audio;

    public CommonMsgContent(String msgId, String sender, String receiver, String ext, byte[] audio) {
        super(msgId, sender, receiver);
        this.ext = ext;
        this.audio = audio;
    }

    public String getExt() {
        return ext;
    }

    public byte[] getAudio() {
        return audio;
    }
}
