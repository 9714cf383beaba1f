/*
 * Carries one group message's fields as a mutable bean: sender login name, group and key ids,
 * content, content type, destroy time, file details, status, timestamps and ivSpec. Identity rests
 * on the numeric messageId alone, and equals and hashCode ignore every other field. So two copies
 * of the same message that differ in status or content still match in sets and maps. The
 * one-argument constructor builds a lookup probe that holds only that id.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.enums.MessageContentType;
import com.norlelio.mgp.common.signaling.enums.MessageStatus;

public class TokenObjGroupMessage  {
    
    private String contactLoginName;
    private GroupType groupType;
    private String messageIdLocal;
    /**
     * This is a primitive long, so an unset id is 0; two instances whose messageId was never set
     * compare equal and share a hash bucket.
     */
    private long messageId;
    private long messageIdParent;
    private long groupId;
    private long groupKeyId;
    private String messageContent;
    private MessageContentType messageContentType;
    /**
     * Plain int with no unit or range enforced here; it is 0 when not set.
     */
    private int messageDestroyTime;

    private String fileName;
    private String fileThumbnail;
    private int filePartCount;
    private MessageStatus messageStatus;
    /**
     * dateCreated and dateInserted are raw long values rather than Date objects; nothing here
     * fixes their unit, and both default to 0.
     */
    private long dateCreated;
    private long dateInserted;
    /**
     * Stored as a String and, unlike every other field, left out of toString.
     */
    private String ivSpec;

    public TokenObjGroupMessage() {
    }

    /**
     * Only messageId is set here, which is enough for equals() and hashCode() lookups.
     */
    public TokenObjGroupMessage(long messageId) {
        setMessageId(messageId);
    }

    public String getContactLoginName() {
        return contactLoginName;
    }

    public void setContactLoginName(String contactLoginName) {
        this.contactLoginName = contactLoginName;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public String getMessageIdLocal() {
        return messageIdLocal;
    }

    public void setMessageIdLocal(String messageIdLocal) {
        this.messageIdLocal = messageIdLocal;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageIdParent() {
        return messageIdParent;
    }

    public void setMessageIdParent(long messageIdParent) {
        this.messageIdParent = messageIdParent;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupKeyId() {
        return groupKeyId;
    }

    public void setGroupKeyId(long groupKeyId) {
        this.groupKeyId = groupKeyId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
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

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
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

    public String getIvSpec() {
        return ivSpec;
    }

    public void setIvSpec(String ivSpec) {
        this.ivSpec = ivSpec;
    }

    @Override
    public boolean equals(Object obj) {
        // The null check has to come before getClass is called on obj, otherwise a null argument
        // would throw instead of returning false.
        if (obj == null) {
            return false;
        }
        
        if (this == obj) {
            return true;
        }
        
        // Compares the exact class rather than using instanceof, so a subclass instance never
        // equals a TokenObjGroupMessage even with the same messageId, which keeps equals
        // symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }

        TokenObjGroupMessage m = (TokenObjGroupMessage) obj;

        // Only messageId decides the result, and messageIdLocal plays no part. For example, two
        // messages with id 42, one with a status set and one without, are equal.
        if (this.getMessageId() == m.getMessageId()) {
            return true;
        }
        
        return false;
    }

    /**
     * The hash comes from messageId, the one field that equals() compares.
     */
    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so ids that differ only across the
        // halves can collide. For example, 1 and 1L<<32 both hash to 1.
        return Long.hashCode(this.getMessageId());
    }

    @Override
    public String toString() {
        // Prints every field except ivSpec, including messageContent in full, so logged output
        // carries the whole content text.
        return "TokenObjGroupMessage{" +
                "contactLoginName='" + contactLoginName + '\'' +
                ", groupType=" + groupType +
                ", messageIdLocal='" + messageIdLocal + '\'' +
                ", messageId=" + messageId +
                ", messageIdParent=" + messageIdParent +
                ", groupId=" + groupId +
                ", groupKeyId=" + groupKeyId +
                ", messageContent='" + messageContent + '\'' +
                ", messageContentType=" + messageContentType +
                ", messageDestroyTime=" + messageDestroyTime +
                ", fileName='" + fileName + '\'' +
                ", fileThumbnail='" + fileThumbnail + '\'' +
                ", filePartCount=" + filePartCount +
                ", messageStatus=" + messageStatus +
                ", dateCreated=" + dateCreated +
                ", dateInserted=" + dateInserted +
                '}';
    }
}
