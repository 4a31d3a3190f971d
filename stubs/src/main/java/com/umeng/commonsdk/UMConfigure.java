package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK, which no registry serves: it logs what it is given. */
public class UMConfigure {
    public static void init(Context context, String appKey, String channel) {
        Log.d("Umeng", "init appKey=" + appKey + " channel=" + channel);
    }
}
