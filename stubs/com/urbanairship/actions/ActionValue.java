// Stand-in for an Urban Airship action value (push SDK, not served); toString gives the plain value.
package com.urbanairship.actions;

public class ActionValue {
    private final Object value;

    public ActionValue(Object value) { this.value = value; }

    @Override
    public String toString() { return String.valueOf(value); }
}
