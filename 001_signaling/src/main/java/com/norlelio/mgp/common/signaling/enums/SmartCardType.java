/*
 * Identifies the smart card variety by codes 10 to 50 in steps of ten.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum SmartCardType {
    ACOS(10),
    AKIS(20),
    FAITHAN(30),
    AKIS_SD(40),
    VIRTUAL(50);

    private final int value;

    private SmartCardType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * For example 40 returns AKIS_SD, and any unmatched code returns null.
     */
    public static SmartCardType getEnumFromValue(int value) {
        return Arrays.stream(SmartCardType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
