/*
 * Routes every callback to the game through one static receiver. callJsMethod logs the code and
 * data, then hands them to whatever setJsReceiver stored last; while no receiver is set, they are
 * dropped after logging.
 */
package com.solrara;

import com.solrara.util.XLog;

/**
 * 回调游戏JS的唯一出口。游戏引擎启动时用 setJsReceiver 注册接收者。
 */
public class Communication {

    public interface JsReceiver {
        void onJsCall(int code, String data);
    }

    private static JsReceiver receiver;

    public static void setJsReceiver(JsReceiver jsReceiver) {
        receiver = jsReceiver;
    }

    public static void callJsMethod(int code, String data) {
        XLog.d("callJsMethod " + code + " : " + data);
        if (receiver != null) {
            receiver.onJsCall(code, data);
        }
    }
}
