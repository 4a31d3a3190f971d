/*
 * Gives every Robolectric game test a freshly started MainActivity and a js list that records each
 * callback as "code data". Before each test it clears the singleton instances by reflection,
 * resets the ATSDK failure flags and registers the receiver, then builds the activity, so
 * callbacks made during startup are captured too. The static helpers run posted main-thread work,
 * search the logs and walk view trees.
 */
package com.solrara.tiantianyaozhaocha;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.solrara.Communication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the app does, with the game's JS receiver recording "code data". */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected final List<String> js = new ArrayList<>();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() throws Exception {
        // The singletons outlive a test in Robolectric's sandbox; a new app start gets new ones.
        for (Class<?> type : new Class<?>[]{ChannelAction.class, ADBannerManager.class, ADExpressManager.class,
                ADFullVideoManager.class, ADInterstitialManager.class, ADVideoManager.class}) {
            // Each listed class must keep a static field named exactly "instance"; renaming it
            // makes getDeclaredField throw and fails every test.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ATSDK.noFill = false;
        ATSDK.playFail = false;
        // Data is appended after a space even when it is empty, so a code with no data is recorded
        // as, for example, "2012 ".
        Communication.setJsReceiver((code, data) -> js.add(code + " " + data));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected ChannelAction game() {
        return ChannelAction.getInstance();
    }

    protected void grantAdPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for work that answers from another thread. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds, roughly a thousand rounds of idle plus a 10 ms sleep. It
        // returns without failing, so the caller's next assertion is what reports a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    protected static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under exactly this tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Depth-first search that appends matches to found and returns that same list, so callers pass
     * a new empty list each time.
     */
    protected static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
