/*
 * Marks a message as secure with code 10 or plain with code 20.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum MessageSecurityType {
    IT_SECURE(10),
    IT_PLAIN(20);

    private final int value;

    private MessageSecurityType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Resolves only 10 and 20, so any other code, including 1 or 2, returns null.
     */
    public static MessageSecurityType getEnumFromValue(int value) {
        return Arrays.stream(MessageSecurityType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
