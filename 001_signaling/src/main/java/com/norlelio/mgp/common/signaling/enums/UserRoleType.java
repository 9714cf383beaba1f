/*
 * Pairs each user role with a numeric code and a role-name string, and a constant can be found
 * from the code.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.io.Serializable;
import java.util.Arrays;

public enum UserRoleType implements Serializable {
    ADMINISTRATOR(10, "Administrator"),
    IM(20, "Role_IM"),
    SEC_IM(30, "Role_SecIM"),
    CALL(40, "Role_Call"),
    SEC_CALL(50, "Role_SecCall"),
    IM_CALL(60, "Role_IM_Call"),
    SEC_IM_CALL(70, "Role_Sec_IM_Call"),
    SERVER(80,"Role_Server"),
    LIVIEWER(90, "Role_LIViewer"),
    DESKTOP_ADMIN(100, "Role_Desktop_Admin"),
    DESKTOP_SUPER_ADMIN(110, "Role_Desktop_Super_Admin");

    private final int value;

    /**
     * Holds the role-name string exposed by getRole, such as "Role_IM". Only the numeric code is
     * looked up here, so finding a constant by this string means scanning values().
     */
    private final String role;

    private UserRoleType(int value, String role) {
        this.value = value;
        this.role = role;
    }

    public int getNumber() {
        return this.value;
    }
    public String getRole() { return this.role; }
    /**
     * Matches codes exactly, so 80 gives SERVER and 85 gives null.
     */
    public static UserRoleType getEnumFromValue(int value) {
        return Arrays.stream(values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
