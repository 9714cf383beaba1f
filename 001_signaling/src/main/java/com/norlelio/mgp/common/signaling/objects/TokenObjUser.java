package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

/**
 * A user as the server lists it: login name, names and public key.
 */
public class TokenObjUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Tests find users in a list by this name, so it serves as the user's key.
     */
    private String loginName;
    private String firstName;
    private String lastName;
    /**
     * Held as text; this class neither parses nor checks it.
     */
    private String publicKey;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
