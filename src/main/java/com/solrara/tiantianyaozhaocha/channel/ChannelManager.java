/*
 * Keeps the channel's settings as a string map in one lazily created instance. init fills every
 * key in ChannelConfigKey, and the SDK managers read their ids through getChannelDataByKey, so
 * init has to run before any of them starts. Calling init again overwrites the same entries with
 * the same values.
 */
package com.solrara.tiantianyaozhaocha.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道配置，init 填入本渠道(topon)的参数
 */
public class ChannelManager {

    private static ChannelManager instance;
    /**
     * Empty until init runs, so any read before then returns an empty string.
     */
    private Map<String, String> channelData = new HashMap<>();

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public void init() {
        channelData.put(ChannelConfigKey.TOP_ON_ID, "YOUR_TOPON_APP_ID");
        channelData.put(ChannelConfigKey.TOP_ON_KEY, "YOUR_TOPON_APP_KEY");
        channelData.put(ChannelConfigKey.TOP_ON_BANNER_ID, "YOUR_TOPON_BANNER_ID");
        channelData.put(ChannelConfigKey.TOP_ON_INTERSTITIAL_ID, "YOUR_TOPON_INTERSTITIAL_ID");
        channelData.put(ChannelConfigKey.TOP_ON_FULL_VIDEO_ID, "YOUR_TOPON_FULL_VIDEO_ID");
        channelData.put(ChannelConfigKey.TOP_ON_REWARD_VIDEO_ID, "YOUR_TOPON_REWARD_VIDEO_ID");
        channelData.put(ChannelConfigKey.TOP_ON_SPLASH_ID, "YOUR_TOPON_SPLASH_ID");
        channelData.put(ChannelConfigKey.UMENG_APP_KEY, "YOUR_UMENG_APP_KEY");
        channelData.put(ChannelConfigKey.HOT_CLOUD_APP_KEY, "YOUR_HOT_CLOUD_APP_KEY");
        channelData.put(ChannelConfigKey.OCEAN_APP_ID, "YOUR_OCEAN_APP_ID");
        channelData.put(ChannelConfigKey.GDT_ACTION_SET_ID, "YOUR_GDT_ACTION_SET_ID");
        channelData.put(ChannelConfigKey.GDT_APP_SECRET_KEY, "YOUR_GDT_APP_SECRET_KEY");
        channelData.put(ChannelConfigKey.TALKING_DATA_APP_ID, "YOUR_TALKING_DATA_APP_ID");
    }

    /**
     * 没有配置的键返回空字符串
     */
    public String getChannelDataByKey(String key) {
        String value = channelData.get(key);
        // A key that was never put, or any key read before init, yields "" rather than null.
        // Callers can therefore pass the value straight into SDK init calls.
        return value == null ? "" : value;
    }
}
