/*
 * Manages one interstitial unit whose id is read from channel config under the full-video key; it
 * loads at init and reloads after each close. showVideo shows a ready ad at once, or else sets
 * isShowAd and loads so that the load listener shows the ad when it arrives. While a show is
 * pending (isLoading), a load failure falls back to ADInterstitialManager and sends JS code 2010.
 * Otherwise a failed load schedules a retry 11 seconds later, until tryLoadIndex reaches 10, and
 * showVideo resets that count.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solrara.Communication;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;

import java.util.TimerTask;

public class ADFullVideoManager {

    private static ADFullVideoManager instance;
    //头条广告位ID
    private String nowAdCode = "";
    //全屏视频广告
    ATInterstitial mInterstitialAd;
    //标记广告没有准备好时，加载完成后直接展示
    private Boolean isShowAd = false;
    //当前是否在等待全屏视频广告展示
    private Boolean isLoading = false;
    /**
     * Set by showVideo and used by the load and fail listeners; it stays null until the first
     * showVideo.
     */
    private Activity mActivity;
    //最大重试次数
    private int tryLoadCount = 10;
    //当前第几次重试
    private int tryLoadIndex = 0;

    public static ADFullVideoManager getInstance() {
        if(instance == null) {
            instance = new ADFullVideoManager();
        }
        return instance;
    }

    public void init(Context context, RelativeLayout mLayout) {
        nowAdCode = ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_FULL_VIDEO_ID);
        loadVideo(context);
    }

    /**
     * Each call builds a new ad object and listener, while isShowAd, isLoading and the retry count
     * carry over in fields.
     */
    public void loadVideo(Context context) {
        //创建全屏视频广告
        mInterstitialAd = new ATInterstitial(context, nowAdCode);
        //设置广告监听
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            //广告加载成功
            @Override
            public void onInterstitialAdLoaded() {

                //等待展示时，加载完成后直接播放
                if(isShowAd) {
                    // Re-checked so show runs only on a ready ad; otherwise isShowAd stays set for
                    // the next load.
                    if(mInterstitialAd.isAdReady()) {
                        isShowAd = false;
                        mInterstitialAd.show(mActivity);
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failure while a show is pending ends that request at once, with the
                // interstitial fallback instead of a retry.
                if(isLoading) {
                    isLoading = false;
                    //全屏视频加载失败时改为展示插屏广告
                    ADInterstitialManager.getInstance().showInterstitial(mActivity);
                    //通知JS，加载广告失败
                    Communication.callJsMethod(2010, "");
                    isShowAd = false;
                } else {
                    //检查广告是否被加载，如果重试次数超过10次就取消尝试
                    if (!mInterstitialAd.isAdReady() && tryLoadIndex < tryLoadCount) {
                        //每次加载失败，在11秒后自动重试
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                //再次检查广告加载情况
                                if (!isLoading && !mInterstitialAd.isAdReady()) {
                                    // The check just above skips the retry if a show became
                                    // pending or an ad loaded during the 11 s wait. The count
                                    // rises only for retries that actually start, so after ten
                                    // failed retries it is 10 and no more are scheduled. TimerTask
                                    // serves here only as a Runnable for the Handler.
                                    tryLoadIndex++;
                                    mInterstitialAd.load();
                                }
                            }
                        };
                        // The retry runs on the main thread, like the listener and showVideo.
                        new Handler(Looper.getMainLooper()).postDelayed(task, 1000 * 11);
                    }
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // Clearing the pending flag makes a later load failure retry instead of falling
                // back.
                isLoading = false;

                HotCloudManager.getInstance().adShow(nowAdCode,"1");

                Communication.callJsMethod(2011, "");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Reloads right after close so that the next showVideo can find a ready ad.
                mInterstitialAd.load();
                //通知JS 广告已被关闭，不管广告是否完整播放
                Communication.callJsMethod(2007, "");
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

    public void showVideo(Activity activity) {
        mActivity = activity;
        // Marks a show as pending until onInterstitialAdShow or a load failure clears it.
        isLoading = true;
        // Each show request gets a fresh budget of 10 retries.
        tryLoadIndex = 0;
        if(mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            isShowAd = true;
            // Because isShowAd is set, the load listener shows the ad once it arrives.
            mInterstitialAd.load();
        }
    }
}
