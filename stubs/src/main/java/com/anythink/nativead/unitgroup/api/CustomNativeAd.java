package com.anythink.nativead.unitgroup.api;

import android.view.View;

/** Part of the TopOn stand-in: the material of a self-rendered native ad. */
public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    private final String iconImageUrl;
    private final String mainImageUrl;
    private final String adFrom;

    public CustomNativeAd(String title, String descriptionText, String callToActionText,
                          String iconImageUrl, String mainImageUrl, String adFrom) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
        this.adFrom = adFrom;
    }

    /** No video or express view: the renderer draws the images itself. */
    public View getAdMediaView(Object... objects) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }
}
