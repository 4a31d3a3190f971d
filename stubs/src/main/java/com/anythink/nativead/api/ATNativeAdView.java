package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Part of the TopOn stand-in: the container a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
