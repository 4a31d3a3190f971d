/*
 * Starts the AppLog SDK with the Ocean app id from ChannelManager and ChannelConstants.CHANNEL_ID,
 * then records fixed "register" and "login" events through a lazily created shared instance. It
 * keeps no other state.
 */
package com.solrara.tiantianyaozhaocha.ocean;

import android.app.Activity;

import com.bytedance.applog.AppLog;
import com.solrara.tiantianyaozhaocha.ChannelConstants;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;

/**
 * 巨量引擎(头条)统计
 */
public class OceanManager {

    private static OceanManager instance;

    public static OceanManager getInstance() {
        if (instance == null) {
            instance = new OceanManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        AppLog.init(activity.getApplicationContext(), ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.OCEAN_APP_ID), ChannelConstants.CHANNEL_ID);
    }

    public void register() {
        AppLog.onEventV3("register");
    }

    public void login() {
        AppLog.onEventV3("login");
    }
}
