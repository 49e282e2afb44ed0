/*
 * Calls Validator's static checks directly, with no screen, pinning the rules the sign-in forms
 * depend on; validatePassword returns the message of the rule an input breaks, or "OK".
 */
package com.sybezo.reader.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The field rules the sign-in screens apply. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void fieldRules() {
        // Spaces around an email are accepted, but a domain without a dot, or in upper case, is
        // not.
        assertTrue(Validator.isValidEmail(" a.b@c.com "));
        assertFalse(Validator.isValidEmail("a@b"));
        assertFalse(Validator.isValidEmail("a@b.COM"));
        // A phone must be exactly ten digits: nine fail, and a plus sign is refused.
        assertTrue(Validator.isValidPhone("9876543210"));
        assertFalse(Validator.isValidPhone("987654321"));
        assertFalse(Validator.isValidPhone("+987654321"));
        assertFalse(Validator.isDigitsOnly(""));
        assertFalse(Validator.isMeaningfulValue("Select"));
        assertFalse(Validator.isMeaningfulValue("NULL"));
        assertTrue(Validator.isMeaningfulValue("Pune"));
        assertFalse(Validator.doesNotEndWith("secret hint", "hint"));
        // An empty string is refused too, not only one that ends with the hint.
        assertFalse(Validator.doesNotEndWith("", "hint"));
        assertTrue(Validator.doesNotEndWith("pass@12", "hint"));

        // An empty password gets its own message ahead of the length rule; "a@1" (3 characters)
        // and "abcdefgh@12345x" (15) fall outside 6 to 14.
        assertEquals("Password should not be Empty", Validator.validatePassword(""));
        assertEquals("Password should be 6-14 characters long", Validator.validatePassword("a@1"));
        assertEquals("Password should be 6-14 characters long", Validator.validatePassword("abcdefgh@12345x"));
        // Each of these breaks one rule only; "ABc@12", at exactly 6 characters, passes with "OK".
        assertEquals("Password should contain atleast one lower case letter", Validator.validatePassword("ABC@123"));
        assertEquals("Password should contain atleast one special character[!@#$%^&*()]", Validator.validatePassword("abc1234"));
        assertEquals("Password should contain atleast one number", Validator.validatePassword("abc@def"));
        assertEquals("OK", Validator.validatePassword("ABc@12"));
    }
}
