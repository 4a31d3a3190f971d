package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSlot;

/**
 * Part of the TopOn stand-in: a ready splash fills the container with a plain colour, reports its
 * show, then its dismissal.
 */
public class ATSplashAd {
    private final ATAdSlot slot;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        slot = new ATAdSlot(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        slot.load(listener::onAdLoaded, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (slot.take()) {
            ATAdInfo info = slot.info();
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(255, 193, 7));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Show and dismissal fire at once inside show, unlike TopOn, which dismisses after the
            // countdown or a skip.
            listener.onAdShow(info);
            listener.onAdDismiss(info);
        }
    }
}
