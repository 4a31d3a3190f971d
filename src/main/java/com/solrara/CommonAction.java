/*
 * Defines the calls the game's JS layer makes into the app, and in this base class each one only
 * logs its name and argument until a channel subclass replaces it. initWithActivity stores the
 * activity in the static mContext, and restartGame later uses that field, so initWithActivity must
 * run first. Until overridden, isVideoReady answers false and getUserInfo answers an empty string.
 */
package com.solrara;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.solrara.util.XLog;

/**
 * 游戏JS调用的接口，各渠道的 ChannelAction 继承并实现
 */
public class CommonAction {

    /**
     * Static, so every instance and subclass shares the one activity last passed to
     * initWithActivity. It stays null until that call.
     */
    protected static Activity mContext;

    public void initWithActivity(Activity activity, RelativeLayout layout) {
        mContext = activity;
        XLog.d("initWithActivity");
    }

    public void onGameStart(Activity activity, RelativeLayout layout) {
        XLog.d("onGameStart");
    }

    public void platformLogin() {
        XLog.d("platformLogin");
    }

    public void callJSLogin() {
        XLog.d("callJSLogin");
    }

    public void onQuit(Activity activity) {
        XLog.d("onQuit");
    }

    public void bannerControl(String control) {
        XLog.d("bannerControl " + control);
    }

    public void expressControl(String control) {
        XLog.d("expressControl " + control);
    }

    public void videoControl(String control) {
        XLog.d("videoControl " + control);
    }

    public void fullvideoControl(String control) {
        XLog.d("fullvideoControl " + control);
    }

    public void showInterstitial() {
        XLog.d("showInterstitial");
    }

    public boolean isVideoReady() {
        XLog.d("isVideoReady");
        return false;
    }

    public void splashShow() {
        XLog.d("splashShow");
    }

    public void apkDownload(String apkinfo) {
        XLog.d("apkDownload " + apkinfo);
    }

    public void loginWX() {
        XLog.d("loginWX");
    }

    public String getUserInfo() {
        XLog.d("getUserInfo");
        return "";
    }

    public void share() {
        XLog.d("share");
    }

    /**
     * 重启游戏：重建游戏Activity
     */
    public void restartGame() {
        XLog.d("restartGame");
        // recreate must run on the UI thread, and posting it through runOnUiThread lets the game
        // call this from any thread. The activity then rebuilds itself through its normal
        // lifecycle callbacks.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.recreate();
            }
        });
    }

    public void umengHitCustomEvent(String event) {
        XLog.d("umengHitCustomEvent " + event);
    }

    public void umengHitActivity(String activity) {
        XLog.d("umengHitActivity " + activity);
    }

    public void umengHitLevel(String level) {
        XLog.d("umengHitLevel " + level);
    }

    public void userRegister(String account) {
        XLog.d("userRegister " + account);
    }

    public void userLogin(String account) {
        XLog.d("userLogin " + account);
    }

    public void lengthOfStay() {
        XLog.d("lengthOfStay");
    }
}
