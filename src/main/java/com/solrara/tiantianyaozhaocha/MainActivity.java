/*
 * Hosts the game in a plain RelativeLayout built in code and passes both the activity and the
 * layout to ChannelAction, first to initWithActivity and then to onGameStart, so setup sees the
 * layout before the game starts. Each lifecycle step is forwarded to ChannelAction's static hooks.
 */
package com.solrara.tiantianyaozhaocha;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * 游戏主界面：游戏引擎的视图装在 layout 里，广告容器也加在这里
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        ChannelAction.getInstance().initWithActivity(this, layout);
        ChannelAction.getInstance().onGameStart(this, layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelAction.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelAction.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelAction.onPause();
    }

    @Override
    protected void onDestroy() {
        // ChannelAction is told before super.onDestroy, so its hook runs while the activity is not
        // yet destroyed.
        ChannelAction.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChannelAction.getInstance().onQuit(this);
            // Returning true consumes the back key, so what happens on back is left entirely to
            // onQuit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
