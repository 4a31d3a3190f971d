/*
 * Wraps one interstitial unit whose id comes from channel config under the interstitial key; init
 * creates it, sets its listeners and starts the first load. Each close triggers a reload, so a
 * later showInterstitial can find a ready ad. Each show is reported to HotCloudManager and to JS
 * with code 2012. ADFullVideoManager calls showInterstitial as its fallback when a full-screen
 * video fails to load.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solrara.Communication;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;

public class ADInterstitialManager {

    private static ADInterstitialManager instance;
    //头条广告位ID
    private String nowAdCode = "";
    //插屏广告
    ATInterstitial mInterstitialAd;

    public static ADInterstitialManager getInstance() {
        if(instance == null) {
            instance = new ADInterstitialManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout mLayout) {
        nowAdCode = ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_INTERSTITIAL_ID);
        // The ad object is created only here, so showInterstitial needs init to have run first.
        mInterstitialAd = new ATInterstitial(context, nowAdCode);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                HotCloudManager.getInstance().adShow(nowAdCode,"1");

                Communication.callJsMethod(2012, "");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Reloads after every close; failed loads are not retried in this class.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

        });
        mInterstitialAd.load();
    }

    public void showInterstitial(Activity activity) {
        // No readiness check or load happens here; it relies on a load having finished since init
        // or the last close.
        mInterstitialAd.show(activity);
    }
}
