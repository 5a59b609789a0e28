package com.raltazo.iweight.impl;

/**
 * Result of VolleyConnectServer.deleteSingleData, with the position of the deleted record.
 */
public interface OnDeleteDataListener {

    void onDeleteState(boolean isSuccess, int position);
}
