/*
 * Launches TestActivity under Robolectric, which creates the app's Application, then runs the main
 * looper once. It prints to standard output the application and activity classes, the shown view
 * tree with tags, texts, positions and sizes, and every Android log record with its tag.
 */
package com.mitanor.speed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host: Robolectric creates MyApp and launches TestActivity, and this prints
 * the views on screen and what was logged. It is no test (the test run leaves it out by its name):
 * run it with mvn -B test -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Runs the tasks already posted on the main looper, so views added by posted work appear
        // in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application " + activity.getApplication().getClass().getName()
                + ", activity " + activity.getClass().getName() + ", views on screen:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("Logged:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  " + item.tag + ": " + item.msg);
        }
    }

    /**
     * Walks the tree depth first, indenting two more spaces per level; a view that is not shown is
     * skipped with all its children, since isShown is false for every view under a hidden one
     * anyway.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Positions are getX and getY, relative to the parent and truncated to int; the tag and
        // text parts appear only when present.
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getTag() == null ? "" : " tag=" + view.getTag())
                + (view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "")
                + " at " + (int) view.getX() + "," + (int) view.getY() + " size " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
