package com.raltazo.iweight.impl;

/**
 * Result of the password-reset calls: the code the server answered, or an error.
 */
public interface OnRequestListener {

    void onRequestSuccess(int code);

    void onRequestError();
}
