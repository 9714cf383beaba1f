/*
 * Identifies client application kinds by codes in steps of ten. The numeric lookup returns null on
 * no match, while the name lookup falls back to CAT_UNKNOWN.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum ClientAppType {
    CAT_ANDROID(10), CAT_WEB(20), CAT_MCI(30), CAT_LI_VIEWER(40), CAT_UNKNOWN(50), CAT_IOS(60),CAT_TEST(70), CAT_USER_MANAGEMENT(80), CAT_DESKTOP_CLIENT(90);
    private final int value;
    private ClientAppType(int value) {
        this.value = value;
    }
    public int getNumber() {
        return this.value;
    }
    /**
     * For example 60 returns CAT_IOS, but 65 returns null, so callers must handle null.
     */
    public static ClientAppType getEnumFromValue(int value) {
        return Arrays.stream(ClientAppType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * Matches the constant name case-sensitively, and "cat_web", an unlisted name or null all
     * resolve to CAT_UNKNOWN rather than null.
     */
    public static ClientAppType getEnum(String value) {
        return Arrays.stream(ClientAppType.values()).parallel().filter((e) -> {
            return e.name().equals(value);
        }).findFirst().orElse(CAT_UNKNOWN);
    }
}
