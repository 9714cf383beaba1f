/*
 * Maps lowercase string keys to message routing kinds, and carries no numeric code.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum MessageType {
    USER_MESSAGE("user"),
    GROUP_MESSAGE("group"),
    BROADCAST("broadcast");

    private final String value;

    private MessageType(String messageType) {
        this.value = messageType;
    }

    /**
     * Matches the key, not the constant name, so "group" gives GROUP_MESSAGE while "GROUP_MESSAGE"
     * gives null.
     */
    public static MessageType getEnum(String value) {
        return Arrays.stream(MessageType.values()).parallel().filter((e)->{
            return e.value.equals(value);
        }).findFirst().orElse(null);
    }
}
