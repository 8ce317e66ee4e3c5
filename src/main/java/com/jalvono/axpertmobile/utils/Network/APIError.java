/*
 * Holds the error code and description of a failed reply; ErrorUtils.parseError fills both through
 * the two-argument constructor, and the empty constructor leaves them null.
 */
package com.jalvono.axpertmobile.utils.Network;

/**
 * Error of a non-2xx reply: {"error":"...","error_description":"..."}.
 */
public class APIError {
    private String error;
    private String error_description;

    public APIError() {
    }

    public APIError(String error, String errorDescription) {
        this.error = error;
        this.error_description = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return error_description;
    }
}
