/*
 * Classifies push-notification events with codes from 10 to 120 in steps of ten. Its accessor is
 * getValue rather than the getNumber used by most sibling enums.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum FirebaseNotificationType {
    MISSING_CALL(10),
    CALLING(20),
    MESSAGE(30),
    GROUP_MESSAGE(40),
    REMOVED_USER_FROM_GROUP(50),
    REMOVED_FROM_GROUP(60),
    GROUP_INVITATION(70),
    ADDED_USER_TO_GROUP(80),
    GROUP_UPDATED(90),
    GROUP_DELETED(100),
    ADDED_TO_ADMIN_LIST(110),
    EXIT_FROM_GROUP(120);
    private final int value;

    private FirebaseNotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Matches codes exactly, so 70 gives GROUP_INVITATION while an in-between value such as 75
     * gives null.
     */
    public static FirebaseNotificationType getEnumFromValue(int value) {
        return Arrays.stream(FirebaseNotificationType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
