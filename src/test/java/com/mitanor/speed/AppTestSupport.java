/*
 * Gives the tests shared helpers on Robolectric's main looper: starting TestActivity, moving the
 * clock, stepping posted tasks, reading log messages by tag, and clearing static singletons by
 * reflection. The @After hook clears GameSpeed, ThirdDataReportManager and UrlManager after every
 * test of a subclass.
 */
package com.mitanor.speed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrato.h5gamessdk.manager.ThirdDataReportManager;
import com.lanrato.h5gamessdk.manager.UrlManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does, reads the stand-ins' log records, and drops the singletons
 * that outlive a test in the shared sandbox, so that the next test's app start builds them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    public static TestActivity startApp() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // setup takes the activity through create, start and resume; idle(0) then runs only the
        // tasks already due, without moving the clock.
        idle(0);
        return activity;
    }

    public static void idle(long millis) {
        // Moves the main looper's clock on by millis and runs each task that falls due on the way,
        // so idle(3000) runs a task posted with a 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the posted tasks one at a time, 10 ms apart as a device's frames would, until none is
     * due: ScrollRunner reposts itself at once, so idling alone never lets its scroll end.
     */
    public static void runFrames() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // isIdle holds once no task is due at the current time, so a task delayed beyond the 10 ms
        // steps stays queued for a later idle.
        while (!looper.isIdle()) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps only the message texts, in the order they were logged since the log was last
        // cleared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void dropSingleton(Class<?> clazz) throws Exception {
        // The class must declare a field named instance, or getDeclaredField throws
        // NoSuchFieldException; the null target works only because the field is static.
        Field instance = clazz.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void dropSingletons() throws Exception {
        // GameSpeed.instance can be reached from this package, so it is cleared directly.
        GameSpeed.instance = null;
        dropSingleton(ThirdDataReportManager.class);
        dropSingleton(UrlManager.class);
    }
}
