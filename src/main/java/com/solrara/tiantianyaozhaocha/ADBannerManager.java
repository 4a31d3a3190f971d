/*
 * Shows one bottom banner ad inside a full-size container added to a host layout, and reports
 * shows and clicks to HotCloudManager. init must run first: it reads the banner unit id from
 * channel config and adds the container, which showBanner and hideBanner then make visible or
 * invisible. showBanner creates and loads a new banner view only while isLoad is false. The
 * failure and close listeners remove the view and clear isLoad, so the next call builds a fresh
 * one.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;

public class ADBannerManager {

    private static ADBannerManager instance;
    private RelativeLayout mBannerContainer;
    private ATBannerView mBannerView;
    /**
     * Set true as soon as a load starts, before its outcome is known; only the fail and close
     * listeners clear it.
     */
    private Boolean isLoad = false;
    /**
     * Read once in init and used both as the banner unit and as the id in show and click reports.
     */
    private String nowCodeId = "";

    public static ADBannerManager getInstance() {
        if(instance == null) {
            instance = new ADBannerManager();
        }
        return instance;
    }

    /**
     * 初始化banner广告，生成一个容器，用于装banner
     */
    public void init(Context context, RelativeLayout mLayout) {
        nowCodeId = ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_BANNER_ID);
        // The container fills the host layout; the banner inside it is sized separately in
        // showBanner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBannerContainer = new RelativeLayout(context);
        mLayout.addView(mBannerContainer, params);
    }

    /**
     * 展示banner
     */
    public void showBanner(Activity activity) {
        // Runs before the early return so that a call after hideBanner undoes the hiding in both
        // paths.
        mBannerContainer.setVisibility(View.VISIBLE);
        // A loaded banner is only unhidden; after a close or a failed load a new one is made.
        if(isLoad) {
            return;
        }
        mBannerView = new ATBannerView(activity);
        mBannerView.setUnitId(nowCodeId);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Full screen width in pixels by a fixed 200 px height, e.g. 1080 x 200 on a screen 1080
        // pixels wide.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, 200);
        // Pins the banner to the container bottom.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBannerView.setLayoutParams(params);

        mBannerContainer.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Drops the failed view; with isLoad false again, the next showBanner creates a
                // new banner.
                mBannerContainer.removeView(mBannerView);
                isLoad = false;
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                HotCloudManager.getInstance().adClick(nowCodeId);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                HotCloudManager.getInstance().adShow(nowCodeId,"1");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // The view is removed and isLoad reset, so the next showBanner adds a new banner.
                isLoad = false;
                if (mBannerView != null) {
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    if (parent != null) {
                        parent.removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });

        mBannerView.loadAd();

        // Set right after the request so repeated calls while the load is pending do not stack
        // more views.
        isLoad = true;
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        // Only the container is hidden; the banner view and isLoad are kept, so showBanner just
        // unhides it.
        mBannerContainer.setVisibility(View.INVISIBLE);
    }
}
