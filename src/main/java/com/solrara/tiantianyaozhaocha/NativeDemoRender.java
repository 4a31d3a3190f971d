/*
 * Renders a TopOn native ad into one reusable layout and records which views should respond to
 * clicks. createView inflates the layout once and detaches it from any earlier parent, so the same
 * view can be handed out again. renderAdView then clears every field before filling it. Template
 * (express) ads get only their media view, while self-rendered ads fill the icon, image, title,
 * description, button and source. getClickView exposes the click list built by the last render.
 */
package com.solrara.tiantianyaozhaocha;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.solrara.tiantianyaozhaocha.topon.R;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    /**
     * Views registered as clickable by the last renderAdView. The list is cleared at each render
     * and left empty for express ads.
     */
    List<View> mClickView = new ArrayList<View>();
    View mDevelopView;

    int mNetworkType;

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {

        // Inflated once with a null parent and reused across all later calls.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = networkType;
        // A view can have only one parent, so re-adding it without this removal would throw
        // IllegalStateException.
        if (mDevelopView.getParent() != null) { // 此父View需要移除
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    /**
     * use customNativeAd to Render nativeView and add View
     * <p>
     * DO NOT change layout settings!
     *
     * @param customNativeAd
     */
    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        mClickView.clear();
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView contentView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        TextView adFromView = view.findViewById(R.id.native_ad_from);

        FrameLayout contentImageArea = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout imageView = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoView = view.findViewById(R.id.native_ad_logo);

        // Fields are reset first because the view is reused, so no text or image from a previous
        // ad carries into this one.
        titleView.setText("");
        contentView.setText("");
        ctaView.setText("");

        adFromView.setText("");
        titleView.setText("");
        contentImageArea.removeAllViews();
        imageView.removeAllViews();
        logoView.setImageDrawable(null);

        // The media view is sized to the area's current width, which is 0 if the area has not been
        // laid out yet.
        View mediaView = customNativeAd.getAdMediaView(contentImageArea, contentImageArea.getWidth());

        // Express ads hide all self-render views and show only the media view at wrap-content
        // height. mediaView is dereferenced without a null check, so such ads must supply one.
        if (customNativeAd.isNativeExpress()) {//Self-Rendering view of native ad template ad
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            if (mediaView.getParent() != null) { // 此父View需要移除
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }

        titleView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        //custom your native ad layout
        View iconView = customNativeAd.getAdIconView();
        ATNativeImageView iconImageView = new ATNativeImageView(mContext);
        // With no SDK icon view, an ATNativeImageView loads the icon URL and is made clickable. An
        // SDK-provided icon view is added but is not put in the click list.
        if (iconView == null) { // if no icon view, get iconImage
            imageView.addView(iconImageView);
            iconImageView.setImage(customNativeAd.getIconImageUrl());
            mClickView.add(iconImageView);
        } else {
            imageView.addView(iconView);
        }

        //set adLogo
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            logoView.setImage(customNativeAd.getAdChoiceIconUrl());
        }

        if (mediaView != null) {
            if (mediaView.getParent() != null) { // view may has parent view, must have be removed if need add to other view form mainview.
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else { // get main image
            // Fallback when the ad has no media view: the main image fills the area and joins the
            // click list.
            ATNativeImageView mainImageView = new ATNativeImageView(mContext);
            mainImageView.setImage(customNativeAd.getMainImageUrl());
            FrameLayout.LayoutParams mainImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainImageView.setLayoutParams(mainImageParams);
            contentImageArea.addView(mainImageView, mainImageParams);
            mClickView.add(mainImageView);
        }

        //set title
        titleView.setText(customNativeAd.getTitle());

        //set description
        contentView.setText(customNativeAd.getDescriptionText());

        //set cta button
        ctaView.setText(customNativeAd.getCallToActionText());

        //set adFrom
        if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
            // The source label shows only when getAdFrom is non-empty; otherwise the view is
            // hidden.
            adFromView.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
            adFromView.setVisibility(View.VISIBLE);
        } else {
            adFromView.setVisibility(View.GONE);
        }

        // Title, description and button are always clickable for self-rendered ads.
        mClickView.add(titleView);
        mClickView.add(contentView);
        mClickView.add(ctaView);
    }

    /**
     * Returns the live list rather than a copy, so the next renderAdView changes what callers
     * hold.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
