/*
 * Ranks user authority levels from 0 for REGULAR up to 3 for SUPER_ADMINISTRATOR.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.io.Serializable;
import java.util.Arrays;

public enum UserAuthorityType implements Serializable {
    REGULAR(0),
    CREATOR(1),
    ADMINISTRATOR(2),
    SUPER_ADMINISTRATOR(3);

    private final int value;

    private UserAuthorityType(int authorityType) {
        this.value = authorityType;
    }
    public int getValue() {
        return this.value;
    }
    /**
     * Unlike most sibling enums, this numeric lookup is named getEnum, and 2 gives ADMINISTRATOR
     * while 4 gives null.
     */
    public static UserAuthorityType getEnum(int authorityType) {
        return Arrays.stream(UserAuthorityType.values()).parallel().filter((e) -> {
            return e.value == authorityType;
        }).findFirst().orElse(null);
    }
}
