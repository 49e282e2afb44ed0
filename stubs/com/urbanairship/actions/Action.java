// Stand-in for an Urban Airship action (push SDK, not served): what the app registers in the
// action registry (d_2) and the registry runs.
package com.urbanairship.actions;

public abstract class Action {
    public abstract void perform(b_2 arguments);
}
