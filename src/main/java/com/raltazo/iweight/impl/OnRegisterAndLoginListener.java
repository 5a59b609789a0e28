package com.raltazo.iweight.impl;

/**
 * Result of VolleyConnectServer.register and login; type is one of VolleyConnectServer.ResultType.
 */
public interface OnRegisterAndLoginListener {

    void onRegister(String emailAddress, String password, int type);

    void onLogin(String emailAddress, String password, int type);
}
