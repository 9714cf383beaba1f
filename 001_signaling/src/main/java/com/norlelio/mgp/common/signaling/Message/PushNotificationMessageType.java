/*
 * Maps integer codes for push-notification messages to constants, falling back to NOT_DEFINED for
 * any unknown code, so callers never receive null.
 */
package com.norlelio.mgp.common.signaling.Message;

import java.util.Arrays;

public enum PushNotificationMessageType {
    NOT_DEFINED(-1),
    PUSH_NOTIFICATION_TOKEN(1),
    NOTIFICATION_SEND_OPERATION_SUCCESSFUL(2),
    NOTIFICATION_SEND_OPERATION_UNSUCCESSFUL(3);

    private final int value;

    private PushNotificationMessageType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the constant whose code matches; for example 2 gives
     * NOTIFICATION_SEND_OPERATION_SUCCESSFUL, while 0 or 4 gives NOT_DEFINED.
     */
    public static PushNotificationMessageType getEnumFromValue(int value) {
        return Arrays.stream(PushNotificationMessageType.values()).parallel().filter(e -> e.value == value).findFirst()
                .orElse(NOT_DEFINED);
    }
}
