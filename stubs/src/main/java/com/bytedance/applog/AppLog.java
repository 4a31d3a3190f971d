package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Bytedance (Ocean Engine) AppLog SDK, which no registry serves: it logs what it is given. */
public class AppLog {
    public static void init(Context context, String appId, String channel) {
        Log.d("AppLog", "init appId=" + appId + " channel=" + channel);
    }

    public static void onEventV3(String event) {
        Log.d("AppLog", "event " + event);
    }
}
