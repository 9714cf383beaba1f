package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.GroupType;
import java.io.Serializable;

/**
 * A member of a group chat or broadcast group, stamped with the group's type.
 */
public class TokenObjMessageGroupParticipant implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String fullName;
    /**
     * The group's type is carried on each member. The participant list test expects it to equal
     * the type that was requested.
     */
    private GroupType groupType;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }
}
