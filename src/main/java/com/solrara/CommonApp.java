/*
 * Holds a static helper that starts TalkingData with the app id from ChannelManager and the given
 * channel. When ChannelConstants.ENABLE_TALKINGDATA is false, it only logs the channel.
 */
package com.solrara;

import android.app.Application;
import android.content.Context;

import com.solrara.tiantianyaozhaocha.ChannelConstants;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.util.XLog;
import com.tendcloud.tenddata.TalkingDataGA;

public class CommonApp extends Application {
    /**
     * @desciption 初始化TalkingData，ChannelConstants.ENABLE_TALKINGDATA 关闭时只记日志
     */
    public static void initTalkingData(Context context, String channel) {
        if (ChannelConstants.ENABLE_TALKINGDATA) {
            // ChannelManager.init must have run first, or the app id read here is an empty string.
            TalkingDataGA.init(context, ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TALKING_DATA_APP_ID), channel);
        } else {
            XLog.d("TalkingData disabled, channel: " + channel);
        }
    }
}
