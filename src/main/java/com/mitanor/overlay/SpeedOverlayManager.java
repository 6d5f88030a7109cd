/*
 * Adds a draggable image button straight into an activity's decor view rather than a system
 * window, so it needs no overlay permission and lasts only as long as that window. start builds
 * the button and places it from ViewportConfig; pause and resume only toggle its visibility. The
 * inner FloatButton turns touches into drags, a glide to the edge run by ScrollRunner, and a
 * delayed tuck through DelayedRunnable. Its state flags decide which of these a finger lift
 * triggers.
 */
package com.mitanor.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitanor.asset.AssetLoader;
import com.mitanor.overlay.config.ViewportConfig;
import com.mitanor.scroll.DelayedRunnable;
import com.mitanor.scroll.ScrollHost;
import com.mitanor.scroll.ScrollRunner;
import com.mitanor.velocity.VelocityHelper;

/**
 * Puts a floating speed button over an activity's own window. A tap hides it and tells the
 * listener. It can be dragged; released, it glides to a side edge, and after a few idle seconds
 * there it tucks half behind that edge until touched again.
 */
public class SpeedOverlayManager {

    public interface OverlayListener {
        void onShow();
    }

    public static final String BUTTON_TAG = "speed_overlay_button";

    private static final int GLIDE_DURATION = 250;
    /**
     * 3000 gives the few idle seconds a resting button waits before it tucks.
     */
    private static final int TUCK_DELAY = 3000;

    private Activity activity;
    private ViewportConfig viewportConfig;
    private OverlayListener overlayListener;
    private FloatButton button;

    public SpeedOverlayManager(Activity activity, ViewportConfig viewportConfig) {
        this.activity = activity;
        this.viewportConfig = viewportConfig;
    }

    public void setOverlayListener(OverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }

    public void start() {
        // With the overlay disabled no button is made, so pause and resume then do nothing.
        if (!viewportConfig.isEnabled()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The manager of an earlier resume leaves its hidden button here; one button at a time.
        View earlier = decor.findViewWithTag(BUTTON_TAG);
        if (earlier != null) {
            decor.removeView(earlier);
        }

        button = new FloatButton(activity);
        button.setTag(BUTTON_TAG);
        button.setImageBitmap(AssetLoader.getInstance(activity).loadBitmap("bf_icon_float.png"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden, not removed; resume makes it visible again, so a tapped button reappears
                // on the next resume.
                button.setVisibility(View.GONE);
                if (overlayListener != null) {
                    overlayListener.onShow();
                }
            }
        });
        decor.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setX(viewportConfig.getX());
        button.setY(viewportConfig.getY());
    }

    public void pause() {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    public void resume() {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    private class FloatButton extends ImageView implements ScrollHost {
        private ScrollRunner scrollRunner;
        private VelocityHelper velocityHelper;
        private int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;
        /**
         * True until the first glide picks a side, so the tuck and edgeX use the left edge before
         * any drag.
         */
        private boolean atLeftEdge = true;
        private boolean tucked;
        /**
         * Whether the current touch began on a tucked button. Such a touch, if it is not a drag,
         * only re-arms the tuck instead of clicking.
         */
        private boolean touchUntucked;

        private DelayedRunnable tuckRunnable = new DelayedRunnable() {
            @Override
            public void onExecute() {
                // Moves the button half its width past the edge. With a 1080 px parent and a 120
                // px button, left gives x = -60 and right gives 1080 - 60 = 1020.
                setX((atLeftEdge ? 0 : parentWidth()) - getWidth() / 2f);
                tucked = true;
            }
        };

        FloatButton(Context context) {
            super(context);
            scrollRunner = new ScrollRunner(this);
            velocityHelper = new VelocityHelper(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private int parentWidth() {
            return ((View) getParent()).getWidth();
        }

        private float edgeX() {
            // The fully visible resting x: 0 on the left, or parent width minus button width on
            // the right, e.g. 1080 - 120 = 960.
            return atLeftEdge ? 0 : parentWidth() - getWidth();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Tracked in screen coordinates, since the view itself moves under the finger.
            MotionEvent screenEvent = MotionEvent.obtain(event);
            screenEvent.setLocation(event.getRawX(), event.getRawY());
            velocityHelper.addMovement(screenEvent);
            screenEvent.recycle();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any pending tuck and, if the button is tucked, snaps it
                    // back to its resting edge first.
                    tuckRunnable.cancel(this);
                    touchUntucked = tucked;
                    if (tucked) {
                        setX(edgeX());
                        tucked = false;
                    }
                    dragging = false;
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging starts only once the finger is more than the touch slop from the
                    // down point. With a slop of 24, a move of (15, 20) is 25 away and starts it.
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // On the first dragged move lastX and lastY still hold the down point, so
                        // the button catches up the whole distance moved so far.
                        updateScroll((int) lastX, (int) lastY, (int) event.getRawX(), (int) event.getRawY());
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        velocityHelper.computeVelocity();
                        glideToEdge(velocityHelper.getXVelocity());
                    } else if (touchUntucked) {
                        // A tap on a tucked button only reveals it and starts the tuck timer
                        // again.
                        tuckRunnable.schedule(this, TUCK_DELAY);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Only a real lift clicks; a cancelled touch that was not a drag does
                        // nothing.
                        performClick();
                    }
                    velocityHelper.reset();
                    break;
            }
            return true;
        }

        /**
         * A fling at least as fast as the minimum velocity goes to its own side; otherwise the
         * button goes to the edge nearer its centre.
         */
        private void glideToEdge(float xVelocity) {
            // Example: parent 1080, a 120 px button at x = 300, a slow lift. Its centre at 360 is
            // left of 540, so it glides by 0 - 300 = -300 px.
            if (Math.abs(xVelocity) >= velocityHelper.getMinVelocity()) {
                atLeftEdge = xVelocity < 0;
            } else {
                atLeftEdge = getX() + getWidth() / 2f < parentWidth() / 2f;
            }
            scrollRunner.startScrollBy((int) (edgeX() - getX()), 0, GLIDE_DURATION);
        }

        @Override
        public void updateScroll(int lastX, int lastY, int currX, int currY) {
            setX(getX() + currX - lastX);
            setY(getY() + currY - lastY);
        }

        @Override
        public void onScrollFinished() {
            // After a glide the button waits TUCK_DELAY at the edge before tucking; any touch
            // before then cancels it.
            tuckRunnable.schedule(this, TUCK_DELAY);
        }
    }
}
