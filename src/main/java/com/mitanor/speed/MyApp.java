/*
 * Application subclass that builds a ViewportConfig once at startup and attaches a
 * SpeedOverlayManager to each activity as it resumes. Showing the overlay opens a SpeedDialog, and
 * dismissing the dialog resumes the overlay. Pausing an activity pauses whichever manager is
 * stored at that moment.
 */
package com.mitanor.speed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.mitanor.overlay.SpeedOverlayManager;
import com.mitanor.overlay.config.ViewportConfig;

import demo.APPAplication;

public class MyApp extends APPAplication {

    /**
     * Created in onCreate before the lifecycle callbacks are registered, so every overlay manager
     * receives the same config.
     */
    ViewportConfig viewportConfig;

    /**
     * Holds only the manager for the most recently resumed activity; each resume replaces it.
     */
    SpeedOverlayManager speedOverlayManager;

    static {
        // Loads the same library as GameSpeed; later loads of an already loaded library are
        // ignored.
        System.loadLibrary("speedup");
    }

    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first argument is 0 and the second is a third of the screen height; for example, a
        // 2400 px tall display gives ViewportConfig(0, 800).
        viewportConfig = new ViewportConfig(0, getScreenHeight() / 3);
        viewportConfig.setEnabled(true);

        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A new manager is made on every resume, because the overlay is tied to the
                // activity passed in.
                speedOverlayManager = new SpeedOverlayManager(activity, viewportConfig);
                speedOverlayManager.setOverlayListener(new SpeedOverlayManager.OverlayListener() {
                    @Override
                    public void onShow() {
                        // Built with the resumed activity as its context, so the dialog belongs to
                        // that activity's window.
                        SpeedDialog speedDialog = new SpeedDialog(activity);
                        speedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Reads the field when the dialog is dismissed, so if another
                                // activity has resumed since then, it is the newer manager that
                                // gets resumed.
                                speedOverlayManager.resume();
                            }
                        });
                        speedDialog.show();
                    }
                });
                speedOverlayManager.start();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Relies on onActivityResumed having set the field; it pauses the manager created
                // at the last resume.
                speedOverlayManager.pause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
