/*
 * Describes a user group: its ids, name, description and founder, a size count, participant and
 * admin lists of TokenObjUser, a linked TokenObjMessageGroup, a creation time and a default flag.
 * Equality depends only on positive ids, while toString and print render the name for display.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.util.List;

public class TokenObjUserGroup {
    private long id;
    private long broadcastGroupId;
    private String name;
    private String description;
    private TokenObjUser founder;
    /**
     * Stored separately and never computed from groupParticipantList, so callers must keep it in
     * step with the list themselves.
     */
    private int size;
    /**
     * The setters keep the caller's list reference and the getters hand the same list back, so
     * edits made through either side are shared.
     */
    private List<TokenObjUser> groupParticipantList;
    private List<TokenObjUser> groupAdminList;
    private TokenObjMessageGroup messageGroup;
    private long creationDate;
    private boolean isDefaultGroup;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBroadcastGroupId() {
        return broadcastGroupId;
    }

    public void setBroadcastGroupId(long broadcastGroupId) {
        this.broadcastGroupId = broadcastGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TokenObjUser getFounder() {
        return founder;
    }

    public void setFounder(TokenObjUser founder) {
        this.founder = founder;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<TokenObjUser> getGroupParticipantList() {
        return groupParticipantList;
    }

    public void setGroupParticipantList(List<TokenObjUser> groupParticipantList) {
        this.groupParticipantList = groupParticipantList;
    }

    public List<TokenObjUser> getGroupAdminList() {
        return groupAdminList;
    }

    public void setGroupAdminList(List<TokenObjUser> groupAdminList) {
        this.groupAdminList = groupAdminList;
    }

    public TokenObjMessageGroup getMessageGroup() {
        return messageGroup;
    }

    public void setMessageGroup(TokenObjMessageGroup messageGroup) {
        this.messageGroup = messageGroup;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * The accessors follow the boolean JavaBeans pattern, so bean-based tools see the property as
     * defaultGroup, not isDefaultGroup.
     */
    public boolean isDefaultGroup() {
        return isDefaultGroup;
    }

    public void setDefaultGroup(boolean isDefaultGroup) {
        this.isDefaultGroup = isDefaultGroup;
    }

    @Override
    public String toString() {
        // Returns only the name, so a group with no name set yields null here.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Two groups are equal only when both ids are 1 or more and match. A group whose id is 0
        // or negative equals nothing, not even itself.
        if (obj != null && obj instanceof TokenObjUserGroup && ((TokenObjUserGroup) obj).getId() >= 1 && id >= 1) {
            return ((TokenObjUserGroup) obj).getId() == id;
        }
        return false;
    }

    public String print() {
        // For example, name Ops with id 42 gives Ops (42).
        return getName() + " (" + getId() + ")";
    }
}
