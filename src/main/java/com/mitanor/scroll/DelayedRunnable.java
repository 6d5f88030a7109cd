/*
 * A Runnable that posts itself on a view's queue, with at most one pending post at a time.
 * schedule ignores calls while the flag is set, run clears the flag after onExecute, and cancel
 * clears the flag and removes the pending post.
 */
package com.mitanor.scroll;

import android.view.View;

public abstract class DelayedRunnable implements Runnable {
    private boolean running;

    public DelayedRunnable() {
    }

    public abstract void onExecute();

    public void cancel(View container) {
        this.running = false;
        container.removeCallbacks(this);
    }

    public void schedule(View container, int delayMillis) {
        if (!this.running) {
            container.postDelayed(this, delayMillis);
            this.running = true;
        }

    }

    @Override
    public final void run() {
        this.onExecute();
        // Cleared only after onExecute returns, so a schedule call made from inside onExecute is
        // ignored.
        this.running = false;
    }
}
