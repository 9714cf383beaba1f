/*
 * Tracks a message's delivery lifecycle with codes 0 to 5, and a constant can be found by code or
 * by exact constant name.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum MessageStatus {
    SENT(0),
    HOLD(1),
    DELIVERED(2),
    DELIVERED_OK(3),
    READ(4),
    READ_OK(5);

    private final int value;

    private MessageStatus(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Maps 0 to SENT and 5 to READ_OK, and returns null for negative or larger values.
     */
    public static MessageStatus getEnumFromValue(int value) {
        return Arrays.stream(MessageStatus.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * Matches names case-sensitively, so "READ" resolves but "read" and null return null.
     */
    public static MessageStatus getEnum(String value) {
        return Arrays.stream(MessageStatus.values()).parallel().filter((e) -> {
            return e.name().equals(value);
        }).findFirst().orElse(null);
    }
}
