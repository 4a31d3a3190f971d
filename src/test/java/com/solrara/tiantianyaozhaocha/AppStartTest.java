/*
 * Checks, through logs and the view tree, that one app start via GameTestBase initialises
 * everything. At the application level that means channel config, the TopOn SDK and xUtils; once
 * MainActivity runs, it means analytics, preloaded ads, the express container and WeChat
 * registration.
 */
package com.solrara.tiantianyaozhaocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrara.tiantianyaozhaocha.channel.ChannelConfigKey;
import com.solrara.tiantianyaozhaocha.channel.ChannelManager;

import org.junit.Test;
import org.xutils.x;

public class AppStartTest extends GameTestBase {

    @Test
    public void startInitialisesChannelSdksAdsAndWeChat() {
        // Application: channel config, TopOn, xUtils.
        assertEquals("YOUR_TOPON_APP_ID", ChannelManager.getInstance().getChannelDataByKey(ChannelConfigKey.TOP_ON_ID));
        assertTrue(logged("ATSDK", "init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        assertEquals(activity.getApplication(), x.app());
        // MainActivity: analytics, ad managers (their loads answered), WeChat, lifecycle.
        assertTrue(logged("Tracking", "init appKey=YOUR_HOT_CLOUD_APP_KEY channel=topon"));
        assertTrue(logged("Umeng", "onResume MainActivity"));
        assertTrue(logged("GDTAction", "logAction START_APP"));
        assertTrue(logged("ATSDK", "load YOUR_TOPON_FULL_VIDEO_ID loaded"));
        assertTrue(logged("ATSDK", "load YOUR_TOPON_INTERSTITIAL_ID loaded"));
        // This is the same id the express tests find in the ad title and in the tracking log.
        assertTrue(logged("ATSDK", "load b5f8011052a343 loaded"));
        assertNotNull(activity.findViewById(com.solrara.tiantianyaozhaocha.topon.R.id.express_container));
        // Start registers a receiver for WeChat's refresh action on the application, which is
        // found through the shadow's receiver list.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "register"));
    }
}
