package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSlot;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Part of the TopOn stand-in: showing a ready video gives play failed while {@link ATSDK#playFail},
 * else play start, reward, play end, then close.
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
            if (ATSDK.playFail) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4002", "play failed"), info);
                return;
            }
            // Every event fires synchronously inside show; TopOn reports them as the video plays,
            // with reward and close after it.
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
