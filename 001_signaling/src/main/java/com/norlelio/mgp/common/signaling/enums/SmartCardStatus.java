/*
 * Describes a smart card's lifecycle state with codes 10, 20 and 30.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum SmartCardStatus {
    ACTIVE(10),
    HOLD(20),
    CANCELED(30);

    private final int value;

    private SmartCardStatus(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Matches codes exactly and returns null for any other code, for example 0.
     */
    public static SmartCardStatus getEnumFromValue(int value) {
        return Arrays.stream(SmartCardStatus.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
