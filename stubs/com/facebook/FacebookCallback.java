// Stand-in for the Facebook result callback (sign-in SDK stand-in).
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
