/*
 * Each call only logs here; the real SDK reports these events to its service.
 */
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the Reyun (HotCloud) tracking SDK, which no registry serves: it logs what it is given. */
public class Tracking {
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.d("Tracking", "init appKey=" + appKey + " channel=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d("Tracking", "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d("Tracking", "login " + accountId);
    }

    public static void setAdShow(String platform, String adId, String result) {
        Log.d("Tracking", "adShow " + platform + " " + adId + " " + result);
    }

    public static void setAdClick(String platform, String adId) {
        Log.d("Tracking", "adClick " + platform + " " + adId);
    }
}
