package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

/**
 * Tells that a user group changed, and how.
 */
public class GroupUpdateNotification implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private long groupId;
    /**
     * Free text; this class checks no set of allowed actions.
     */
    private String action;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
