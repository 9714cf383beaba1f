/*
 * Serializable holder that pairs a group id with a map of String keys to String values; the map
 * stays null until setAdminList is called, and the getter returns that same map instance.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;
import java.util.Map;

public class GroupAdminListToken implements Serializable {

    private long groupId;

    private Map<String, String> adminList;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Map<String, String> getAdminList() {
        return adminList;
    }

    public void setAdminList(Map<String, String> adminList) {
        this.adminList = adminList;
    }
}
