// Stand-in for the Colombia ad SDK core: the public name of the request callbacks.
package com.ixvevel.colombia.android.service;

public interface ItemListener extends AdListener {
}
