/*
 * Describes the direction of a contact relationship with codes 1 to 4, and a constant can be found
 * from either the code or its exact name.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum ContactCollaborationType {
    USER_TO_FRIEND(1),
    FRIEND_TO_USER(2),
    FRIEND_BOTH(3),
    REMOTE_FRIENDSHIP(4);
    private final int value;

    private ContactCollaborationType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * For example 3 gives FRIEND_BOTH, and any value outside 1 to 4 gives null.
     */
    public static ContactCollaborationType getEnumFromValue(int value) {
        return Arrays.stream(ContactCollaborationType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * Compares against name(), not the numeric code, so "3" returns null while "FRIEND_BOTH"
     * matches.
     */
    public static ContactCollaborationType getEnum(String value) {
        return Arrays.stream(ContactCollaborationType.values()).parallel().filter((e) -> {
            return e.name().equals(value);
        }).findFirst().orElse(null);
    }
}
