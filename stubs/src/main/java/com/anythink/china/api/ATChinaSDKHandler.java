package com.anythink.china.api;

import android.content.Context;
import android.util.Log;

/** Part of the TopOn stand-in (China add-on): the permission request only logs. */
public class ATChinaSDKHandler {
    public void requestPermissionIfNecessary(Context context) {
        Log.d("ATSDK", "requestPermissionIfNecessary " + context.getPackageName());
    }
}
