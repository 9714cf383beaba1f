package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.enums.ClientAppType;
import com.norlelio.mgp.common.signaling.enums.ContactCollaborationType;
import com.norlelio.mgp.common.signaling.enums.SmartCardType;
import com.norlelio.mgp.common.signaling.enums.UserLoginType;
import com.norlelio.mgp.common.signaling.enums.UserPresence;
import java.io.Serializable;

/**
 * An address book contact or group member.
 */
public class TokenObjContact implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String firstName;
    private String lastName;
    /**
     * Stored on its own: setting firstName or lastName does not change fullName, nor the other way
     * round.
     */
    private String fullName;
    /**
     * The enum fields stay null until set.
     */
    private UserPresence contactPresence;
    private String phoneNumber;
    private String email;
    private UserLoginType loginType;
    /**
     * The accessor names follow this field, so renaming it changes the bean property name seen by
     * anything that maps this class through its getters and setters.
     */
    private ContactCollaborationType collaborationTypeEnum;
    /**
     * Both flags read false when never set, the same as an explicit false.
     */
    private boolean favorite;
    private boolean blocked;
    private ClientAppType appType;
    /**
     * A plain flag, separate from cardType; false cannot tell "unset" from "off".
     */
    private boolean cardStatus;
    private SmartCardType cardType;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public UserPresence getContactPresence() {
        return contactPresence;
    }

    public void setContactPresence(UserPresence contactPresence) {
        this.contactPresence = contactPresence;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public UserLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(UserLoginType loginType) {
        this.loginType = loginType;
    }

    public ContactCollaborationType getCollaborationTypeEnum() {
        return collaborationTypeEnum;
    }

    public void setCollaborationTypeEnum(ContactCollaborationType collaborationTypeEnum) {
        this.collaborationTypeEnum = collaborationTypeEnum;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public ClientAppType getAppType() {
        return appType;
    }

    public void setAppType(ClientAppType appType) {
        this.appType = appType;
    }

    public boolean isCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(boolean cardStatus) {
        this.cardStatus = cardStatus;
    }

    public SmartCardType getCardType() {
        return cardType;
    }

    public void setCardType(SmartCardType cardType) {
        this.cardType = cardType;
    }
}
