/*
 * Records an activity state with codes 0, 1 and 2.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum StatusType {
    ACTIVE(0),
    PASSIVE(1),
    DELETED(2);

    private final int value;
    private StatusType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Returns null for unknown codes, for example 3.
     */
    public static StatusType getEnumFromValue(int value) {
        return Arrays.stream(StatusType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
