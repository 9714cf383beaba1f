/*
 * Identifies the registration source of an account by code 10, 20 or 30.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.io.Serializable;
import java.util.Arrays;

public enum RegisterType implements Serializable {
    REGISTER_MGP(10),
    REGISTER_MICROSOFT(20),
    REGISTER_RADIUS(30);
    private final int value;

    private RegisterType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Returns null for anything outside those three codes, for example 40.
     */
    public static RegisterType getEnumFromValue(int value) {
        return Arrays.stream(RegisterType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }
}
