package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves. No ad network is reached:
 * the SDK only records its init, and every load is answered by {@link ATAdSlot}.
 */
public class ATSDK {
    static final String TAG = "ATSDK";
    /** Set only by tests: while true every load fails with "no fill". */
    public static boolean noFill;
    /** Set only by tests: while true a shown rewarded video fails during playback. */
    public static boolean playFail;
    static String appId = "";

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "setNetworkLogDebug " + debug);
    }

    public static void integrationChecking(Context context) {
        // Only logs here; the real SDK checks each ad network's integration and logs the result.
        Log.d(TAG, "integrationChecking " + context.getPackageName());
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId == null ? "" : appId;
        Log.d(TAG, "init appId=" + appId + " appKey=" + appKey);
    }
}
