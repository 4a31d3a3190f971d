/*
 * Lazily creates one shared instance that starts Umeng with the app key from ChannelManager and
 * the channel id, and remembers the activity given to init. Every later call passes that stored
 * activity to MobclickAgent, so init must come first. The activity and level events go out under
 * the event names "activity" and "level", with the caller's string as the value.
 */
package com.solrara.tiantianyaozhaocha.umeng;

import android.app.Activity;

import com.solrara.tiantianyaozhaocha.ChannelConstants;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计
 */
public class UmengManager {

    private static UmengManager instance;
    private Activity mActivity;

    public static UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        UMConfigure.init(activity, ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.UMENG_APP_KEY), ChannelConstants.CHANNEL_ID);
    }

    public void onResume() {
        MobclickAgent.onResume(mActivity);
    }

    public void onPause() {
        MobclickAgent.onPause(mActivity);
    }

    public void hitCustomEvent(String event) {
        MobclickAgent.onEvent(mActivity, event);
    }

    public void hitActivity(String activity) {
        MobclickAgent.onEvent(mActivity, "activity", activity);
    }

    public void hitLevel(String level) {
        MobclickAgent.onEvent(mActivity, "level", level);
    }
}
