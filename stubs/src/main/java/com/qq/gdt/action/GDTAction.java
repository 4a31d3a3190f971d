package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Tencent GDT user-action SDK, which no registry serves: it logs what it is given. */
public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d("GDTAction", "init actionSetId=" + userActionSetId + " secretKey=" + appSecretKey);
    }

    public static void logAction(String actionType) {
        Log.d("GDTAction", "logAction " + actionType);
    }
}
