/*
 * Compile-time settings: debug and SDK switches, the channel id sent to JavaScript at login, its
 * sub id, and the WeChat credentials.
 */
package com.solrara.tiantianyaozhaocha;

public interface ChannelConstants {

    // 是否调试模式，对错误信息的提示
    boolean IS_DEBUG = false;

    // 是否开启Talkingdata SDK
    boolean ENABLE_TALKINGDATA = false;

    boolean SHOW_VIDEO = true;

    String CHANNEL_ID = "topon";
    String CHANNEL_SUB_ID = "tencent";

    // 微信开放平台唯一标识
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

}
