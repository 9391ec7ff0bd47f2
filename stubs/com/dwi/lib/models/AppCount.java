// Stand-in for the maker's ad and install-count library (not available here): the answer of the
// install-count call.
package com.dwi.lib.models;

/**
 * The server's answer to an install count: a status ("success" when counted) and a message.
 */
public class AppCount {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
