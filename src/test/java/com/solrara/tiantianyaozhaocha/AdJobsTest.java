/*
 * Drives the ad calls the game makes through ChannelAction and checks what ends up on screen, in
 * the tracking log and at the JS receiver, starting each test from a fresh app via GameTestBase.
 * The ATSDK flags noFill and playFail make loads or playback fail, and idle runs posted
 * main-thread work so that ad callbacks land before the assertions.
 */
package com.solrara.tiantianyaozhaocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.solrara.tiantianyaozhaocha.topon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AdJobsTest extends GameTestBase {

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void bannerShowsLoadedBannerAndHides() {
        // show_1 attaches one ATBannerView, and idle lets its load callback run before the content
        // tree is searched.
        game().bannerControl("show_1");
        idle();
        List<ATBannerView> banners = find(content(), ATBannerView.class, new ArrayList<>());
        assertEquals(1, banners.size());
        assertTrue(logged("Tracking", "adShow topon YOUR_TOPON_BANNER_ID 1"));
        View container = (View) banners.get(0).getParent();
        // Hiding makes the banner's parent invisible. The later show makes it visible again and
        // reuses the same banner, so the count stays 1.
        game().bannerControl("hide_1");
        assertEquals(View.INVISIBLE, container.getVisibility());
        game().bannerControl("show_1");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, find(content(), ATBannerView.class, new ArrayList<>()).size());
    }

    @Test
    public void expressRendersNativeAdAndHides() {
        // Express and interstitial ads need the phone-state and storage permissions; the next test
        // shows that both calls do nothing without them.
        grantAdPermissions();
        game().expressControl("show_1");
        View express = activity.findViewById(R.id.express_container);
        List<ATNativeAdView> ads = find(express, ATNativeAdView.class, new ArrayList<>());
        assertEquals(1, ads.size());
        TextView title = ads.get(0).findViewById(R.id.native_ad_title);
        // The native ad's title carries the same id string that the tracking log names for this
        // ad.
        assertTrue(title.getText().toString().contains("b5f8011052a343"));
        assertTrue(logged("Tracking", "adShow topon b5f8011052a343 1"));
        game().expressControl("hide_1");
        assertEquals(View.INVISIBLE, express.getVisibility());
    }

    @Test
    public void withoutPermissionsExpressAndInterstitialDoNothing() {
        game().expressControl("show_1");
        game().showInterstitial();
        assertTrue(find(content(), ATNativeAdView.class, new ArrayList<>()).isEmpty());
        assertTrue(js.isEmpty());
    }

    @Test
    public void rewardedVideoPlaysAndRewardsOrReportsFailedLoad() {
        // "load_a|b" loads two videos and only a is shown. Each entry is the code, a space, then
        // the data, so empty data is recorded as "2008 ".
        game().videoControl("load_a|b");
        idle();
        game().videoControl("show_a");
        assertEquals(Arrays.asList("2008 ", "2002 "), js);
        idle();

        js.clear();
        // With noFill set, the load of c fails and showing it yields only 2003.
        ATSDK.noFill = true;
        game().videoControl("load_c");
        game().videoControl("show_c");
        idle();
        assertEquals(Arrays.asList("2003 "), js);
    }

    @Test
    public void rewardedVideoFailingInPlaybackIsReportedAndCanShowAgain() {
        game().videoControl("load_a");
        idle();
        // playFail makes the first show report 2003. Once the flag is cleared, the same video a
        // shows again with the normal pair, so a failed playback leaves it showable.
        ATSDK.playFail = true;
        game().videoControl("show_a");
        assertEquals(Arrays.asList("2003 "), js);
        ATSDK.playFail = false;
        game().videoControl("show_a");
        idle();
        assertEquals(Arrays.asList("2003 ", "2008 ", "2002 "), js);
    }

    @Test
    public void fullVideoShowsOrFallsBackToInterstitial() {
        game().fullvideoControl("show_1");
        assertEquals(Arrays.asList("2011 ", "2007 "), js);
        // The next full video is still loading when the game asks again, and that load fails.
        ATSDK.noFill = true;
        game().fullvideoControl("show_1");
        idle();
        // The second request falls back to an interstitial, adding 2012 and then 2010 after the
        // first show's 2011 and 2007.
        assertEquals(Arrays.asList("2011 ", "2007 ", "2012 ", "2010 "), js);
    }

    @Test
    public void interstitialShows() {
        grantAdPermissions();
        game().showInterstitial();
        assertEquals(Arrays.asList("2012 "), js);
    }

    @Test
    public void videoReadyNeedsPermissions() {
        assertFalse(game().isVideoReady());
        // Without permissions, isVideoReady returns false, shows a storage toast, opens this app's
        // page in system settings and finishes the activity.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("存储空间"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.solrara.tiantianyaozhaocha", settings.getDataString());
        assertTrue(activity.isFinishing());

        grantAdPermissions();
        assertTrue(game().isVideoReady());
    }

    @Test
    public void splashShowsAdThenFinishesAndFinishesOnNoFill() {
        game().splashShow();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a real SplashActivity. With fill, the ad is tracked
        // and the activity finishes after idle; with noFill, it finishes without a show.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        assertTrue(logged("Tracking", "adShow topon YOUR_TOPON_SPLASH_ID 1"));
        assertTrue(splash.isFinishing());

        ATSDK.noFill = true;
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        assertTrue(splash.isFinishing());
    }
}
