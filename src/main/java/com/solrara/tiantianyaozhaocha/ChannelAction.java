/*
 * Bridges the game's JavaScript side to native SDKs. A lazily created singleton receives calls
 * inherited from CommonAction and routes them to the ad managers, the analytics managers, the
 * WeChat open SDK and the APK downloader. Call order matters: initWithActivity stores the activity
 * and starts the analytics SDKs, then onGameStart initialises the ad managers and registers with
 * WeChat. That registration creates the api and wxReceiver that loginWX, share and onDestroy rely
 * on. Ad commands arrive as strings of the form action_id and are split on the underscore before
 * dispatch. WeChat user data is read back from the userInfo shared preferences under the key
 * responseInfo.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrara.CommonAction;
import com.solrara.Communication;
import com.solrara.tiantianyaozhaocha.GDTAction.GDTActionManager;
import com.solrara.tiantianyaozhaocha.hotCloud.HotCloudManager;
import com.solrara.tiantianyaozhaocha.ocean.OceanManager;
import com.solrara.tiantianyaozhaocha.umeng.UmengManager;
import com.solrara.util.XLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAction extends CommonAction {

    private Activity mActivity;
    private Context mContex;
    private static final String APP_ID = ChannelConstants.WX_APP_ID; // 微信APP_ID
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    private long clickBackTime;

    /**
     * Target scene for share(). It starts as the WeChat chat session scene and is never reassigned
     * in this class, so every share goes to a chat.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    private static ChannelAction instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The static
     * lifecycle methods reach instance state only through this call.
     */
    public static ChannelAction getInstance() {
        if (instance == null) {
            instance = new ChannelAction();
        }
        return instance;
    }

    @Override
    public void initWithActivity(Activity activity, RelativeLayout layout) {
        super.initWithActivity(activity, layout);
        // mContex and mActivity hold the same activity. mContex is the one used for WeChat
        // registration, the receiver, preferences and launching intents.
        mContex = activity;
        mActivity = activity;
        XLog.d("SDK Init");
        HotCloudManager.getInstance().init(activity.getApplication());
        UmengManager.getInstance().init(activity);
        OceanManager.getInstance().init(activity);
        GDTActionManager.getInstance().init(activity);
    }

    @Override
    public void onGameStart(Activity activity, RelativeLayout layout) {
        XLog.d("各个广告init");

        ADVideoManager.getInstance().init(activity, layout);
        ADFullVideoManager.getInstance().init(activity, layout);
        ADBannerManager.getInstance().init(activity, layout);
        ADInterstitialManager.getInstance().init(activity, layout);
        ADExpressManager.getInstance().init(activity, layout);
        // Creates api and registers wxReceiver. loginWX and share dereference api, and onDestroy
        // unregisters wxReceiver, so all three need this call to have run first.
        regToWx();
    }

    public static void onStart() {
    }

    public static void onResume() {
        UmengManager.getInstance().onResume();
        GDTActionManager.getInstance().onResume();
    }

    public static void onPause() {
        UmengManager.getInstance().onPause();
    }

    public static void onDestroy() {
        // Unregisters the receiver added in regToWx, on the same context it was registered with.
        getInstance().mContex.unregisterReceiver(getInstance().wxReceiver);
    }

    @Override
    public void platformLogin() {
        super.platformLogin();
        callJSLogin();
    }

    @Override
    public void callJSLogin() {
        super.callJSLogin();
        // Sends the channel id to JavaScript under code 2001; platformLogin also ends up here.
        Communication.callJsMethod(2001, ChannelConstants.CHANNEL_ID);
    }

    @Override
    public void onQuit(Activity activity) {
        XLog.d("点击退出");
        // Two back presses within 2000 ms quit. A press at 10000 ms stores the time and shows a
        // toast. A second press at 11500 ms gives 1500 < 2000, so the activity finishes. A press
        // at 12500 ms would instead store the new time and toast again.
        if (System.currentTimeMillis() - clickBackTime < 2000) {
            activity.finish();
        } else {
            clickBackTime = System.currentTimeMillis();
            Toast.makeText(mContext, "再次点击退出程序", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns true only when both the phone-state and external-storage permissions are granted.
     * Because the method is static, it reads the inherited static mContext rather than mContex.
     */
    private static boolean hasNecessaryPMSGranted() {
        int rs1 = ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE);
        int rs2 = ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (rs1 != PackageManager.PERMISSION_GRANTED
                || rs2 != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 横幅广告控制
     *
     * @param control
     */
    @Override
    public void bannerControl(String control) {
        // control has the form action_id, so show_1 gives temp[0]=show and temp[1]=1. The log line
        // reads temp[1], so a string with no text after an underscore throws
        // ArrayIndexOutOfBoundsException.
        String[] temp = control.split("\\_");
        super.bannerControl(temp[0]);
        Log.d("topon", "bannerControl "  + temp[0]  + " ---- " + temp[1]);
        switch (temp[0]) {
            case "show":
                ADBannerManager.getInstance().showBanner(mActivity);
                break;
            case "hide":
                ADBannerManager.getInstance().hideBanner();
                break;
            // reflush is accepted for banners but triggers no banner action here.
            case "reflush":
                break;
        }
    }

    @Override
    public void expressControl(String control) {
        String[] temp = control.split("\\_");
        String adid = temp[1];
        super.bannerControl(temp[0]);
        Log.d("topon", "expressControl "  + temp[0]  + " ---- " + adid);

        // Without both permissions, every express command is ignored silently.
        if (hasNecessaryPMSGranted()) {
            switch (temp[0]) {
                case "show":
                // reflush falls through to show, so a refresh re-shows the native ad.
                case "reflush":
                    ADExpressManager.getInstance().showNativeAd(mContex);
                    break;
                case "hide":
                    ADExpressManager.getInstance().hideNativeAd();
                    break;
            }
        }
    }

    /**
     * 视频广告控制
     *
     * @param control
     */
    @Override
    public void videoControl(String control) {
        // temp[1] is the id passed to both load and show; for example, load_abc calls loadVideo
        // with abc.
        String[] temp = control.split("\\_");
        super.videoControl(temp[0]);
        XLog.d("videoControl " + temp[0] + " ---- " + temp[1]);
        switch (temp[0]) {
            case "load":
                ADVideoManager.getInstance().loadVideo(temp[1]);
                break;
            case "show":
                ADVideoManager.getInstance().showVideo(mActivity, temp[1]);
                break;
        }
    }

    /**
     * @desciption 显示SplashActivity
     */
    @Override
    public void splashShow() {
        XLog.d("显示" + " splashShow");
        Intent intent = new Intent(mContex, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContex.startActivity(intent);
    }

    @Override
    public void apkDownload(String apkinfo) {
        // apkinfo is url|file name, split on the pipe. temp[1] becomes the file name in the app's
        // downloads folder, and input without a pipe throws on temp[1].
        String[] temp = apkinfo.split("\\|");
        XLog.d("apkDownload " + temp[0] + " ---- " + temp[1]);
        DownloadApk.getInstance().downloadAPK(temp[0],temp[1],mContex);
    }

    /**
     * 全屏视频广告控制
     *
     * @param control
     */
    @Override
    public void fullvideoControl(String control) {
        // load does nothing here. Only show plays the full-screen video, and it takes no id.
        String[] temp = control.split("\\_");
        super.videoControl(temp[0]);
        XLog.d("videoControl " + temp[0] + " ---- " + temp[1]);
        switch (temp[0]) {
            case "load":
                break;
            case "show":
                ADFullVideoManager.getInstance().showVideo(mActivity);
                break;
        }
    }

    /**
     * 插屏广告
     */
    @Override
    public void showInterstitial() {
        super.showInterstitial();
        // The interstitial is skipped silently when permissions are missing.
        if (hasNecessaryPMSGranted()) {
            ADInterstitialManager.getInstance().showInterstitial(mActivity);
        }
    }

    /**
     * 视频广告是否可用
     */
    @Override
    public boolean isVideoReady() {
        boolean flag = false;
        if (hasNecessaryPMSGranted()) {
            flag = true;
        } else {
            // The toast is posted through runOnUiThread so it can be shown whichever thread calls
            // isVideoReady.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "缺少观看视频必须的\"存储空间\"权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                }
            });

            // Opens this app's details screen in system settings so the user can grant the
            // permissions. It then finishes the current activity and reports false.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);
            mContext.finish();
            return false;
        }
        // This line is reached only when permissions are granted, so it always returns true.
        return flag;
    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mContex, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);
        //建议动态监听微信启动广播进行注册到微信
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        };
        // The receiver calls registerApp again on every ACTION_REFRESH_WXAPP broadcast and stays
        // registered until onDestroy.
        mContex.registerReceiver(wxReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    /**
     * 登录微信
     */
    @Override
    public void loginWX() {
        super.loginWX();
        // When WeChat is not installed, it shows a toast and sends nothing. Otherwise it requests
        // snsapi_userinfo authorisation with a fixed state value.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContex, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            XLog.d("loginWX");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "123";
            api.sendReq(req);
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public String getUserInfo() {
        // Returns the stored JSON only if it parses and has nickname, headimgurl and openid.
        // getString throws JSONException for a missing key before the return is reached. In every
        // other case it returns an empty string.
        SharedPreferences sp = mContex.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String ruserInfo = sp.getString("responseInfo", "");
        if (!ruserInfo.isEmpty()) {
            JSONObject object = null;
            try {
                object = new JSONObject(ruserInfo);
                XLog.d("用户名=" + object.getString("nickname") + " 头像链接=" + object.getString("headimgurl") + " openid=" + object.getString("openid"));
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void share() {
        super.share();
        // Shares the bundled share drawable as an image message with a 150x150 thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(mContex.getResources(), com.solrara.tiantianyaozhaocha.topon.R.drawable.share);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled before bmp.recycle() because a recycled bitmap can no longer be
        // read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // Passing true recycles thumbBmp once its PNG bytes have been taken.
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        // Sends an empty openid when no user info is stored or it cannot be parsed.
        req.userOpenId = getOpenId();

        api.sendReq(req);
    }

    @Override
    public void restartGame() {
        super.restartGame();
    }

    /**
     * Compresses to PNG, whose quality argument is ignored, and recycles the bitmap after
     * compression when asked. It returns the bytes; a failure in close() is only logged.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Builds a request id from type plus the current millis; for example, img at 12345 ms
        // gives img12345. A null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns the stored openid, or an empty string when nothing is stored, the JSON is malformed
     * or the key is missing.
     */
    private String getOpenId() {
        String openid = "";

        SharedPreferences sp = mContex.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String ruserInfo = sp.getString("responseInfo", "");
        if (!ruserInfo.isEmpty()) {
            try {
                JSONObject object = new JSONObject(ruserInfo);
                openid = object.getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return openid;
    }

    // Umeng
    @Override
    public void umengHitCustomEvent(String event) {
        UmengManager.getInstance().hitCustomEvent(event);
    }

    @Override
    public void umengHitActivity(String activity) {
        UmengManager.getInstance().hitActivity(activity);
    }

    @Override
    public void umengHitLevel(String level) {
        UmengManager.getInstance().hitLevel(level);
    }

    // HotCloud
    @Override
    public void userRegister(String account) {
        // Registration is reported to the HotCloud, GDT and Ocean managers, but only HotCloud
        // receives the account.
        HotCloudManager.getInstance().register(account);
        GDTActionManager.getInstance().register();

        OceanManager.getInstance().register();
    }

    @Override
    public void userLogin(String account) {
        // Login goes to HotCloud with the account and to Ocean without it; GDT is not told.
        HotCloudManager.getInstance().login(account);

        OceanManager.getInstance().login();
    }

    @Override
    public void lengthOfStay() {
        GDTActionManager.getInstance().lengthOfStay();
    }

}
