/*
 * Represents a block or unblock request as code 1 or 2.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum ContactBlockStatus {
    PROCESS_TYPE_BLOCK(1),
    PROCESS_TYPE_UNBLOCK(2);
    private final int value;

    private ContactBlockStatus(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Returns PROCESS_TYPE_BLOCK for 1 and PROCESS_TYPE_UNBLOCK for 2, and null for any other
     * value, including 0.
     */
    public static ContactBlockStatus getEnumFromValue(int value) {
        return Arrays.stream(ContactBlockStatus.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
