/*
 * Prints each call the game makes and every JS reply as it arrives, and asserts nothing, so its
 * output is a console trace. Unlike GameTestBase it does not reset the singletons, so earlier
 * tests in the same sandbox can change what it prints.
 */
package com.solrara.tiantianyaozhaocha;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrara.Communication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and plays the game engine's part: registers the JS receiver,
 * makes a few of the game's calls and prints what comes back. Run: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() {
        Communication.setJsReceiver((code, data) -> System.out.println("JS <- " + code + " \"" + data + "\""));
        Robolectric.buildActivity(MainActivity.class).setup();
        ChannelAction game = ChannelAction.getInstance();
        System.out.println("game -> platformLogin()");
        game.platformLogin();
        System.out.println("game -> videoControl(\"load_a|b\")");
        game.videoControl("load_a|b");
        // Idling the main looper lets the two video loads answer before show_a is requested.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game -> videoControl(\"show_a\")");
        game.videoControl("show_a");
        System.out.println("game -> bannerControl(\"show_1\")");
        game.bannerControl("show_1");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
