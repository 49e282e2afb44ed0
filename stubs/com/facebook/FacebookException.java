// Stand-in for the Facebook SDK failure (sign-in SDK stand-in).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
