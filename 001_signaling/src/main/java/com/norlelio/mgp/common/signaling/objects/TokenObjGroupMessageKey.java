/*
 * Holds a group's key strings together with the group id, key id, source user name and group type.
 * Three convenience constructors each fill a different subset: groupMessageKeyEnc with
 * groupMessageKeyIv, the same plus groupId, or groupId with groupKeyId. Each leaves the remaining
 * fields null or 0 for the setters to complete. The class defines no equals or hashCode, so
 * instances compare by reference.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.GroupType;

public class TokenObjGroupMessageKey {
    /**
     * The fields have package-private access, so classes in this package can read and write them
     * without going through the accessors.
     */
    long groupId;
    long groupKeyId;
    String sourceUserName;
    String groupMessageKey;
    String groupMessageKeyEnc;
    String groupMessageKeyEncSign;
    String groupMessageKeyIv;
    GroupType groupType;

    public TokenObjGroupMessageKey() {
    }

    /**
     * Sets groupMessageKeyEnc, groupMessageKeyIv and groupId; groupKeyId stays 0, while the other
     * strings and groupType stay null.
     */
    public TokenObjGroupMessageKey(String groupMessageKeyEnc, String groupMessageKeyIv, long groupId) {
        this.groupMessageKeyEnc = groupMessageKeyEnc;
        this.groupMessageKeyIv = groupMessageKeyIv;
        this.groupId = groupId;
    }

    /**
     * Same as the three-argument form except that groupId reads as 0 until setGroupId is called.
     */
    public TokenObjGroupMessageKey(String groupMessageKeyEnc, String groupMessageKeyIv) {
        this.groupMessageKeyEnc = groupMessageKeyEnc;
        this.groupMessageKeyIv = groupMessageKeyIv;
    }

    /**
     * Carries only the two ids, for example groupId 7 and groupKeyId 3, with every key string and
     * groupType null.
     */
    public TokenObjGroupMessageKey(long groupId, long groupKeyId) {
        this.groupId = groupId;
        this.groupKeyId = groupKeyId;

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

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getGroupMessageKey() {
        return groupMessageKey;
    }

    public void setGroupMessageKey(String groupMessageKey) {
        this.groupMessageKey = groupMessageKey;
    }

    public String getGroupMessageKeyEnc() {
        return groupMessageKeyEnc;
    }

    public void setGroupMessageKeyEnc(String groupMessageKeyEnc) {
        this.groupMessageKeyEnc = groupMessageKeyEnc;
    }

    public String getGroupMessageKeyEncSign() {
        return groupMessageKeyEncSign;
    }

    public void setGroupMessageKeyEncSign(String groupMessageKeyEncSign) {
        this.groupMessageKeyEncSign = groupMessageKeyEncSign;
    }

    public String getGroupMessageKeyIv() {
        return groupMessageKeyIv;
    }

    public void setGroupMessageKeyIv(String groupMessageKeyIv) {
        this.groupMessageKeyIv = groupMessageKeyIv;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    @Override
    public String toString() {
        // The output includes groupMessageKey and the related key strings in full, so anything
        // logged from toString contains them.
        return "TokenObjGroupMessageKey{" +
                "groupId=" + groupId +
                ", groupKeyId=" + groupKeyId +
                ", sourceUserName='" + sourceUserName + '\'' +
                ", groupMessageKey='" + groupMessageKey + '\'' +
                ", groupMessageKeyEnc='" + groupMessageKeyEnc + '\'' +
                ", groupMessageKeyEncSign='" + groupMessageKeyEncSign + '\'' +
                ", groupMessageKeyIv='" + groupMessageKeyIv + '\'' +
                ", groupType=" + groupType +
                '}';
    }
}
