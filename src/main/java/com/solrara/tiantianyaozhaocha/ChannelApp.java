/*
 * Application entry that loads the channel configuration, then starts the ad and networking SDKs
 * when the process is created. ChannelManager is initialised first because the TopOn id and key
 * passed to ATSDK.init are read from it. The China handler then asks for permissions if needed,
 * and xUtils, which DownloadApk uses, is set up last.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Application;
import android.content.Context;

import com.anythink.china.api.ATChinaSDKHandler;
import com.anythink.core.api.ATSDK;
import com.solrara.CommonApp;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.solrara.util.XLog;

import org.xutils.x;

public class ChannelApp extends CommonApp {

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * @desciption 初始化Context
     */
    public static void init(Context context) {

        ChannelManager.getInstance().init();

        XLog.d("ChannelApp init channel main: " + ChannelConstants.CHANNEL_ID + "  sub: " + ChannelConstants.CHANNEL_SUB_ID);
        initTalkingData(context, ChannelConstants.CHANNEL_ID);
        ATSDK.setNetworkLogDebug(false);

        ATSDK.integrationChecking(context);
        ATSDK.init(context,ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_ID), ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_KEY));

        ATChinaSDKHandler atChinaSDKHandler = new ATChinaSDKHandler();
        atChinaSDKHandler.requestPermissionIfNecessary(context);

        // The cast requires an Application context; onCreate passes this.
        x.Ext.init((Application) context);
    }
}
