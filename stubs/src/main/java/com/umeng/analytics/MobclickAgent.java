package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK, which no registry serves: it logs what it is given. */
public class MobclickAgent {
    public static void onResume(Context context) {
        Log.d("Umeng", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("Umeng", "onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("Umeng", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("Umeng", "onEvent " + eventId + " " + label);
    }
}
