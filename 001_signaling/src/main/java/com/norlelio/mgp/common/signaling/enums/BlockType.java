/*
 * Enumerates data-retention states with codes 0 to 2, looked up by code or by exact constant name,
 * and both lookups return null on no match.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum BlockType {
    DATA_DELETED(0),
    DELETE_DATA_REQUESTED(1),
    HOLD_DATA(2);
    private final int value;

    private BlockType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * For example 1 gives DELETE_DATA_REQUESTED and 5 gives null.
     */
    public static BlockType getEnumFromValue(int value) {
        return Arrays.stream(BlockType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * The match is case-sensitive, so "hold_data" or a null argument returns null.
     */
    public static BlockType getEnum(String value) {
        return Arrays.stream(BlockType.values()).parallel().filter((e) -> {
            return e.name().equals(value);
        }).findFirst().orElse(null);
    }
}
