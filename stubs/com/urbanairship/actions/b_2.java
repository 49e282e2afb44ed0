// Stand-in for Urban Airship action arguments (push SDK, not served); b() is the situation.
package com.urbanairship.actions;

public class b_2 {
    public static final int PUSH_RECEIVED = 1, PUSH_OPENED = 2, BUTTON_TAPPED = 3;
    private final int situation;
    private final ActionValue value;

    public b_2(int situation, ActionValue value) {
        this.situation = situation;
        this.value = value;
    }

    public int b() { return situation; }
    public ActionValue getValue() { return value; }
}
