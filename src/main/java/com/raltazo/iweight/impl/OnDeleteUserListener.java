package com.raltazo.iweight.impl;

/**
 * Result of VolleyConnectServer.deleteUser.
 */
public interface OnDeleteUserListener {

    void onDeleteState(boolean isSuccess);
}
