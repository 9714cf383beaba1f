/*
 * Pairs a user's login name and full name with two dates, one for receipt and one for reading, and
 * renders all four in toString. Unlike the group tokens beside it, it does not implement
 * Serializable.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.util.Date;

public class TokenObjDeliveryReport {
    /**
     * The fields are public as well as exposed through accessors, so code can bypass the setters.
     * The dates are mutable Date objects handed out by reference, and each stays null until set.
     */
    public String userLoginName;
    public String userFullName;
    public Date targetReceiveDate;
    public Date targetReadDate;

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public Date getTargetReceiveDate() {
        return targetReceiveDate;
    }

    public void setTargetReceiveDate(Date targetReceiveDate) {
        this.targetReceiveDate = targetReceiveDate;
    }

    public Date getTargetReadDate() {
        return targetReadDate;
    }

    public void setTargetReadDate(Date targetReadDate) {
        this.targetReadDate = targetReadDate;
    }

    @Override
    public String toString() {
        return "TokenObjDeliveryReport{" +
                "userLoginName='" + userLoginName + '\'' +
                ", userFullName='" + userFullName + '\'' +
                ", targetReceiveDate=" + targetReceiveDate +
                ", targetReadDate=" + targetReadDate +
                '}';
    }
}
