package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

/**
 * Result of one server reply: success flag, error code and message.
 */
public class TokenObjResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    /**
     * Defaults to 0. A successful ping reply carries 0, as the connection test checks.
     */
    private int errorCode;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is quoted but not escaped; a null message prints as null inside the quotes.
        return "TokenObjResponse{" + "success=" + success + ", errorCode=" + errorCode + ", message='" + message + '\'' + '}';
    }
}
