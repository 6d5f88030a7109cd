/*
 * Wraps a VelocityTracker that is obtained on first use. addMovement feeds it touch events,
 * computeVelocity must run before either getter, and reset recycles the tracker so the next
 * addMovement obtains a fresh one.
 */
package com.mitanor.velocity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class VelocityHelper {

    private VelocityTracker velocityTracker;
    private int maxFlingVelocity = 0;
    private int minFlingVelocity = 0;

    public VelocityHelper(Context context) {
        // Scaled for the device density, so the limits are in pixels per second for this screen.
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public int getMinVelocity() {
        // Returns at least 1000: a system minimum of 50 gives 1000, and 1200 stays 1200.
        return minFlingVelocity >= 1000 ? minFlingVelocity : 1000;
    }

    public void addMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    public void computeVelocity() {
        // Units of 1000 make the velocities pixels per second, capped at the maximum fling
        // velocity. This needs a prior addMovement, because before that, or after reset, the
        // tracker is null.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
    }

    public float getXVelocity() {
        return velocityTracker.getXVelocity();
    }

    public float getYVelocity() {
        return velocityTracker.getYVelocity();
    }

    public void reset() {
        if (velocityTracker != null) {
            // After recycle the tracker goes back to the pool and must not be used, hence the null
            // assignment that follows.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
