/*
 * Returns the app's package name from the given context.
 */
package com.solrara.util;

import android.content.Context;

public class PackageUtil {
    /**
     * @desciption 获取应用包名
     */
    public static String getpackageName(Context context) {
        return context.getPackageName();
    }
}
