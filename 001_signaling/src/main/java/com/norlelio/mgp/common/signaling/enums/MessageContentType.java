/*
 * Labels the payload kind of a chat message with codes 1 to 6.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum MessageContentType {
    TEXT(1),
    LOCATION(2),
    AUDIO_FILE(3),
    IMAGE_FILE(4),
    OTHER_FILE(5),
    VIDEO_FILE(6);

    private final int value;

    private MessageContentType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * For example 4 gives IMAGE_FILE, while 0 or 7 gives null, and a switch on that null result
     * would throw NullPointerException.
     */
    public static MessageContentType getEnumFromValue(int value) {
        return Arrays.stream(MessageContentType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
