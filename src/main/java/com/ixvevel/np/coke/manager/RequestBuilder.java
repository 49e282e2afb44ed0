/*
 * Subclasses turn a context and HttpRequest parameters into a request payload.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;

import net.rentarex.HttpRequest;

public abstract class RequestBuilder {


    protected abstract byte[] buildPayload(Context context, HttpRequest params);
}
