/*
 * Distinguishes group kinds, and Jackson serializes it as its bare integer code when both writing
 * and reading.
 */
package com.norlelio.mgp.common.signaling.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;

public enum GroupType {
    GROUP_CHAT(1),
    BROADCAST(2),
    USER_GROUP(3);

    private final int value;

    private GroupType(int value) {
        this.value = value;
    }
    @JsonValue
    public int getNumber() {
        return this.value;
    }

    /**
     * Jackson uses this as the factory when reading, so an unknown code such as 9 deserializes to
     * null.
     */
    @JsonCreator
    public static GroupType getEnumFromValue(int value) {
        return Arrays.stream(GroupType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
