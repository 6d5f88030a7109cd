/*
 * Drives the floating speed button that the overlay manager adds to the activity's decor view,
 * using touch events dispatched straight to the view and a main looper stepped frame by frame. The
 * tests check the start position, hiding on pause and while the speed dialog is open, the glide to
 * an edge after a drag, the half tuck after idling, and the choice of edge by release position and
 * fling speed. Touch times come from SystemClock.uptimeMillis, which Robolectric controls, so the
 * drag speeds are exact.
 */
package com.mitanor.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mitanor.speed.AppTestSupport;
import com.mitanor.speed.SpeedDialog;
import com.mitanor.speed.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SpeedOverlayTest extends AppTestSupport {

    /**
     * Searches the whole decor tree by tag; findViewWithTag gives null when no view carries it.
     */
    private static View button(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag(SpeedOverlayManager.BUTTON_TAG);
    }

    private static void touch(View view, int action, long downTime, long eventTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycling returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    /** Drags by dx in five steps over the given time, releases, and waits out the glide. */
    private static float dragAndRelease(View button, float dx, long millis) {
        // Starts at the button's centre, in its parent's coordinates.
        float x = button.getX() + button.getWidth() / 2f;
        float y = button.getY() + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(button, MotionEvent.ACTION_DOWN, t, t, x, y);
        for (int i = 1; i <= 5; i++) {
            // Each move adds a fifth of dx at a fifth of the time: dx 100 over 40 ms moves 20 px
            // every 8 ms, about 2500 px/s, while 1000 ms gives 100 px/s.
            touch(button, MotionEvent.ACTION_MOVE, t, t + millis * i / 5, x + dx * i / 5, y);
        }
        touch(button, MotionEvent.ACTION_UP, t, t + millis, x + dx, y);
        runFrames();
        return button.getX();
    }

    @Test
    public void buttonShowsHidesOpensTheDialogAndMovesToTheEdges() {
        // The controller is kept so that the test can pause and resume this same activity.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        idle(0);
        Activity activity = controller.get();
        View button = button(activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(0f, button.getX(), 0);
        // The start position is x 0 and a third of the screen height, with int division.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 3, button.getY(), 0);

        controller.pause();
        // Pausing hides the button at once, with no looper run needed.
        assertEquals(View.GONE, button.getVisibility());
        controller.resume();
        idle(0);
        button = button(activity);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        // A click hides the button while the SpeedDialog is open.
        assertEquals(View.GONE, button.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpeedDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Dialog delivers its dismiss notification as a posted message, so the looper must run
        // before the button shows again.
        idle(0);
        assertEquals(View.VISIBLE, button.getVisibility());

        // A slow drag past the middle: the button follows, then glides to the nearer, right edge.
        int width = ((View) button.getParent()).getWidth();
        int rightEdge = width - button.getWidth();
        // From x 0, a move of half the width plus 20 ends past the middle; at 1000 ms it is slow,
        // so the glide ends at the right edge, the parent width less the button width.
        assertEquals(rightEdge, dragAndRelease(button, width / 2f + 20, 1000), 0);
        // Idle there, it tucks half behind the edge; a touch brings it back without a tap.
        idle(3000);
        assertEquals(width - button.getWidth() / 2f, button.getX(), 0);
        long t = SystemClock.uptimeMillis();
        touch(button, MotionEvent.ACTION_DOWN, t, t, button.getX() + 10, button.getY() + 10);
        touch(button, MotionEvent.ACTION_UP, t, t + 50, button.getX() + 10, button.getY() + 10);
        assertEquals(rightEdge, button.getX(), 0);
        // assertSame shows that the touch opened no new dialog: the latest one is still the dialog
        // dismissed earlier.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void releaseGoesToTheNearerEdgeUnlessFlungAtTheMinimumVelocity() {
        View button = button(startApp());
        int rightEdge = ((View) button.getParent()).getWidth() - button.getWidth();
        assertEquals(0f, button.getX(), 0);

        // 100 px short of the middle: slowly it returns to the left, flung right it goes right.
        assertEquals(0f, dragAndRelease(button, 100, 1000), 0);
        // The same 100 px in 40 ms counts as a fling, so the button goes right although it was
        // released left of the middle.
        assertEquals(rightEdge, dragAndRelease(button, 100, 40), 0);
        // From the right, a fling left wins over the nearer right edge.
        assertEquals(0f, dragAndRelease(button, -100, 40), 0);
        // A drag within the touch slop is a tap, not a move.
        assertEquals(0f, dragAndRelease(button, 3, 40), 0);
        // The tap opened the speed dialog, which hides the button, as the click in the first test
        // does.
        assertFalse(button.isShown());
    }
}
