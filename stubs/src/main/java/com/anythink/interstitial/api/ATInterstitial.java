package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSlot;

/** Part of the TopOn stand-in: showing a ready interstitial gives its show, then its close. */
public class ATInterstitial {
    private final ATAdSlot slot;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        slot = new ATAdSlot(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        slot.load(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public boolean isAdReady() {
        return slot.isReady();
    }

    public void show(Activity activity) {
        // Show and close fire at once inside show, unlike TopOn, where close waits for the user.
        if (slot.take()) {
            ATAdInfo info = slot.info();
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        }
    }
}
