/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.listener;

import com.iflytek.cloud.im.entity.msg.MessageContent;

public interface MsgListener {
    void onMsg(MessageContent msg);
}
