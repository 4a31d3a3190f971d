/*
 * Covers the game's non-ad calls: channel login, the back-key quit, WeChat login, share and app
 * registration, APK download and install, analytics forwarding, restart and bill JSON. The WeChat
 * and download tests point the code at a local HttpServer that records every request's path and
 * query. stopServer shuts that server down and clears the API URL property after each test, so
 * neither leaks into the next.
 */
package com.solrara.tiantianyaozhaocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;

import com.solrara.pay.BillParams;
import com.solrara.tiantianyaozhaocha.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlatformJobsTest extends GameTestBase {

    private HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds requests while the test thread reads
     * them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(WXEntryActivity.API_URL_PROPERTY);
    }

    /** Serves, on 127.0.0.1, the body that answer gives for each request's path and query. */
    private String serve(Function<String, String> answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // returned base URL. That URL ends in a slash so paths can be appended to it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request is recorded as its path, "?" and raw query, so a request with no query
            // ends in "?null".
            String request = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            requests.add(request);
            // ISO-8859-1 maps each char to one byte, so the 300,000 'x' APK body arrives as
            // exactly 300,000 bytes.
            byte[] body = answer.apply(request).getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void platformLoginTellsJsTheChannel() {
        game().platformLogin();
        assertEquals(Arrays.asList("2001 topon"), js);
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and keeps the activity; an immediate second press
        // finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithoutWeChatToasts() {
        game().loginWX();
        // The test device has no WeChat installed, so loginWX only toasts.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The intent WeChat sends back to WXEntryActivity with an auth response. */
    private Intent weChatAuthResult(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum call takes the same content, version and package as the extras above, so an
        // edit to one must be mirrored in the other.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"));
        return new Intent(activity, WXEntryActivity.class).putExtras(extras);
    }

    private WXEntryActivity deliver(Intent result) throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, result).setup().get();
        // WXEntryActivity finishes on every path, so waiting for isFinishing covers both the error
        // outcome and the stored-data outcome. The HTTP replies arrive on other threads.
        idleUntil(entry::isFinishing);
        return entry;
    }

    @Test
    public void weChatLoginStoresUserInfoOnlyWhenTheTokenComes() throws Exception {
        assertEquals("", game().getUserInfo());
        String user = "{\"openid\":\"O1\",\"nickname\":\"N\",\"headimgurl\":\"http://h/1.png\"}";
        // Answers userinfo with the user JSON, the token request for code C1 with token T1 and
        // openid O1, and every other code with an error body. The "code=C1&" match relies on
        // grant_type following code in the query.
        System.setProperty(WXEntryActivity.API_URL_PROPERTY, serve(request -> request.startsWith("/sns/userinfo") ? user
                : request.contains("code=C1&") ? "{\"access_token\":\"T1\",\"openid\":\"O1\"}"
                : "{\"errcode\":40029,\"errmsg\":\"invalid code\"}"));

        // BAD gets the error body, so the activity finishes without fetching userinfo or storing
        // anything.
        assertTrue(deliver(weChatAuthResult("BAD")).isFinishing());
        assertEquals("", game().getUserInfo());

        deliver(weChatAuthResult("C1"));
        // Exactly three requests are expected: BAD's token request, C1's token request, then one
        // userinfo request built from C1's reply.
        assertEquals(Arrays.asList(
                "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=BAD&grant_type=authorization_code",
                "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=C1&grant_type=authorization_code",
                "/sns/userinfo?access_token=T1&openid=O1"), requests);
        // The expected value is the user body as JSONObject.toString writes it.
        assertEquals(new JSONObject(user).toString(), game().getUserInfo());
    }

    @Test
    public void apkDownloadsWithProgressThenInstallsAndInstallsAnExistingFileAtOnce() throws Exception {
        char[] apk = new char[300_000];
        Arrays.fill(apk, 'x');
        String url = serve(request -> new String(apk)) + "game.apk";
        // The argument is the URL and the target file name joined by "|".
        game().apkDownload(url + "|game.apk");
        // The install activity starts only once the download has finished, so its appearance is
        // the signal to stop waiting.
        idleUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        assertEquals(apk.length, file.length());
        assertEquals("2009 1", js.get(js.size() - 1));
        assertInstall(shadowOf(activity.getApplication()).getNextStartedActivity());

        js.clear();
        // With game.apk already saved, the second call reports 2009 1 and starts the install at
        // once. requests stays at 1, which shows that nothing was downloaded again.
        game().apkDownload(url + "|game.apk");
        assertEquals(Arrays.asList("2009 1"), js);
        assertInstall(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals(1, requests.size());
    }

    @Test
    public void apkDownloadFailureIsReported() throws Exception {
        String url = serve(request -> "") + "game.apk";
        // Stopping the server keeps the URL but refuses connections, so the download fails and the
        // game receives 2009 -1.
        server.stop(0);
        server = null;
        game().apkDownload(url + "|game.apk");
        idleUntil(() -> !js.isEmpty());
        assertEquals(Arrays.asList("2009 -1"), js);
    }

    private static void assertInstall(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install opens the saved file through the app's file provider under a downloads path,
        // with the APK MIME type.
        assertEquals("content://com.solrara.tiantianyaozhaocha.fileProvider/downloads/game.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void shareSendsThePictureThroughTheWeChatApi() {
        game().share();
        // No WeChat here: the API takes the request and refuses it for want of the app.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals(AppRegister.class.getName(), activity.getPackageManager()
                .queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        // Clearing the log first proves the register entry comes from onReceive and not from app
        // start, which logs the same text.
        org.robolectric.shadows.ShadowLog.reset();
        new AppRegister().onReceive(activity.getApplication(), refresh);
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "register"));
    }

    @Test
    public void analyticsEventsReachTheirSdks() {
        // Each call fans out to several SDKs: register goes to Tracking, GDT and AppLog, and login
        // goes to Tracking and AppLog.
        game().userRegister("u1");
        game().userLogin("u1");
        game().umengHitCustomEvent("share_click");
        game().umengHitActivity("main");
        game().umengHitLevel("level_3");
        game().lengthOfStay();
        // Pausing the activity drives Umeng's onPause, which is checked last.
        controller.pause();
        assertTrue(logged("Tracking", "register u1"));
        assertTrue(logged("GDTAction", "logAction REGISTER"));
        assertTrue(logged("AppLog", "event register"));
        assertTrue(logged("Tracking", "login u1"));
        assertTrue(logged("AppLog", "event login"));
        assertTrue(logged("Umeng", "onEvent share_click"));
        assertTrue(logged("Umeng", "onEvent activity main"));
        assertTrue(logged("Umeng", "onEvent level level_3"));
        assertTrue(logged("GDTAction", "logAction LENGTH_OF_STAY"));
        assertTrue(logged("Umeng", "onPause MainActivity"));
    }

    @Test
    public void restartRecreatesTheGame() {
        // restartGame posts recreate to the UI thread, so idle must run before the old activity is
        // destroyed. The controller then holds the new activity, rebuilt with its express
        // container.
        game().restartGame();
        idle();
        assertTrue(activity.isDestroyed());
        assertNotSame(activity, controller.get());
        assertTrue(controller.get().findViewById(com.solrara.tiantianyaozhaocha.topon.R.id.express_container) != null);
    }

    @Test
    public void billJsonHasTheNamedFieldsOnly() throws Exception {
        BillParams bill = new BillParams();
        bill.userId = "u1";
        bill.itemId = "gold";
        bill.price = 600;
        bill.productName = "Gold";
        // extra is filled, yet toJSON leaves it out, just as it leaves out productDesc, which is
        // never set.
        bill.extra.put("k", "v");
        JSONObject json = bill.toJSON();
        assertEquals("u1", json.getString("userId"));
        assertEquals(600, json.getInt("price"));
        assertFalse(json.has("extra"));
        assertFalse(json.has("productDesc"));
    }
}
