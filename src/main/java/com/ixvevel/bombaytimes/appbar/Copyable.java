/*
 * Extends Cloneable; differsFrom returns a String about another Copyable, and copy returns a
 * Copyable.
 */
package com.ixvevel.bombaytimes.appbar;

public interface Copyable extends Cloneable {
    String differsFrom(Copyable other);
    Copyable copy();
}
