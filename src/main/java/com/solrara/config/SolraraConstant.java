/*
 * Integer result codes for success, failure and cancel outcomes.
 */
package com.solrara.config;

public class SolraraConstant {
    //需要根据自己APP情况进行配置
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_CANCEL = 2;
}
