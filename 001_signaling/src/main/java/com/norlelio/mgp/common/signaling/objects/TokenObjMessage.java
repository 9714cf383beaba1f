/*
 * Models one message between a source user name and a target user name as a mutable bean. It
 * carries string ids, key id and IV strings, content, status, content type, file details, four
 * timestamps and group fields. Identity is the String messageId: equals matches only when both
 * sides have a non-null messageId with equal text. hashCode tries messageId, then messageIdLocal,
 * then the identity hash. Equal objects always share the same non-null messageId, so these
 * fallbacks never give an equal pair different hashes.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;

public class TokenObjMessage  {

    private String sourceUserName;
    private String targetUserName;
    /**
     * Here messageId is a String, whereas the group message class uses a long. It stays null until
     * set, and while it is null the instance is equal only to itself.
     */
    private String messageId;
    private String messageIdLocal;
    private String messageKeyId;
    private String messageKeyIV;
    private String messageContent;
    private MessageStatus messageStatus;
    private MessageContentType messageContentType;
    private int messageDestroyTime;
    private String fileName;
    private String fileThumbnail;
    private int filePartCount;
    /**
     * The four timestamps are long values with no unit fixed here, and each defaults to 0 until
     * set.
     */
    private long dateCreated;
    private long dateInserted;
    private long dateReceived;
    private long dateRead;
    /**
     * groupType is a raw int rather than the GroupType enum that the group classes use, and it
     * defaults to 0.
     */
    private int groupType;
    private long groupId;
    private long parentMessageId;

    public TokenObjMessage() {
    }

    public TokenObjMessage(String messageId) {
        setMessageId(messageId);
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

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

    public String getMessageIdLocal() {
        return messageIdLocal;
    }

    public void setMessageIdLocal(String messageIdLocal) {
        this.messageIdLocal = messageIdLocal;
    }

    public String getMessageKeyId() {
        return messageKeyId;
    }

    public void setMessageKeyId(String messageKeyId) {
        this.messageKeyId = messageKeyId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public MessageContentType getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(MessageContentType messageContentType) {
        this.messageContentType = messageContentType;
    }

    public int getMessageDestroyTime() {
        return messageDestroyTime;
    }

    public void setMessageDestroyTime(int messageDestroyTime) {
        this.messageDestroyTime = messageDestroyTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public int getFilePartCount() {
        return filePartCount;
    }

    public void setFilePartCount(int filePartCount) {
        this.filePartCount = filePartCount;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getDateInserted() {
        return dateInserted;
    }

    public void setDateInserted(long dateInserted) {
        this.dateInserted = dateInserted;
    }

    public long getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(long dateReceived) {
        this.dateReceived = dateReceived;
    }

    public long getDateRead() {
        return dateRead;
    }

    public void setDateRead(long dateRead) {
        this.dateRead = dateRead;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getParentMessageId() {
        return parentMessageId;
    }

    public void setParentMessageId(long parentMessageId) {
        this.parentMessageId = parentMessageId;
    }


    public String getMessageKeyIV() {
        return messageKeyIV;
    }

    public void setMessageKeyIV(String messageKeyIV) {
        this.messageKeyIV = messageKeyIV;
    }

    @Override
    public boolean equals(Object obj) {
        // This check runs before getClass is called on obj, so a null argument returns false
        // instead of throwing.
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // The exact class match keeps equals symmetric, so a subclass instance is never equal even
        // with the same messageId.
        if (getClass() != obj.getClass()) {
            return false;
        }

        TokenObjMessage m = (TokenObjMessage) obj;
        // When either id is null the result is false. Two fresh no-argument instances are
        // therefore not equal, though an instance still equals itself through the reference check
        // above.
        if (this.getMessageId() != null && m.getMessageId() != null) {
            return this.getMessageId().equals(m.getMessageId());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // With neither id set, the identity hash is used, which matches equals, under which such
        // an object equals only itself.
        if (this.getMessageId() == null && this.getMessageIdLocal() == null) {
            return super.hashCode();
        }

        // messageId takes priority because it is the field that equals compares; an object with id
        // "m1" hashes as "m1".hashCode() whatever its local id.
        if (this.getMessageId() != null) {
            return this.getMessageId().hashCode();
        }
        // Reached only when messageId is null. Such objects never equal another instance, so
        // hashing by messageIdLocal keeps the equals contract. Two objects with local id "x" land
        // in the same bucket but stay unequal.
        if (this.getMessageIdLocal() != null) {
            return this.getMessageIdLocal().hashCode();
        }
        // Not reached, because the checks above cover every combination of the two ids.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Leaves messageKeyIV out of the printed fields but prints messageContent in full.
        return "TokenObjMessage{" +
                "sourceUserName='" + sourceUserName + '\'' +
                ", targetUserName='" + targetUserName + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageIdLocal='" + messageIdLocal + '\'' +
                ", messageKeyId='" + messageKeyId + '\'' +
                ", messageContent='" + messageContent + '\'' +
                ", messageStatus=" + messageStatus +
                ", messageContentType=" + messageContentType +
                ", messageDestroyTime=" + messageDestroyTime +
                ", fileName='" + fileName + '\'' +
                ", fileThumbnail='" + fileThumbnail + '\'' +
                ", filePartCount=" + filePartCount +
                ", dateCreated=" + dateCreated +
                ", dateInserted=" + dateInserted +
                ", dateReceived=" + dateReceived +
                ", dateRead=" + dateRead +
                ", groupType=" + groupType +
                ", groupId=" + groupId +
                ", parentMessageId=" + parentMessageId +
                '}';
    }
}
