/*
 * Encodes a user's presence state with codes 10 to 70 in steps of ten, and its lookups use plain
 * loops instead of streams.
 */
package com.norlelio.mgp.common.signaling.enums;

public enum UserPresence {
    OFFLINE(10),
    ONLINE(20),
    BUSY(30),
    DELETED(40),
    NEW_CONNECTION(50),
    PRESENCE_TAF_TEST(60),
    NO_ACTIVE_CARD(70);

    private final int value;

    private UserPresence(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Returns null when no code matches, for example 15.
     */
    public static UserPresence getEnumFromValue(int value) {
        for (UserPresence my : values()) {
            if (my.value == value) {
                return my;
            }
        }

        return null;
    }
    /**
     * Ignores case, so "online" gives ONLINE. An unknown name or null throws
     * IllegalArgumentException instead of returning null, unlike the numeric lookup.
     */
    public static UserPresence getEnum(String value) {
        for (UserPresence v : values()) {
            if (v.name().equalsIgnoreCase(value)) {
                return v;
            }
        }

        throw new IllegalArgumentException();
    }
}
