/*
 * Animates a scroll with a linear Scroller by reposting itself on the host. Each frame passes the
 * previous and current positions to updateScroll, and once the scroller is done it calls
 * onScrollFinished.
 */
package com.mitanor.scroll;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollRunner implements Runnable {
    private Scroller scroller;
    private ScrollHost host;
    private int lastX;
    private int lastY;
    private int duration = 250;

    public ScrollRunner(ScrollHost host) {
        this.host = host;
        this.scroller = new Scroller(host.getContext(), new LinearInterpolator());
    }

    public void startScrollBy(int dx, int dy, int duration) {
        // Starts at the origin, so the reported positions are offsets that run from 0 to dx and
        // from 0 to dy.
        this.startScrollFrom(0, 0, dx, dy, duration);
    }

    public void startScrollFrom(int startX, int startY, int dx, int dy, int duration) {
        this.duration = duration;
        this.scroller.startScroll(startX, startY, dx, dy, duration);
        // Removing any pending post first means that restarting mid-scroll keeps a single frame
        // loop instead of two.
        this.host.removeCallbacks(this);
        this.host.post(this);
        // Setting this after posting is fine because run executes later from the queue, so the
        // first frame measures its change from the start point.
        this.lastX = startX;
        this.lastY = startY;
    }

    public boolean isScrolling() {
        return !this.scroller.isFinished();
    }

    @Override
    public void run() {
        if (this.scroller.computeScrollOffset()) {
            int currX = this.scroller.getCurrX();
            int currY = this.scroller.getCurrY();
            // The host gets both positions so it can apply the difference. For example, with dx
            // 100 over 250 ms, a frame at 125 ms passes lastX 0 and currX 50, and the next frame
            // passes 50 as lastX.
            this.host.updateScroll(this.lastX, this.lastY, currX, currY);
            this.host.post(this);
            this.lastX = currX;
            this.lastY = currY;
        } else {
            // Reached when computeScrollOffset reports that the animation has ended; no further
            // posts are made.
            this.host.removeCallbacks(this);
            this.host.onScrollFinished();
        }

    }
}
