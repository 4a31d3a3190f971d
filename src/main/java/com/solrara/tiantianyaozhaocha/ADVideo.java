/*
 * Wraps one rewarded video ad and reports its lifecycle to JS through Communication codes: 2008 on
 * play start, 2002 on reward, and 2003 when a load fails during a show or playback fails.
 * showVideo is refused while isShowing is set; otherwise it shows a ready ad, or sets isShowAd and
 * loads so that the load listener shows the ad. The fail listener branches on isShowing: during a
 * show it reports the failure, otherwise it schedules a retry, and in both cases it then clears
 * isShowing. Shows and clicks also go to HotCloudManager.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.solrara.Communication;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;

import java.util.TimerTask;

/**
 * One rewarded video unit. It loads on init, reloads after each close, and retries failed loads
 * every 11 seconds on the main thread, up to 10 times per show request.
 */
public class ADVideo {
    //头条广告位ID
    private String nowAdCode = "";
    //激励视频广告
    private ATRewardVideoAd mRewardVideoAd;
    //标记广告没有准备好时，加载完成后直接展示
    private Boolean isShowAd = false;
    //当前激励视频广告是否在展示中
    private Boolean isShowing = false;
    private Activity mActivity;
    /**
     * Kept from init and reused by each loadVideo call to create the ad.
     */
    private Context mContext;
    //最大重试次数
    private int tryLoadCount = 10;
    //当前第几次重试
    private int tryLoadIndex = 0;

    public void init(Context context, String nowAdCode) {
        mContext = context;
        // The unit id is read from channel config under the reward-video key.
        this.nowAdCode = ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_REWARD_VIDEO_ID);
        loadVideo();
    }

    public void loadVideo() {
        // Each call builds a new ad object and listener; the flags and the retry count persist in
        // fields.
        mRewardVideoAd = new ATRewardVideoAd(mContext, nowAdCode);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            //广告加载成功
            @Override
            public void onRewardedVideoAdLoaded() {
                //等待展示时，加载完成后直接播放
                if(isShowAd) {
                    // Shows only a ready ad; otherwise isShowAd stays set for the next load.
                    if(mRewardVideoAd.isAdReady()) {
                        isShowAd = false;
                        mRewardVideoAd.show(mActivity);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //展示中加载失败就通知JS
                if(isShowing) {
                    // A failure during a show request is reported and not retried; the next
                    // showVideo starts a new load if no ad is ready.
                    Communication.callJsMethod(2003, "");
                    isShowAd = false;
                } else {
                    //检查广告是否被加载，如果重试次数超过10次就取消尝试
                    if (!mRewardVideoAd.isAdReady() && tryLoadIndex < tryLoadCount) {
                        //每次加载失败，在11秒后自动重试
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                //再次检查广告加载情况
                                if (!isShowing && !mRewardVideoAd.isAdReady()) {
                                    // Only retries that actually start are counted, so ten failed
                                    // retries, about 110 seconds after the first failure, leave it
                                    // at 10 and scheduling stops.
                                    tryLoadIndex++;
                                    mRewardVideoAd.load();
                                }

                            }
                        };
                        // Posted to the main looper; TimerTask serves here only as a Runnable,
                        // with no Timer.
                        new Handler(Looper.getMainLooper()).postDelayed(task, 1000 * 11);
                    }
                }
                // Cleared after either branch, so a failed show request leaves showVideo free for
                // another try.
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                //通知JS，激励视频开始播放
                Communication.callJsMethod(2008, "");
                HotCloudManager.getInstance().adShow(nowAdCode,"1");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //重置播放中标记
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // A playback failure is reported like a failed load, and showVideo can run again.
                Communication.callJsMethod(2003, "");
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //重置播放中标记
                isShowing = false;

                // Reloading after every close keeps one ad prepared for the next showVideo.
                mRewardVideoAd.load();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                //通知JS广告可以结算
                Communication.callJsMethod(2002, "");
                //重置播放中标记
                isShowing = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                HotCloudManager.getInstance().adClick(nowAdCode);
            }
        });
        mRewardVideoAd.load();
    }

    public void showVideo(Activity activity ) {
        // Blocks a second request while one is pending or playing.
        if(isShowing) {
            return;
        }
        isShowing = true;
        mActivity = activity;
        // Each accepted request restores the full retry budget for later background loads.
        tryLoadIndex = 0;
        if(mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        } else {
            isShowAd = true;
            mRewardVideoAd.load();
        }
    }
}
