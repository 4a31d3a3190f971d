package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Part of the TopOn stand-in: the close button of a native ad. */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo);
}
