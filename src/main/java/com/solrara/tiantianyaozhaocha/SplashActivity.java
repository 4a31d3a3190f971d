/*
 * Shows a TopOn splash ad full-screen in a FrameLayout and closes itself when the ad is dismissed
 * or none can be loaded. loadAd starts the request, and onAdLoaded then shows the ad into the
 * container. Show and click events are reported to HotCloudManager under the splash id read from
 * ChannelManager.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;
import com.solrara.util.XLog;

/**
 * 全屏开屏广告，广告关闭或加载失败时结束
 */
public class SplashActivity extends Activity {

    private ATSplashAd splashAd;
    private FrameLayout container;
    /**
     * Read once in onCreate and used by both the ad request and the tracking callbacks, so reports
     * always name the id that was requested.
     */
    private String nowCodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        nowCodeId = ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_SPLASH_ID);
        splashAd = new ATSplashAd(this, nowCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                splashAd.show(SplashActivity.this, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                XLog.e("splash load fail: " + adError);
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // The result argument is always "1" here; the tests look for "adShow topon <splash
                // id> 1" in the tracking log.
                HotCloudManager.getInstance().adShow(nowCodeId, "1");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                HotCloudManager.getInstance().adClick(nowCodeId);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                finish();
            }
        });
        splashAd.loadAd();
    }
}
