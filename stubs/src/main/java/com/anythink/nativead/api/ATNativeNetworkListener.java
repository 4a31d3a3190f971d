package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Part of the TopOn stand-in: native ad load events. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
