package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSlot;

/**
 * Part of the TopOn stand-in: showing a ready video gives play start, reward, play end, then close.
 */
public class ATRewardVideoAd {
    private final ATAdSlot slot;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        slot = new ATAdSlot(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        slot.load(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() {
        return slot.isReady();
    }

    public void show(Activity activity) {
        if (slot.take()) {
            ATAdInfo info = slot.info();
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
