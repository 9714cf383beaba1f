/*
 * Carries the delivery state of one message for one target user: the message id, its
 * MessageStatus, delivery and read times as long values, and a group message id. It only stores
 * what its callers set.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.MessageStatus;

public class TokenObjMessageStatus {
    String targetUserName;
    String messageId;
    MessageStatus messageStatus;
    /**
     * Primitive longs start at 0, so an unset delivery or read time reads as 0 and this class
     * cannot tell it apart from an explicit 0.
     */
    long dateDelivered;
    long dateRead;
    /**
     * Numeric, unlike the String messageId, and likewise 0 when it was never set.
     */
    long groupMessageId;


	public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public long getDateDelivered() {
        return dateDelivered;
    }

    public void setDateDelivered(long dateDelivered) {
        this.dateDelivered = dateDelivered;
    }

    public long getDateRead() {
        return dateRead;
    }

    public void setDateRead(long dateRead) {
        this.dateRead = dateRead;
    }

    public long getGroupMessageId() {
        return groupMessageId;
    }

    public void setGroupMessageId(long groupMessageId) {
        this.groupMessageId = groupMessageId;
    }

    @Override
    public String toString() {
        return "TokenObjMessageStatus{" +
                "targetUserName='" + targetUserName + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageStatus=" + messageStatus +
                ", dateDelivered=" + dateDelivered +
                ", dateRead=" + dateRead +
                ", groupMessageId=" + groupMessageId +
                '}';
    }
}
