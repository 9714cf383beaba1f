/*
 * Pairs each supported language with a numeric code and a lowercase language tag, and a constant
 * can be found from either.
 */
package com.norlelio.mgp.common.signaling.enums;

import java.util.Arrays;

public enum LanguageType {
    TR(1, "tr"),
    EN(2, "en");

    private final int value;
    /**
     * Holds the tag that getEnumFromExtention matches against, for example "en" for EN.
     */
    private final String extention;

    private LanguageType(int value, String extention) {
        this.value = value;
        this.extention = extention;
    }

    public int getNumber() {
        return this.value;
    }

    public String getExtention() {
        return this.extention;
    }

    /**
     * Returns TR for 1 and EN for 2, and null for anything else.
     */
    public static LanguageType getEnumFromValue(int value) {
        return Arrays.stream(LanguageType.values()).parallel().filter((e) -> {
            return e.value == value;
        }).findFirst().orElse(null);
    }

    /**
     * Compares strings exactly and case-sensitively, so "en" returns EN but "EN" or "en-US"
     * returns null. A null argument also yields null, because each constant's tag is the receiver
     * of equals.
     */
    public static LanguageType getEnumFromExtention(String extention) {
        return Arrays.stream(LanguageType.values()).parallel().filter((e) -> {
            return e.getExtention().equals(extention);
        }).findFirst().orElse(null);
    }

}
