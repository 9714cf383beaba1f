/*
 * Enumerates change notifications for groups and users with codes 10 to 90 in steps of ten.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.io.Serializable;
import java.util.Arrays;

public enum NotificationType implements Serializable {
    GROUP_PARTICIPATION_LIST_UPDATE(10),
    GROUP_INFORMATION_UPDATE(20),
    GROUP_CREATE(30),
    GROUP_DELETE(40),
    GROUP_ADMIN_UPDATE(50),
    USER_BLOCK(60),
    USER_UNBLOCK(70),
    USER_DELETE(80),
    USER_LIST_UPDATE(90);
    private final int value;

    private NotificationType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Matches codes exactly, so 50 returns GROUP_ADMIN_UPDATE, while a value off the ten-step grid
     * such as 55 returns null.
     */
    public static NotificationType getEnumFromValue(int value) {
        return Arrays.stream(NotificationType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
