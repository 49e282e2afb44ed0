/*
 * Checks the order in which SSOResponse chooses its error message. A known server code wins, then
 * a known manager code, then the error text. If none of these is usable, a fixed default sentence
 * is returned.
 */
package com.melrodor.library.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a sign-in failure's codes become the message the screens show. */
@RunWith(RobolectricTestRunner.class)
public class SSOResponseTest {

    @Test
    public void failureMessageTakesServerCodeThenManagerCodeThenText() {
        SSOResponse r = new SSOResponse();
        assertEquals("We are unable to process your request right now.Please try later.", r.getErrorMsg());
        // The text "null" is treated as no text, and 12345 maps to no message, so the default is
        // still returned.
        r.setErrorMsg("null");
        r.setSSOManagerErrorCode(12345);
        assertEquals("We are unable to process your request right now.Please try later.", r.getErrorMsg());
        r.setErrorMsg("server said no");
        assertEquals("server said no", r.getErrorMsg());
        r.setSSOManagerErrorCode(-4028);
        // A known manager code now overrides the text that was set just before.
        assertEquals("Password couldn't be changed", r.getErrorMsg());
        r.setServerErrorCode(419);
        // A known server code overrides the manager code, and a different server code replaces it
        // in turn.
        assertEquals("You have entered wrong password", r.getErrorMsg());
        r.setServerErrorCode(4000);
        assertEquals("TIL SDK Not Initialized", r.getErrorMsg());
    }
}
