/*
 * Receives WeChat's callback for a login request and turns the returned auth code into stored user
 * data. onCreate and onNewIntent hand the intent to the WeChat API, which calls onReq or onResp. A
 * successful SendAuth response starts getAccessToken, its reply feeds getUserInfo, and that
 * reply's body is saved under "responseInfo" in the "userInfo" preferences. Every branch, whether
 * it succeeds or fails, ends by finishing the activity.
 */
package com.solrara.tiantianyaozhaocha.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrara.tiantianyaozhaocha.ChannelConstants;
import com.solrara.util.XLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 微信回调：登录成功后用 code 换 access_token，再取用户信息存入 SharedPreferences "userInfo"
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 微信接口地址，可用系统属性 wx.api.url 指向别处 */
    public static final String API_URL_PROPERTY = "wx.api.url";

    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ChannelConstants.WX_APP_ID, false);
        // When handleIntent does not accept the intent, no callback will follow, so the activity
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.d("WXEntryActivity onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        // Only a successful auth response goes on to the network; any other type or error code
        // closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private static String apiUrl() {
        // Tests set this property to a local server; otherwise the default WeChat API base is
        // used. Either way, the paths appended below rely on the base ending in a slash.
        return System.getProperty(API_URL_PROPERTY, "https://api.weixin.qq.com/");
    }

    private void getAccessToken(String code) {
        RequestParams params = new RequestParams(apiUrl() + "sns/oauth2/access_token");
        params.addQueryStringParameter("appid", ChannelConstants.WX_APP_ID);
        params.addQueryStringParameter("secret", ChannelConstants.WX_APP_SECRET);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("grant_type", "authorization_code");
        x.http().get(params, new FinishOnError() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // An error reply has no access_token, so getString throws and the catch logs
                    // the body and finishes; nothing is stored. The test checks this by sending an
                    // invalid code.
                    getUserInfo(object.getString("access_token"), object.getString("openid"));
                } catch (JSONException e) {
                    XLog.e("access_token fail: " + result);
                    finish();
                }
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        RequestParams params = new RequestParams(apiUrl() + "sns/userinfo");
        params.addQueryStringParameter("access_token", accessToken);
        params.addQueryStringParameter("openid", openid);
        x.http().get(params, new FinishOnError() {
            @Override
            public void onSuccess(String result) {
                // The raw reply body is stored as-is, and apply writes it in the background while
                // the activity closes.
                getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("responseInfo", result).apply();
                finish();
            }
        });
    }

    /**
     * Shared callback base: network errors and cancellation both finish the activity, and
     * onFinished does nothing, so each onSuccess must finish on its own.
     */
    private abstract class FinishOnError implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            XLog.e("WXEntryActivity request fail: " + ex);
            finish();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            finish();
        }

        @Override
        public void onFinished() {
        }
    }
}
