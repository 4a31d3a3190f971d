/*
 * Sends every debug and error message through android.util.Log under the single tag "solrara".
 */
package com.solrara.util;

import android.util.Log;

/**
 * 统一日志输出
 */
public class XLog {
    public static final String TAG = "solrara";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
