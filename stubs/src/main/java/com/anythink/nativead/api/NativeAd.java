package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * Part of the TopOn stand-in: one loaded native ad, drawn by the app's renderer with a plain
 * self-rendered (non-express) {@link CustomNativeAd}.
 */
public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private final CustomNativeAd customNativeAd;
    private ATNativeEventListener eventListener;

    NativeAd(Context context, ATAdInfo info) {
        this.context = context;
        this.info = info;
        this.customNativeAd = new CustomNativeAd("Ad of " + info, "A stand-in native ad",
                "Open", "icon.png", "main.png", "TopOn");
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * The listener is dropped, so onAdCloseButtonClick never fires here, unlike TopOn, which calls
     * it when the close button is tapped.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(context, 0);
        renderer.renderAdView(adView, customNativeAd);
        view.removeAllViews();
        view.addView(adView);
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        eventListener.onAdImpressed(view, info);
    }
}
