// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.exception;

/** Error reported by the chat stand-in; code is a stand-in error code. */
public class SendbirdException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public SendbirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
