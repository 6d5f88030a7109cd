/*
 * Lists what a ScrollRunner needs from the view it animates: a context, the per-frame position
 * update, message posting and removal, and a notice when scrolling ends.
 */
package com.mitanor.scroll;

import android.content.Context;

public interface ScrollHost {
    Context getContext();

    void updateScroll(int lastX, int lastY, int currX, int currY);

    boolean post(Runnable action);

    boolean removeCallbacks(Runnable action);

    void onScrollFinished();
}
