/*
 * Reports smart-card operation outcomes with fixed codes, and code 5 is not assigned.
 */
package com.norlelio.mgp.common.signaling.enums;

public enum SmartCardResponseType {

    SUCCESS(0),
    PARAMETER_EXCEPTION(1),
    SMART_SD_EXCEPTION(2),
    SMART_SD_READER_EXCEPTION(3),
    FAILED(4),
    PIN_INCORRECT_ERROR(6),
    PIN_BLOCKED_ERROR(7);

    private final int value;
    /**
     * This field is static, so every constant shares one counter, and setting it through
     * PIN_INCORRECT_ERROR also changes what SUCCESS reports.
     */
    private static int remainingAttempts;


    private SmartCardResponseType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(int attempts)
    {
        remainingAttempts = attempts;
    }
}
