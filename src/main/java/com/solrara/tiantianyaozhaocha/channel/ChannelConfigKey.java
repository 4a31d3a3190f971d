/*
 * Names the keys under which ChannelManager stores per-channel settings: TopOn app credentials and
 * ad ids, plus app keys and ids for the analytics SDKs. Each constant's value is its own name, so
 * a key reads the same in code and in the map.
 */
package com.solrara.tiantianyaozhaocha.channel;

/**
 * 渠道配置项的键
 */
public class ChannelConfigKey {
    // TopOn
    public static final String TOP_ON_ID = "TOP_ON_ID";
    public static final String TOP_ON_KEY = "TOP_ON_KEY";
    public static final String TOP_ON_BANNER_ID = "TOP_ON_BANNER_ID";
    public static final String TOP_ON_INTERSTITIAL_ID = "TOP_ON_INTERSTITIAL_ID";
    public static final String TOP_ON_FULL_VIDEO_ID = "TOP_ON_FULL_VIDEO_ID";
    public static final String TOP_ON_REWARD_VIDEO_ID = "TOP_ON_REWARD_VIDEO_ID";
    public static final String TOP_ON_SPLASH_ID = "TOP_ON_SPLASH_ID";
    // 统计SDK
    public static final String UMENG_APP_KEY = "UMENG_APP_KEY";
    public static final String HOT_CLOUD_APP_KEY = "HOT_CLOUD_APP_KEY";
    public static final String OCEAN_APP_ID = "OCEAN_APP_ID";
    public static final String GDT_ACTION_SET_ID = "GDT_ACTION_SET_ID";
    public static final String GDT_APP_SECRET_KEY = "GDT_APP_SECRET_KEY";
    public static final String TALKING_DATA_APP_ID = "TALKING_DATA_APP_ID";
}
