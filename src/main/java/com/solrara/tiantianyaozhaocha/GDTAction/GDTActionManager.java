/*
 * Lazily creates one shared instance that starts the GDT action SDK with the action-set id and
 * secret key read from ChannelManager. It then logs fixed action names for app start, registration
 * and length of stay. init must come after ChannelManager.init, because unset keys come back as
 * empty strings.
 */
package com.solrara.tiantianyaozhaocha.GDTAction;

import android.app.Activity;

import com.qq.gdt.action.GDTAction;
import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;

/**
 * 广点通用户行为统计
 */
public class GDTActionManager {

    private static GDTActionManager instance;

    public static GDTActionManager getInstance() {
        if (instance == null) {
            instance = new GDTActionManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        GDTAction.init(activity.getApplicationContext(), ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.GDT_ACTION_SET_ID), ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.GDT_APP_SECRET_KEY));
    }

    public void onResume() {
        GDTAction.logAction("START_APP");
    }

    public void register() {
        GDTAction.logAction("REGISTER");
    }

    public void lengthOfStay() {
        GDTAction.logAction("LENGTH_OF_STAY");
    }
}
