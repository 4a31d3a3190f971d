/*
 * Wraps the HotCloud Tracking SDK behind one lazily created instance. init starts the SDK with the
 * app key from ChannelManager and ChannelConstants.CHANNEL_ID, and the other methods forward
 * registration, login, ad shows and ad clicks. Ad events always carry that same channel id; the
 * caller supplies the ad id and, for shows, a result string.
 */
package com.solrara.tiantianyaozhaocha.hotCloud;

import android.app.Application;

import com.reyun.tracking.sdk.Tracking;
import com.solrara.tiantianyaozhaocha.ChannelConstants;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;

/**
 * 热云统计
 */
public class HotCloudManager {

    private static HotCloudManager instance;

    public static HotCloudManager getInstance() {
        if (instance == null) {
            instance = new HotCloudManager();
        }
        return instance;
    }

    public void init(Application application) {
        Tracking.initWithKeyAndChannelId(application, ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.HOT_CLOUD_APP_KEY), ChannelConstants.CHANNEL_ID);
    }

    public void register(String account) {
        Tracking.setRegisterWithAccountID(account);
    }

    public void login(String account) {
        Tracking.setLoginSuccessBusiness(account);
    }

    public void adShow(String adId, String result) {
        Tracking.setAdShow(ChannelConstants.CHANNEL_ID, adId, result);
    }

    public void adClick(String adId) {
        Tracking.setAdClick(ChannelConstants.CHANNEL_ID, adId);
    }
}
