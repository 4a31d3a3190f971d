package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/** Stand-in for the TalkingData game analytics SDK, which no registry serves: it logs what it is given. */
public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        Log.d("TalkingData", "init appId=" + appId + " channel=" + channelId);
    }
}
