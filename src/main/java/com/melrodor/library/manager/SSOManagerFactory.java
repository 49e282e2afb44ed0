/*
 * Single access point for the SSO manager: each call returns SSOManagerV2.getInstance() unchanged.
 */
package com.melrodor.library.manager;

/**
 * Hands out the SSO manager in use. SSOManagerV2 is package-private, so callers see it as
 * BaseSSOManager.
 */
public class SSOManagerFactory {

    public static BaseSSOManager getInstance() {
        return SSOManagerV2.getInstance();
    }
}
