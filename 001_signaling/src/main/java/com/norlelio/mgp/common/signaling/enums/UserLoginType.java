/*
 * Distinguishes card-based from cardless login, and a constant can be found from code 10 or 20 or
 * from its name.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum UserLoginType {
    LT_CARD_LOGIN(10),
    LT_CARDLESS_LOGIN(20);
    private final int value;

    private UserLoginType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Returns null for any value other than 10 or 20.
     */
    public static UserLoginType getEnumFromValue(int value) {
        return Arrays.stream(UserLoginType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * Matches case-sensitively, so "LT_CARD_LOGIN" matches while "lt_card_login" and null return
     * null.
     */
    public static UserLoginType getEnum(String value) {
        return Arrays.stream(UserLoginType.values()).parallel().filter((e) -> {
            return e.name().equals(value);
        }).findFirst().orElse(null);
    }
}
