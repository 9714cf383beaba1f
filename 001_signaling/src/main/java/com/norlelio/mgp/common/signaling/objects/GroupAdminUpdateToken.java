/*
 * Serializable holder that carries a group id plus two lists of user names, one for additions and
 * one for deletions, which are set and read independently.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;
import java.util.List;

public class GroupAdminUpdateToken implements Serializable {
    private long groupId;

    /**
     * Both lists stay null until their setters run, so a reader must handle null as well as empty;
     * each setter stores the passed list itself rather than a copy.
     */
    private List<String> userListToBeAdded;
    private List<String> userListToBeDeleted;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<String> getUserListToBeAdded() {
        return userListToBeAdded;
    }

    public void setUserListToBeAdded(List<String> userListToBeAdded) {
        this.userListToBeAdded = userListToBeAdded;
    }

    public List<String> getUserListToBeDeleted() {
        return userListToBeDeleted;
    }

    public void setUserListToBeDeleted(List<String> userListToBeDeleted) {
        this.userListToBeDeleted = userListToBeDeleted;
    }
}
