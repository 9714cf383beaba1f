/*
 * Holds one login name, a group id and a Location together as a serializable value, with getters,
 * setters and a toString for logging. The no-argument constructor leaves all three fields null,
 * and the three-argument one sets them in one call.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

public class ClientGroupLocation implements Serializable {
    private String loginName;
    /**
     * This is a boxed Long, so unlike the primitive ids in the sibling classes it can be null, as
     * it is after the no-argument constructor.
     */
    private Long groupId;
    private Location location;

    public ClientGroupLocation() {
    }

    public ClientGroupLocation(String loginName, Long groupId, Location location) {
        this.loginName = loginName;
        this.groupId = groupId;
        this.location = location;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String clientLoginName) {
        this.loginName = clientLoginName;
    }

    @Override
    public String toString() {
        return "ClientGroupLocation{" +
                "loginName='" + loginName + '\'' +
                ", groupId=" + groupId +
                ", location=" + location +
                '}';
    }
}
