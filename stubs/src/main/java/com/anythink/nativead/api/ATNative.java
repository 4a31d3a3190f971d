package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdSlot;

import java.util.Map;

/** Part of the TopOn stand-in: a native placement; a loaded ad is handed out once. */
public class ATNative {
    private final Context context;
    private final ATAdSlot slot;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.slot = new ATAdSlot(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // Extras are only logged; TopOn passes them into the request, such as a wanted ad size.
        Log.d("ATSDK", "native localExtra " + localExtra);
    }

    public void makeAdRequest() {
        slot.load(() -> {
            nativeAd = new NativeAd(context, slot.info());
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
