package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Part of the TopOn stand-in: the load state of one placement. A load answers on the main looper,
 * loaded when {@link ATSDK#init} ran with an app id and the placement id is not empty; a load
 * asked for while one is pending joins it.
 */
public class ATAdSlot {
    private final String placementId;
    private boolean loading;
    private boolean ready;

    public ATAdSlot(String placementId) {
        this.placementId = placementId == null ? "" : placementId;
    }

    public void load(final Runnable loaded, final Consumer<AdError> failed) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            AdError error = null;
            if (ATSDK.appId.isEmpty()) {
                error = new AdError("2002", "SDK not initialised");
            } else if (placementId.isEmpty()) {
                error = new AdError("3001", "placement id is empty");
            } else if (ATSDK.noFill) {
                error = new AdError("4001", "no fill");
            }
            ready = error == null;
            Log.d(ATSDK.TAG, "load " + placementId + (ready ? " loaded" : " failed: " + error));
            if (ready) {
                loaded.run();
            } else {
                failed.accept(error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Uses up the loaded ad: true when there was one to show. */
    public boolean take() {
        boolean was = ready;
        ready = false;
        Log.d(ATSDK.TAG, "show " + placementId + (was ? "" : ": no ad ready"));
        return was;
    }

    public ATAdInfo info() {
        return new ATAdInfo(placementId);
    }
}
