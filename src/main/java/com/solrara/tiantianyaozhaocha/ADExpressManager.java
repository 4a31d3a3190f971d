/*
 * Renders one native feed ad into a frame container that is inflated from a layout and added to a
 * host layout. init picks the unit id from the channel sub id, adds the container and starts a
 * request through initNativeAd. showNativeAd later takes the ready ad, renders it with
 * NativeDemoRender, prepares it and adds it to the container, and hideNativeAd hides the
 * container. padding and containerHeight are computed in initNativeAd and reused by showNativeAd,
 * so init must run before any show. Impressions and clicks are reported to HotCloudManager under
 * the current unit id.
 */
package com.solrara.tiantianyaozhaocha;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;
import com.solrara.tiantianyaozhaocha.topon.R;
import com.solrara.util.XLog;

import java.util.HashMap;
import java.util.Map;

public class ADExpressManager {

    //头条广告位ID
    private String nowCodeId = "b5f8011052a343";
    private NativeAd mNativeAd;
    //个人定义的容器
    private RelativeLayout mLayout;
    private FrameLayout mFrameLayout;
    private ATNative atNatives;
    private ATNativeAdView anyThinkNativeAdView;
    private int padding;
    private int containerHeight;
    private static ADExpressManager instance;

    public static ADExpressManager getInstance() {
        if(instance == null) {
            instance = new ADExpressManager();
        }
        return instance;
    }

    /**
     * 初始化信息流广告，生成一个容器，用于装信息流的广告模版
     */
    public void init(Context context, RelativeLayout mLayout) {

        this.mLayout = mLayout;
        // 确定渠道
        switch (ChannelConstants.CHANNEL_SUB_ID) {
            // Only these two sub ids change the unit id; any other value keeps the current one.
            case "bytedance":
                nowCodeId = "b5f8011052a343";
                break;
            case "mintegral":
                nowCodeId = "b5f8fa33c57a96";
                break;
        }
        //初始化容器，用于装信息流的广告模版
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_express, null);
        mFrameLayout = rootView.findViewById(R.id.express_container);
        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        slp.bottomMargin=0;
        mLayout.addView(rootView, slp);

        //初始化广告请求接口
        initNativeAd(context);
    }

    /**初始化广告并发起请求*/
    public void initNativeAd(Context context) {
        //空的加载回调监听
        ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
            }
        };
        //获取广告请求接口
        atNatives = new ATNative(context, nowCodeId, networkListener);
        if (atNatives != null) {
            // Both are computed once here and reused by showNativeAd: 10 dp of padding and a 280
            // dp height, e.g. 28 px and 770 px at density 2.75.
            padding = dip2px(context,10);
            containerHeight = dip2px(context,280);
            int w = context.getResources().getDisplayMetrics().widthPixels - padding * 2;
            int h = containerHeight - padding * 2;

            Map<String, Object> localExtra = new HashMap<>();
            // Fixed size hints are handed to the SDK as local extras before the request is made.
            localExtra.put("key_width", 760);
            localExtra.put("key_height", 640);
            atNatives.setLocalExtra(localExtra);
            //这里发起请求并注册监听
            atNatives.makeAdRequest();
        }
    }

    //这里获取准备好的广告数据渲染并添加到容器里
    public void showNativeAd(Context context){
        // Nothing can be shown until initNativeAd has created the request object.
        if (atNatives == null) {
            return;
        }
        //获取广告物料的模版装载接口
        NativeAd nativeAd = atNatives.getNativeAd();
        // With no ready ad, only the container is made visible below; no new request is made here.
        if (nativeAd != null) {
            NativeDemoRender nativeDemoRender = new NativeDemoRender(context);
            // Kept in a field so that the listeners and the later prepare call act on this same
            // ad.
            mNativeAd = nativeAd;
            //ATNativeAdView 创建的就是广告装载容器
            anyThinkNativeAdView = new ATNativeAdView(context);
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    HotCloudManager.getInstance().adShow(nowCodeId,"1");
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    HotCloudManager.getInstance().adClick(nowCodeId);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                }
            });
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    // Closing removes only this ad view from whatever parent holds it; the
                    // container itself stays visible.
                    if (atNativeAdView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) atNativeAdView.getParent();
                        parent.removeView(atNativeAdView);
                    }
                }
            });

            // A view that fails to render is neither prepared nor added.
            try {
                //渲染广告视图
                mNativeAd.renderAdView(anyThinkNativeAdView,nativeDemoRender);
            } catch (Exception e) {
                XLog.e("renderAdView failed " + e);
                return;
            }

            // Padding sits inside the view, so the content area is the container height minus
            // twice the padding.
            anyThinkNativeAdView.setPadding(padding, padding, padding, padding);
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            // Full screen width by the container height computed in initNativeAd.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, containerHeight);

            //官方开始进行数据装载
            mNativeAd.prepare(anyThinkNativeAdView,nativeDemoRender.getClickView(),null);
            //添加到容器
            mFrameLayout.addView(anyThinkNativeAdView, params);

        }
        // Runs whether or not an ad was added, so the container is shown even when it is empty.
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    /**隐藏信息流容器*/
    public void hideNativeAd() {
        // Hides without removing the ad views, so showNativeAd can keep adding to the same
        // container later.
        mFrameLayout.setVisibility(View.INVISIBLE);
    }

    /**dp转px*/
    public int dip2px(Context context, float dpValue) {
        // The result is rounded by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
