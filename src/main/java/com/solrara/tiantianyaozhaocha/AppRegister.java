/*
 * On each broadcast it receives, registers the app with the WeChat open SDK under
 * ChannelConstants.WX_APP_ID, whatever the intent's action.
 */
package com.solrara.tiantianyaozhaocha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context,null,false);
        // 将该app注册到微信
        msgApi.registerApp(ChannelConstants.WX_APP_ID);
    }
}
