package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdSlot;

/**
 * Part of the TopOn stand-in: a banner that, once loaded, is a plain grey strip, and reports its
 * show when it is attached to a window.
 */
public class ATBannerView extends FrameLayout {
    private ATAdSlot slot = new ATAdSlot("");
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        slot = new ATAdSlot(unitId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // No auto-refresh here: onBannerAutoRefreshed and onBannerAutoRefreshFail never fire,
        // unlike TopOn, which can refresh a loaded banner.
        slot.load(() -> {
            setBackgroundColor(Color.LTGRAY);
            listener.onBannerLoaded();
            if (isAttachedToWindow()) {
                listener.onBannerShow(slot.info());
            }
        }, listener::onBannerFailed);
    }
}
