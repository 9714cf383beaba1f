/*
 * Describes a message group (id, key id, subject, creator, creation date, icon and type) together
 * with its member contacts, admin contacts, nested groups and an unread count. The three lists
 * start as empty ArrayLists, so their getters return null only if a setter was passed null.
 * Getters hand out the live lists and setters store the given list itself, so a change made
 * through either reference shows through the other.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.GroupType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TokenObjMessageGroup  {

    private long groupId;
    private long groupKeyId;
    private String groupSubject;
    /**
     * groupCreator is a String, not a TokenObjContact like the entries in users and adminList.
     */
    private String groupCreator;
    private Date creationDate;
    private String groupIcon;
    private GroupType groupType;

    /**
     * imGroups holds further TokenObjMessageGroup instances, so one object can carry a list of
     * groups, each with its own users and admins.
     */
    private List<TokenObjMessageGroup> imGroups = new ArrayList<TokenObjMessageGroup>();
    private List<TokenObjContact> users = new ArrayList<TokenObjContact>();
    private List<TokenObjContact> adminList = new ArrayList<>();
    /**
     * Plain int that defaults to 0; nothing here keeps it in step with any message list.
     */
    private int groupUnReadMessageCount;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupSubject() {
        return groupSubject;
    }

    public void setGroupSubject(String groupSubject) {
        this.groupSubject = groupSubject;
    }

    public String getGroupCreator() {
        return groupCreator;
    }

    public void setGroupCreator(String groupCreator) {
        this.groupCreator = groupCreator;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public long getGroupKeyId() {
        return groupKeyId;
    }

    public void setGroupKeyId(long groupKeyId) {
        this.groupKeyId = groupKeyId;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public List<TokenObjMessageGroup> getImGroups() {
        return imGroups;
    }

    public void setImGroups(List<TokenObjMessageGroup> imGroups) {
        this.imGroups = imGroups;
    }

    public List<TokenObjContact> getUsers() {
        return users;
    }

    public void setUsers(List<TokenObjContact> users) {
        this.users = users;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public List<TokenObjContact> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<TokenObjContact> adminList) {
        this.adminList = adminList;
    }

    public int getGroupUnReadMessageCount() {
        return groupUnReadMessageCount;
    }

    public void setGroupUnReadMessageCount(int groupUnReadMessageCount) {
        this.groupUnReadMessageCount = groupUnReadMessageCount;
    }

    @Override
    public String toString() {
        // Prints each list through its own toString, so nested groups and contacts expand in the
        // output. adminList appears under the label groupAdmin, which matters when searching logs.
        return "TokenObjMessageGroup{" +
                "groupId=" + groupId +
                ", groupKeyId=" + groupKeyId +
                ", groupSubject='" + groupSubject + '\'' +
                ", groupCreator='" + groupCreator + '\'' +
                ", creationDate=" + creationDate +
                ", groupIcon='" + groupIcon + '\'' +
                ", groupType=" + groupType +
                ", imGroups=" + imGroups +
                ", users=" + users +
                ", groupAdmin=" + adminList +
                ", groupUnReadMessageCount=" + groupUnReadMessageCount +
                '}';
    }
}
