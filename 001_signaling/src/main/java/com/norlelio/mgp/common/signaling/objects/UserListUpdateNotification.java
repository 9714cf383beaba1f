package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;
import java.util.List;

/**
 * Tells that users were added to or removed from the user list.
 */
public class UserListUpdateNotification implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Free text, as in GroupUpdateNotification.
     */
    private String action;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through here.
     */
    private List<String> loginNames;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getLoginNames() {
        return loginNames;
    }

    public void setLoginNames(List<String> loginNames) {
        this.loginNames = loginNames;
    }
}
