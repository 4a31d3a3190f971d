/*
 * Callback receiving a result code and the bill it concerns.
 */
package com.solrara.pay;

public interface PayCallBack {

    void onResult(int retCode, BillParams params);

}
