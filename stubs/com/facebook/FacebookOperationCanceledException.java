// Stand-in for the Facebook SDK's "cancelled by the user" error (outside code, not the real SDK).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
